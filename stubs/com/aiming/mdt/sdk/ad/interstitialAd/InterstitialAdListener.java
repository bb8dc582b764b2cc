// Stand-in for the ad SDK (not served here): the interstitial's events.
package com.aiming.mdt.sdk.ad.interstitialAd;

public interface InterstitialAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String reason);

    void onADClose();
}
