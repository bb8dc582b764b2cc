// Stand-in for the ad SDK (not served here): one shared instance, ready per placement id. A load
// answers on the main thread a second later, failing for an empty placement id; show opens a
// placeholder video screen, one solid box with the word "Video", that counts as watched once it has
// been open 5 seconds. Closing it reports onAdFinish, a click on the box onADClick.
package com.aiming.mdt.sdk.ad.videoad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class VideoAd {
    private static final long WATCHED_MILLIS = 5000;
    private static VideoAd instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private VideoAdListener listener;

    public static VideoAd getInstance() {
        if (instance == null) {
            instance = new VideoAd();
        }
        return instance;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, String placementId) {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onADFail("no placement id");
            } else {
                ready.add(placementId);
                listener.onADReady(placementId);
            }
        }, 1000);
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, String placementId) {
        ready.remove(placementId);
        long openedAt = SystemClock.uptimeMillis();
        TextView box = new TextView(activity);
        box.setBackgroundColor(Color.rgb(46, 125, 50));
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setText("Video");
        box.setOnClickListener(v -> listener.onADClick(placementId));
        Dialog screen = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        screen.setContentView(box);
        screen.setOnDismissListener(d -> listener.onAdFinish(placementId, SystemClock.uptimeMillis() - openedAt >= WATCHED_MILLIS));
        screen.show();
    }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        ready.clear();
    }
}
