/*
 * Lets pages in the SDK's WebView call native code: SdkHelper.JS_openWebView registers an instance
 * under the name JsHelper, and each annotated method logs the call and forwards its arguments to
 * the matching SdkHelper static method. These methods run on a WebView background thread rather
 * than the UI thread, so SdkHelper posts any UI or engine work to the right thread.
 */
package org.renvora.sdk.Helper;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.xfxsdk;

public class JsHelper {
    String TAG = "xfxsdk";
    public JsHelper() {

    }

    @JavascriptInterface
    public void closeWebView (){
        Log.v(TAG, "[" + getClass().getName() +"] closeWebView");
        // The context is cast to GameActivity so the event can be queued on the Cocos GL thread,
        // where the engine's script bridge has to be called.
        GameActivity activity = (GameActivity) xfxsdk.getContext();
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('WebViewMessage', {data:'close'})");
            }
        });

        // These closes start at once while the emit above is only queued, so the game may receive
        // the close event after teardown of the view has already been scheduled.
        SdkHelper.JS_closeBanner();
        SdkHelper.JS_closeNative();
        SdkHelper.JS_closeWebView();
    }

    @JavascriptInterface
    public void showBanner(String posId) {
        Log.v(TAG, "[" + getClass().getName() +"]  showBanner");
        SdkHelper.JS_showBanner(posId);
    }

    @JavascriptInterface
    public void showNative(String posId) {
        Log.v(TAG, "[" + getClass().getName() +"] showNative");
        SdkHelper.JS_showNative(posId);
    }

    @JavascriptInterface
    public void closeNative() {
        Log.v(TAG, "[" + getClass().getName() +"] closeNative");
        SdkHelper.JS_closeNative();
    }

    @JavascriptInterface
    public void closeBanner() {
        Log.v(TAG, "[" + getClass().getName() +"] closeBannerAd");
        SdkHelper.JS_closeBanner();
    }

    @JavascriptInterface
    public void showReward(String posId) {
        Log.v(TAG, "[" + getClass().getName() +"] showRewardAd");
        SdkHelper.JS_showReward(posId);
    }

    @JavascriptInterface
    public void showInterstitial(String posId) {
        Log.v(TAG, "[" + getClass().getName() +"] showInterstitial");
        SdkHelper.JS_showInterstitial(posId);
    }

    @JavascriptInterface
    public void postMessage(String msg) {
        Log.v(TAG, "[" + getClass().getName() +"] postMessage, " +  msg);
        SdkHelper.JS_postMessage(msg);
    }

    @JavascriptInterface
    public void Log(String msg) {
        // Only writes the page's text to logcat; nothing is forwarded.
        Log.v(TAG, "[" + getClass().getName() +"] Log: " + msg);
    }
}
