package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.obdafen.module_parking_payment.ui.activity.ParkingPaymentActivity;

/**
 * Loads the user's parking payments for the view's project and shows at most four of them as
 * banner records. An empty or null reply and a failed request all rebuild the status view.
 */
public class ParkingPaymentPresenter extends BasePresenter<ParkingPaymentActivity> {
	public ParkingPaymentPresenter(ParkingPaymentActivity view) {
		super(view);
	}
	
	public void loadParkingPays() {
		// The request uses BasePresenter's pageSize and pageNum, though only the first records of
		// the reply are shown.
		ParkingApi.getParkingPays(view.userId, view.projectId, pageSize, pageNum, new JsonCallback<ParkingPayBean>() {
			@Override
			public void onSuccess(ServerTip tip, ParkingPayBean parkingPayBean) {
				if (view.isDestroyed()) {
					return;
				}
				if (parkingPayBean != null) {
					if (!StringUtils.isEmpty(parkingPayBean.getRecords())) {
						// For example, seven records show the first four through subList(0, 4), a
						// view backed by the records list, while three records are shown in full.
						if (parkingPayBean.getRecords().size() > 4) {
							
							view.showBannerRecords(parkingPayBean.getRecords().subList(0, 4));
						} else {
							
							view.showBannerRecords(parkingPayBean.getRecords());
						}
					} else {
						// An empty record list rebuilds the status view and shows no banner
						// records.
						view.buildStatusView();
					}
				} else {
					view.buildStatusView();
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				if (view.isDestroyed()) {
					return;
				}
				super.onFailure(tip);
				view.buildStatusView();
			}
		});
	}
}
