/*
 * Shows the visitor invitation page in AgentWeb, placed in the linear layout that ButterKnife
 * binds in onCreate. initAgentWeb reads the saved user name and the project code, phone and user
 * id from App, builds the invite URL and loads it. It then turns off the WebView cache and
 * registers InvitationHelper.JsInterface for page scripts under the name jsObj. Pause, resume and
 * destroy are passed on to AgentWeb and paired with analytics page events named s_visitor_page.
 */
package com.obdafen.module_trip;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.SpUtils;

import java.io.UnsupportedEncodingException;

@Route(path = "/Trip/VisitorInvitationActivity")
public class VisitorInvitationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.visitor_invitation_linear)
    LinearLayout mVisitorInvitationLinear;

    private static final String TAG = VisitorInvitationActivity.class.getSimpleName();
    private AgentWeb agentWeb;
    private String userName, projectCode, granterPhone, userId;
    private String url;


    /**
     * Decodes the string's UTF-8 bytes back into a String. It returns null only if the charset is
     * rejected, and a null argument throws NullPointerException from getBytes.
     */
    public static String encodeUtf8(String s) {
        String result = null;
        try {
            result = new String(s.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    @SuppressLint("LongLogTag")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initAgentWeb() {
        userName = SpUtils.getString2(this, "userName", "");
        projectCode = App.getInstance().getProjectCode();
        granterPhone = App.getInstance().getPhone();
        userId = App.getUserInfo().getUserId();
        new InvitationHelper(userId, userName);
        url = buildUrl(userName, projectCode, granterPhone);

        // The webViewClient field declared below is already set here, because field initializers
        // run when the activity is constructed, before onCreate.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(mVisitorInvitationLinear, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件。
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.common_base_blue))// 使用默认进度条
                .setWebViewClient(webViewClient) //WebViewClient
                .createAgentWeb()//创建AgentWeb。
                .ready()//获取 IAgentWebSetting
                .go(url);//该方法是 WebView#loadUrl 。
        WebSettings webSettings = agentWeb.getWebCreator().getWebView().getSettings();
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Registered through AgentWeb's holder under the name jsObj, which page scripts use to
        // call it.
        agentWeb.getJsInterfaceHolder().addJavaObject("jsObj", new InvitationHelper.JsInterface(this));
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.w(TAG, "onPageFinished: " + view.getTitle());
        }
    };

    public String buildUrl(String userName, String proCode, String phone) {
        // Only userName passes through encodeUtf8; proCode and phone are appended as given.
        String url = "http://invite.example:8888/#/changeCallerInvite?projectCode=" + proCode + "&userName=" + encodeUtf8(userName) + "&granterPhone=" + phone;
        Log.w(TAG, "setUrl: " + url);
        return url;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_activity_visitor_invitation);
        // Binding must come before initAgentWeb, which uses mVisitorInvitationLinear as the
        // AgentWeb parent.
        ButterKnife.bind(this);
        initAgentWeb();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb gets the key first, and the base class handles it only when AgentWeb declines.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    protected void onPause() {
        // AgentWeb is paused before the base class here and resumed before it in onResume; the
        // analytics page end matches the page start in onResume by the same name.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
        MobclickAgent.onPageEnd("s_visitor_page");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
        MobclickAgent.onPageStart("s_visitor_page");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }


}
