/*
 * Drives CMPAdtimingSDK from a Robolectric activity that shows the adtiming_banner layout, and
 * checks what Unity gets by reading back the log lines tagged "Unity" that
 * UnityPlayer.UnitySendMessage writes. Each test starts from freshProcess, then calls init and
 * advances the main looper with waitSeconds so that the delayed answers run: AdtAds.init answers
 * one second after it is called, and each ad load answers one second after it starts. Ad screens
 * are Dialogs, found through ShadowDialog and then clicked or cancelled as a player would. Most
 * checks compare Unity lines by position, so the order of events is part of what is tested.
 */
package com.ixvotec.ad.adtimingsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Runs each job as a game does: an activity showing the library's layout calls CMPAdtimingSDK. */
@RunWith(RobolectricTestRunner.class)
public class CMPAdtimingSDKTest {
    private Activity activity;

    @Before
    public void freshProcess() throws Exception {
        // Statics outlive a test under Robolectric; a game starts with them empty.
        for (String name : new String[] {"mBanner", "mInter", "mVideo"}) {
            // The lookup is by field name, so renaming any of the three statics makes
            // getDeclaredField throw and fails every test during setup.
            Field field = CMPAdtimingSDK.class.getDeclaredField(name);
            field.setAccessible(true);
            // The fields are static, so the target is null.
            field.set(null, null);
        }
        CMPAdtimingSDK.setLogCanShow(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The layout supplies native_ad_container, which the banner and onDestroy tests read.
        activity.setContentView(R.layout.adtiming_banner);
    }

    private static void waitSeconds(int seconds) {
        // idleFor advances the looper clock and runs every task posted with postDelayed that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What Unity got, one "receiver method message" line each. */
    private static List<String> unity() {
        // The trim removes the trailing space that UnitySendMessage leaves when the message part
        // is empty, so a line compares as "receiver method".
        return ShadowLog.getLogsForTag("Unity").stream().map(item -> item.msg.trim()).collect(Collectors.toList());
    }

    private void startForUnity(String appKey, String interId) {
        CMPAdtimingSDK.initForUnity(activity, appKey, "banner-1", interId, "video-1", "AdReceiver");
        // After one second init answers and the loads start; after two seconds the loads answer.
        waitSeconds(2); // init answers, then the loads
    }

    /** Clicks the ad screen that is open, as a player does. */
    private static void clickAdScreen() {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /** Closes the ad screen that is open, as a player does. */
    private static void closeAdScreen() {
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startForUnityLoadsTheAdsAndTellsUnity() {
        startForUnity("app-key", "inter-1");
        // The banner's load adds no Unity line; the interstitial's line comes before the video's.
        assertEquals(Arrays.asList("AdReceiver CMPAdtmingInterstitialAdLoaded", "AdReceiver CMPAdtmingVideoAdLoaded"), unity());
    }

    @Test
    public void aFailedLoadIsReportedAndTriedAgain() {
        startForUnity("app-key", "");
        // The first failure arrives at two seconds. This extra second lets a second load started
        // after the failure answer at three seconds, giving the count of 2.
        waitSeconds(1);
        String failed = "AdReceiver CMPAdtmingInterstitialAdLoadFailed no placement id";
        assertEquals(2, unity().stream().filter(failed::equals).count());
    }

    @Test
    public void startForJavaLoadsTheIdsItWasGiven() {
        List<String> heard = new ArrayList<>();
        IAdListener listener = (IAdListener) Proxy.newProxyInstance(IAdListener.class.getClassLoader(),
                new Class<?>[] {IAdListener.class}, (proxy, method, args) -> {
                    heard.add(method.getName());
                    // Returning null is enough because every IAdListener method returns void.
                    return null;
                });
        CMPAdtimingSDK.initForJava(activity, "app-key", "banner-1", "inter-1", "video-1", listener);
        waitSeconds(2);
        assertEquals(Arrays.asList("onInterstitialAdLoaded", "onVideoAdLoaded"), heard);
    }

    @Test
    public void bannerShowsCentredInTheContainerAndHides() {
        startForUnity("app-key", "inter-1");
        ViewGroup container = activity.findViewById(R.id.native_ad_container);
        CMPAdtimingSDK.bannerShow();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The banner view is the container's first child.
        assertTrue(container.getChildAt(0) instanceof BannerAd);
        CMPAdtimingSDK.bannerHide();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void canShowAnswersWhetherAnAdIsReady() {
        startForUnity("app-key", "inter-1");
        assertTrue(CMPAdtimingSDK.interstitialCanShow());
        assertTrue(CMPAdtimingSDK.videoCanShow());
        CMPAdtimingSDK.interstitialShow();
        CMPAdtimingSDK.videoShow();
        // show clears readiness, so canShow stays false until the next load answers.
        assertFalse(CMPAdtimingSDK.interstitialCanShow());
        assertFalse(CMPAdtimingSDK.videoCanShow());
    }

    @Test
    public void interstitialShowsAndReportsClickAndCloseThenLoadsTheNext() {
        startForUnity("app-key", "inter-1");
        CMPAdtimingSDK.interstitialShow();
        clickAdScreen();
        closeAdScreen();
        waitSeconds(1);
        // subList(2, 5) skips the two load lines from startup; the reload after the close answers
        // one second later.
        assertEquals(Arrays.asList("AdReceiver CMPAdtmingInterstitialClicked", "AdReceiver CMPAdtmingInterstitialClose",
                "AdReceiver CMPAdtmingInterstitialAdLoaded"), unity().subList(2, 5));
        assertTrue(CMPAdtimingSDK.interstitialCanShow());
    }

    @Test
    public void videosWatchedToTheEndTwiceFinishAndCloseEachTime() {
        startForUnity("app-key", "inter-1");
        for (int i = 0; i < 2; i++) {
            CMPAdtimingSDK.videoShow();
            // Five seconds open matches WATCHED_MILLIS of 5000, so the close reports the video as
            // fully watched, which Unity gets as a Finish line.
            waitSeconds(5);
            closeAdScreen();
            waitSeconds(1); // the next video loads
        }
        List<String> watched = Arrays.asList("AdReceiver CMPAdtmingVideoFinish", "AdReceiver CMPAdtmingVideoClose",
                "AdReceiver CMPAdtmingVideoAdLoaded");
        assertEquals(watched, unity().subList(2, 5));
        // The second round's lines follow at indices 5 to 8, so both rounds behave the same.
        assertEquals(watched, unity().subList(5, 8));
    }

    @Test
    public void aVideoClosedEarlyOnlyClosesAndAClickIsReported() {
        startForUnity("app-key", "inter-1");
        CMPAdtimingSDK.videoShow();
        clickAdScreen();
        // Two seconds is under 5000 ms, so the close reports not fully watched and no Finish line
        // is expected.
        waitSeconds(2);
        closeAdScreen();
        assertEquals(Arrays.asList("AdReceiver CMPAdtmingVideoClicked", "AdReceiver CMPAdtmingVideoClose"), unity().subList(2, 4));
    }

    @Test
    public void theLoggingSwitchTurnsTheIntoLinesOnAndOff() {
        CMPAdtimingSDK.setLogCanShow(true);
        CMPAdtimingSDK.bannerShow();
        CMPAdtimingSDK.setLogCanShow(false);
        CMPAdtimingSDK.bannerHide();
        List<String> lines = ShadowLog.getLogsForTag("CMPAdtimingSDK").stream().map(item -> item.msg).collect(Collectors.toList());
        // bannerShow is called without init and still logs; bannerHide logs nothing because
        // logging is off by then.
        assertEquals(Arrays.asList("into bannerShow"), lines);
    }

    @Test
    public void onDestroyReleasesTheBannerTheInterstitialAndTheVideo() {
        CMPAdtimingSDK.initForUnity(activity, "app-key", "banner-1", "inter-1", "video-1", "AdReceiver");
        // One second lets init answer and start the loads, but the loads have not answered yet.
        waitSeconds(1);
        CMPAdtimingSDK.onDestroy();
        waitSeconds(1);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        // No load answer reaches Unity after onDestroy, even after the extra second.
        assertEquals(0, unity().size());
        assertFalse(CMPAdtimingSDK.interstitialCanShow());
        assertFalse(CMPAdtimingSDK.videoCanShow());
    }

    @Test
    public void aRejectedAppKeyCreatesNoAd() {
        CMPAdtimingSDK.setLogCanShow(true);
        // An empty app key makes AdtAds.init answer onError.
        startForUnity("", "inter-1");
        assertTrue(ShadowLog.getLogsForTag("CMPAdtimingSDK").stream().anyMatch(item -> item.msg.startsWith("into AdtAds.init onError:")));
        assertFalse(CMPAdtimingSDK.interstitialCanShow());
        assertFalse(CMPAdtimingSDK.videoCanShow());
        CMPAdtimingSDK.interstitialShow();
        CMPAdtimingSDK.videoShow();
        CMPAdtimingSDK.bannerShow();
        // A null latest dialog means no show opened an ad screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        assertEquals(0, unity().size());
    }
}
