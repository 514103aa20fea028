/*
 * Shows the recharge rules as HTML in a WebView that is built at runtime and added to
 * content_layout. initView reads the title, builds and configures the WebView and creates
 * RechargeStandardPresenter; initData asks the presenter for the rules, and showRuleContent wraps
 * the returned HTML and loads it. The WebViewClient and CustomWebChromeClient drive the progress
 * bar, the title and the loadError flag that decides between the content and the error view. Web
 * file uploads go through onShowFileChooser, a gallery-or-camera dialog, onActivityResult and
 * handleFileResult, which hands the chosen Uris back and clears the stored callback.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.uiutils.picker.ImagePicker;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.RechargeStandardPresenter;
import com.obdafen.module_parking_payment.bean.RechargeStandardBean;

import java.io.File;

public class RechargeStandardH5Activity extends BaseTitleActivity {

    private static final String TAG = RechargeStandardH5Activity.class.getSimpleName();
    public String proCode;
    private WebView webView;
    private String title;
    private ProgressBar progressBar;
    private FrameLayout contentLayout;
    /**
     * Single-Uri upload callback; onActivityResult answers it only when filePathCallback is null,
     * then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array callback stored by onShowFileChooser; handleFileResult answers it once and clears it,
     * and a cancelled photo dialog answers it with null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target prepared by openCamera and openGallery; handleFileResult returns it when an OK result
     * carries no data.
     */
    private Uri cameraImageUri;
    private RechargeStandardPresenter presenter;

    //记录当前页面最后一条加载记录是否为报错。
    private boolean loadError = false;
    /**
     * Stays null until the error stub is first inflated, which is how the code tells that the stub
     * has already been used.
     */
    View errorView;
    private ViewStub errorViewStub;

    private void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            intent.getByteExtra("key.page", (byte) 1);
        }
        // proCode comes from shared preferences with an empty default; title stays null when the
        // intent lacks it.
        proCode = SpUtils.getString2(this, "proCode", "");

        topTitle.setText(title);
        // The WebView is created here, not in the layout, so initWebSettings must run after this
        // method, as initView orders them.
        webView = new WebView(this);
        contentLayout.addView(webView);
    }

    /**
     * 初始化WebView的一些基本配置 同时设置WebView的监听
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        // set ture to make web look better
        webSettings.setUseWideViewPort(true);
        // Wide viewport with overview mode lays pages out at their viewport width and starts them
        // zoomed out to fit the screen.
        webSettings.setLoadWithOverviewMode(true);
        // open the DOM storage etc.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // accept from URL
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // File URLs can be loaded, but scripts running from file URLs cannot read other files or
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //keep JavaScript is true
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);

        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setWebViewClient(webViewClient);
        LogUtils.error(TAG, "initWebClint...");
    }

    // 打开图库
    private void openGallery() {
        // Same target path as openCamera, named from SystemClock.currentThreadTimeMillis(); it is
        // the fallback Uri in handleFileResult.
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg";
        cameraImageUri = Uri.fromFile(new File(fileName));
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            File file = new File(fileName);
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        }
        // Request code 200 here and 100 for the camera; handleFileResult treats both codes alike.
        ImagePicker.openGallery(this, 200);
    }

    private void showErrorView() {
        // ViewStub.inflate can run only once, so callers check errorView for null first, as
        // onPageFinished does.
        errorView = errorViewStub.inflate();
        ImageView reloadBtn = errorView.findViewById(R.id.icon_reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before the reload lets onPageFinished show the content again
                // unless a new error is reported.
                loadError = false;
                webView.reload();
            }
        });
    }

    private void showPhotoDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(this, com.obdafen.commonlib.R.layout.common_dialog_select_photo, null);
        TextView tvGallery = dialogView.findViewById(com.obdafen.commonlib.R.id.tv_select_gallery);
        TextView tvCamera = dialogView.findViewById(com.obdafen.commonlib.R.id.tv_select_camera);
        tvGallery.setOnClickListener(view -> {
            openGallery();
            dialog.dismiss();
        });
        tvCamera.setOnClickListener(view -> {
            openCamera();
            dialog.dismiss();
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Dismissing the dialog without a choice still answers the pending callbacks with
                // null, so the page's file input is not left waiting.
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                if (uploadMessage != null) uploadMessage.onReceiveValue(null);
            }
        });
        dialog.setView(dialogView);
        dialog.show();
    }

    private void openCamera() {
        String fileName = Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg";
        cameraImageUri = Uri.fromFile(new File(fileName));
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            File file = new File(fileName);
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        }
        // The camera writes to cameraImageUri, and its result intent may carry no data, a case
        // handleFileResult covers.
        ImagePicker.openCamera(this, cameraImageUri, 100);
    }

    @Override
    protected void initView() {
        progressBar = findViewById(R.id.webview_pb);
        contentLayout = findViewById(R.id.content_layout);
        errorViewStub = findViewById(R.id.viewstub_webview_error);
        initData2();
        initWebSettings();
        presenter = new RechargeStandardPresenter(this);
    }

    /**
     * 使用默认配置，字体大小不跟随系统设置
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A fresh default Configuration has fontScale 1, and applying it on each call keeps text
        // at normal size whatever the system font setting is.
        Configuration c = new Configuration();
        c.setToDefaults();
        resources.updateConfiguration(c, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // With no pending callback the result is not for a web upload and is ignored.
        if (uploadMessage == null && filePathCallback == null) {
            return;
        }
        // A cancelled or empty result becomes null for the single-Uri callback.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

        if (filePathCallback != null) {
            handleFileResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only from its first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling getResources applies the default configuration again when the system font scale
        // changes.
        if (newConfig.fontScale != 1) getResources();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Teardown blanks the page and history, detaches the WebView from its parent before
            // destroy, and removes both clients so they no longer refer to this activity.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }

            webView.removeAllViews();
            webView.stopLoading();

            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_recharge_standard;
    }

    @Override
    protected void initData() {
        presenter.loadRechargeStandard();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.error(TAG, "url==:" + url);
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // loadError is reset in onPageStarted and set by onReceivedError or an error-like
            // title, so it reflects the page that just finished.
            if (!loadError) {
                if (null != errorView) errorView.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                if (null == errorView) showErrorView();
                contentLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loadError = false;
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            Log.e(TAG, "onPageStarted: " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError = true;
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // 避免wap站点屏幕被放大的太厉害
            if (newScale - oldScale > 7) {
                // Example: a jump from 1.0 to 9.0 exceeds 7, so the initial scale becomes (1.0 /
                // 9.0) * 100 = 11 percent after truncation.
                int scale = (int) ((oldScale / newScale) * 100);
                view.setInitialScale(scale);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is loaded inside this WebView, and returning true stops the system
            // from handling the URL itself.
            view.loadUrl(url);
            return true;
        }

    };

    /**
     * 拼接h5代码
     */
    private String wrapHtml(String content) {
        StringBuilder sb = new StringBuilder();
        sb.append("<html><head>");
        // The viewport sets the width to the device and turns off user zoom, and the style keeps
        // images within the page width. Example: content "<p>a</p>" yields
        // "<html><head>…</head><body><p>a</p></body></html>".
        sb.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> ");
        sb.append("<style>img{max-width: 100%; width:auto; height:auto!important;}</style>");
        sb.append("</head><body>");
        sb.append(content);
        sb.append("</body></html>");
        return sb.toString();
    }

    /**
     * 显示充值使用规则
     */
    public void showRuleContent(RechargeStandardBean rechargeStandardBean) {
        String webContent = rechargeStandardBean.getRuleContent();
        // A null or empty rule leaves the WebView as it was; otherwise the HTML is loaded as data
        // rather than fetched from a URL.
        if (!TextUtils.isEmpty(rechargeStandardBean.getRuleContent())) {
            webView.loadDataWithBaseURL(null, wrapHtml(webContent), "text/html", "utf-8", null);
        }
    }

    public class CustomWebChromeClient extends WebChromeClient {
        public CustomWebChromeClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // The bar hides itself at 100 without waiting for onPageFinished.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.error(TAG, "title:" + title);
            // The page title is used only when no title came with the intent and the page title is
            // non-empty and not about:blank.
            if (!TextUtils.isEmpty(RechargeStandardH5Activity.this.title) || TextUtils.isEmpty(title) || "about:blank".equals(title))
                return;
            // A title containing "error" in any letter case marks the load as failed for
            // onPageFinished.
            if (title.toLowerCase().contains("error")) {
                loadError = true;
            }
            topTitle.setText(title);
        }


        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            // Stored so onActivityResult can answer it; returning true tells the WebView that the
            // app will call it.
            RechargeStandardH5Activity.this.filePathCallback = filePathCallback;
            showPhotoDialog();
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (filePathCallback == null) {
            return;
        }
        // null is delivered when the result is not OK.
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            // OK with no intent or no data is a camera result, so the Uri prepared in openCamera is returned.
            if (intent == null) {
                // If there is not data, then we may have taken a photo
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result fills the array from ClipData, but a non-null data string
                // then replaces it with that single Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                // Example: an OK result whose intent has neither data nor ClipData falls back to
                // the prepared cameraImageUri.
                if (results == null) {
                    results = new Uri[]{cameraImageUri};
                }
            }
        }
        filePathCallback.onReceiveValue(results);
        // Cleared after answering, because each callback is meant to receive a single value.
        filePathCallback = null;
    }
}
