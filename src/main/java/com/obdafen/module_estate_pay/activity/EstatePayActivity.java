/*
 * Shows a web billing page in a WebView, signed in with the access token passed in the launch
 * intent. onCreate calls initViews, which reads the token and finds the views, and then
 * dismissLoadingDialog, which sets the title and calls loadPayPage. loadPayPage configures the
 * WebView, puts two cookies for the page URL through syncCookies, and loads the URL. The shared
 * webViewClient handles every navigation. It hands app-scheme links to other apps, lets the Alipay
 * SDK take payment URLs, and reloads all other URLs with a Referer header. The top back button and
 * the hardware back key step back through WebView history before the activity closes.
 */
package com.obdafen.module_estate_pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bridge.JsBridge;
import com.obdafen.module_estate_pay.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/estate_pay/EstatePayActivity")
public class EstatePayActivity extends BaseActivity implements View.OnClickListener {

    private AutoLinearLayout topBack;
    private TextView topTitle;
    private WebView webView;
    private String accessToken;
    /**
     * Scratch values used only inside syncCookies; each cookie rebuilds them, so they carry
     * nothing from one call to the next.
     */
    private StringBuilder cookieBuilder;
    private String cookie;

    /**
     * Replaces the cookie store with exactly two cookies, access_token and access_type, scoped to
     * the given url, then persists them so the first request made by loadUrl carries them.
     */
    private void syncCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        // Session cookies and then all cookies are removed first, so afterwards the store holds
        // only the two cookies set below, for any site.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieBuilder = new StringBuilder();
        cookieBuilder.append("access_token=" + accessToken);
        cookie = cookieBuilder.toString();
        cookieManager.setCookie(url, cookie);
        cookieBuilder = new StringBuilder();
        cookieBuilder.append("access_type=" + "示例家园");
        cookie = cookieBuilder.toString();
        cookieManager.setCookie(url, cookie);
        // Greater than LOLLIPOP means API 22 and up persist with CookieManager.flush. API 21 and
        // below use the CookieSyncManager created above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            cookieSyncManager.sync();
        }
    }

    /**
     * Builds the login URL with the token as a query parameter and the bill menu path. A null
     * token is concatenated as the text "null".
     */
    @SuppressLint("JavascriptInterface")
    private void loadPayPage(String token) {
        String url = "https://portal.samplehome.example" + "/users/login?access_token=" + token
                + "&menu=" + "/user/bill/0"
                + "&openId=*";
        // Logs the same URL with the token masked.
        Log.e("EstatePayActivity", "setLoadUrl: " + "https://portal.samplehome.example" + "/users/login?access_token=***"
                + "&menu=" + "/user/bill/0"
                + "&openId=*");
        webView.setWebViewClient(webViewClient);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBuiltInZoomControls(true);  //显示放大缩小
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + "SampleHome/");
        webView.getSettings().setJavaScriptEnabled(true);// 设置可以支持webview js与js的交互
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.setSaveEnabled(false);
        // Clearing with true also drops disk files, so the page is fetched from the network, not
        // from an earlier session.
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Cookies must be set before loadUrl; the URL is passed so that they are scoped to this
        // page's host.
        syncCookies(url);
        webView.loadUrl(url);
        // Page scripts reach JsBridge.AppBridge through the JavaScript name appBridge.
        webView.addJavascriptInterface(new JsBridge.AppBridge(this), "appBridge");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to the log with its level and source line.
                if (consoleMessage != null)
                    Log.e("EstatePayActivity", consoleMessage.message()+":"+ consoleMessage.messageLevel()+":"+consoleMessage.lineNumber());
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Log.e("EstatePayActivity", "onPageStarted: "+url );

        }

        /**
         * 监听web跳转
         * @return  true 表示此事件在此处被处理
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            Log.e("EstatePayActivity", "shouldOverrideUrlLoading: "+uri );
            // Returning false on a null URL lets the WebView handle the load itself.
            if (uri == null) {
                return false;
            }
            try {
                // These three schemes open in an external app through ACTION_VIEW, and returning
                // true stops the WebView from loading them. If no app can take the intent, the
                // catch below consumes the exception and the method still returns true.
                if (uri.startsWith("neighbour://") || uri.startsWith("weixin://wap/pay?") || uri.startsWith("alipays://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    intent.setData(Uri.parse(uri));
                    EstatePayActivity.this.startActivity(intent);
                    return true;
                }
                // payInterceptorWithUrl returns true when the SDK takes over the URL. Its callback
                // fires when the payment flow returns. A non-empty return URL makes the page run
                // h5Bridge('fetchPayStatusByAliPay') on the UI thread.
                PayTask payTask = new PayTask(EstatePayActivity.this);
                boolean b = payTask.payInterceptorWithUrl(uri, true, h5PayResultModel -> {
                            final String url = h5PayResultModel.getReturnUrl();
                            if (!TextUtils.isEmpty(url)) {
                                EstatePayActivity.this.runOnUiThread(() -> view.loadUrl("javascript:h5Bridge('fetchPayStatusByAliPay')"));
                            }
                        }
                );
                // URLs the SDK does not take are loaded here with a Referer header, which is why
                // the method returns true instead of letting the WebView load them plainly.
                if (!b) {
                    final Map<String, String> header = new HashMap<>();
                    header.put("Referer", "http://portal.samplehome.example");
                    view.loadUrl(uri, header);
                    return true;
                }
            } catch (Exception ignored) {
            }
            return true;
        }

    };

    /**
     * Must run after initViews, because loadPayPage uses the webView and accessToken that
     * initViews sets.
     */
    private void dismissLoadingDialog() {
        topTitle.setText("物业缴费");
        loadPayPage(accessToken);
    }

    private void initViews() {
        accessToken = getIntent().getStringExtra("access_token");
        topBack = findViewById(R.id.top_back);
        topBack.setOnClickListener(this);
        topTitle = findViewById(R.id.top_title);
        webView = findViewById(R.id.estate_pay_layout);
        new JsBridge();
    }

    @Override
    public void onClick(View v) {
        // Steps back through the page history first; the activity finishes only when there is no
        // history left.
        if (v.getId() == R.id.top_back) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estate_activity_estate_pay);
        initViews();
        dismissLoadingDialog();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are released while the
        // activity is still alive.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with history left is consumed. Every other key, and back on the first
        // page, goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
