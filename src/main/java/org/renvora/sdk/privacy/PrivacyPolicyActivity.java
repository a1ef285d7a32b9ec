package org.renvora.sdk.privacy;

import android.os.Bundle;

import org.renvora.sdk.WebViewActivity;

/**
 * Shows the privacy policy page shipped in the app's assets, as WebViewActivity shows a url.
 */
public class PrivacyPolicyActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be set before super.onCreate so WebViewActivity loads this page. Any url already
        // passed in is replaced.
        getIntent().putExtra("url", "file:///android_asset/privacy_policy.html");
        super.onCreate(savedInstanceState);
    }
}
