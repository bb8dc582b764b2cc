package com.ixvotec.ad.adtimingsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ixvotec.ad.adtimingsdk.CMPAdtimingSDK;
import com.ixvotec.ad.adtimingsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Does Unity's part, under Robolectric: a game's activity shows the library's layout and makes the
 * CMPAdtimingSDK calls in the order a game makes them; then it prints what Unity got.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameExample {

    private static void waitSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playTheGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.adtiming_banner);
        CMPAdtimingSDK.initForUnity(activity, "demo-app-key", "demo-banner", "demo-interstitial", "demo-video", "AdReceiver");
        waitSeconds(2);

        CMPAdtimingSDK.bannerShow();
        View container = activity.findViewById(R.id.native_ad_container);
        System.out.println("banner shown: " + (container.getVisibility() == View.VISIBLE));
        CMPAdtimingSDK.bannerHide();
        System.out.println("banner shown: " + (container.getVisibility() == View.VISIBLE));

        if (CMPAdtimingSDK.interstitialCanShow()) {
            CMPAdtimingSDK.interstitialShow();
            ShadowDialog.getLatestDialog().cancel(); // the player closes it
            waitSeconds(1);
        }
        if (CMPAdtimingSDK.videoCanShow()) {
            CMPAdtimingSDK.videoShow();
            waitSeconds(5); // the player watches it to the end
            ShadowDialog.getLatestDialog().cancel();
            waitSeconds(1);
        }
        CMPAdtimingSDK.onDestroy();

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("Unity gets: " + item.msg);
        }
    }
}
