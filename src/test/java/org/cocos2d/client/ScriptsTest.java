/*
 * Drives the script-facing entry points of SdkHelper and xfxsdk and checks what comes back: ad
 * requests with and without a plugin, where reward verification is routed, how native notices turn
 * into game scripts, facts read from the manifest and device, channel and payment calls, and SDK
 * settings such as orientation and message dialogs. Outcomes are read from the recorded calls list
 * and from the scripts logged for the game.
 */
package org.cocos2d.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.DummyPayment;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** The game's script calls into SdkHelper and xfxsdk, and what the game is told back. */
@RunWith(RobolectricTestRunner.class)
public class ScriptsTest extends AppTest {
    /**
     * Before record() the launch check has cleared the plugin, so these ad calls are expected to
     * record nothing and not throw.
     */
    @Test
    public void adsTakeManifestPosIdWhenEmptyAndNothingWithoutPlugin() {
        SdkHelper.JS_showReward("");
        SdkHelper.JS_closeBanner();
        assertTrue(calls.isEmpty());

        record();
        // An empty position id is expected to be replaced by a manifest default: reward gives
        // "reward", native gives "native", banner and top banner both give "banner", interstitial
        // gives "interstitial", and screen video gives "screenvideo" through showAllScreenVideo.
        SdkHelper.JS_showReward("");
        SdkHelper.JS_showNative("");
        SdkHelper.JS_showBanner("");
        SdkHelper.JS_showTopBanner("");
        SdkHelper.JS_showInterstitial("");
        SdkHelper.JS_showScreenVideo("");
        // Non-empty ids such as "r9" are expected to reach the plugin unchanged.
        SdkHelper.JS_showReward("r9");
        SdkHelper.JS_showNative("n9");
        SdkHelper.JS_showBanner("b9");
        SdkHelper.JS_showTopBanner("t9");
        SdkHelper.JS_showInterstitial("i9");
        SdkHelper.JS_showScreenVideo("s9");
        SdkHelper.JS_closeNative();
        SdkHelper.JS_closeBanner();
        // adShow is expected to call the plugin's init, so "init" comes last in the list.
        xfxsdk.adShow(app);
        assertEquals(Arrays.asList("showReward reward", "showNative native", "showBanner banner",
                "showTopBanner banner", "showInterstitial interstitial", "showAllScreenVideo screenvideo",
                "showReward r9", "showNative n9", "showBanner b9", "showTopBanner t9", "showInterstitial i9",
                "showAllScreenVideo s9", "closeNative", "closeBanner", "init"), calls);
    }

    @Test
    public void rewardGoesToCallbackElseWebViewElseGame() {
        // With no reward callback and no web view open, verification is expected to reach the game
        // as one jniRewardAdVerify script carrying the ad id.
        SdkHelper.nativeVerifyRewardAd("ad1");
        assertEquals(Collections.singletonList("xfx.GAd.jniRewardAdVerify('ad1')"), scripts());

        // Once a web view is open, the next verification is expected to run jsRewardCallback in
        // that page instead; it is posted to the main thread, hence the looper idle before the
        // check.
        SdkHelper.JS_openWebView("https://example.com/game");
        SdkHelper.nativeVerifyRewardAd("ad2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:window.jsRewardCallback()", shadowOf(_xfxsdk.webView).getLastEvaluatedJavascript());

        // A set reward callback is expected to take precedence over both routes: calls gets
        // "rewarded" and the script count stays at 1, the one from "ad1".
        xfxsdk.setRewardCallback(() -> calls.add("rewarded"), null);
        SdkHelper.nativeVerifyRewardAd("ad3");
        assertEquals(Collections.singletonList("rewarded"), calls);
        assertEquals(1, scripts().size());
    }

    @Test
    public void nativeNoticesReachGame() {
        // Each argument is expected inside single quotes with escaping: "Tom's" becomes 'Tom\'s',
        // the name in the JSON becomes O\'Neil, and the newline in "ok\n1" becomes backslash-n, so
        // each script stays a single valid line.
        SdkHelper.nativeShowNativeAd("Tom's", "i.png");
        SdkHelper.nativeShowNativeBottomAd("b", "j.png");
        SdkHelper.nativeAdError("e1");
        SdkHelper.nativeLoginSuccess("{\"name\":\"O'Neil\"}");
        SdkHelper.nativeLoginFail("f1");
        SdkHelper.nativeLogoutSuccess("o1");
        SdkHelper.nativeSilenceLoginSuccess("s1");
        // nativeSilenceLoginFail takes no argument, so its script is expected to have empty
        // parentheses.
        SdkHelper.nativeSilenceLoginFail();
        SdkHelper.nativePayCallback("ok\n1");
        assertEquals(Arrays.asList("xfx.GAd.jniShowNativeAd('Tom\\'s', 'i.png')", "xfx.GAd.jniShowNativeBottomAd('b', 'j.png')",
                "xfx.GAd.jniAdError('e1')", "xfx.GChannel.jniLoginSuccess('{\"name\":\"O\\'Neil\"}')", "xfx.GChannel.jniLoginFail('f1')",
                "xfx.GChannel.jniLogoutSuccess('o1')", "xfx.GChannel.jniSilenceLoginSuccess('s1')",
                "xfx.GChannel.jniSilenceLoginFail()", "xfx.GPay.jniPayCallback('ok\\n1')"), scripts());
    }

