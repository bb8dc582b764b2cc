package com.ixvotec.ad.adtimingsdk;

import android.app.Activity;
import android.content.Intent;

/**
 * What each ad wrapper offers: its listener, showing, and the activity's life cycle.
 */
public interface IAds {
    void setListener(IAdListener listener);

    boolean isCanShow();

    void show();

    boolean onBackPressed();

    void onDestroy(Activity activity);

    void onCreate(Activity activity);

    void onPaused(Activity activity);

    void onResume(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    boolean activityResult(int requestCode, int resultCode, Intent data);
}
