/*
 * Bridges a Unity game, or a plain Java caller, to an ad SDK for one banner, one interstitial and
 * one rewarded video placement. initForUnity stores the ids and a receiver name, then calls
 * initForJava with a listener that turns ad events into Unity messages. initForJava starts SDK
 * init and, only when init succeeds, creates the three ad wrappers, which all share that one
 * listener. All state is static, so one set of wrappers serves the whole process. The show,
 * canShow and onDestroy calls check each wrapper for null, so before a successful init they only
 * log.
 */
package com.ixvotec.ad.adtimingsdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.Callback;
import com.ixvotec.ad.adtimingsdk.ad.CMPAdtimingBanner;
import com.ixvotec.ad.adtimingsdk.ad.CMPAdtimingInterstitial;
import com.ixvotec.ad.adtimingsdk.ad.CMPAdtimingRewardedVideo;
import com.unity3d.player.UnityPlayer;

public class CMPAdtimingSDK {

    private static final String TAG = "CMPAdtimingSDK";
    /**
     * This listener is handed to every wrapper once init succeeds; when initForUnity is used it is
     * the anonymous forwarder defined there.
     */
    private static IAdListener mlistener;
    /**
     * This is public and static, so any class can read the context that was given to initForJava.
     * onDestroy casts it to Activity, so it must be an Activity by the time onDestroy runs.
     */
    public static Context mcontext;
    /**
     * Each of these three wrappers stays null until the SDK init callback reports success.
     */
    private static CMPAdtimingBanner mBanner;
    private static CMPAdtimingInterstitial mInter;
    private static CMPAdtimingRewardedVideo mVideo;
    /**
     * This is the name of the Unity object that receives messages. When it is null or empty,
     * sendUnityMessage drops every event; that is the case for callers that use initForJava alone.
     */
    private static String UNITY_MSG_RECEIVER;

    /**
     * The placement ids are stored in CMPAdtimingConstants, then handed on to initForJava. Every ad
     * event is forwarded to the Unity object named by unity_msg_receiver.
     */
    public static void initForUnity(Context context, String adt_appKey, String adt_bannerId, String adt_interId, String adt_videoId, String unity_msg_receiver) {
        CMPAdLog.d(TAG, "into initForUnity");
        CMPAdLog.d(TAG, "into initForUnity:appKey = " + adt_appKey);
        CMPAdLog.d(TAG, "into initForUnity:bannerId = " + adt_bannerId);
        CMPAdLog.d(TAG, "into initForUnity:interId = " + adt_interId);
        CMPAdLog.d(TAG, "into initForUnity:videoId = " + adt_videoId);
        CMPAdLog.d(TAG, "into initForUnity:unity_msg_receiver = " + unity_msg_receiver);

        // The receiver name is stored before initForJava starts, so it is in place by the time any
        // ad event reaches sendUnityMessage.
        UNITY_MSG_RECEIVER = unity_msg_receiver;
        CMPAdtimingConstants.adt_appKey = adt_appKey;
        CMPAdtimingConstants.adt_bannerId = adt_bannerId;
        CMPAdtimingConstants.adt_interId = adt_interId;
        CMPAdtimingConstants.adt_videoId = adt_videoId;

        initForJava(context, adt_appKey, adt_bannerId, adt_interId, adt_videoId, new IAdListener() {
            @Override
            public void onVideoAdLoaded() {
                CMPAdLog.d(TAG, "into onVideoAdLoaded");
                sendUnityMessage("CMPAdtmingVideoAdLoaded", "");
            }

            @Override
            public void onVideoAdLoadFailed(String error) {
                CMPAdLog.d(TAG, "into onVideoAdLoadFailed:" + error);
                sendUnityMessage("CMPAdtmingVideoAdLoadFailed", error);
            }

            // Video start, and interstitial show below, are only logged; no Unity message is sent
            // for either.
            @Override
            public void onVideoStarted() {
                CMPAdLog.d(TAG, "into onVideoStarted");
            }

            @Override
            public void onVideoCompleted(boolean isFullyWatched) {
                CMPAdLog.d(TAG, "into onVideoCompleted:isFullyWatched = " + isFullyWatched);
                // A fully watched video sends CMPAdtmingVideoFinish and then CMPAdtmingVideoClose,
                // while an unfinished one sends only the close. The Unity side tells the two cases
                // apart by whether Finish arrives before Close.
                if (isFullyWatched) {
                    sendUnityMessage("CMPAdtmingVideoFinish", "");
                }
                sendUnityMessage("CMPAdtmingVideoClose", "");
            }

            @Override
            public void onVideoClicked() {
                CMPAdLog.d(TAG, "into onVideoClicked");
                sendUnityMessage("CMPAdtmingVideoClicked", "");
            }

            @Override
            public void onInterstitialAdLoaded() {
                CMPAdLog.d(TAG, "into onInterstitialAdLoaded");
                sendUnityMessage("CMPAdtmingInterstitialAdLoaded", "");
            }

            @Override
            public void onInterstitialAdLoadFailed(String error) {
                CMPAdLog.d(TAG, "into onInterstitialAdLoadFailed:" + error);
                sendUnityMessage("CMPAdtmingInterstitialAdLoadFailed", error);
            }

            @Override
            public void onInterstitialShow() {
                CMPAdLog.d(TAG, "into onInterstitialShow");
            }

            @Override
            public void onInterstitialClose() {
                CMPAdLog.d(TAG, "into onInterstitialClose");
                sendUnityMessage("CMPAdtmingInterstitialClose", "");
            }

            @Override
            public void onInterstitialClicked() {
                CMPAdLog.d(TAG, "into onInterstitialClicked");
                sendUnityMessage("CMPAdtmingInterstitialClicked", "");
            }
        });
    }

