/*
 * Hosts a WebView screen. initView finds the view, sets it up and applies the header title.
 * initData then builds the page URL from the launching intent and loads it. initData uses the
 * webView that initView found, so it must run after initView. Back presses walk the page's history
 * before leaving the screen, and the view is released when the activity is destroyed.
 */
package com.obdafen.commonlib.base;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdafen.commonlib.R;

/**
 * Shows a web page: the URL in "key.url", the header title in "title".
 */
public class BaseWebViewActivity extends BaseTitleActivity {

    protected WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * A survey or evaluation page gets the caller's identifiers (questionnaire, project, user,
     * month) as query parameters.
     */
    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("key.url");
        if (url == null) {
            // With no URL nothing is loaded, and the view stays blank.
            return;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // Each key goes out as a query parameter under the same name it has as an intent extra.
        for (String key : new String[]{"satisfactionId", "itemCodes", "sysUserId", "mouth", "historyType"}) {
            String value = getIntent().getStringExtra(key);
            // Absent or empty extras are skipped, so no empty parameter is sent; for example,
            // sysUserId "" adds nothing.
            if (value != null && value.length() > 0) {
                builder.appendQueryParameter(key, value);
            }
        }
        webView.loadUrl(builder.build().toString());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
