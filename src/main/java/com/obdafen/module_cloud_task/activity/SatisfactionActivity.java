/*
 * Collects a post-call satisfaction rating in two dialogs and submits it to the server. onCreate
 * reads the stored phone, project code and user name, derives the call flag and project code from
 * the launching intent, then opens the star dialog. Picking a star passes a level from 1 to 5 to
 * the option dialog, where one of three options must be chosen before submitting. Submitting first
 * fetches the talkback history record for the target uid, then posts the evaluation with that
 * record's id; success closes the screen, while failures only hide the loading indicator. Closing
 * either dialog finishes the activity without submitting.
 */
package com.obdafen.module_cloud_task.activity;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.dialog.EvaluateSubmitDialog;
import com.obdafen.commonlib.uiutils.dialog.RatingDialog;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.api.CloudTaskApi;
import com.obdafen.module_cloud_task.bean.tencentcloud.TalkbackHistory;

/**
 * 满意程度评价界面
 */
@Route(path = "/tencent/SatisfactionActivity")
public class SatisfactionActivity extends BaseActivity {
    private RatingDialog ratingDialog;//继承dialog的星级评分弹框
    private EvaluateSubmitDialog submitDialog;
    /**
     * 0 means no option chosen yet, and the submit listener refuses to send while it stays 0; the
     * option listeners set it to 1, 2 or 3.
     */
    private int selectedOption = 0; //选中的选项
    private String userPhone;

    private String defaultProjectCode;
    private String userName;
    private String talkbackHistoryId;
    /**
     * Written by computeScoreCode. It keeps its previous value, initially 0, when the level or
     * option falls outside 1..5 or 1..3.
     */
    private int scoreCode;//评分
    /**
     * Sent unchanged as the score argument of every evaluation.
     */
    private String defaultScore = "70";
    private String targetUid;

    private String projectCode;
    /**
     * "1" when the intent's isCall extra is true, otherwise "0"; it is passed to the history
     * lookup before submitting.
     */
    private String callFlag;//是否在通话界面调用

    protected void dismissLoadingDialog() {
        hideLoading();
    }

    /**
     * 展示星星评分框
     */
    private void showRatingDialog() {
        // A new dialog is built on each call, so the listeners below bind to this instance, and
        // onDestroy dismisses whichever instance the field holds last.
        ratingDialog = new RatingDialog(this); // 初始化ratingDialog

        // 设置各个星级的点击监听事件
        ratingDialog.setOnSuperPraiseClickListener(() -> {
            ratingDialog.dismiss();
            showSubmitDialog(1);
        });

        ratingDialog.setOnPraiseClickListener(() -> {
            ratingDialog.dismiss();
            showSubmitDialog(2);
        });

        ratingDialog.setOnGeneralClickListener(() -> {
            ratingDialog.dismiss();
            showSubmitDialog(3);
        });

        ratingDialog.setOnBadClickListener(() -> {
            ratingDialog.dismiss();
            showSubmitDialog(4);
        });

        ratingDialog.setOnVeryBadClickListener(() -> {
            ratingDialog.dismiss();
            showSubmitDialog(5);
        });

        // 设置关闭按钮的监听事件
        ratingDialog.setOnCancelClickListener(() -> {
            ratingDialog.dismiss();
            finish();
        });

        ratingDialog.show(); // 显示对话框
    }

    /**
     * 展示多选列表
     */
    private void showSubmitDialog(int score) {// 显示第二个对话框
        // Reuses the single submitDialog built in onCreate, which exists before any star can be
        // tapped because onCreate creates it before calling showRatingDialog.
        submitDialog.setLevel(score);
        submitDialog.setOnDialogSubmitCloseListener(() -> {
            submitDialog.dismiss();
            finish();
        });

        // Each option listener both highlights the option for this level in the dialog and records
        // it in selectedOption, which the submit check below reads.
        submitDialog.setOnFirstOptionClickListener((EvaluateSubmitDialog.OnFirstOptionClickListener) () -> {
            submitDialog.selectOption(1,score);
            selectedOption = 1;
        });

        submitDialog.setOnSecondOptionClickListener((EvaluateSubmitDialog.OnSecondOptionClickListener) () -> {
            submitDialog.selectOption(2,score);
            selectedOption = 2;
        });

        submitDialog.setOnThirdOptionClickListener((EvaluateSubmitDialog.OnThirdOptionClickListener) () -> {
            submitDialog.selectOption(3,score);
            selectedOption = 3;
        });

        // The value handed to this listener is forwarded as the loginFlag argument of the
        // evaluation request.
        submitDialog.setOnSubmitClickListener((reason) -> {
            // 处理提交点击事件
            if (selectedOption != 0) { // 检查selectedOption是否等于0
                fetchHistoryThenSubmit(targetUid, callFlag, score, selectedOption, reason);
            } else {
                ToastUtils.showToast("请选择评价内容");
            }
        });

        submitDialog.show(); // 显示对话框
    }