    /**
     * Stores the context and listener, then starts SDK init. The banner, interstitial and video
     * wrappers are created only when init succeeds. Until then, and after an init error, the show
     * calls below do nothing and the canShow calls answer false.
     */
    public static void initForJava(Context context, String adt_appKey, String adt_bannerId, String adt_interId, String adt_videoId, IAdListener listener) {
        CMPAdLog.d(TAG, "into initForJava：appKey = " + adt_appKey);
        CMPAdLog.d(TAG, "into initForJava：bannerId = " + adt_bannerId);
        CMPAdLog.d(TAG, "into initForJava：interId = " + adt_interId);
        CMPAdLog.d(TAG, "into initForJava：videoId = " + adt_videoId);

        mcontext = context;
        mlistener = listener;

        // Wrapper creation waits for this callback. Each wrapper's constructor starts loading its
        // first ad, so no ad load begins before init has succeeded.
        AdtAds.init(mcontext, adt_appKey, new Callback() {
            @Override
            public void onSuccess() {
                CMPAdLog.d(TAG, "into AdtAds.init onSuccess");
                mBanner = new CMPAdtimingBanner(mcontext, adt_bannerId);
                mInter = new CMPAdtimingInterstitial(mcontext, adt_interId);
                mVideo = new CMPAdtimingRewardedVideo(mcontext, adt_videoId);
                // All three wrappers get the same listener object, so every ad kind reports
                // through it.
                mBanner.setListener(mlistener);
                mInter.setListener(mlistener);
                mVideo.setListener(mlistener);
            }

            @Override
            public void onError(String error) {
                // An init error is only logged. No wrapper is created and no listener method is
                // called, so callers get no failure event and simply see canShow return false.
                CMPAdLog.d(TAG, "into AdtAds.init onError:" + error);
            }
        });
    }

    /**
     * 是否在logCat打印日志
     */
    public static void setLogCanShow(boolean canShow) {
        // This sets CMPAdLog's debug switch, which every CMPAdLog.d call in these classes goes
        // through.
        CMPAdLog.setDebug(canShow);
    }

    /**
     * Makes the banner container visible through the banner wrapper; before init succeeds this
     * only logs.
     */
    public static void bannerShow() {
        CMPAdLog.d(TAG, "into bannerShow");
        if (mBanner != null) {
            mBanner.show();
        }
    }

    public static void bannerHide() {
        CMPAdLog.d(TAG, "into bannerHide");
        if (mBanner != null) {
            mBanner.bannerHide();
        }
    }

    /**
     * This answers false until SDK init has succeeded and created the interstitial.
     */
    public static boolean interstitialCanShow() {
        CMPAdLog.d(TAG, "into interstitialCanShow");
        // Once the wrapper exists, the answer is the interstitial SDK object's own readiness.
        if (mInter != null) {
            return mInter.isCanShow();
        }
        return false;
    }

    public static void interstitialShow() {
        CMPAdLog.d(TAG, "into interstitialShow");
        if (mInter != null) {
            mInter.show();
        }
    }

    /**
     * Like interstitialCanShow, but for the rewarded video: false before init succeeds, otherwise
     * the video's readiness for its stored placement id.
     */
    public static boolean videoCanShow() {
        CMPAdLog.d(TAG, "into videoCanShow");
        if (mVideo != null) {
            return mVideo.isCanShow();
        }
        return false;
    }

    public static void videoShow() {
        CMPAdLog.d(TAG, "into videoShow");
        if (mVideo != null) {
            mVideo.show();
        }
    }

    /**
     * Passes the stored context, cast to Activity, to each wrapper that exists. If initForJava got
     * a non-Activity context and any wrapper was created, the cast throws ClassCastException.
     */
    public static void onDestroy() {
        CMPAdLog.d(TAG, "into onDestroy");
        if (mBanner != null) {
            mBanner.onDestroy((Activity) mcontext);
        }
        if (mInter != null) {
            mInter.onDestroy((Activity) mcontext);
        }
        if (mVideo != null) {
            mVideo.onDestroy((Activity) mcontext);
        }
    }

    /**
     * The message is sent only when a receiver name is set. msg carries the error text for load
     * failures and is an empty string for every other event.
     */
    private static void sendUnityMessage(String callbackName, String msg) {
        CMPAdLog.d(TAG, "into sendUnityMessage:callbackName = " + callbackName);
        CMPAdLog.d(TAG, "into sendUnityMessage:jsonInfo = " + msg);
        if (!TextUtils.isEmpty(UNITY_MSG_RECEIVER)) {
            UnityPlayer.UnitySendMessage(UNITY_MSG_RECEIVER, callbackName, msg);
        }
    }
}
