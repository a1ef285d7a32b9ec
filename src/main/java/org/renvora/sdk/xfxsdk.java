/*
 * Gives the game its static entry points into the SDK. Each setter stores a channel, plugin or
 * payment in _xfxsdk and calls its init at once. Lifecycle calls are passed on only to the objects
 * that are not null. init can start a background HEAD request, and if that request fails it clears
 * the plugin, so later plugin calls are skipped. getContext, showMessage and Channel.onExit all
 * need an Activity to be registered first.
 */
package org.renvora.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

import org.renvora.sdk.pf.SdkChannel;
import org.renvora.sdk.pf.SdkPayment;
import org.renvora.sdk.pf.SdkPlugin;
import org.renvora.sdk.privacy.SPUtil;

public class xfxsdk {
    public static Runnable rewardSuccessCallback;
    public static  Runnable rewardFailCallback;
    public static Runnable authSuccessCallback;
    public static Runnable authFailCallback;
    private static String TAG = "xfxsdk";
    public static String platform = "cocos";

    public static int getOrientation()
    {
        // Before any activity is registered this returns portrait; after that it returns the
        // activity's requested orientation, not _xfxsdk.SCREEN_ORIENTATION.
        if(_xfxsdk.main_activity == null)
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        return ((Activity)_xfxsdk.main_activity).getRequestedOrientation();
    }

    public static void disablePermission(Context context){
        // Stores true under the key "cache" through SPUtil.
        SPUtil.put(context, "cache", true);
    }

    /**
     * Sets both callbacks together, so passing null for one of them clears it.
     */
    public static void setRewardCallback(Runnable onSuccess ,Runnable onFail){
        rewardSuccessCallback = onSuccess;
        rewardFailCallback = onFail;
    }
    public static Activity getContext(){
        return (Activity)_xfxsdk.main_activity;
    }


    /**
     * p must be non-null, because init is called on it right away, and adShow calls init again
     * later.
     */
    public static void setPlugin(SdkPlugin p){
        _xfxsdk.plugin = p;
        _xfxsdk.plugin.init();
    }

    public static void setPlatform(String p){
        platform = p;
    }

    public static void setChannel(SdkChannel channel){
        _xfxsdk.channel = channel;
        _xfxsdk.channel.init();
    }

    public static void setPayment(SdkPayment pay){
        _xfxsdk.payment = pay;
        _xfxsdk.payment.init();
    }

    /**
     * Also runs initSuccess, which builds and attaches a new overlay layout.
     */
    public static void setContext(Context activity){
        _xfxsdk.main_activity = activity;
        _xfxsdk.initSuccess();
    }

    //初始化
    public static void init(Context activity, boolean Privacy, XfxCallback initCallback, boolean AccreditationCloseWidget) {
        _xfxsdk.main_activity = activity;
        _xfxsdk.initCallback = initCallback;
        _xfxsdk.showPrivacy = Privacy;

        // The check runs at the same time as the initSuccess call below and does not wait for it.
        // It clears only the plugin registered at the moment it fails, so a plugin set after that
        // stays.
        if(AccreditationCloseWidget) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        String url = "http://authentication.sdk-host.example/" + ((Activity) _xfxsdk.main_activity).getPackageName() + ".txt";
                        // This setting is static and applies to every HttpURLConnection in the
                        // process, so a 3xx reply is not followed and counts as failure.
                        HttpURLConnection.setFollowRedirects(false);
                        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
                        con.setRequestMethod("HEAD");
                        // HEAD fetches only the status, and any code other than 200, such as 404,
                        // clears the plugin, as does any exception, such as a lost network.
                        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            _xfxsdk.plugin = null;
                            Log.e(TAG, "鉴权失败1");
                        }
                    } catch (Exception e) {
                        _xfxsdk.plugin = null;
                        Log.e(TAG, "鉴权失败2");
                    }
                }
            }).start();
        }
        _xfxsdk.initSuccess();
    }

    /**
     * Points the SDK at the given activity and runs the plugin's init again, if a plugin is still
     * set.
     */
    public static void adShow(Context activity){
        _xfxsdk.main_activity = activity;
        if(_xfxsdk.plugin!=null){
            _xfxsdk.plugin.init();
        }
    }

    /**
     * onResume goes to both plugin and channel, onPause only to the plugin, and onStop and
     * onDestory only to the channel.
     */
    public static void onResume(){
          if(_xfxsdk.plugin!=null){
              _xfxsdk.plugin.onResume();
          }
          if(_xfxsdk.channel !=null){
            _xfxsdk.channel.onResume();
          }
    }

    public static void onPause(){
        if(_xfxsdk.plugin!=null){
            _xfxsdk.plugin.onPause();
        }
    }

    public static void onStop(){
        if(_xfxsdk.channel !=null){
            _xfxsdk.channel.onStop();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        if(_xfxsdk.channel !=null){
            _xfxsdk.channel.onActivityResult(requestCode,resultCode,data);
        }
    }

    public static void onDestory(){
        if(_xfxsdk.channel !=null){
            _xfxsdk.channel.onDestory();
        }
    }

    public static void onSdkSuccess(){
        if(_xfxsdk.initCallback!=null)
        {
            // The callback always receives an empty string.
            _xfxsdk.initCallback.run("");
        }
    }

    public static void showMessage(String title, String message, String button1, String button2 , Runnable button1Callback, Runnable button2Callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(button1, (dialog, which) -> {
            if(button1Callback!=null)
                button1Callback.run();
        });
        // button2 must be non-null because equals is called on it, and an empty string leaves out
        // the neutral button. The dialog cannot be cancelled, so the player has to tap a button.
        if(!button2.equals(""))
        {
            builder.setNeutralButton(button2, (dialog, which) -> {
                if(button2Callback!=null)
                    button2Callback.run();
            });
        }

        builder.show();
    }
}
