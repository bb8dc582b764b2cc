// Stand-in for the ad SDK (not served here): init answers on the main thread a second later, as a
// server would, refusing an empty app key.
package com.aiming.mdt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AdtAds {
    public static void init(Context context, String appKey, Callback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (TextUtils.isEmpty(appKey)) {
                callback.onError("app key rejected");
            } else {
                callback.onSuccess();
            }
        }, 1000);
    }
}
