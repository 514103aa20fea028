/*
 * Acts as the launch screen. On the first launch, while the firstProtocol flag is missing or true,
 * it shows a protocol dialog: confirming stores the flag as false, runs AppInitializer and goes on
 * to the splash, while cancelling ends the process. The splash shows a version line and logo, then
 * after two seconds routes the user. A user with no token who is not a guest goes to the guide or
 * to login; anyone else goes to the qcloud login-init route.
 */
package com.obdafen.xiyuelife.activity;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.helper.AppInitializer;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.R;
import com.obdafen.xiyuelife.fragment.ProtocolDialog;

/**
 * 欢迎界面
 */
public class WelcomeActivity extends BaseFuncActivity {

    @Override
    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Defaults to true, so a missing key counts as a first launch and shows the dialog.
        boolean isFirstProtocol = SpUtils.getBoolean2(this, "firstProtocol", true);
        if (isFirstProtocol) {
            showProtocolDialog();
        } else {
            showSplash();
        }
    }

    private void showSplash() {
        TextView tvVersion = findViewById(R.id.tv_version);
        ImageView ivLogo = findViewById(R.id.iv_logo);
        // Fills the welcome_version format string with the fixed text "1.0.0".
        tvVersion.setText(String.format(App.getResString(R.string.welcome_version), "1.0.0"));
        ivLogo.setImageResource(R.drawable.logo_vertical);
        // Routing waits 2000 ms so the splash stays visible before the activity finishes.
        App.postDelayed(new Runnable() {
            @Override
            public void run() {
                //如果用户是未登录
                if (navigateIfNotLoggedIn()) {
                    return;
                }
                ARouter.getInstance()
                        .build("/qcloud/loginInit")
                        .navigation(WelcomeActivity.this);
                finish();
            }
        }, 2000);
    }

    /**
     * Returns true only after it has navigated and finished the activity. Example: empty token,
     * isGuest false and isFirstEnterGuide false opens GuideActivity; the same with
     * isFirstEnterGuide true opens login; a token or a guest flag returns false.
     */
    private boolean navigateIfNotLoggedIn() {
        boolean isTokenEmpty = StringUtils.isEmpty(App.getAccount().getToken());
        boolean isGuest = SpUtils.getBoolean2(this, "isGuest", false);
        if (isTokenEmpty && !isGuest) {
            if (!SpUtils.getBoolean2(this, "isFirstEnterGuide", false)) {
                startActivity(new Intent(this, GuideActivity.class));
            } else {
                ARouter.getInstance().build("/login/login").navigation(this);
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash_theme;
    }

    private void showProtocolDialog() {
        final ProtocolDialog dialog = new ProtocolDialog();
        dialog.setOnButtonClickListener(new ProtocolDialog.OnButtonClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                //第一次同意了之后，下次该App启动就不在显示了
                SpUtils.put(WelcomeActivity.this, "firstProtocol", false);
                // AppInitializer runs only after consent here; later launches skip the dialog and
                // this call.
                AppInitializer.init();
                showSplash();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                // Cancelling ends the whole process instead of finishing the activity, and
                // firstProtocol stays true, so the dialog shows again on the next launch.
                System.exit(0);
            }
        });
        dialog.show(getSupportFragmentManager(), WelcomeActivity.class.getSimpleName());
    }

}
