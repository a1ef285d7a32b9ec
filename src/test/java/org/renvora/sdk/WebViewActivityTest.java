package org.renvora.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.SdkHelper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void openUrlShowsPageAndBackCloses() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        xfxsdk.setContext(game);
        SdkHelper.JS_openUrl("https://example.com/page");

        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, started).setup();
        WebViewActivity page = controller.get();
        FrameLayout container = page.findViewById(R.id.web_view_container);
        WebView web = (WebView) container.getChildAt(0);
        assertEquals("https://example.com/page", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }
}
