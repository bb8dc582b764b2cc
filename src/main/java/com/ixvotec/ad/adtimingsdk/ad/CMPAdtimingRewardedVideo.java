/*
 * Wraps a VideoAd, obtained from getInstance, for one rewarded video placement id. The constructor
 * sets the listener and starts loading. The readiness check, show and every reload all pass the
 * stored placement id, and each failure or finished video starts a fresh load for it. Events go to
 * the shared IAdListener, with the full-watch flag passed through when a video finishes.
 */
package com.ixvotec.ad.adtimingsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.aiming.mdt.sdk.ad.videoad.VideoAd;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.ixvotec.ad.adtimingsdk.CMPAdLog;
import com.ixvotec.ad.adtimingsdk.IAdListener;
import com.ixvotec.ad.adtimingsdk.IAds;

public class CMPAdtimingRewardedVideo implements IAds {
    private static final String TAG = "CMPAdtimingRewardedVideo";
    private static IAdListener mlistener;
    /**
     * This is the only per-instance field. It is assigned after init returns, so the first load
     * uses init's parameter while the reloads in the callbacks read this field.
     */
    private String mplacementId;
    private static Context mContext;
    private static VideoAd videoAd;

    /**
     * 初始化
     */
    public CMPAdtimingRewardedVideo(Context context, String adt_placementId) {
        CMPAdLog.d(TAG, "into new CMPAdtimingRewardedVideo");
        mContext = context;

        init(adt_placementId);
        mplacementId = adt_placementId;
    }

    private void init(String placementId) {
        CMPAdLog.d(TAG, "into init");
        // The VideoAd comes from getInstance rather than a constructor, and it is kept in a static
        // field that every instance shares.
        videoAd = VideoAd.getInstance();
        videoAd.setListener(new VideoAdListener() {
            @Override
            public void onADReady(String placementId) {
                CMPAdLog.d(TAG, "into onADReady");
                mlistener.onVideoAdLoaded();
            }

            @Override
            public void onADClick(String placementId) {
                CMPAdLog.d(TAG, "into onADClick");
                mlistener.onVideoClicked();
            }

            @Override
            public void onADFail(String errorCode) {
                CMPAdLog.d(TAG, "into onADFail:" + errorCode);
                mlistener.onVideoAdLoadFailed(errorCode);
                // Each failure immediately requests another load for the stored placement, passing
                // the context cast to Activity.
                videoAd.loadAd(((Activity) mContext), mplacementId);
            }

            @Override
            public void onAdFinish(String placementId, boolean isFullyWatched) {
                CMPAdLog.d(TAG, "into onAdFinish-isFullyWatched:" + isFullyWatched);
                mlistener.onVideoCompleted(isFullyWatched);
                // A reload follows every finish, whether the video was fully watched or not, so
                // isCanShow can become true again once the new ad is ready.
                videoAd.loadAd(((Activity) mContext), mplacementId);
            }
        });
        videoAd.loadAd(((Activity) mContext), placementId);

    }

    @Override
    public void setListener(IAdListener listener) {
        CMPAdLog.d(TAG, "into setListener");
        mlistener = listener;
    }

    @Override
    public boolean isCanShow() {
        CMPAdLog.d(TAG, "into isCanShow");
        if (videoAd!=null){
            // Readiness is checked for this wrapper's placement id only.
            return videoAd.isReady(mplacementId);
        }else {
            return false;
        }
    }

    @Override
    public void show() {
        CMPAdLog.d(TAG, "into show");
        // Readiness is checked again here, so calling show without a ready video does nothing.
        if (videoAd!=null&&videoAd.isReady(mplacementId)){
            videoAd.show(((Activity) mContext), mplacementId);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        CMPAdLog.d(TAG, "into onDestroy");
        if (videoAd!=null)
            videoAd.destroy(mContext);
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
