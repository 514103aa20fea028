/*
 * Shows the app name and version, opens the two agreement pages and checks for updates on demand.
 * checkVersion asks MainApi for the newest version and compares its code with the installed one.
 * It then updates the new-version dot and labels, and either shows a toast that the app is current
 * or opens an update dialog. The dialog's confirm button hands the download link to the system
 * with ACTION_VIEW.
 */
package com.obdafen.module_main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.bean.VersionInfo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.dialog.UpdateDialog;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_main.R;
import com.obdafen.module_main.api.MainApi;

/**
 * About the app: name and version, a check for a newer version (offering the download), and the
 * user agreement and privacy policy.
 */
public class AboutActivity extends BaseTitleActivity {

    /**
     * openPage appends a page name to this base, for example user.html.
     */
    private static final String AGREEMENT_URL = "https://agreement.example:9443/";

    private View newVersionDot;
    private TextView newVersionView;
    private TextView noNewVersionView;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_about;
    }

    @Override
    protected void initView() {
        topTitle.setText("关于我们");
        ((TextView) findViewById(R.id.icon_about_version))
                .setText(getString(R.string.welcome_version, App.getVersionName(this)));
        newVersionDot = findViewById(R.id.about_is_new_version);
        newVersionView = findViewById(R.id.about_new_version_update);
        noNewVersionView = findViewById(R.id.about_not_version);
        findViewById(R.id.about_checked_new_version).setOnClickListener(v -> checkVersion());
        findViewById(R.id.about_user_autoLink).setOnClickListener(v -> openPage("user.html", "用户协议"));
        findViewById(R.id.about_agreement_autoLink).setOnClickListener(v -> openPage("privacy.html", "隐私政策"));
    }

    @Override
    protected void initData() {
    }

    private void openPage(String page, String title) {
        Intent intent = new Intent(this, BaseWebViewActivity.class);
        intent.putExtra("key.url", AGREEMENT_URL + page);
        intent.putExtra("key.page", (byte) 1);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void checkVersion() {
        // Only onSuccess is overridden, so a failed request leaves the dot and labels as they
        // were.
        MainApi.getNewestVersion("1", new JsonCallback<VersionInfo>() {
            @Override
            public void onSuccess(ServerTip tip, VersionInfo version) {
                int current = App.getVersionCode(AboutActivity.this);
                // A null answer counts as no update. For example, installed code 5 with newest
                // code 6 is newer; newest code 5 is not.
                boolean newer = version != null && version.getNewstVersionCode() > current;
                newVersionDot.setVisibility(newer ? View.VISIBLE : View.GONE);
                newVersionView.setVisibility(newer ? View.VISIBLE : View.GONE);
                noNewVersionView.setVisibility(newer ? View.GONE : View.VISIBLE);
                if (!newer) {
                    ToastUtils.showMessage("已是最新版本");
                    return;
                }
                newVersionView.setText("发现新版本 " + version.getVersionNo());
                // Required when the installed code is at or below the minimum. With
                // mustVersionCode 5, an installed 5 must update, while an installed 6 may cancel.
                showUpdateDialog(version, current <= version.getMustVersionCode());
            }
        });
    }

    private void showUpdateDialog(VersionInfo version, boolean required) {
        UpdateDialog dialog = new UpdateDialog(this);
        dialog.setTitle("版本更新");
        dialog.setDescription(version.getDescription());
        // A required update disables cancelling by Back; an outside tap never cancels either kind.
        // setUpdateType receives the choice as 1 or 0.
        dialog.setUpdateType(required ? 1 : 0);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(!required);
        dialog.setPositiveButton("确定", () -> {
            // Opens the link in whatever app handles it, then closes the dialog.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getLink())));
            dialog.dismiss();
        });
        dialog.setNegativeButton("取消", dialog::dismiss);
        dialog.show();
    }
}
