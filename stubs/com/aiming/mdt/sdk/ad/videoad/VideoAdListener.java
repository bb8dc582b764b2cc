// Stand-in for the ad SDK (not served here): the rewarded video's events.
package com.aiming.mdt.sdk.ad.videoad;

public interface VideoAdListener {
    void onADReady(String placementId);

    void onADClick(String placementId);

    void onADFail(String reason);

    void onAdFinish(String placementId, boolean isFullyWatched);
}
