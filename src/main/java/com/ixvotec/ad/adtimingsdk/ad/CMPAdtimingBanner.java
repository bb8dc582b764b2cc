/*
 * Loads one banner ad into a RelativeLayout that already exists in the host Activity, and shows or
 * hides it by toggling that layout's visibility. The constructor stores the context, finds the
 * container and starts loading at once. When the ad is ready it is placed centred in the
 * container, and the container is left hidden until show is called. The listener, the banner and
 * the context are static, so every instance shares them.
 */
package com.ixvotec.ad.adtimingsdk.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAd;
import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.ixvotec.ad.adtimingsdk.CMPAdLog;
import com.ixvotec.ad.adtimingsdk.IAdListener;
import com.ixvotec.ad.adtimingsdk.IAds;
import com.ixvotec.ad.adtimingsdk.R;

public class CMPAdtimingBanner implements IAds {
    private static final String TAG = "CMPAdtimingBanner";
    private static IAdListener mlistener;
    private static BannerAd bannerAd;
    private static Context mContext;
    /**
     * This container belongs to each instance. findViewById returns null when the layout has no
     * such view, and then show and bannerHide do nothing.
     */
    private RelativeLayout adParent;

    public CMPAdtimingBanner(Context context, String adt_bannerId) {
        CMPAdLog.d(TAG, "into new CMPAdtimingBanner");

        mContext = context;

        init(adt_bannerId);
    }

    /**
     * 初始化
     * 这里的adParent 必须是已存在的RelativeLayout
     */
    private void init(String adt_bannerId) {
        CMPAdLog.d(TAG, "into init");
        // The context must be an Activity whose content view already contains native_ad_container,
        // otherwise this cast fails.
        adParent = ((Activity) mContext).findViewById(R.id.native_ad_container);
        bannerAd = new BannerAd(mContext, adt_bannerId);
        bannerAd.setListener(new BannerAdListener() {
            @Override
            public void onADReady() {
                CMPAdLog.d(TAG, "into onADReady");
                // The banner is detached from any earlier parent first, because addView throws
                // IllegalStateException for a view that already has one.
                if (bannerAd.getParent() != null)
                    ((ViewGroup) bannerAd.getParent()).removeView(bannerAd);
                // Clears the container so the banner ends up as its only child.
                adParent.removeAllViews();
                RelativeLayout.LayoutParams bannerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bannerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                adParent.addView(bannerAd, bannerParam);
                // Being ready does not make the banner visible. If show was called before the ad
                // was ready, this line hides the container again, and show has to be called once
                // more.
                adParent.setVisibility(View.GONE);
            }

            @Override
            public void onADClick() {
                CMPAdLog.d(TAG, "into onADClick");
            }

            // A failed load is only logged. There is no retry and no listener call, so the
            // container stays empty.
            @Override
            public void onADFail(String errorCode) {
                CMPAdLog.d(TAG, "into onADFail:" + errorCode);
            }
        });
        bannerAd.loadAd(mContext);
    }

    /**
     * 广告消失
     */
    public void bannerHide() {
        CMPAdLog.d(TAG, "into bannerHide");
        if (adParent != null) {
            adParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener(IAdListener listener) {
        CMPAdLog.d(TAG, "into setListener");
        mlistener = listener;
    }

    @Override
    public boolean isCanShow() {
        // This always returns true, whether or not a banner has loaded.
        return true;
    }

    @Override
    public void show() {
        CMPAdLog.d(TAG, "into show");
        if (adParent != null) {
            adParent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        CMPAdLog.d(TAG, "into onDestroy");
        // Destroys the shared banner using the stored context; the activity argument is not used.
        if (bannerAd != null)
            bannerAd.destroy(mContext);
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
