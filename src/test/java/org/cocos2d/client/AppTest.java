package org.cocos2d.client;

import static org.junit.Assert.assertNull;

import android.os.SystemClock;

import org.junit.Before;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.xfxsdk;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app as a device would, and reads what the engine stand-in was told to run.
 */
public abstract class AppTest {
    protected AppActivity app;

    @Before
    public void launch() throws InterruptedException {
        xfxsdk.platform = "cocos";
        _xfxsdk.webView = null;
        xfxsdk.rewardSuccessCallback = null;
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The authentication check cannot reach its host here: wait until it has cleared the plugin.
        long end = System.currentTimeMillis() + 20000;
        while (_xfxsdk.plugin != null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertNull(_xfxsdk.plugin);
        ShadowLog.clear();
    }

    protected static List<String> scripts() {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }
}
