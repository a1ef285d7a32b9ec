/*
 * Shows the page whose address arrives in the intent extra "url", in a WebView built in code and
 * placed in the layout's container. An optional back button closes the screen. On destroy the view
 * is detached and then destroyed.
 */
package org.renvora.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import org.renvora.sdk.privacy.AppUtil;

public class WebViewActivity extends Activity {

    private WebView web_view;
    private FrameLayout web_view_container;
    private final String LANGUAGE_CN = "zh-CN";
    private static final String TAG = "WebViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain web_view_container, while btn_back may be absent because it is
        // null-checked.
        setContentView(R.layout.activity_privacy_policy);
        initView();
        Button btn_back = findViewById(R.id.btn_back);
        if( btn_back!=null){
            btn_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        web_view_container  = findViewById(R.id.web_view_container);
        // Built with the application context, so the view holds no reference to this activity.
        web_view = new WebView(getApplicationContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        web_view.setLayoutParams(layoutParams);
        // A plain WebViewClient keeps link clicks inside this view instead of handing them to a
        // browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//在所有情况下根据缓存情况加载网上内容。

        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setDatabaseEnabled(true);
        web_view.getSettings().setAllowFileAccess(true);
        // File access is allowed, but pages loaded from file URLs may not read other files or
        // reach other origins.
        web_view.getSettings().setAllowFileAccessFromFileURLs(false);
        web_view.getSettings().setAllowUniversalAccessFromFileURLs(false);
        web_view.getSettings().setJavaScriptEnabled(true);

        web_view_container.addView(web_view);
        AppUtil.getLanguage(this);
        // Callers must put the address under the extra key "url".
        String url = getIntent().getStringExtra("url");

        web_view.loadUrl(url);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent before destroy, so it is no longer attached when it
        // is torn down.
        web_view_container.removeAllViews();
        web_view.destroy();
    }
}
