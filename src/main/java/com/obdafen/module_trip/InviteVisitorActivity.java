/*
 * Loads a web page in an AgentWeb view, with a bridge object for its scripts and a top button that
 * opens the invite record screen. The URL includes the stored project code, project name and
 * platform id, the user's phone and a fixed appType value. Everything is set up in one method
 * called from onCreate: views, stored values, URL, page load and then bridge registration. Back
 * input moves through web history before finishing, and onDestroy passes cleanup to AgentWeb.
 */
package com.obdafen.module_trip;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.JsInterfaceHolder;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.bridge.JsBridge;
import com.zhy.autolayout.AutoLinearLayout;

public class InviteVisitorActivity extends BaseActivity implements View.OnClickListener {
    private AgentWeb agentWeb;
    private LinearLayout webViewContainer;
    private AutoLinearLayout backLayout;
    private TextView addButton;
    private TextView titleText;
    private String loadUrl;
    private String projectCode;
    private String platformId;
    /**
     * Unlike the record screen, this screen puts the project name into the URL.
     */
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The setup method finds views in this layout, so setContentView must run first.
        setContentView(R.layout.trip_activity_invite_visitor);
        dismissLoadingDialog();
    }

    /**
     * Sets up the top bar with a dark-coloured text button, reads three stored values, loads the
     * page, and registers the script bridge last.
     */
    private void dismissLoadingDialog() {
        new JsBridge();
        webViewContainer = findViewById(R.id.invite_visitor_web_view);
        backLayout = findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        addButton = findViewById(R.id.top_btn);
        addButton.setText("邀请记录");
        addButton.setTextColor(ContextCompat.getColor(this, R.color.color_202020));
        // Both the back area and this button go to onClick, which tells them apart by view id.
        addButton.setOnClickListener(this);

        titleText = findViewById(R.id.top_title);

        titleText.setText("访客邀请");
        projectCode = SpUtils.getString2(this, "proCode", "");
        platformId = SpUtils.getString2(this, "platform_id", "");
        projectName = SpUtils.getString2(this, "proName", "");
        // The stored user name is read but its value is not used anywhere in this method.
        SpUtils.getString2(this, "user_name", "");
        loadUrl = buildUrl(projectCode, platformId, projectName);


        // This screen's progress indicator uses the orange colour resource rather than the base
        // blue used on the other screens. The -1 params (MATCH_PARENT) make the web view fill its
        // container.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.invite_visitor_web_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.color_FFA949))
                .createAgentWeb()
                .ready()
                .go(loadUrl);

        // Exposes the bridge to the page's scripts as "jsObj", constructed with this activity.
        JsInterfaceHolder jsInterfaceHolder = agentWeb.getJsInterfaceHolder();
        jsInterfaceHolder.addJavaObject("jsObj", new JsBridge.AppBridge(this));

    }

    private String buildUrl(String projectCode, String platformId, String projectName) {
        String baseUrl = "https://portal.example:8761/";
        // The project name is put between projectId and visitPersonId exactly as read from
        // storage.
        String path = "h5/#/xqdj/jfxx/fkyq/fkyq?projectId=" + projectCode + "&projectName=" + projectName + "&visitPersonId=" + platformId;
        // Only base and path are logged, so phone and appType do not appear in the log line.
        Log.e("InviteVisitorActivity", "setLoadUrl: " + baseUrl + path);
        String phone = App.getInstance().getPhone();
        String appType = "70";
        // Adds the phone and the fixed appType "70" after the path to form the final URL.
        String urlBuilder = baseUrl + path + "&phone=" + phone + "&appType=" + appType;

        return urlBuilder;
    }

    @Override
    public void onClick(View v) {
        // The back button moves back through web history first and finishes only at the first
        // page. The top button opens the record screen through openActivity.
        if (v.getId() == R.id.top_back) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.top_btn) {
            openActivity(InviteRecordActivity.class);
        }
    }


    @Override
    protected void onDestroy() {
        // Skipped when setup never created the AgentWeb instance.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb handles end here. Any other key goes to the default Activity
        // handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
