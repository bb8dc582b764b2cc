/*
 * Keeps an interstitial ad loaded and reports its events to the shared IAdListener. The
 * constructor starts the first load, and both a failed load and a closed ad start a new one, so
 * another ad is always requested. show displays the ad only when the SDK object reports it ready,
 * and isCanShow asks that same question. The listener, context and ad object are static, so
 * creating a new instance replaces them for every instance.
 */
package com.ixvotec.ad.adtimingsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAd;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.ixvotec.ad.adtimingsdk.CMPAdLog;
import com.ixvotec.ad.adtimingsdk.IAdListener;
import com.ixvotec.ad.adtimingsdk.IAds;

public class CMPAdtimingInterstitial implements IAds {
    private static final String TAG = "CMPAdtimingInterstitial";
    private static IAdListener mlistener;
    private static Context mContext;
    private static InterstitialAd interstitialAd;

    public CMPAdtimingInterstitial(Context context, String adt_interId) {
        CMPAdLog.d(TAG, "into new CMPAdtimingInterstitial");
        mContext = context;

        init(adt_interId);
    }

    /**
     * 初始化
     */
    private void init(String adt_interId) {
        CMPAdLog.d(TAG, "into init");
        interstitialAd = new InterstitialAd(mContext, adt_interId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onADReady() {
                CMPAdLog.d(TAG, "into onADReady");
                // mlistener is read when the event fires, so setListener must have been called by
                // then; the SDK class calls it right after constructing this wrapper.
                mlistener.onInterstitialAdLoaded();
            }

            @Override
            public void onADClick() {
                CMPAdLog.d(TAG, "into onADClick");
                mlistener.onInterstitialClicked();
            }

            @Override
            public void onADFail(String errorCode) {
                CMPAdLog.d(TAG, "into onADFail:" + errorCode);
                mlistener.onInterstitialAdLoadFailed(errorCode);
                // Each failure starts another load at once, so the listener can get one failure
                // report for every attempt.
                interstitialAd.loadAd(mContext);
            }

            @Override
            public void onADClose() {
                CMPAdLog.d(TAG, "into onADClose");
                mlistener.onInterstitialClose();
                // The next ad is requested as soon as this one closes, so it can be ready for the
                // following show.
                interstitialAd.loadAd(mContext);
            }
        });
        interstitialAd.loadAd(mContext);
    }

    @Override
    public void setListener(IAdListener listener) {
        CMPAdLog.d(TAG, "into setListener");
        mlistener = listener;
    }

    @Override
    public boolean isCanShow() {
        CMPAdLog.d(TAG, "into isCanShow");
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        } else {
            return false;
        }
    }

    @Override
    public void show() {
        CMPAdLog.d(TAG, "into show");
        // Readiness is checked again instead of relying on an earlier isCanShow, so calling show
        // without a ready ad does nothing.
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show(mContext);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        CMPAdLog.d(TAG, "into onDestroy");
        // Destroys the shared ad using the stored context, not the activity argument.
        if (interstitialAd != null)
            interstitialAd.destroy(mContext);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onPaused(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public boolean activityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

}
