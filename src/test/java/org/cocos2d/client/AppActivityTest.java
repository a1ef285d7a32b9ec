package org.cocos2d.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Channel;
import org.renvora.sdk.DummyPayment;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends AppTest {
    @Test
    public void startSetsUpSdkAndFailedCheckClearsPlugin() {
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertSame(app, xfxsdk.getContext());
        assertSame(app.getLayout(), _xfxsdk.webViewLayout.getParent());
        assertTrue(_xfxsdk.channel instanceof Channel);
        assertTrue(_xfxsdk.payment instanceof DummyPayment);
        // AppTest.launch has seen the failed check clear the plugin.
    }

    @Test
    public void overlayOnlyForCocosAndRebuiltBySetContext() {
        int children = app.getLayout().getChildCount();
        xfxsdk.setPlatform("unity");
        xfxsdk.setContext(app);
        assertEquals(children, app.getLayout().getChildCount());
        assertNotEquals(app.getLayout(), _xfxsdk.webViewLayout.getParent());

        xfxsdk.setPlatform("cocos");
        xfxsdk.setContext(app);
        assertEquals(children + 1, app.getLayout().getChildCount());
        assertSame(app.getLayout(), _xfxsdk.webViewLayout.getParent());
    }
}
