/*
 * Shows a visitor-invitation web page in a WebView that the activity builds itself and adds to
 * contentLayout. initView finds the layout views; buildStatusView then reads the title extra and
 * the saved project values to form loadUrl and create the WebView, and initWebSettings attaches
 * the clients and the script bridge. initData loads loadUrl last. The loadError flag is shared by
 * the page client, the chrome client and the reload button, and onPageFinished uses it to show
 * either the page or an error view that is inflated the first time it is needed. A file input on
 * the page starts a chain of permission request, photo dialog, then gallery or camera, and
 * onActivityResult hands the chosen URIs back through the stored callback.
 */
package com.obdafen.module_trip;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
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
import android.webkit.JavascriptInterface;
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

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.uiutils.picker.ImagePicker;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;

import java.io.File;

@Route(path = "/Trip/invite_visitor")
public class InviteVisitorWebActivity extends BaseTitleActivity {

    /**
     * Title from the launching intent; while it is empty, onReceivedTitle shows the page's own
     * title in the top bar instead.
     */
    private String titleFromIntent;
    private WebView webView;
    private String tag = InviteVisitorWebActivity.class.getSimpleName();
    private ProgressBar progressBar;

    /**
     * Null until the first failed load, because a ViewStub can be inflated only once;
     * inflateErrorView sets it.
     */
    View errorView;
    private FrameLayout contentLayout;
    private ViewStub errorViewStub;
    /**
     * Set by onReceivedError or by an error title in onReceivedTitle, cleared by onPageStarted and
     * the reload button, and read by onPageFinished to choose between the page and the error view.
     */
    private boolean loadError = false;
    /**
     * Written by openCamera and openCameraCapture before the picker starts;
     * handleFileChooserResult answers with it when the result brings no intent or no URI.
     */
    private Uri cameraImageUri;
    private String proCode;
    private String platformId;
    private String proName;
    /**
     * Callback stored by onShowFileChooser; the result path, the dialog-cancel path and the
     * permission-denied path each answer it with URIs or null.
     */
    private ValueCallback<Uri[]> fileCallbackLollipop;
    private ValueCallback<Uri> fileCallback;
    /**
     * Built in buildStatusView; initData loads it only when it is non-empty.
     */
    private String loadUrl;

