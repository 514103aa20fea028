/*
 * Sends the temporary-parking payment for the plate and parking id held by the fragment, then
 * shows the returned payment details in it.
 */
package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.PayTemporaryBean;
import com.obdafen.module_parking_payment.ui.fragment.TemporaryParkingRechargeFragment;

/**
 * Function :临停车充值
 */
public class TemporaryParkingRechargePresenter extends BasePresenter<TemporaryParkingRechargeFragment> {
    public TemporaryParkingRechargePresenter(TemporaryParkingRechargeFragment fragment) {
        super(fragment);
    }

    public void pay() {
        // pay reads userPhone, carNumber and parkingId from the fragment at call time, so they
        // must be set before it is called.
        view.showLoading("");
        ParkingApi.payTemporaryParking(view.userPhone, view.carNumber,
                view.parkingId, new JsonCallback<PayTemporaryBean>() {
            @Override
            public void onSuccess(ServerTip result, PayTemporaryBean data) {
                // A detached fragment or a destroyed host activity skips the update.
                if (view.getActivity() == null || view.getActivity().isDestroyed()) {
                    return;
                }
                view.hideLoading();
                // A null body only hides the loading indicator and shows no payment details.
                if (data != null) {
                    view.showPayInfo(data);
                }
            }

            @Override
            public void onFailure(ServerTip result) {
                // The default failure handling runs first, and then the loading indicator is
                // hidden.
                super.onFailure(result);
                view.hideLoading();
            }
        });
    }
}
