/*
 * Entry activity for the game: in onCreate it gives the SDK a channel, an ad plugin and a payment,
 * then calls init with this activity, so those objects are set before the SDK starts. Each later
 * lifecycle callback runs the superclass first and then passes the same event to the SDK.
 */
package org.cocos2d.client;

import android.os.Bundle;

import org.renvora.sdk.Channel;
import org.renvora.sdk.DummyPayment;
import org.renvora.sdk.GameActivity;
import org.renvora.sdk.Plugin;
import org.renvora.sdk.xfxsdk;

/**
 * Launcher: sets the SDK's channel, ad plugin and payment, starts it, and forwards the lifecycle.
 */
public class AppActivity extends GameActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        xfxsdk.setChannel(new Channel());
        xfxsdk.setPlugin(new Plugin());
        xfxsdk.setPayment(new DummyPayment());
        xfxsdk.init(this, false, null, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        xfxsdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        xfxsdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        xfxsdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xfxsdk.onDestory();
    }
}
