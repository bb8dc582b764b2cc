package com.ixvotec.ad.adtimingsdk;

/**
 * Receives the ad events of the interstitial and the rewarded video.
 */
public interface IAdListener {
    void onVideoAdLoaded();

    void onVideoAdLoadFailed(String error);

    void onVideoStarted();

    void onVideoCompleted(boolean isFullyWatched);

    void onVideoClicked();

    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFailed(String error);

    void onInterstitialShow();

    void onInterstitialClose();

    void onInterstitialClicked();
}
