/*
 * Hosts the Cocos2d-x game, keeps the screen on, and exposes the engine's frame layout so
 * _xfxsdk.initSuccess can stack its web view layer on top. The back key and activity results go to
 * whichever channel is stored in _xfxsdk.channel.
 */
package org.renvora.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.renvora.sdk.pf.SdkChannel;

public class GameActivity extends Cocos2dxActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 保持屏幕常亮
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public ViewGroup getLayout(){
        // mFrameLayout comes from Cocos2dxActivity, and _xfxsdk.initSuccess adds the full-screen
        // webViewLayout to it when the platform is "cocos".
        return mFrameLayout;
    }

    /**
     * Only stores the value, and xfxsdk.getOrientation reads the activity's requested orientation
     * rather than this field.
     */
    public void setOrientation(int orientation) {
        // 设置游戏横竖屏
        _xfxsdk.SCREEN_ORIENTATION = orientation;
    }

    /**
     * super is not called, so when no channel is registered back does nothing.
     */
    public void onBackPressed()
    {
        final SdkChannel channel = _xfxsdk.channel;
        if(channel!=null){
            channel.onExit();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Down and up events are both consumed, but onExit runs only on ACTION_UP, so one
            // press opens one dialog.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                final SdkChannel channel = _xfxsdk.channel;
                if(channel!=null){
                    channel.onExit();
                }
            }
            // Returning true stops the framework from also turning this key into onBackPressed.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final SdkChannel channel = _xfxsdk.channel;
        if(channel!=null){
            channel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
