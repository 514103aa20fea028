/*
 * Shows one activity's details in a WebView, with an optional sign-up button at the bottom.
 * initViews reads the intent extras and the stored phone and project code, then creates and
 * configures the WebView. initData then requests the detail by activityId, and either callback may
 * load the content, wrapped in a small HTML page, into the WebView. The loadError flag is shared
 * by both web clients and the reload click, and onPageFinished reads it to choose between the
 * content and the error view. The response code sets the button state, and a result from
 * ActiveEditInfoActivity marks it as signed up.
 */
package com.obdafen.module_active.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_active.R;
import com.obdafen.module_active.R2;
import com.obdafen.module_active.api.ActiveApi;
import com.obdafen.module_active.bean.ActiveDetailVo;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/activity/Detail")
public class ActiveDetailActivity extends BaseFuncActivity {

    @BindView(R2.id.top_back)
    AutoLinearLayout mTopBack;
    @BindView(R2.id.top_title)
    TextView mTopTitle;
    @BindView(R2.id.top_btn)
    TextView mTopBtn;
    @BindView(R2.id.top_record)
    ImageView mTopRecord;
    @BindView(R2.id.webview_pb)
    ProgressBar mProgressBar;
    @BindView(R2.id.content_layout)
    FrameLayout mContentLayout;
    @BindView(R2.id.bottom_btn)
    AppCompatButton mBottomBtn;
    @BindView(R2.id.viewstub_webview_error)
    ViewStub mErrorViewStub;
    /**
     * Inflated from the ViewStub on the first failed load and null until then. A ViewStub can be
     * inflated only once, so later failures reuse this view.
     */
    View errorView;
    @BindView(R2.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R2.id.title_line)
    View mTitleLine;
    @BindView(R2.id.tv_publish)
    TextView mTvPublish;
    private String title;
    private WebView webView;
    private String TAG = ActiveDetailActivity.class.getSimpleName();
    /**
     * Set by onReceivedError or by an error-like page title. Cleared by onPageStarted and by the
     * reload click. Read only in onPageFinished.
     */
    private boolean loadError = false;
    private byte keyPage = 1;//1 默认 2 活动
    private String buttonText;
    private String userPhone;
    private String proCode;

    private void initIntentData() {

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            keyPage = intent.getByteExtra("key.page", (byte) 1);
            buttonText = intent.getStringExtra("key.button.text");
            // If the extra is missing, activityId is 0, and that 0 is sent in the detail request.
            activityId = intent.getIntExtra("activityId", 0);
            publishTime = intent.getStringExtra("publishTime");
        }
        userPhone = SpUtils.getString2(this, "userTelephone", "");
        proCode = SpUtils.getString2(this, "proCode", "");
        // Only key.page 2, as sent by ActiveActivity, shows the bottom button. It starts disabled
        // until the detail response decides whether sign-up is allowed.
        if (keyPage == 2) {
            mBottomBtn.setVisibility(View.VISIBLE);
            mBottomBtn.setText(buttonText);
            mBottomBtn.setEnabled(false);
        }
        mTopTitle.setText(title);
        mTitleLine.setVisibility(View.GONE);
        mTvPublish.setText(App.formatString(R.string.active_publish_time, publishTime));
        // The WebView is created in code and added to content_layout, which is why onDestroy
        // detaches it from that parent before destroying it.
        webView = new WebView(this);
        mContentLayout.addView(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        WebSettings settings = webView.getSettings();
        // 进行webview初始化配置
        settings.setUseWideViewPort(true); /*WebView会按照HTML中的内容宽度来进行缩放以适应屏幕 */
        settings.setLoadWithOverviewMode(true);
        /* 开启 DOM storage API功能 */
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");/*设置WebView加载的内容编码*/
        settings.setAllowContentAccess(true);/*面是否能访问Content Provider的资源*/
        settings.setAllowFileAccess(true);/*设置是否可访问本地文件*/
        settings.setAllowFileAccessFromFileURLs(false);/*设置是否允许通过file url加载的Javascript读取其他的本地文件*/
        settings.setAllowUniversalAccessFromFileURLs(false);/*设置是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)*/
        //支持js脚本
        settings.setJavaScriptEnabled(true);
        //允许 JS 通过 window.open 打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否支持手势缩放
        settings.setSupportZoom(true);
        webView.setWebChromeClient(new DetailChromeClient());
        webView.setWebViewClient(webViewClient);

        LogUtils.error(TAG, "initWebClint...");
    }

