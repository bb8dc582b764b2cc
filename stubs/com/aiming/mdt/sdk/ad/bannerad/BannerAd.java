// Stand-in for the ad SDK (not served here): a placeholder banner, one solid box of banner size with
// the word "Ad". A load answers on the main thread a second later, failing for an empty placement id.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAd extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private BannerAdListener listener;

    public BannerAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        float dp = context.getResources().getDisplayMetrics().density;
        setWidth((int) (320 * dp));
        setHeight((int) (50 * dp));
        setBackgroundColor(Color.rgb(21, 101, 192));
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Ad");
        setOnClickListener(v -> listener.onADClick());
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Context context) {
        handler.postDelayed(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onADFail("no placement id");
            } else {
                listener.onADReady();
            }
        }, 1000);
    }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
    }
}
