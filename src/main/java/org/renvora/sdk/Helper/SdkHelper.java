/*
 * Provides the static entry points that link the Cocos game script, the WebView page and the
 * native plugins kept in _xfxsdk. Getter methods read manifest meta-data and package info, such as
 * platform, channel, ad support, version and default ad position ids. Ad, channel and payment
 * requests go to _xfxsdk.plugin, _xfxsdk.channel or _xfxsdk.payment and are dropped when that
 * object is null. Results go back to the game as script call strings that are escaped and
 * evaluated on the GL thread. View and activity work is posted to the UI thread. Most methods read
 * _xfxsdk.main_activity, so it must be set before they are called.
 */
package org.renvora.sdk.Helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.WebViewActivity;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.renvora.sdk.xfxsdk;

public class SdkHelper {
    public static String TAG = "xfxsdk";
    /**
     * Works from any Context instead of the stored main activity. Returns an empty string only
     * when the package lookup fails; otherwise it returns whatever the meta-data bundle holds,
     * which is null for an absent key.
     */
    public static String getMetaDataWithApplication(Context context, String name) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
        return appInfo.metaData.getString(name);
    }

    /**
     * Does the same lookup through _xfxsdk.main_activity and logs the name,value pair. The ad
     * methods below use it to supply a default position id when the script passes an empty string.
     */
    public static String getMetaData(String name) {
        ApplicationInfo appInfo = null;
        String val = "";
        try {
            appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            val = appInfo.metaData.getString(name);
            Log.v(TAG, name + "," + val);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return val;
    }

    /**
     * The empty-string start value is returned only when the package lookup fails; a missing pf
     * key returns null instead.
     */
    public static String JS_getPF() {
        String pf = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            pf = appInfo.metaData.getString("pf");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.v(TAG, "PF=" + pf);
        return pf;
    }
    /**
     * Returns exactly what JS_getUniqueId returns.
     */
    public static String JS_getAndroidId() {
        return JS_getUniqueId();
    }
    /**
     * Uses the same pattern as JS_getPF, with the key adsupport.
     */
    public static String JS_getAdSupport() {
        String adSupport = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            adSupport = appInfo.metaData.getString("adsupport");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return adSupport;
    }
    /**
     * Uses the same pattern with the key channel.
     */
    public static String JS_getChannel() {
        String channel = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = _xfxsdk.main_activity.getPackageManager().getApplicationInfo(_xfxsdk.main_activity.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("channel");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }

    /**
     * Returns 0 when the package cannot be found.
     */
    public static int JS_getVersionCode() {
        int versionCode = 0;
        try
        {
            PackageManager manager = _xfxsdk.main_activity.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            // getLongVersionCode exists only from API 28. Its long carries versionCodeMajor in the
            // high 32 bits, so the int cast keeps the low 32 bits, which is the plain versionCode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = (int) info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("", e.getMessage());
        }
        return versionCode;
    }

    /**
     * Returns an empty string when the package cannot be found.
     */
    public static String JS_getVersionName() {
        String versionName = "";
        try
        {
            PackageManager manager = _xfxsdk.main_activity.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(_xfxsdk.main_activity.getPackageName(), 0);
            versionName =  info.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    public static void JS_showReward(String reward) {
        Log.v(SdkHelper.TAG, "显示激励广告");

        // Without an ad plugin the request is dropped silently, and no default id is looked up.
        if (_xfxsdk.plugin == null) {return;}

        // An empty id selects the default from meta-data; for example, JS_showReward("") shows the
        // id stored under _rewardPosId.
        if(reward.equals("")) {
            reward = getMetaData("_rewardPosId");
        }

        _xfxsdk.plugin.showReward(reward);
    }

    /**
     * Follows the same flow as JS_showReward, with the default key _nativePosId. The second
     * argument to showNative is always false from here.
     */
    public static void JS_showNative(String posId) {
        Log.v(SdkHelper.TAG, "显示原生广告");

        if (_xfxsdk.plugin == null) {return;}

        if(posId.equals("")) {
            posId = getMetaData("_nativePosId");
        }

        _xfxsdk.plugin.showNative(posId,false);
    }

    public static void JS_showBanner(String posId) {
        Log.v(SdkHelper.TAG, "显示Banner广告");

        if (_xfxsdk.plugin == null) {return;}
        if(posId.equals("")) {
            posId = getMetaData("_bannerPosId");
        }
        _xfxsdk.plugin.showBanner(posId,false);
    }

    /**
     * Shares the _bannerPosId default with JS_showBanner, so a top banner and a bottom banner fall
     * back to the same id.
     */
    public static void JS_showTopBanner(String posId) {
        Log.v(SdkHelper.TAG, "显示Banner广告");

        if (_xfxsdk.plugin == null) {return;}
        if(posId.equals("")) {
            posId = getMetaData("_bannerPosId");
        }
        _xfxsdk.plugin.showTopBanner(posId,false);
    }

    public static void JS_closeNative() {
        Log.v(SdkHelper.TAG, "关闭原生广告");
        // Closing also needs the plugin; without it the call does nothing.
        if (_xfxsdk.plugin == null) {return;}
        _xfxsdk.plugin.closeNative();
    }

    public static void JS_closeBanner() {
        Log.v(SdkHelper.TAG, "关闭banner");
        if (_xfxsdk.plugin == null) {return;}
        _xfxsdk.plugin.closeBanner();
    }

    /**
     * The default key is _interstitialPosId.
     */
    public static void JS_showInterstitial(String posId) {
        Log.v(SdkHelper.TAG, "显示插屏");

        if (_xfxsdk.plugin == null) {return;}
        if(posId.equals("")) {
            posId = getMetaData("_interstitialPosId");
        }
        _xfxsdk.plugin.showInterstitial(posId);
    }

    /**
     * The default key is _screenVideoPosId, and the request goes to the plugin's
     * showAllScreenVideo.
     */
    public static void JS_showScreenVideo(String posId) {
        Log.v(SdkHelper.TAG, "显示全屏视频");

        if (_xfxsdk.plugin == null) {return;}
        if(posId.equals("")) {
            posId = getMetaData("_screenVideoPosId");
        }
        _xfxsdk.plugin.showAllScreenVideo(posId);
    }

    public static void JS_login(String param) {
        // Only logs the parameter; no login happens here.
        Log.v(SdkHelper.TAG, "Login === plugin " + param);
    }

    public static void JS_openPrivacy () {
        // Starts the activity from the xfxsdk context directly, with no move to the UI thread.
        Intent intent = new Intent(xfxsdk.getContext(), PrivacyPolicyActivity.class);
        xfxsdk.getContext().startActivity(intent);
    }

    public static void JS_shareImage  (String imagePath) {
        File file =  new File(imagePath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {  //如果在Android7.0以上,使用FileProvider获取Uri
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(_xfxsdk.main_activity, _xfxsdk.main_activity.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);    }
        else
        {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intent.setType("image/*");
        Intent chooser = Intent.createChooser(intent, "分享到");

        // The chooser starts only if some activity can handle the send intent; otherwise the share
        // does nothing at all.
        if (intent.resolveActivity(_xfxsdk.main_activity.getPackageManager()) != null) {
            _xfxsdk.main_activity.startActivity(chooser);
        }
    }

    public static void JS_saveToAlbum( String imageUrl, String imageName) {
        Log.v(SdkHelper.TAG, imageUrl);
        Log.v(SdkHelper.TAG, imageName);
        // imageUrl is treated as a directory and imageName as the file inside it, so ("/x",
        // "a.png") gives /x/a.png.
        File file =  new File(imageUrl, imageName);
        String path = file.getAbsolutePath();
        try {
            // Copies the file into the media store with imageName as its title. A missing file is
            // only logged, and the scan broadcast still goes out.
            MediaStore.Images.Media.insertImage(_xfxsdk.main_activity.getContentResolver(), path, imageName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // Asks the media scanner to index the original file path as well.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        _xfxsdk.main_activity.sendBroadcast(intent);
    }

    public static void JS_auth () {

    }

    public static String JS_getUniqueId (){
        // Reads ANDROID_ID through the resolver and logs it before returning it.
        String uniqueId = Settings.System.getString(_xfxsdk.main_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.v(SdkHelper.TAG, uniqueId);
        return uniqueId;
    }
    public static void JS_skip (String url){
        // Hands the url to whichever app handles ACTION_VIEW for it, such as a browser for an http
        // link. Only startActivity is posted to the UI thread.
        Log.v(TAG, url);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        ((Activity)_xfxsdk.main_activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _xfxsdk.main_activity.startActivity(intent);
            }
        });

    }

    public static void JS_openUrl (String url){
        // Unlike JS_skip, this opens the url inside WebViewActivity and passes it as the "url"
        // extra.
        xfxsdk.getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(xfxsdk.getContext(), WebViewActivity.class);
                intent.putExtra("url", url);
                xfxsdk.getContext().startActivity(intent);
            }
        });

    }
    public static void JS_openWebView (String url){
        // Native and banner ads are closed first, and only then is the page created on the UI
        // thread.
        JS_closeNative();
        JS_closeBanner();

        ((Activity)_xfxsdk.main_activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If a page is already shown, the whole call does nothing, including loading the
                // new url. JS_closeWebView has to run first before another page can be shown.
                if (_xfxsdk.webView == null) {
                    _xfxsdk.webView = new WebView(_xfxsdk.main_activity);
                    _xfxsdk.webView.setWebViewClient(new WebViewClient());
                    _xfxsdk.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    _xfxsdk.webView.getSettings().setDomStorageEnabled(true);
                    _xfxsdk.webView.getSettings().setDatabaseEnabled(true);
                    _xfxsdk.webView.getSettings().setAllowFileAccess(true);
                    _xfxsdk.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    _xfxsdk.webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    _xfxsdk.webView.getSettings().setJavaScriptEnabled(true);
                    // addJavascriptInterface takes effect on the next page load. Registering it
                    // here, right before loadUrl, makes window.JsHelper available to the loaded
                    // page.
                    _xfxsdk.webViewLayout.addView(_xfxsdk.webView);
                    _xfxsdk.webView.addJavascriptInterface(new JsHelper(), "JsHelper");

                    Log.v(TAG, "加载web : " + url);
                    _xfxsdk.webView.loadUrl(url);
                }
            }
        });
    }

    public static void JS_closeWebView(){
        ((Activity)_xfxsdk.main_activity).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check makes repeated closes a no-op. Clearing the reference makes the
                // next JS_openWebView build a fresh view.
                if (_xfxsdk.webView != null) {
                    _xfxsdk.webViewLayout.removeView(_xfxsdk.webView);
                    _xfxsdk.webView = null;
                }
            }
        });
    }

    public static void JS_postMessage(String data){
        Log.v(TAG, "JS_postMessage");

        // The page's text reaches the game as a WebViewMessage event, emitted on the GL thread
        // where the script bridge has to run.
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('WebViewMessage', {data:'" + escapeJs(data) + "'})");
            }
        });
    }


    // text from the SDKs and web pages goes into a single-quoted JS literal, so escape it
    private static String escapeJs(String text) {
        // Backslashes are doubled first, so the backslashes added later for quotes and newlines
        // are not doubled again; for example, a'b becomes a\'b. String.valueOf turns a null input
        // into the text null.
        return String.valueOf(text)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    //region 支付相关
    public static void JS_channelLogin(){
        // Login and logout log an error when no channel is set, while silent login below skips
        // without logging.
        if (_xfxsdk.channel != null) {
            _xfxsdk.channel.login();
        } else {
            Log.e(SdkHelper.TAG, "没有设置渠道");
        }
    }
    public static void JS_channelSilenceLogin(){
        if (_xfxsdk.channel != null) {
            _xfxsdk.channel.silenceLogin();
        }
    }
    public static void JS_channelLogout(){
        if (_xfxsdk.channel != null) {
            _xfxsdk.channel.logout();
        } else {
            Log.e(SdkHelper.TAG, "没有设置渠道");
        }
    }

    public static void JS_pay(String data) {
        Log.v(SdkHelper.TAG, data);
        // The payment data goes to the payment object unparsed, and the call is dropped when no
        // payment object is set.
        if (_xfxsdk.payment != null) {
            _xfxsdk.payment.pay(data);
        }
    }

    public static void JS_payLoad(String data) {
        Log.v(SdkHelper.TAG, "fkdjsakfjdksjafdsa");
        Log.v(SdkHelper.TAG, data);
        // Same as JS_pay, but calls payment.load instead of pay.
        if (_xfxsdk.payment != null) {
            _xfxsdk.payment.load(data);
        }
    }

    public static void postException (String error) {
        Log.v(SdkHelper.TAG, error);
        // Toast.makeText needs a thread with a Looper, normally the UI thread, so this must be
        // called from one.
        Toast.makeText(xfxsdk.getContext(), error, Toast.LENGTH_LONG).show();
    }
    public static void postNotify(String order, String result) {
        Log.v(SdkHelper.TAG, order);
        Log.v(SdkHelper.TAG, result);
        // Forwards an order and its result to payment.notice; nothing is sent to the game script
        // here.
        if (_xfxsdk.payment != null) {
            _xfxsdk.payment.notice(order, result);
        }
    }

    public static void nativePayCallback(String result) {
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        // Sends a payment result to xfx.GPay.jniPayCallback on the GL thread.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GPay.jniPayCallback('" + escapeJs(result) + "')");
            }
        });
    }
    //endregion

    //region 原生js交互
    public static void nativeVerifyRewardAd(String data){
        // Routes a reward in three ways. A Java callback set on xfxsdk comes first and runs on the
        // UI thread. Otherwise an open page gets window.jsRewardCallback. Otherwise the game's
        // xfx.GAd.jniRewardAdVerify receives data.
        Log.v(SdkHelper.TAG, "奖励广告");

        if (xfxsdk.rewardSuccessCallback != null) {
            xfxsdk.getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the Runnable because the static field can be cleared
                    // between posting and running.
                    if (xfxsdk.rewardSuccessCallback != null) {
                        xfxsdk.rewardSuccessCallback.run();
                    }
                }
            });
        } else {
            Cocos2dxActivity activity = (GameActivity) _xfxsdk.main_activity;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (_xfxsdk.webView != null) {
                        Log.v(SdkHelper.TAG, "当前网页状态");
                        // WebView calls have to be made on the UI thread, so from the GL thread
                        // the call is posted to the view. The data argument is not passed to the
                        // page.
                        _xfxsdk.webView.post(new Runnable() {
                            @Override
                            public void run() {
                                String code = "javascript:window.jsRewardCallback()";
                                // The page function's return value is ignored.
                                _xfxsdk.webView.evaluateJavascript(code, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            }
                        });
                    } else {
                        Log.v(SdkHelper.TAG, "当前原生状态");
                        Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniRewardAdVerify('" + escapeJs(data) + "')");
                    }
                }
            });
        }
    }

    public static void nativeShowNativeAd(String title, String image){
        Log.v(SdkHelper.TAG, "显示原生广告");
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The title and image text reach xfx.GAd.jniShowNativeAd unchanged apart from
                // escaping.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniShowNativeAd('" + escapeJs(title) + "', '" +  escapeJs(image) + "')");
            }
        });
    }

    public static void nativeShowNativeBottomAd(String title, String image){
        Log.v(SdkHelper.TAG, "显示原生广告");
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Works like nativeShowNativeAd, but calls the bottom-placement script function.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniShowNativeBottomAd('" + escapeJs(title) + "', '" +  escapeJs(image) + "')");
            }
        });
    }

    public static void nativeAdError(final String error){
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;

        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Ad errors go to xfx.GAd.jniAdError with the error text escaped.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GAd.jniAdError('"+ escapeJs(error) +"')");
            }
        });
    }

    public static void nativeLoginSuccess(final String data) {
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Each channel result maps to one xfx.GChannel function, and each is sent the same
                // way on the GL thread.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GChannel.jniLoginSuccess('"+ escapeJs(data) +"')");
            }
        });
    }
    public static void nativeLogoutSuccess(final String data) {
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GChannel.jniLogoutSuccess('"+ escapeJs(data) +"')");
            }
        });
    }

    public static void nativeSilenceLoginSuccess(final String data) {
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GChannel.jniSilenceLoginSuccess('"+ escapeJs(data) +"')");
            }
        });
    }

    public static void nativeSilenceLoginFail() {
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // This is the only channel callback that passes no argument.
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GChannel.jniSilenceLoginFail()");
            }
        });
    }

    public static void nativeLoginFail(final String data) {
        Cocos2dxActivity activity = (Cocos2dxActivity) _xfxsdk.main_activity;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("xfx.GChannel.jniLoginFail('"+ escapeJs(data) +"')");
            }
        });
    }
    //endregion

    public static void JS_PostEvent(String type, String data) {
        Log.v(SdkHelper.TAG, "JS_postEvent");
        // Passes the event type and data to the channel's postEvent, and drops the event when no
        // channel is set.
        if (_xfxsdk.channel != null) {
            _xfxsdk.channel.postEvent(type, data);
        }
    }

}