    @Test
    public void appFactsFromManifestAndDevice() {
        // The expected values match the manifest meta-data and BuildConfig; getMetaData is called
        // without a context, while getMetaDataWithApplication is given the activity.
        assertEquals("android", SdkHelper.JS_getPF());
        assertEquals("vivo", SdkHelper.JS_getChannel());
        assertEquals("yes", SdkHelper.JS_getAdSupport());
        assertEquals("banner", SdkHelper.getMetaData("_bannerPosId"));
        assertEquals("vivo", SdkHelper.getMetaDataWithApplication(app, "channel"));
        assertEquals(BuildConfig.VERSION_CODE, SdkHelper.JS_getVersionCode());
        assertEquals(BuildConfig.VERSION_NAME, SdkHelper.JS_getVersionName());
        // Both the unique id and the Android id are expected to come from the system setting
        // android_id.
        Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3");
        assertEquals("a1b2c3", SdkHelper.JS_getUniqueId());
        assertEquals("a1b2c3", SdkHelper.JS_getAndroidId());
    }

    @Test
    public void channelCalls() {
        // Before record(), the Channel set at launch is expected to answer silent login by sending
        // the game jniSilenceLoginFail.
        SdkHelper.JS_channelSilenceLogin();
        assertEquals(Collections.singletonList("xfx.GChannel.jniSilenceLoginFail()"), scripts());

        record();
        SdkHelper.JS_channelLogin();
        SdkHelper.JS_channelLogout();
        SdkHelper.JS_PostEvent("level", "3");
        assertEquals(Arrays.asList("login", "logout", "postEvent level 3"), calls);

        // With no channel, login and logout are expected not to throw and each to log the same
        // message under SdkHelper's tag, which gives a count of 2.
        _xfxsdk.channel = null;
        SdkHelper.JS_channelLogin();
        SdkHelper.JS_channelLogout();
        assertEquals(2, ShadowLog.getLogsForTag(SdkHelper.TAG).stream().filter(l -> l.msg.equals("没有设置渠道")).count());
    }

    @Test
    public void paymentAnswersUnpaidAndExceptionShowsToast() {
        // The payment set at launch answers every pay with 'fail' through nativePayCallback.
        SdkHelper.JS_pay("{\"id\":1}");
        assertEquals(Collections.singletonList("xfx.GPay.jniPayCallback('fail')"), scripts());

        // The subclass keeps pay's answer but records load and notice; postNotify is expected to
        // reach notice with the order and the result.
        xfxsdk.setPayment(new DummyPayment() {
            @Override public void load(String data) { calls.add("load " + data); }
            @Override public void notice(String order, String result) { calls.add("notice " + order + " " + result); }
        });
        SdkHelper.JS_payLoad("p1");
        SdkHelper.postNotify("o1", "done");
        assertEquals(Arrays.asList("load p1", "notice o1 done"), calls);

        // With no payment, pay and load are expected to do nothing: the script count stays at 1
        // and calls stays at 2.
        _xfxsdk.payment = null;
        SdkHelper.JS_pay("{\"id\":2}");
        SdkHelper.JS_payLoad("p2");
        assertEquals(1, scripts().size());
        assertEquals(2, calls.size());

        // postException is expected to show its message as a toast.
        SdkHelper.postException("支付出错");
        assertEquals("支付出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sdkSettings() {
        // getOrientation is expected to read the main activity's requested orientation and, with
        // no main activity, to fall back to portrait.
        app.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, xfxsdk.getOrientation());
        _xfxsdk.main_activity = null;
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, xfxsdk.getOrientation());
        // Setting the orientation through the activity is expected to update the SDK's
        // SCREEN_ORIENTATION field as well.
        app.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, _xfxsdk.SCREEN_ORIENTATION);

        // disablePermission is expected to store true under "cache" in the default shared
        // preferences.
        xfxsdk.disablePermission(app);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("cache", false));

        // calls::add serves as the init callback, so onSdkSuccess handing it an empty string
        // appears as "" in the list.
        xfxsdk.init(app, false, calls::add, false);
        xfxsdk.onSdkSuccess();
        assertEquals(Collections.singletonList(""), calls);

        // An empty neutral label is expected to hide the neutral button; the positive click runs
        // the first runnable once the looper idles.
        xfxsdk.showMessage("T", "M", "OK", "", () -> calls.add("ok"), null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("", "ok"), calls);

        // The neutral button is expected to run the second runnable, which appends "later".
        xfxsdk.showMessage("T", "M", "OK", "Later", null, () -> calls.add("later"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("", "ok", "later"), calls);
    }
}
