/*
 * Enrollment form that collects a name, a phone number and a headcount and sends them with the
 * activity id and stored user values. initData reads activityId from the launching intent and
 * three saved strings, and prefills name and phone from them. A submit click runs validateInput,
 * and submitEnroll sends the request only if every check passes. On success the screen sets result
 * code 1002 and closes, so the launcher can see in onActivityResult that enrollment went through.
 */
package com.obdafen.module_active.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.view.ActiveInfoView;
import com.obdafen.module_active.R;
import com.obdafen.module_active.R2;
import com.obdafen.module_active.api.ActiveApi;

/**
 * Enrollment form for an activity.
 */
public class ActiveEditInfoActivity extends BaseFuncActivity {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.name_view)
    ActiveInfoView mNameView;
    @BindView(R2.id.phone_view)
    ActiveInfoView mPhoneView;
    @BindView(R2.id.num_view)
    ActiveInfoView mNumView;
    @BindView(R2.id.btn_submit)
    AppCompatButton mBtnSubmit;
    /**
     * Stays 0 when the intent is null or lacks the extra.
     */
    private int activityId;
    private String userPhone;
    /**
     * Only prefills the name field; submitEnroll declares a local of the same name read from the
     * view, so the user's edits are what get sent.
     */
    private String userName;
    private String proCode;


    /**
     * Checks run in order and stop at the first failure, each showing its own toast: empty name,
     * empty phone, phone not exactly 11 characters, empty headcount. Example: a 10-character phone
     * passes the second check and fails the third.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mNameView.getEditInfo())) {
            ToastUtils.showMessage("\u8bf7\u586b\u5199\u59d3\u540d");
            return false;
        }

        if (TextUtils.isEmpty(mPhoneView.getEditInfo())) {
            ToastUtils.showMessage("\u8bf7\u586b\u5199\u624b\u673a\u53f7\u7801");
            return false;
        }

        // Only the length is checked, so any 11-character value passes whatever its characters.
        if (!TextUtils.isEmpty(mPhoneView.getEditInfo())
            && mPhoneView.getEditInfo().length() != 11) {
            ToastUtils.showMessage("\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return false;
        }

        // The headcount is sent as the raw string, with no numeric check here.
        if (TextUtils.isEmpty(mNumView.getEditInfo())) {
            ToastUtils.showMessage("\u8bf7\u586b\u5199\u62a5\u540d\u4eba\u6570");
            return false;
        }

        return true;
    }

    private void attemptSubmit() {
        if (validateInput()) {
            submitEnroll();
        }
    }

    /**
     * Values are read again from the views at send time; userPhone, the stored phone, is sent
     * alongside the typed telePhone, so the two may differ.
     */
    private void submitEnroll() {
        String userName = mNameView.getEditInfo();
        String telePhone = mPhoneView.getEditInfo();
        String enrollNum = mNumView.getEditInfo();


        ActiveApi.applyActivity(activityId, userName, telePhone, enrollNum, proCode, userPhone, new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult result) {
                // The response can arrive after the screen is gone; returning early avoids
                // toasting and finishing a destroyed activity.
                if (isDestroyed()) {
                    return;
                }
                ToastUtils.showMessage("\u62a5\u540d\u6210\u529f");
                // 1002 is the code the launcher receives, so a caller that checks for RESULT_OK
                // (-1) will not match it.
                setResult(1002);
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (isDestroyed()) {
                    return;
                }
                // Runs JsonCallback's default failure handling before logging the tip as JSON.
                super.onFailure(tip);
                LogUtils.error("aaa", "onFailure:" + JSON.toJSONString(tip));
            }


        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.active_activity_active_edit_info;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            activityId = intent.getIntExtra("activityId", 0);
        }

        // Read once at start; proCode and userPhone go out with every submission.
        userPhone = SpUtils.getString2(this, "userTelephone", "");

        userName = SpUtils.getString2(this, "userName", "");

        proCode = SpUtils.getString2(this, "proCode", "");

        mNameView.setEditInfo(userName);
        mPhoneView.setEditInfo(userPhone);
    }


    @Override
    public void initViews() {
    }

    @Override
    protected void initListeners() {
    }


    @OnClick({R2.id.iv_back, R2.id.btn_submit})
    public void onClick(View view) {
        // The annotation needs R2 ids because library-module R ids are not compile-time constants,
        // while the runtime comparison uses R.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.btn_submit) {
            attemptSubmit();
        }
    }
}
