/*
 * Lets the user change their sex with a radio group. initView preselects the current value from
 * the intent. submit turns the checked button into a "true" or "false" string and sends it, then
 * stores that same string locally only after the server accepts it.
 */
package com.obdafen.module_main.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.KingdeeTokenVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_main.R;
import com.obdafen.module_main.api.MainApi;

/**
 * Changes the sex: the current one (extra "mUserInfoSex", as shown: 男/女/未设置) preselected; sent
 * as "true" (male) or "false" (female), kept in the profile once the server took it.
 */
public class SetSexActivity extends BaseTitleActivity {

    private RadioGroup sexGroup;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_set_sex;
    }

    @Override
    protected void initView() {
        topTitle.setText("修改性别");
        sexGroup = findViewById(R.id.modify_sex_radio);
        String current = getIntent().getStringExtra("mUserInfoSex");
        // Only the exact strings 男 and 女 preselect a button; any other value, or no extra, leaves
        // the group unchecked.
        if ("男".equals(current)) {
            ((RadioButton) findViewById(R.id.modify_sex_men)).setChecked(true);
        } else if ("女".equals(current)) {
            ((RadioButton) findViewById(R.id.modify_sex_women)).setChecked(true);
        }
        findViewById(R.id.modify_sex_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initData() {
    }

    private void submit() {
        int checked = sexGroup.getCheckedRadioButtonId();
        // RadioGroup reports -1 when no button is checked, so nothing is sent until one is chosen.
        if (checked == -1) {
            ToastUtils.showMessage("请选择性别");
            return;
        }
        // Example: the men button checked gives "true"; the women button gives "false", as would
        // any other checked id.
        String sex = String.valueOf(checked == R.id.modify_sex_men);
        MainApi.updateUserInfo(null, null, sex, new JsonCallback<KingdeeTokenVo>() {
            @Override
            public void onSuccess(ServerTip tip, KingdeeTokenVo data) {
                App.getAppInfo().setSex(sex);
                ToastUtils.showMessage("修改成功");
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                // As on the nickname screen, 400 or 401 opens login, logs out and closes; other
                // failures keep the screen open.
                if (tip.errorCode == 400 || tip.errorCode == 401) {
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(SetSexActivity.this);
                    finish();
                }
            }
        });
    }
}
