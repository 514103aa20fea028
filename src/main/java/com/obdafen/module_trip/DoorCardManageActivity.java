/*
 * Hosts a web page in an AgentWeb view and adds a top-bar button that opens the add screen. The
 * URL carries the stored platform id and project code plus the user's phone. Setup runs from
 * onCreate and must finish before clicks or key events arrive, because those handlers use agentWeb
 * directly. Back handling walks web history before finishing, and onDestroy lets AgentWeb release
 * the web view.
 */
package com.obdafen.module_trip;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/Trip/door_card_manage")
public class DoorCardManageActivity extends BaseActivity implements View.OnClickListener {
    private AgentWeb agentWeb;
    private LinearLayout webViewContainer;
    private AutoLinearLayout backLayout;
    private TextView addButton;
    private TextView titleText;
    private String loadUrl;
    private String projectCode;
    private String platformId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup below looks up views in this layout, so setContentView has to come first.
        setContentView(R.layout.trip_activity_door_crad_manage);
        dismissLoadingDialog();
    }

    /**
     * Wires both top-bar buttons to this activity's onClick, sets the title and button text, then
     * builds the URL and loads it.
     */
    private void dismissLoadingDialog() {
        webViewContainer = findViewById(R.id.door_card_manage_web_view);
        backLayout = findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);

        titleText = findViewById(R.id.top_title);
        titleText.setText("门卡管理");
        addButton = findViewById(R.id.top_btn);
        addButton.setText("添加门卡");
        addButton.setOnClickListener(this);

        projectCode = SpUtils.getString2(this, "proCode", "");
        platformId = SpUtils.getString2(this, "platform_id", "");
        // buildUrl takes platformId before projectCode, the reverse of the other screens, and this
        // call follows that order.
        loadUrl = buildUrl(platformId, projectCode);

        // Attaches a web view that fills the container (-1 means MATCH_PARENT), with a base-blue
        // progress bar, and starts loading.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.door_card_manage_web_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.common_base_blue))
                .createAgentWeb()
                .ready()
                .go(loadUrl);

    }

    /**
     * The query starts with ownerId, then projectId and phone. Values are joined into the string
     * as given.
     */
    private String buildUrl(String platformId, String projectCode) {
        String urlBuilder = "https://portal.example:8761/" + "h5/#/xqdj/jfxx/mkgl/mkgl?ownerId=" + platformId +
                "&projectId=" + projectCode + "&phone=" + App.getInstance().getPhone();
        return urlBuilder;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The back button tries web history first. The top button starts the add screen on top of
        // this one, leaving this page loaded underneath.
        if (v.getId() == R.id.top_back) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (v.getId() == R.id.top_btn) {
            startActivity(new Intent(this, DoorCardAddActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onDestroy runs before setup has assigned it.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }
}
