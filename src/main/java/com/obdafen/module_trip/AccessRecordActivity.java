/*
 * Shows a web page inside this screen through AgentWeb. The page URL is built from the project
 * code and platform id kept in shared preferences, plus the current user's phone. onCreate sets
 * the layout and then runs the setup method, which wires the back button, sets the title, builds
 * the URL and loads it. The back button and key events step back through web history first, and
 * leave the screen only when there is none. onDestroy passes teardown to AgentWeb's lifecycle.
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.just.agentweb.AgentWeb;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/Trip/access_record")
public class AccessRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created during setup. onClick and onKeyDown use it without a null check, so both depend on
     * setup having run.
     */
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
        // The layout must be in place before the setup method looks up its views.
        setContentView(R.layout.trip_activity_access_record);
        dismissLoadingDialog();
    }

    /**
     * Does all view and web setup for this screen: binds the top bar, reads the stored ids, then
     * attaches and loads the web view.
     */
    private void dismissLoadingDialog() {
        webViewContainer = findViewById(R.id.access_record_web_view);
        backLayout = findViewById(R.id.top_back);
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.top_title);
        titleText.setText("出入记录");

        // Both ids go into the query string unchanged, with empty strings passed as the fallback
        // argument.
        projectCode = SpUtils.getString2(this, "proCode", "");
        platformId = SpUtils.getString2(this, "platform_id", "");
        loadUrl = buildUrl(projectCode, platformId);

        // The web view fills the container, since -1 is MATCH_PARENT for both width and height. A
        // progress indicator in the base blue colour is added, and loading of loadUrl starts.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(findViewById(R.id.access_record_web_view), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(ContextCompat.getColor(this, R.color.common_base_blue))
                .createAgentWeb()
                .ready()
                .go(loadUrl);
    }

    private String buildUrl(String projectCode, String platformId) {
        String url = "https://portal.example:8761/" + "h5/#/xqdj/jfxx/crjl/crjl?projectId=" + projectCode + "&visitPersonId=" + platformId;
        // The logged URL is written before the phone parameter is appended, so the log line does
        // not contain it.
        Log.e(AccessRecordActivity.class.getSimpleName(), "setLoadUrl: " + url);
        url = url + "&phone=" + App.getInstance().getPhone();
        return url;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            // A page visited inside the web view is left first. Only the first page closes the
            // activity.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb reports that it handled the key, the event stops here. Otherwise the
        // normal Activity handling runs.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that comes before setup has assigned the field.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

}