    private WebViewClient webViewClient = new WebViewClient() {
        // Runs after successful and failed loads alike, so it reads loadError: with no error it
        // hides the error view if one exists and shows the page; otherwise it inflates the error
        // view on first need and swaps it in.
        public void onPageFinished(WebView view, String url) {
            LogUtils.error(tag, "onPageFinished==:"+url);

            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            if (!loadError) {
                if (null != errorView) {
                    errorView.setVisibility(View.GONE);
                }
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                if (errorView == null) {
                    inflateErrorView();
                }
                contentLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops any load whose certificate fails validation instead of going on
            // with it.
            handler.cancel();
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset at each load start so an earlier failure does not carry over to this page.
            loadError = false;
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
            Log.e(tag, "onPageStarted: " + url);
        }

        // Only records the failure; onPageFinished reads the flag and shows the error view.
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            loadError = true;
            progressBar.setVisibility(View.GONE);
        }


        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // Only a jump of more than 7 resets the initial scale, set to the ratio as a
            // percentage: old 1.0 and new 9.0 differ by 8, giving (int)(1.0 / 9.0 * 100) = 11.
            if (newScale - oldScale > 7) {
                //设置网页初始缩放比例
                view.setInitialScale((int) (oldScale / newScale * 100));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.error(tag, "shouldOverrideUrlLoading...");
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            LogUtils.error(tag, "hitTestResult..." + hitTestResult);
            // A null hit test result makes the WebView load the URL itself and report it handled;
            // otherwise the superclass decides.
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.trip_activity_invisitor_web_layout;
    }

    /**
     * 读取参数并创建 WebView
     */
    private void buildStatusView() {
        Intent intent = getIntent();
        if (null != intent) {
            titleFromIntent = intent.getStringExtra("title");
        }
        proCode = SpUtils.getString2(this, "proCode", "");
        platformId = SpUtils.getString2(this, "platform_id", "");
        proName = SpUtils.getString2(this, "proName", "");
        SpUtils.getString2(this, "user_name", "");
        // platform_id goes in as the second argument and proName as the third; setLoadUrl shows
        // where each lands in the query.
        loadUrl = setLoadUrl(proCode, platformId, proName);
        topTitle.setText(titleFromIntent);
        // Built on the application context and added to contentLayout, which initView must have
        // found first; initWebSettings configures this instance.
        webView = new WebView(this.getApplicationContext());
        contentLayout.addView(webView);
    }

    /**
     * Needs webView from buildStatusView. Attaches the page client for load state, ChromeClient
     * for progress, titles and file choosing, and JsBridge under the script name injectedObject.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        // 编码
        settings.setDefaultTextEncodingName("UTF-8");
        //设置可以访问文件
        settings.setAllowContentAccess(true);//是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);//是否可访问本地文件，默认值 true
        //是否允许通过file url加载的Javascript访问其他本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        //是否允许通过file url加载的Javascript访问任意源(包括http、https等源)
        // 如果设置为true，则会覆盖setAllowFileAccessFromFileURLs的效果
        settings.setAllowUniversalAccessFromFileURLs(false);
        //支持JS
        settings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持缩放
        settings.setSupportZoom(true);

        webView.setWebChromeClient(new ChromeClient());
        webView.addJavascriptInterface(new JsBridge(this), "injectedObject");
        webView.setWebViewClient(webViewClient);
    }


    /**
     * 打开相册
     */
    private void openCamera() {
        // The file name is the current thread's running time in milliseconds, under external
        // storage; from API 24 the file URI is replaced by a FileProvider content URI with
        // authority packageName + ".fileProvider". The gallery opens with request code 200, and
        // this URI serves only as the fallback answer in handleFileChooserResult.
        File imagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(imagePath);
        if (Build.VERSION.SDK_INT >= 24) {
            cameraImageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", imagePath);
        }
        ImagePicker.openGallery(this, 200);
    }

    /**
     * Callers call this only while errorView is null, since the stub cannot be inflated twice. The
     * reload icon clears loadError and reloads, which starts the cycle again through onPageStarted
     * and onPageFinished.
     */
    private void inflateErrorView() {
        errorView = errorViewStub.inflate();
        ImageView img = errorView.findViewById(com.obdafen.commonlib.R.id.icon_reload_btn);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadError = false;
                webView.reload();
            }
        });
    }

    @Override
    protected void initView() {
        progressBar = findViewById(R.id.webview_pb);
        contentLayout = findViewById(R.id.content_layout);
        errorViewStub = findViewById(R.id.viewstub_webview_error);
        topRightBtn.setText("邀请记录");
        topRightBtn.setVisibility(View.VISIBLE);
        topRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_202020));
        topRightBtn.setOnClickListener(this);
        buildStatusView();
        initWebSettings();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v); // the title's back arrow
        // The right-hand title button set up in initView opens the invitation record list.
        if (v == topRightBtn) {
            openActivity(InviteRecordActivity.class);
        }
    }

    @Override
    protected void initData() {
        // If initView has not run, loadUrl is still null, so this returns without touching
        // webView.
        if (TextUtils.isEmpty(loadUrl)) {
            return;
        }
        LogUtils.error(tag, "url==" + loadUrl);
        webView.loadUrl(loadUrl);
    }

    private String setLoadUrl(String proId, String personId, String personName) {
        // Values are appended as given, with no URL encoding: proId becomes projectId, personName
        // (proName) becomes projectName and personId (platform_id) becomes visitPersonId.
        String loadUrl = "https://trip.example:8761/h5/#/xqdj/jfxx/fkyq/fkyq?projectId=" + proId + "&projectName=" + personName + "&visitPersonId=" + personId;
        Log.e(tag, "setLoadUrl: " + loadUrl);
        String phonNumber = App.getInstance().getPhone();
        // A null phone from App is written as the text null by string concatenation; appType=70 is
        // appended every time.
        loadUrl = loadUrl + "&phone=" + phonNumber + "&appType=70";
        return loadUrl;
    }


    @Override
    public void onBackPressed() {
        // Steps back through the page history first and leaves the activity only when no history
        // is left.
        if (webView.canGoBack()) {
            webView.goBack();//返回上一页面
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ///字体调节
        if (newConfig.fontScale != 1) {
            // Called only for its side effect: getResources below writes a default configuration
            // back, so a system font scale other than 1 does not take hold.
            getResources();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Each call replaces the resources' configuration with defaults, which sets fontScale back
        // to 1 so text ignores the system font size.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * @param requestCode The request code originally supplied to
     *                    startActivityForResult(),
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no file chooser pending, the result is ignored.
        if (null == fileCallback && null == fileCallbackLollipop) return;
        // The request code is not checked, so gallery (200) and camera (100) results take the same
        // path.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // The array callback takes precedence and gets the full parsing in
        // handleFileChooserResult; the single-URI callback gets the intent's URI or null and is
        // then cleared.
        if (fileCallbackLollipop != null) {
            handleFileChooserResult(requestCode, resultCode, data);
        } else if (fileCallback != null) {
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loads an empty document and clears history before detaching and destroying the view,
            // and unsets both clients so the WebView drops its references to them. Nulling webView
            // makes this block run once.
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


    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        // When resultCode is not RESULT_OK it answers null, which the WebView treats as a
        // cancelled choice.
        if (fileCallbackLollipop == null) return;
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            // A camera result can arrive with no intent, so the URI prepared in openCameraCapture
            // is returned.
            if (data == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multiple selection fills one slot per clip item, so three items give a
                // three-element array. A non-null data string then replaces the array with that
                // single URI, and if neither is present the prepared camera URI is used.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
                if (results == null)
                    results = new Uri[]{cameraImageUri};
            }
        }
        fileCallbackLollipop.onReceiveValue(results);
        // Cleared so that a later result with no chooser open is skipped by the guard in
        // onActivityResult.
        fileCallbackLollipop = null;
    }

    private void requestCameraPermission() {
        // Camera and storage are both requested whichever source the user later picks; the grant
        // results go on to showPhotoDialog.
        PermissionUtils.requestPermissions(this, (granted, grantResults) -> showPhotoDialog(grantResults),
                new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    /**
     * 拍照
     */
    private void openCameraCapture() {
        File imagePath = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraImageUri = Uri.fromFile(imagePath);

        if (Build.VERSION.SDK_INT >= 24) {
            cameraImageUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileProvider", imagePath);
        }
        // Request code 100; cameraImageUri goes to the picker and is also what
        // handleFileChooserResult returns when the result intent is missing or empty.
        ImagePicker.openCamera(this, cameraImageUri, 100);//调用系统相机
    }

    private void showPhotoDialog(int... grantResult) {
        // checkPermissions comes from the base class and is given the camera and storage message.
        // On failure, the else branch answers both callbacks with null and clears them, which
        // releases the page's file input.
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), grantResult)) {
            final AlertDialog dialog = new AlertDialog.Builder(InviteVisitorWebActivity.this).create();
            View view = View.inflate(InviteVisitorWebActivity.this, com.obdafen.commonlib.R.layout.common_dialog_select_photo, null);
            // tv_select_gallery runs openCamera, which opens the gallery, and tv_select_camera
            // runs openCameraCapture, which starts the camera.
            TextView tv_photo_photography = view.findViewById(com.obdafen.commonlib.R.id.tv_select_gallery);
            TextView tv_photo_album = view.findViewById(com.obdafen.commonlib.R.id.tv_select_camera);
            tv_photo_photography.setOnClickListener(v -> {
                // 调用相册
                openCamera();
                dialog.dismiss();
            });
            tv_photo_album.setOnClickListener(v -> {
                // 调用拍照
                openCameraCapture();
                dialog.dismiss();
            });

            // Only cancelling, by back or by touching outside, answers null here; picking an item
            // dismisses rather than cancels the dialog, so the callback stays pending for
            // onActivityResult.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (fileCallbackLollipop != null) {
                        fileCallbackLollipop.onReceiveValue(null);
                    }
                    if (fileCallback != null) {
                        fileCallback.onReceiveValue(null);
                    }
                }
            });
            dialog.setView(view);
            dialog.show();
        } else {
            if (fileCallbackLollipop != null) {
                fileCallbackLollipop.onReceiveValue(null);
                fileCallbackLollipop = null;
            }
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
        }
    }

    /**
     * Exposed to page scripts as injectedObject; its one script-callable method, startFunction,
     * only logs the text it receives.
     */
    public class JsBridge {

        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public void startFunction(String text) {
            Log.e("startFunction", "----有参" + text);
        }

    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Hidden at 100; onPageStarted shows the bar again at 0 on the next load.
            if (newProgress == 100) progressBar.setVisibility(View.GONE);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.error(tag, "title:" + title);

            // Acts only when the intent gave no title and the page title is non-empty and not
            // about:blank. A title that contains error in any letter case marks the load failed
            // for onPageFinished, and the title is still shown.
            if (TextUtils.isEmpty(titleFromIntent) && !TextUtils.isEmpty(title) && !"about:blank".equals(title)) {
                if (title.toLowerCase().contains("error")) {
                    //判断标题 title 中是否包含有“error”字段，如果包含“error”字段，则设置加载失败，显示加载失败的视图
                    loadError = true;
                }
                topTitle.setText(title);
            }
        }

        // For Android 5.0+
        @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(tag, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            // Returning true commits the activity to answering filePathCallback later; the
            // permission request starts the chain that ends in handleFileChooserResult or a null
            // answer.
            fileCallbackLollipop = filePathCallback;
            requestCameraPermission();
            return true;
        }
    }


}
