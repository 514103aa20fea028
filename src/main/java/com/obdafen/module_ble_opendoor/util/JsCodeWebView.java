/*
 * Gets a code by running a getCode function from the bundled asset page index.html inside a
 * WebView created in code. loadCode loads the page and, once loading finishes, calls getCode with
 * the content, the current user id and isCard, then passes the script's result to the callback.
 * release tears the WebView down.
 */
package com.obdafen.module_ble_opendoor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.uiutils.LogUtils;

public class JsCodeWebView {
    private WebView webView;

    public JsCodeWebView(Context context) {
        webView = new WebView(context);
        enableJavaScript();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void enableJavaScript() {
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Each call replaces the WebViewClient. The result from evaluateJavascript is JSON-encoded, so
     * a returned JS string reaches the callback wrapped in double quotes.
     */
    public void loadCode(String content, int isCard, CodeCallback callback) {
        webView.loadUrl("file:///android_asset/index.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The string arguments are escaped so that quotes or backslashes cannot end the
                // literal early; isCard is an int and is inserted as is.
                String url1 = "javascript:getCode('" + escapeJs(content)
                        + "','" + escapeJs(App.getUserInfo().getUserId())
                        + "','" + isCard + "')";
                LogUtils.info("HTTP", url1);
                webView.evaluateJavascript(url1, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String code) {
                        LogUtils.info("getCode", code);
                        callback.onCodeResult(code);
                    }
                });
            }
        });
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(Object value) {
        // Backslashes are replaced first, so the backslashes added for quotes are not doubled
        // again. For example, a'b becomes a\'b rather than a\\'b.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    public void release() {
        if (webView != null) {
            // Child views are removed before destroy. The field is then set to null, so a second
            // release call does nothing.
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    public interface CodeCallback {
        void onCodeResult(String code);
    }
}
