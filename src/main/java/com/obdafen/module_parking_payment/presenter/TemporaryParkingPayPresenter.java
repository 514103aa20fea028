/*
 * Serves the temporary-parking pay screen with two requests. loadCars fetches the user's cars for
 * the activity's phone and name, and checkParking looks up a plate before payment. Each callback
 * returns early once the activity is destroyed, so no view method runs on a finished screen.
 */
package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.CarsBean;
import com.obdafen.module_parking_payment.bean.TempParkingCheckBean;
import com.obdafen.module_parking_payment.ui.activity.TemporaryParkingPayActivity;

public class TemporaryParkingPayPresenter extends BasePresenter<TemporaryParkingPayActivity> {

    public TemporaryParkingPayPresenter(TemporaryParkingPayActivity view) {
        super(view);
    }

    public void loadCars() {
        // A null body and a failure both end in buildStatusView, so the screen shows its status
        // view whenever no car data arrives.
        ParkingApi.getCars(view.mUserPhone, view.mUserName, new JsonCallback<CarsBean>() {
            @Override
            public void onSuccess(ServerTip result, CarsBean data) {
                if (view.isDestroyed()) {
                    return;
                }
                if (data != null) {
                    view.showCars(data);
                } else {
                    view.buildStatusView();
                }
            }

            @Override
            public void onFailure(ServerTip result) {
                if (view.isDestroyed()) {
                    return;
                }
                // The default failure handling runs before the status view is built.
                super.onFailure(result);
                view.buildStatusView();
            }
        });
    }

    public void checkParking(String carNumber) {
        // The loading indicator is hidden on both success and failure, so each reply that reaches
        // a live activity closes it.
        view.showLoading("");
        ParkingApi.checkTemporaryParking(carNumber, new JsonCallback<TempParkingCheckBean>() {
            @Override
            public void onSuccess(ServerTip result, TempParkingCheckBean data) {
                if (view.isDestroyed()) {
                    return;
                }
                view.hideLoading();
                if (data != null) {
                    // A non-null reply opens payment with the plate the caller passed and the
                    // parking id from the server. A null body shows the server's tip instead.
                    view.openCarCardPayment(carNumber, data.getParkingID());
                } else {
                    view.showServerTip(result);
                }
            }

            @Override
            public void onFailure(ServerTip result) {
                if (view.isDestroyed()) {
                    return;
                }
                view.hideLoading();
                view.showServerTip(result);
            }
        });
    }
}
