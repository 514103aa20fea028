/*
 * Shows the detail of one notice, opened by the route path, and lets it be shared to WeChat.
 * onCreate binds views, creates the presenter and the image list, then reads type, id and position
 * from the intent and asks the presenter to load the notice. The public showNotice method fills in
 * the title and time and marks an unread notice as read. It then picks a display mode. With empty
 * content, a WebView is added and shown. With other content, the text and the image list inside
 * the scroll view are shown. It also returns the list position as the result. The top button opens
 * a bottom share dialog whose link uses the id of the stored notice. onDestroy tears down any
 * WebView that was made.
 */
package com.obdafen.module_message_center.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.uiutils.SpacesItemDecoration;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.textview.JustifyTextView;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.R2;
import com.obdafen.module_message_center.presenter.NoticeDetailsPresenter;
import com.obdafen.module_message_center.adapter.NoticeDetailAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/MessageCenter/NoticeDetailsActivity")
public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.title_line)
    View mTitleLine;
    @BindView(R2.id.details_title)
    JustifyTextView mDetailsTitle;
    @BindView(R2.id.details_time)
    TextView mDetailsTime;
    @BindView(R2.id.details_context_text)
    JustifyTextView mDetailsContextText;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.content_layout)
    FrameLayout contentLayout;
    @BindView(R2.id.nested_scroll_view)
    NestedScrollView nestedScrollView;

    @BindView(R2.id.top_title)
    TextView mTopTitle;
    @BindView(R2.id.top_btn)
    TextView mTopBtn;

    /**
     * Starts as an empty bean so shareToWeixin has an object to read before showNotice replaces
     * it.
     */
    private NotifyItemBean notifyItem = new NotifyItemBean();
    private NoticeDetailAdapter detailAdapter;
    private NoticeDetailsPresenter noticePresenter;

    private WebView webView;
    private Dialog shareDialog;

    private int type;
    /**
     * List position from the caller, returned unchanged in the result so the caller can update
     * that row; -1 if absent.
     */
    private int position;
    private int noticeId;

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling the handler aborts the load on any certificate error, so the page is not
            // shown.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            LogUtils.error("aaa", "shouldOverrideUrlLoading:" + url);
            // Every link is loaded in this same WebView, and returning true tells WebView that
            // navigation has been handled here.
            webView.loadUrl(url);
            return true;
        }
    };

    /**
     * Each outcome shows a toast and dismisses the current share dialog. onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToastQuiet("分享成功");
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToastQuiet("分享失败");
            Log.e("aaa", "分享失败：" + throwable.toString());
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToastQuiet("取消分享");
            if (shareDialog != null) {
                shareDialog.dismiss();
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode zooms the page out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File URLs may not read other file or cross-origin content, even though plain file and
        // content access stay on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(webViewClient);
        LogUtils.error("aaa", "initWebClint...");
    }

    private void showShareDialog() {
        // A new dialog is built on each call and overwrites the field, so the share listener
        // dismisses only the most recent one.
        shareDialog = new Dialog(this, R.style.DialogBottomFull);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);

        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ShareAnimation);

        View content = View.inflate(this, R.layout.message_dialog_wx_share, null);
        content.findViewById(R.id.tv_wx_share).setOnClickListener(v -> {
            if(StringUtils.isWechatInstalled(this)){
                shareToWeixin(this);
            }else {
                // When ClickUtils.isFastClick(2000) reports true, the handler returns and no toast
                // is shown.
                if (ClickUtils.isFastClick(2000)) return;
                ToastUtils.showToastQuiet("请先安装微信");
            }
        });

        window.setContentView(content);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full-width dialog, as tall as its content.
        window.setLayout(-1, -2);
        shareDialog.show();
    }


    private void showImages(NotifyItemBean item) {
        // setNewData replaces the adapter's list, so a reload shows only the new images.
        List<String> images = splitImageUrls(item.getImage_url());
        detailAdapter.setNewData(images);
    }

    private void showHtmlContent(NotifyItemBean item) {
        // The WebView is created here and not in the layout, so it exists only for notices on this
        // path; onDestroy checks it for null.
        webView = new WebView(this);
        contentLayout.addView(webView);
        // Settings and clients must be in place before the load below, or the first page would use
        // defaults.
        initWebView();
        webView.loadDataWithBaseURL(null, buildHtml(item.getHtml(), item.getTheme()), "text/html", "utf-8", null);
    }

    /**
     * Splits on commas. For example, "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"]. "a.jpg," gives
     * ["a.jpg"], because split drops trailing empty parts. ",a.jpg" keeps a leading "". Null or
     * empty input gives an empty list. The comma result from Arrays.asList has a fixed size.
     */
    private List<String> splitImageUrls(String imageUrls) {
        if (TextUtils.isEmpty(imageUrls)) {
            return new ArrayList<>();
        } else if (imageUrls.contains(",")) {
            return Arrays.asList(imageUrls.split(","));
        }

        List<String> images = new ArrayList<>();
        images.add(imageUrls);
        return images;
    }

    private void loadNoticeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults are type 1, id 0 and position -1; with no intent at all, every field stays
            // 0 and the load still runs.
            type = intent.getIntExtra("type", 1);
            noticeId = intent.getIntExtra("id", 0);
            position = intent.getIntExtra("position", -1);
        }
        noticePresenter.loadNoticeDetail(type, noticeId);
    }

    private void bindClickListeners() {
        mTopBtn.setOnClickListener(this);
    }

    private void initRecyclerView() {
        mTitleLine.setVisibility(View.GONE);

        // Nested scrolling is off so the list scrolls with the surrounding NestedScrollView
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        detailAdapter = new NoticeDetailAdapter(null);
        recyclerView.setAdapter(detailAdapter);
        // Gap of 10 dp, converted to pixels for this screen.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DimensionUtils.dp2px(this, 10.0F)));
    }

    @Override
    public void onClick(View v) {
        if (v == mTopBtn) {
            showShareDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_notice_details);
        // Views must be bound first, because initRecyclerView and the click binding use the
        // injected fields.
        ButterKnife.bind(this);

        // Created before loadNoticeFromIntent, which calls it straight away.
        noticePresenter = new NoticeDetailsPresenter(this);
        initRecyclerView();
        loadNoticeFromIntent();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loads a blank page and then detaches the view from its parent before destroy, so no
            // page stays active and no parent still holds a destroyed view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewGroup vg = (ViewGroup) (webView.getParent());
            if (vg != null) {
                vg.removeView(webView);
            }
            webView.removeAllViews();
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @OnClick(R2.id.top_back)
    public void onViewClicked() {
        finish();
    }

    private String buildHtml(String html, String title) {
        StringBuilder sb = new StringBuilder();
        // The title is HTML-escaped. A null title is concatenated as the literal text "null". The
        // viewport meta and img rule scale images down to the screen width.
        sb.append("<head><title>" + (title == null ? null : TextUtils.htmlEncode(title)) + "</title>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                " <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>");

        // The body html is inserted unescaped, so it renders as markup.
        return "<html>" + sb.toString() + "<body>" + html + "</body></html>";
    }

    private void shareToWeixin(Activity activity) {

        UMImage thumb = new UMImage(activity, R.drawable.common_logo_mid_1);
        String path = "https://app.example:8443/ssh/shares/display?id=";
        // The share link is the fixed prefix plus the stored notice id, so it points to whatever
        // showNotice last set.
        String url = path + notifyItem.getId();
        LogUtils.error("aaa", "url==" + url);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("示例应用");
        umWeb.setThumb(thumb);
        umWeb.setDescription(notifyItem.getTheme());

        ShareAction action = new ShareAction(activity);
        action.setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(umWeb)
                .withText(notifyItem.getTheme())
                .setCallback(shareListener)
                .share();
    }

    public void showNotice(NotifyItemBean item) {
        notifyItem = item;
        mDetailsTitle.setText(item.getTheme());
        mTopTitle.setText(App.getResString(R.string.message_estate_notice));
        mDetailsTime.setText(item.getCreate_time());
        // Only unread notices (isRead not 1) trigger the mark-read request.
        if (item.getIsRead() != 1) {
            noticePresenter.markAsRead(item.getId());
        }

        String html = item.getContent();
        mDetailsContextText.setText(html);
        // Empty content takes the WebView path, which renders getHtml and labels the top button
        // for sharing. Non-empty content is shown as text with the comma-separated images. The
        // share click listener is bound in both cases.
        if (TextUtils.isEmpty(html)) {
            mTopBtn.setText(App.getResString(R.string.message_share));
            mTopBtn.setTextColor(ContextCompat.getColor(this, R.color.color_202020));

            contentLayout.setVisibility(View.VISIBLE);
            nestedScrollView.setVisibility(View.GONE);
            showHtmlContent(item);
        } else {
            contentLayout.setVisibility(View.GONE);
            nestedScrollView.setVisibility(View.VISIBLE);
            showImages(item);
        }

        // The result is set on every showNotice call, so the caller gets the position even if the
        // user leaves at once.
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
    }
}
