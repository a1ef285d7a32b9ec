/*
 * Covers what the game opens or hands on: the in-game web view over the game and its JsHelper
 * bridge, url and privacy pages shown in WebViewActivity, image sharing through a chooser, saving
 * to the album, and opening a link in another app. Activities the app starts are taken from the
 * shadow queue and launched with their own intent by startNext, and loadedUrl reads back what such
 * a page loaded.
 */
package org.cocos2d.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvora.sdk.Helper.JsHelper;
import org.renvora.sdk.Helper.SdkHelper;
import org.renvora.sdk.R;
import org.renvora.sdk.WebViewActivity;
import org.renvora.sdk._xfxsdk;
import org.renvora.sdk.privacy.PrivacyPolicyActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/** Pages, links and files that the game opens or hands on. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends AppTest {
    @Test
    public void webViewOverGameTalksThroughJsHelper() {
        record();
        // Opening the web view is expected to close native and banner ads first, so calls begins
        // with closeNative then closeBanner.
        SdkHelper.JS_openWebView("https://example.com/game");
        assertEquals(Arrays.asList("closeNative", "closeBanner"), calls);
        WebView web = _xfxsdk.webView;
        assertSame(_xfxsdk.webViewLayout, web.getParent());
        assertEquals("https://example.com/game", shadowOf(web).getLastLoadedUrl());
        // A second open is expected to reuse the layout, so it still holds one child, and to close
        // the ads again, which is the second pair in the later list.
        SdkHelper.JS_openWebView("https://example.com/other");
        assertEquals(1, _xfxsdk.webViewLayout.getChildCount());

        // Calling the registered "JsHelper" interface object directly does what a script in the
        // page would do.
        JsHelper page = (JsHelper) shadowOf(web).getJavascriptInterface("JsHelper");
        // An empty id from the page is expected to get the manifest default and reach the plugin
        // as "showReward reward".
        page.showReward("");
        // Expected escaping inside the WebViewMessage emit: the apostrophe becomes \', the
        // backslash becomes \\, the newline \n and the carriage return \r.
        page.postMessage("it's \\ a\nb\r");
        page.Log("hello");
        assertTrue(ShadowLog.getLogsForTag("xfxsdk").stream().anyMatch(l -> l.msg.endsWith("Log: hello")));
        // Closing is expected to emit a 'close' message, close the banner then native ads, clear
        // the SDK's webView and leave the overlay layout empty.
        page.closeWebView();
        assertEquals(Arrays.asList("cc.game.emit('WebViewMessage', {data:'it\\'s \\\\ a\\nb\\r'})",
                "cc.game.emit('WebViewMessage', {data:'close'})"), scripts());
        assertEquals(Arrays.asList("closeNative", "closeBanner", "closeNative", "closeBanner", "showReward reward",
                "closeBanner", "closeNative"), calls);
        assertNull(_xfxsdk.webView);
        assertEquals(0, _xfxsdk.webViewLayout.getChildCount());
    }

    @Test
    public void openUrlShowsPageAndBackCloses() {
        // JS_openUrl is expected to start WebViewActivity carrying the url, and the back button to
        // finish that page.
        SdkHelper.JS_openUrl("https://example.com/page");
        WebViewActivity page = startNext(WebViewActivity.class);
        assertEquals("https://example.com/page", loadedUrl(page));
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyShowsShippedPage() throws IOException {
        SdkHelper.JS_openPrivacy();
        WebViewActivity page = startNext(PrivacyPolicyActivity.class);
        String url = loadedUrl(page);
        app.getAssets().open(url.substring("file:///android_asset/".length())).close();
        page.findViewById(R.id.btn_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareImageOffersFileProviderUri() throws Exception {
        ComponentName other = new ComponentName("com.other", "com.other.Share");
        IntentFilter takesImages = new IntentFilter(Intent.ACTION_SEND, "image/*");
        takesImages.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, takesImages);

        // The file is never written here; the path under the files directory is expected to become
        // a content uri of the app's file provider with the files/ prefix.
        SdkHelper.JS_shareImage(new File(app.getFilesDir(), "shot.png").getPath());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.wuhanchuxin.wdmrjd.vivo.fileprovider/files/shot.png"),
                shared.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveToAlbumInsertsImageAndScans() throws IOException {
        File image = new File(app.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Saving is expected to insert once into the external images table, delete nothing, and
        // broadcast a media scan for the source file's uri.
        SdkHelper.JS_saveToAlbum(app.getFilesDir().getPath(), "shot.png");
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals(0, shadowOf(app.getContentResolver()).getDeletedUris().size());
        Intent scan = shadowOf(app.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(image), scan.getData());
    }

    @Test
    public void skipOpensUrlInAnotherApp() {
        // skip is expected to start an ACTION_VIEW intent for the url, leaving the link to
        // whatever app handles it.
        SdkHelper.JS_skip("https://example.com/store");
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/store"), view.getData());
    }

    /**
     * Checks that the next started intent targets the given class, then builds that activity with
     * the same intent, so extras such as the url reach its onCreate.
     */
    private <T extends WebViewActivity> T startNext(Class<T> type) {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * The page's WebView is expected to be the first child of its web_view_container; its last
     * loaded url is returned.
     */
    private static String loadedUrl(WebViewActivity page) {
        FrameLayout container = page.findViewById(R.id.web_view_container);
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl();
    }
}
