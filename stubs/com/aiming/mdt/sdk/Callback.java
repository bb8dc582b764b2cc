// Stand-in for the ad SDK (not served here): the answer to AdtAds.init.
package com.aiming.mdt.sdk;

public interface Callback {
    void onSuccess();

    void onError(String reason);
}
