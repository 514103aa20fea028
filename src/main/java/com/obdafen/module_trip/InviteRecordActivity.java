/*
 * Shows one web page in an AgentWeb view and exposes a Java bridge object to the page's scripts.
 * The URL combines the stored project code and platform id with the user's phone and a fixed
 * appType value. Setup runs from onCreate: it binds the top bar, builds the URL, starts the load,
 * and then registers the bridge. The back button and keys move back through web history before
 * closing, and onDestroy hands cleanup to AgentWeb. Within this module it is opened from the
 * visitor screen's top button.
 */
package com.obdafen.module_trip;

import android.os.Bundle;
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

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener {
    private AgentWeb agentWeb;
    private LinearLayout webViewContainer;
    private AutoLinearLayout backLayout;
    private TextView titleText;
    /**
     * Kept after setup; nothing else in this class reads it again.
     */
    private String loadUrl;
    private String projectCode;
    private String platformId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup depends on this layout being set, because it finds the container and top-bar views
        // by id.
        setContentView(R.layout.trip_activity_invite_record);
        dismissLoadingDialog();
    }

    /**
     * Besides the view setup, this is where the script bridge is attached, after the page load has
     * been started.
     */
    private void dismissLoadingDialog() {
        new JsBridge();
        webViewContainer = findViewById(R.id.invite_record_web_view);
        backLayout = findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.top_title);
        titleText.setText("邀请记录");
        projectCode = SpUtils.getString2(this, "proCode", "");
        platformId = SpUtils.getString2(this, "platform_id", "");
        // The stored project name is read but not passed to buildUrl, so it is not part of this
        // page's URL.
        SpUtils.getString2(this, "proName", "");

        loadUrl = buildUrl(projectCode, platformId);

        // The web view fills its container with -1 (MATCH_PARENT) params and shows a base-blue
        // progress indicator while loadUrl loads.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.invite_record_web_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.common_base_blue))
                .createAgentWeb()
                .ready()
                .go(loadUrl);

        // The bridge is registered under the name "jsObj", which is the name the page's scripts
        // use to reach it. It receives this activity as its context.
        JsInterfaceHolder jsInterfaceHolder = agentWeb.getJsInterfaceHolder();
        jsInterfaceHolder.addJavaObject("jsObj", new JsBridge.AppBridge(this));
    }

    /**
     * Builds the URL from a base, a path with projectId and visitPersonId, then phone and the
     * fixed appType "70". None of the parts is logged.
     */
    private String buildUrl(String projectCode, String platformId) {
        String baseUrl = "https://portal.example:8761/";
        String path = "h5/#/xqdj/jfxx/fkyq/kmyqjl?projectId=" + projectCode + "&visitPersonId=" + platformId;
        String phone = App.getInstance().getPhone();
        String appType = "70";
        String urlBuilder = baseUrl + path + "&phone=" + phone + "&appType=" + appType;
        return urlBuilder;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            // Returns to the previous web page when one exists. Otherwise the activity is
            // finished.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because setup may not have assigned agentWeb before the activity is destroyed.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops here when AgentWeb consumes the key. Other keys get the default Activity handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
