/*
 * Fetches the recharge rules for the activity's proCode and hands them to the activity for
 * display.
 */
package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.RechargeStandardBean;
import com.obdafen.module_parking_payment.ui.activity.RechargeStandardH5Activity;

public class RechargeStandardPresenter extends BasePresenter<RechargeStandardH5Activity> {
    public RechargeStandardPresenter(RechargeStandardH5Activity view) {
        super(view);
    }

    public void loadRechargeStandard() {
        // Only success is overridden, so failures get JsonCallback's default handling and the view
        // is not called.
        ParkingApi.getRechargeStandard(view.proCode, new JsonCallback<RechargeStandardBean>() {
            @Override
            public void onSuccess(ServerTip result, RechargeStandardBean data) {
                // A reply arriving after the activity is destroyed is discarded, and a null body
                // also leaves the view untouched.
                if (view.isDestroyed()) {
                    return;
                }
                if (data != null) {
                    view.showRuleContent(data);
                }
            }
        });
    }
}
