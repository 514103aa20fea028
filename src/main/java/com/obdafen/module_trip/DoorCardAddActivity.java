/*
 * Loads one web page in an AgentWeb view, built from the stored project code, platform id and user
 * phone, with a back button that walks web history before finishing. It has no route annotation;
 * within this module it is started by an explicit Intent from the door card list screen.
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
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.zhy.autolayout.AutoLinearLayout;

public class DoorCardAddActivity extends BaseActivity implements View.OnClickListener {
    private AgentWeb agentWeb;
    private LinearLayout webViewContainer;
    private AutoLinearLayout backLayout;
    private TextView titleText;
    private String loadUrl;
    private String projectCode;
    private String platformId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_activity_door_card_add);
        dismissLoadingDialog();
    }
    /**
     * Binds the top bar and sets the title, reads the two stored ids, then attaches the web view
     * and loads the built URL. onClick, onKeyDown and onDestroy all rely on agentWeb from here.
     */
    private void dismissLoadingDialog() {
        webViewContainer = findViewById(R.id.door_card_add_web_view);
        backLayout = findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.top_title);
        titleText.setText("门卡管理");

        projectCode = SpUtils.getString2(this, "proCode", "");
        platformId = SpUtils.getString2(this, "platform_id", "");
        loadUrl = buildUrl(projectCode, platformId);

        // The web view is given full-size layout params (-1 is MATCH_PARENT), a base-blue progress
        // indicator, and loadUrl as its first page.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.door_card_add_web_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.common_base_blue))
                .createAgentWeb()
                .ready()
                .go(loadUrl);
    }
    /**
     * The platform id is sent as ownerId here, not visitPersonId as on the other screens. The
     * phone is appended inline, so the full URL is never logged.
     */
    private String buildUrl(String projectCode, String platformId) {
        String urlBuilder = "https://portal.example:8761/" + "h5/#/xqdj/jfxx/mkgl/sqmk?projectId=" + projectCode +
                "&ownerId=" + platformId + "&phone=" + App.getInstance().getPhone();
        return urlBuilder;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that AgentWeb consumes end here. Others fall through to the normal Activity
        // handling.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            // Steps back within the web page history while there is any. Otherwise the activity is
            // closed.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Skipped if setup never created the AgentWeb instance.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