    public class DetailChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar follows the load progress and is hidden at 100. onPageStarted shows it again
            // for the next load.
            mProgressBar.setProgress(newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.error(TAG, "title:" + title);
            // The page title replaces the header only when the intent gave no title. The error
            // check also happens only in that branch: a title such as "Server Error" contains
            // "error" after lower-casing, so it sets loadError and becomes the header.
            if (TextUtils.isEmpty(ActiveDetailActivity.this.title)
                    && !TextUtils.isEmpty(title) && !"about:blank".equals(title)) {
                if (title.toLowerCase().contains("error")) {
                    loadError = true;
                }
                //如果顶部有标题了就不获取了
                mTopTitle.setText(title);
            }
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the flag before reloading, so onPageFinished shows the content again unless
            // the new load fails too.
            loadError = false;
            webView.reload();
        }
    };

    private void showErrorView() {
        // inflate replaces the stub in the layout and can be called only once; onPageFinished
        // guards the call with errorView == null.
        errorView = mErrorViewStub.inflate();
        ImageView imageView = errorView.findViewById(R.id.icon_reload_btn);
        imageView.setOnClickListener(clickListener);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            LogUtils.error(TAG, "onPageFinished..");
            if (!loadError) {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mLlContent.setVisibility(View.VISIBLE);
            } else {
                // The first failure inflates the error view; later failures just make it visible
                // again. The content layout is hidden in both cases.
                if (errorView == null) {
                    showErrorView();
                }
                mLlContent.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load starts with a clear flag, so an earlier failure does not carry over to
            // this page.
            loadError = false;
            mProgressBar.setProgress(0);
            mProgressBar.setVisibility(View.VISIBLE);
            Log.e(TAG, "onPageStarted: " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only records the failure here; onPageFinished swaps in the error view.
            loadError = true;
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel(); // Do not load pages with invalid certificates
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.error(TAG, "shouldOverrideUrlLoading:" + url);
            view.loadUrl(url);
            return true;
        }
    };
    private int activityId;
    private String publishTime;

    private void gotoEditInfo() {
        Intent intent = new Intent(this, ActiveEditInfoActivity.class);
        intent.putExtra("activityId", activityId);
        // onActivityResult matches request code 1001 together with result code 1002 to mark the
        // button as signed up.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void initViews() {
        initIntentData();
        initWebView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of codes leaves the button as it is.
        if (requestCode == 1001 && resultCode == 1002) {
            mBottomBtn.setEnabled(false);
            mBottomBtn.setBackgroundResource(R.drawable.common_bg_base_gray_btn2);
            mBottomBtn.setText("已报名");
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's history. The screen closes only when there is no
        // earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Before destroy, an empty page replaces the content and the history is cleared. The
            // view is then detached from its parent and stripped of its clients. Setting webView
            // to null keeps this block from running twice.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            // 清空历史记录.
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
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R2.id.top_back, R2.id.bottom_btn})
    public void onViewClick(View v) {

        int i = v.getId();
        // top_back closes the screen; bottom_btn opens the sign-up form for the current
        // activityId.
        if (i == R.id.top_back) {
            finish();
        } else if (i == R.id.bottom_btn) {
            gotoEditInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_activity_active_detail;
    }

    @Override
    protected void initData() {

        // activityId, userPhone and proCode are set in initIntentData, so initViews must have run
        // before this request is sent.
        ActiveApi.getActivityDetail(activityId, userPhone, proCode, new JsonCallback<ActiveDetailVo>() {
            @Override
            public void onSuccess(ServerTip resp, ActiveDetailVo bean) {
                // A reply can arrive after the screen is destroyed. Returning early avoids
                // touching released views and the WebView that onDestroy set to null.
                if (isDestroyed()) {
                    return;
                }
                // A successful reply always leaves the button disabled and gray. Only the failure
                // codes 6003 and 6004 enable it.
                mBottomBtn.setEnabled(false);
                mBottomBtn.setBackgroundResource(R.drawable.common_bg_base_gray_btn2);
                if (bean != null && bean.getCommunityActivity() != null) {
                    ActiveDetailVo.CommunityActivityBean communityActivityBean = bean.getCommunityActivity();
                    String activityContent = communityActivityBean.getActivityContent();
                    // The theme fills the header only when it is still empty, that is, when the
                    // intent gave no title and no page title has been set yet.
                    if (TextUtils.isEmpty(mTopTitle.getText())) {
                        mTopTitle.setText(communityActivityBean.getActivityTheme());
                    }
                    webView.loadDataWithBaseURL(null, wrapHtml(activityContent), "text/html", "utf-8", null);
                }

            }

            @Override
            public void onFailure(ServerTip resp) {
                if (isDestroyed()) {
                    return;
                }
                // Codes 6003 and 6004 enable the button with the normal background. Codes 6002 and
                // 6001 each set their own text. Every other code keeps the intent's button text,
                // and all of these leave the button disabled and gray.
                if (resp.errorCode == 6004 || resp.errorCode == 6003) {
                    mBottomBtn.setEnabled(true);
                    mBottomBtn.setBackgroundResource(R.drawable.common_bg_common_btn);
                } else {
                    if (resp.errorCode == 6002) {
                        mBottomBtn.setText("活动已过期");
                    } else if (resp.errorCode == 6001) {
                        mBottomBtn.setText("活动未开始");
                    }
                    mBottomBtn.setEnabled(false);
                    mBottomBtn.setBackgroundResource(R.drawable.common_bg_base_gray_btn2);
                }
                // The failure tip is serialized and parsed again so its result field can be read
                // as a string. An empty result means there is nothing to show. Otherwise it is
                // parsed as ActiveDetailVo and loaded the same way as on success.
                String respString = JSON.toJSONString(resp);
                JSONObject resultObj = JSON.parseObject(respString);
                String resultStr = resultObj.getString("result");
                if (TextUtils.isEmpty(resultStr)) {
                    return;
                }
                try {
                    ActiveDetailVo detailVo = JSON.parseObject(resultStr, ActiveDetailVo.class);
                    if (detailVo != null && detailVo.getCommunityActivity() != null) {
                        ActiveDetailVo.CommunityActivityBean communityActivityBean = detailVo.getCommunityActivity();
                        String activityContent = communityActivityBean.getActivityContent();
                        if (TextUtils.isEmpty(mTopTitle.getText())) {
                            mTopTitle.setText(communityActivityBean.getActivityTheme());
                        }
                        webView.loadDataWithBaseURL(null, wrapHtml(activityContent), "text/html", "utf-8", null);
                    }

                } catch (JSONException e) {
                    // Malformed result JSON is only logged. The page stays blank, with the button
                    // state already applied above.
                    LogUtils.error(TAG, "JSONException:" + e);
                }

            }
        });
    }

    /**
     * Wraps the server's HTML fragment in a page that has a device-width viewport and an image
     * rule keeping every img within the screen width at its natural aspect ratio. The fragment is
     * inserted as it is; a null fragment appends the text null.
     */
    private String wrapHtml(String html) {
        StringBuilder builder = new StringBuilder();
        builder.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>");
        builder.append(html);
        builder.append("</body></html>");
        return builder.toString();
    }
}
