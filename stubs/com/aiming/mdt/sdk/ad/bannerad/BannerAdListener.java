// Stand-in for the ad SDK (not served here): the banner's events.
package com.aiming.mdt.sdk.ad.bannerad;

public interface BannerAdListener {
    void onADReady();

    void onADClick();

    void onADFail(String reason);
}
