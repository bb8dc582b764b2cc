// Stand-in for the ad SDK (not served here): a load answers on the main thread a second later,
// failing for an empty placement id; show opens a placeholder ad screen, one solid box with the word
// "Ad". A click on the box reports onADClick, closing the screen reports onADClose.
package com.aiming.mdt.sdk.ad.interstitialAd;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onADFail("no placement id");
            } else {
                ready = true;
                listener.onADReady();
            }
        }, 1000);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Context context) {
        ready = false;
        TextView box = new TextView(context);
        box.setBackgroundColor(Color.rgb(230, 81, 0));
        box.setTextColor(Color.WHITE);
        box.setGravity(Gravity.CENTER);
        box.setText("Ad");
        box.setOnClickListener(v -> listener.onADClick());
        Dialog screen = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        screen.setContentView(box);
        screen.setOnDismissListener(d -> listener.onADClose());
        screen.show();
    }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        ready = false;
    }
}