    protected void showDefaultLoading() {
        showLoading(new String[]{"加载中..."});
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_activity_satisfaction);
        submitDialog = new EvaluateSubmitDialog(this);
        // Missing stored values fall back to an empty string; all three are later sent with the
        // evaluation.
        userPhone = SpUtils.getString2(this, "userTelephone", "");
        defaultProjectCode = SpUtils.getString2(this, "proCode", "");
        userName = SpUtils.getString2(this, "user_name", "");

        // 获取调用类的相关参数
        targetUid = getIntent().getStringExtra("uid");
        // 判断是否为通话界面调用
        callFlag = getIntent().getBooleanExtra("isCall", false) ? "1" : "0";
        // 根据调用和_不调用，获取项目代码
        projectCode = getIntent().getBooleanExtra("isCall", false) ? getIntent().getStringExtra("projectCode") : defaultProjectCode;

        showRatingDialog();
        initData();
    }
    private void initData() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消对话框，以防止Activity泄漏
        if (ratingDialog != null) {
            ratingDialog.dismiss();
        }
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
    }
    /**
     * Maps a level (1..5) and an option (1..3) to the code (level - 1) * 3 + option; for example
     * level 2 with option 3 gives 3 + 3 = 6, and level 5 with option 1 gives 12 + 1 = 13. The
     * result is also stored in the scoreCode field, so out-of-range input returns whatever that
     * field last held.
     */
    private String computeScoreCode(int category, int reason) {
        if (category == 1) {
            if (reason == 1) {
                scoreCode = 1;
            } else if (reason == 2) {
                scoreCode = 2;
            } else if (reason == 3) {
                scoreCode = 3;
            }
        } else if (category == 2) {
            if (reason == 1) {
                scoreCode = 4;
            } else if (reason == 2) {
                scoreCode = 5;
            } else if (reason == 3) {
                scoreCode = 6;
            }
        } else if (category == 3) {
            if (reason == 1) {
                scoreCode = 7;
            } else if (reason == 2) {
                scoreCode = 8;
            } else if (reason == 3) {
                scoreCode = 9;
            }
        } else if (category == 4) {
            if (reason == 1) {
                scoreCode = 10;
            } else if (reason == 2) {
                scoreCode = 11;
            } else if (reason == 3) {
                scoreCode = 12;
            }
        } else if (category == 5) {
            if (reason == 1) {
                scoreCode = 13;
            } else if (reason == 2) {
                scoreCode = 14;
            } else if (reason == 3) {
                scoreCode = 15;
            }
        }

        return String.valueOf(scoreCode);
    }


    /**
     * On success it hides the loading indicator shown by fetchHistoryThenSubmit, toasts and
     * finishes; on failure it only hides the indicator, leaving the option dialog up for another
     * try.
     */
    private void submitEvaluation(String talkbackHistoryId, String projectCode, String level, String scoreCode, String defaultScore, String userName, String uid, String userPhone,int loginFlag) {
        CloudTaskApi.addTalkbackEvaluate(talkbackHistoryId, projectCode, level, scoreCode, defaultScore, userName, uid, userPhone,loginFlag, new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult taskDeviceList) {
                // Returning early stops toasts and finish calls on an activity that is already
                // destroyed.
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                ToastUtils.showToast("评价成功");
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
            }
        });
    }
    /**
     * Shows one loading indicator that spans both requests: the history lookup here and, when a
     * record comes back, the evaluation post, whose callbacks hide it.
     */
    private void fetchHistoryThenSubmit(String targetUid, String callFlag, int score, int selectedOption, int loginFlag) {
        showDefaultLoading();
        CloudTaskApi.getTalkbackHistory(targetUid, callFlag, new JsonCallback<TalkbackHistory>() {
            @Override
            public void onSuccess(ServerTip tip, TalkbackHistory tplhvo) {
                if (isDestroyed()) {
                    return;
                }
                // With no history record nothing is submitted and no message is shown; only the
                // indicator is hidden.
                if (tplhvo.getTalkbackHistory() != null) {
                    Log.d("SatisfactionActivity", "onSuccess: 获取历史记录id成功：" + tplhvo.getTalkbackHistory().getId());
                    talkbackHistoryId = String.valueOf(tplhvo.getTalkbackHistory().getId());
                    // The star level is sent as the level string, and computeScoreCode combines it
                    // with the chosen option into the score code.
                    submitEvaluation(talkbackHistoryId, projectCode, String.valueOf(score), computeScoreCode(score, selectedOption), defaultScore, userName, targetUid, userPhone,loginFlag);
                } else {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
            }
        });
    }
}
