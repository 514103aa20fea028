/*
 * Lets the user edit the nickname. initView prefills the field from the intent. submit trims the
 * text and sends it to the server; only after the server accepts does it update the locally held
 * profile and close.
 */
package com.obdafen.module_main.activity;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.KingdeeTokenVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_main.R;
import com.obdafen.module_main.api.MainApi;

/**
 * Changes the nickname: the current one (extra "mUserInfoNikename") to edit, sent to the server,
 * kept in the profile once the server took it.
 */
public class SetNickNameActivity extends BaseTitleActivity {

    private EditText nickNameEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_set_nick_name;
    }

    @Override
    protected void initView() {
        topTitle.setText("修改昵称");
        nickNameEdit = findViewById(R.id.modify_nikename);
        nickNameEdit.setText(getIntent().getStringExtra("mUserInfoNikename"));
        findViewById(R.id.modify_nikename_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        // Trimmed first, so input of only spaces counts as empty and is refused without a request.
        String nickName = nickNameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.showMessage("请输入昵称");
            return;
        }
        // Only the nickname argument is filled; the other two are passed as null.
        MainApi.updateUserInfo(null, nickName, null, new JsonCallback<KingdeeTokenVo>() {
            @Override
            public void onSuccess(ServerTip tip, KingdeeTokenVo data) {
                // The local copy changes only on success, so a failed request leaves the stored
                // nickname as it was.
                App.getAppInfo().setNickName(nickName);
                ToastUtils.showMessage("修改成功");
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                // After the base failure handling, 400 or 401 opens the login screen, logs the
                // user out and closes this screen. Other codes leave the screen open for another
                // try.
                if (tip.errorCode == 400 || tip.errorCode == 401) {
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(SetNickNameActivity.this);
                    finish();
                }
            }
        });
    }
}
