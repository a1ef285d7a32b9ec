/*
 * Base for the Robolectric tests: before each test it resets SDK static state, launches
 * AppActivity through setup, waits until the SDK's authentication check has cleared the plugin,
 * then empties the log. Subclasses read the scripts sent to the game back out of the log through
 * scripts(), and call record() to swap in a plugin and channel that append to the shared calls
 * list.
 */
package org.cocos2d.client;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.renvora.sdk.Channel;
import org.renvora.sdk.Plugin;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app as a device would, and reads what the engine stand-in was told to run.
 */
public abstract class AppTest {
    /**
     * Kept so tests can drive later lifecycle steps such as pause, stop and destroy on the same
     * activity.
     */
    protected ActivityController<AppActivity> controller;
    protected AppActivity app;
    /** What the recording plugin and channel were asked to do, in order. */
    protected final List<String> calls = new ArrayList<>();

    @Before
    public void launch() throws InterruptedException {
        // SDK state lives in static fields that can outlive a test, so each launch starts with
        // platform "cocos", no web view and no reward callback.
        xfxsdk.platform = "cocos";
        _xfxsdk.webView = null;
        xfxsdk.rewardSuccessCallback = null;
        // setup() takes the activity through create, start and resume, so AppActivity.onCreate has
        // already called xfxsdk.init when this returns.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        app = controller.get();
        // The authentication check cannot reach its host here: wait until it has cleared the plugin.
        long end = System.currentTimeMillis() + 20000;
        while (_xfxsdk.plugin != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNull(_xfxsdk.plugin);
        // Emptying the log here means scripts() returns only what the test itself caused, not
        // launch-time output.
        ShadowLog.clear();
    }

    /**
     * Returns, in logged order, every message under the bridge's tag; each message is one script
     * the game was asked to run.
     */
    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Sets, after the check, an ad plugin and a channel that record their calls. */
    protected void record() {
        // The overrides name their parameter type, but callers pass ad position ids, which is what
        // each recorded entry carries after the method name.
        xfxsdk.setPlugin(new Plugin() {
            @Override public void init() { calls.add("init"); }
            @Override public void showBanner(String type, Boolean isOpen) { calls.add("showBanner " + type); }
            @Override public void showNative(String type, Boolean isOpen) { calls.add("showNative " + type); }
            @Override public void closeBanner() { calls.add("closeBanner"); }
            @Override public void showInterstitial(String type) { calls.add("showInterstitial " + type); }
            @Override public void showReward(String type) { calls.add("showReward " + type); }
            @Override public void showAllScreenVideo(String type) { calls.add("showAllScreenVideo " + type); }
            @Override public void closeNative() { calls.add("closeNative"); }
            @Override public void showTopBanner(String type, Boolean isOpen) { calls.add("showTopBanner " + type); }
            @Override public void onResume() { calls.add("plugin.onResume"); }
            @Override public void onPause() { calls.add("plugin.onPause"); }
        });
        // Lifecycle entries get "channel." prefixes so that they can be told apart from the
        // plugin's in one list.
        xfxsdk.setChannel(new Channel() {
            @Override public void login() { calls.add("login"); }
            @Override public void logout() { calls.add("logout"); }
            @Override public void onDestory() { calls.add("channel.onDestory"); }
            @Override public void postEvent(String key, String value) { calls.add("postEvent " + key + " " + value); }
            @Override public void onResume() { calls.add("channel.onResume"); }
            @Override public void onStop() { calls.add("channel.onStop"); }
            @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
                calls.add("onActivityResult " + requestCode + " " + resultCode);
            }
        });
        // Clearing after both setters drops anything recorded while installing them, so a test's
        // list holds only its own calls.
        calls.clear();
    }
}
