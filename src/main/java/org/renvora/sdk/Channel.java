/*
 * Provides a channel that does nothing for most lifecycle and account hooks. Silent login reports
 * failure straight back to native code. Exit shows a confirmation dialog on the activity
 * registered with xfxsdk, and GameActivity calls it when the back key is pressed.
 */
package org.renvora.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.pf.SdkChannel;

public class Channel extends SdkChannel {

    public Channel(){

    }

    @Override
    public void init() {

    }

    @Override
    public void login() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void silenceLogin() {
        // login is empty, so a silent login can never succeed and the failure is sent back
        // immediately.
        SdkHelper.nativeSilenceLoginFail();
    }

    @Override
    public void postEvent(String key, String value) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){

    }

    @Override
    public void onExit(){
        // getContext casts _xfxsdk.main_activity, so xfxsdk.init or setContext must have run with
        // an Activity first.
        AlertDialog.Builder builder = new AlertDialog.Builder(xfxsdk.getContext());
        builder.setTitle("退出确认");
        builder.setMessage("现在还早，要不要再玩⼀会？");
        builder.setCancelable(true);
        builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {

            // The handler is empty because clicking any dialog button dismisses the dialog, which
            // returns the player to the game.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("⼀会再玩", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                xfxsdk.getContext().finish();
                // finish only closes the activity, while System.exit then ends the whole process.
                System.exit(0);
            }
        });
        builder.show();
    }
}
