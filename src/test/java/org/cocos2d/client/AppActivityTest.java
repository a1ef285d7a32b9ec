/*
 * Checks what launching AppActivity leaves in place, how the web overlay follows the platform, how
 * the back key asks before exiting, and how lifecycle events and activity results reach the plugin
 * and channel. Each test starts from the fresh launch done by AppTest, where the plugin has
 * already been cleared.
 */
package org.cocos2d.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Channel;
import org.renvora.sdk.DummyPayment;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppTest {
    @Test
    public void startSetsUpSdkAndFailedCheckClearsPlugin() {
        // Masks the window flags with FLAG_KEEP_SCREEN_ON, so the test passes only if launch asked
        // the window to keep the screen on.
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(app, xfxsdk.getContext());
        // The SDK's web overlay layout is expected to be attached directly to the activity's root
        // layout.
        assertSame(app.getLayout(), _xfxsdk.webViewLayout.getParent());
        assertTrue(_xfxsdk.channel instanceof Channel);
        assertTrue(_xfxsdk.payment instanceof DummyPayment);
        // AppTest.launch has seen the failed check clear the plugin.
    }

    @Test
    public void overlayOnlyForCocosAndRebuiltBySetContext() {
        int children = app.getLayout().getChildCount();
        // With platform "unity", setContext is expected to leave the root layout's child count as
        // it was and to detach the overlay from it.
        xfxsdk.setPlatform("unity");
        xfxsdk.setContext(app);
        assertEquals(children, app.getLayout().getChildCount());
        assertNotEquals(app.getLayout(), _xfxsdk.webViewLayout.getParent());

        // Switching back to "cocos" and calling setContext again is expected to add exactly one
        // child, the overlay, so the count becomes children + 1.
        xfxsdk.setPlatform("cocos");
        xfxsdk.setContext(app);
        assertEquals(children + 1, app.getLayout().getChildCount());
        assertSame(app.getLayout(), _xfxsdk.webViewLayout.getParent());
    }

    @Test
    public void backKeyUpAndBackPressAskBeforeExit() {
        // A key-down alone shows no dialog; the exit dialog is expected only once the matching
        // key-up arrives.
        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出确认", shadowOf(dialog).getTitle().toString());
        assertEquals("⼀会再玩", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // Idling the main looper runs the queued click handling; the positive button is expected
        // to close the dialog and leave the activity running.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(app.isFinishing());

        // onBackPressed is expected to open the same kind of dialog again without finishing the
        // activity.
        app.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(app.isFinishing());
    }

    @Test
    public void lifecycleAndResultsReachPluginAndChannel() {
        // Records only from here, so launch-time calls are kept out of the expected list.
        record();
        // Expected trace: pause gives plugin.onPause; resume gives plugin.onResume then
        // channel.onResume; the second pause gives plugin.onPause; stop gives only channel.onStop.
        controller.pause().resume().pause().stop();
        app.startActivityForResult(new Intent("pick"), 7);
        // RESULT_OK is -1 and RESULT_CANCELED is 0, which is why the list expects "7 -1" for this
        // delivered result and "8 0" for the one passed straight to xfxsdk.
        shadowOf(app).receiveResult(new Intent("pick"), Activity.RESULT_OK, null);
        xfxsdk.onActivityResult(8, Activity.RESULT_CANCELED, null);
        controller.destroy();
        assertEquals(Arrays.asList("plugin.onPause", "plugin.onResume", "channel.onResume", "plugin.onPause",
                "channel.onStop", "onActivityResult 7 -1", "onActivityResult 8 0", "channel.onDestory"), calls);
    }
}
