package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.bean.PayResultBean;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_parking_payment.ui.activity.CarCardPaymentActivity;

/**
 * Presenter for paying a car card. queryPayResult sends an order number through
 * AppApi.unifiedOrder and gives any returned PayResultBean to the activity. submitPayment sends
 * the activity's trade number, community id and pay way through AppApi.queryPayStatus and then
 * rebuilds the status view.
 */
public class CarCardPaymentPresenter extends BasePresenter<CarCardPaymentActivity> {
	public CarCardPaymentPresenter(CarCardPaymentActivity view) {
		super(view);
	}
	
	public void queryPayResult(String parkingPayOrderNo) {
		view.showLoading("");
		AppApi.unifiedOrder(parkingPayOrderNo, new JsonCallback<PayResultBean>() {
			@Override
			public void onSuccess(ServerTip tip, PayResultBean payResultBean) {
				view.hideLoading();
				if (payResultBean != null) {
					// A null result only hides the loading view; nothing is passed on.
					view.handlePayResult(payResultBean);
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
				view.hideLoading();
			}
		});
	}
	
	public void submitPayment() {
		view.showLoading("");
		// Every input here is read from the activity's public fields at call time.
		AppApi.queryPayStatus(view.outTradeNo, view.communityId, view.payWay, new JsonCallback<BaseResult>() {
			@Override
			public void onSuccess(ServerTip tip, BaseResult baseResult) {
				view.hideLoading();
				view.buildStatusView();
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				// This failure path skips JsonCallback's default handling and lets the view show
				// the tip itself.
				view.showServerError(tip);
				view.hideLoading();
			}
		});
	}
	
}
