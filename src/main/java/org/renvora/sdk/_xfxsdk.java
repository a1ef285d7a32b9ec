/*
 * Holds the static state shared by xfxsdk, GameActivity and the channels: the activity, the init
 * callback, the registered plugin, channel and payment, and an orientation value. initSuccess
 * creates a full-screen FrameLayout and, on the "cocos" platform, attaches it to GameActivity's
 * layout.
 */
package org.renvora.sdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.renvora.sdk.pf.SdkChannel;
import org.renvora.sdk.pf.SdkPayment;
import org.renvora.sdk.pf.SdkPlugin;

public class _xfxsdk {
    /**
     * Assigned by xfxsdk.init, setContext and adShow; callers cast it to Activity or GameActivity.
     */
    public static Context main_activity = null;
    public static XfxCallback initCallback = null;
    public static Boolean showPrivacy = false;
    public static SdkPlugin plugin = null;
    public static SdkChannel channel = null;
    public static SdkPayment payment = null;
    public static WebView webView = null;
    public static FrameLayout webViewLayout = null;
    public static int SCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public static void initSuccess() {
        try {
            // Every call makes a fresh layout. Any exception, such as a ClassCastException when
            // main_activity is not a GameActivity, is ignored, which leaves the layout unattached.
            webViewLayout = new FrameLayout(main_activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            if("cocos".equals(xfxsdk.platform)){
                ((GameActivity)main_activity).getLayout().addView(webViewLayout, layoutParams);
            }
        }catch (Exception e){

        }
    }
}
