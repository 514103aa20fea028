/*
 * Opens the remote door-opening web page inside AgentWeb. onCreate sets the layout and then calls
 * dismissLoadingDialog, which does all the setup: it finds the title views, reads proCode and
 * userTelephone from preferences, builds the URL and starts the load. The top back button and
 * hardware keys step back through web history before leaving, and onDestroy passes the destroy
 * event on to AgentWeb.
 */
package com.obdafen.module_trip;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/Trip/remote_open_door")
public class RemoteOpenDoorActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout webContainer;
    private AgentWeb agentWeb;
    private String proCode;
    private String userPhone;
    private String url;
    private AutoLinearLayout topBack;
    private TextView topTitle;

    private String buildUrl(String proCode, String userPhone) {
        // personID receives the userTelephone preference and phone comes from App; every value is
        // appended without URL encoding.
        String url = "https://trip.example:8761/h5/#/xqdj/jfxx/yckm/yckm?projectId=" + proCode + "&personID=" + userPhone + "&phone=" + App.getInstance().getPhone();
        return url;
    }

    private void dismissLoadingDialog() {
        webContainer = findViewById(R.id.remote_open_door_web_view);
        topBack = findViewById(R.id.top_back);
        topBack.setOnClickListener(this);
        topTitle = findViewById(R.id.top_title);
        topTitle.setText("远程开门");
        proCode = SpUtils.getString2(this, "proCode", "");
        userPhone = SpUtils.getString2(RemoteOpenDoorActivity.this, "userTelephone", "");
        url = buildUrl(proCode, userPhone);
        // The container is looked up again here as the AgentWeb parent and filled with
        // match-parent (-1, -1) layout params, with a progress indicator in the base blue color;
        // go starts loading the URL.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent((ViewGroup) findViewById(R.id.remote_open_door_web_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.common_base_blue))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            // Steps back through web history and finishes the activity only when no history is
            // left.
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                this.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_activity_remote_open_door);
        // Must come after setContentView, because it looks up views in that layout and creates
        // agentWeb, which onKeyDown uses without a null check.
        dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null) {
            // Guarded because agentWeb stays null if setup did not complete.
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

}
