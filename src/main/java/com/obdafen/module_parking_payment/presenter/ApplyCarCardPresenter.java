/*
 * Presenter for applying for a car card on ApplyCarCardActivity. loadRechargeRules fetches the
 * recharge rules for a given parking and card type and builds the screen's type lists from them.
 * recharge posts the activity's request JSON. loadParkingLots looks up lots by the user id and
 * hands over the first one. Empty or failed replies fall back to the status view or to
 * onSubmitError.
 */
package com.obdafen.module_parking_payment.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.MonthCardRechargeRuleBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.ui.activity.ApplyCarCardActivity;

import java.util.List;

public class ApplyCarCardPresenter extends BasePresenter<ApplyCarCardActivity> {
	public ApplyCarCardPresenter(ApplyCarCardActivity view) {
		super(view);
	}
	
	public void loadRechargeRules(String parkingId, String cardTypeId) {
		// The ids come in as arguments rather than view fields. Loading is hidden on reply but not
		// shown here.
		ParkingApi.getMonthCardRechargeRules(parkingId, cardTypeId, new JsonCallback<List<MonthCardRechargeRuleBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<MonthCardRechargeRuleBean> monthCardRechargeRuleBeans) {
				if (view.isDestroyed()) {
					return;
				}
				view.hideLoading();
				if (!StringUtils.isEmpty(monthCardRechargeRuleBeans)) {
					// The round trip through JSON yields a fresh list of MonthCardRechargeRuleBean
					// objects for buildCarTypeLists.
					List<MonthCardRechargeRuleBean> list = JSON.parseArray(JSON.toJSONString(monthCardRechargeRuleBeans), MonthCardRechargeRuleBean.class);
					view.buildCarTypeLists(list);
				} else {
					// An empty rule list gets the same status view as a failed request.
					view.buildStatusView();
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				if (view.isDestroyed()) {
					return;
				}
				super.onFailure(tip);
				// The status view is rebuilt before the loading view is hidden.
				view.buildStatusView();
				view.hideLoading();
			}
		});
	}
	
	public void recharge() {
		view.showLoading("");
		// Success passes the server tip to onSubmitSuccess; failure only hides loading after the
		// default handling.
		ParkingApi.applyCarCard(view.requestJson, new JsonCallback<BaseResult>() {
			@Override
			public void onSuccess(ServerTip tip, BaseResult baseResult) {
				if (view.isDestroyed()) {
					return;
				}
				view.hideLoading();
				view.onSubmitSuccess(tip);
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				if (view.isDestroyed()) {
					return;
				}
				super.onFailure(tip);
				view.hideLoading();
			}
		});
	}
	
	public void loadParkingLots() {
		view.showLoading("");
		ParkingApi.getParkingLots(view.userId, new JsonCallback<List<ParkingLotBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<ParkingLotBean> parkingLotBeans) {
				if (!StringUtils.isEmpty(parkingLotBeans)) {
					List<ParkingLotBean> list = JSON.parseArray(JSON.toJSONString(parkingLotBeans), ParkingLotBean.class);
					// The list is non-empty here, so get(0) returns its first entry. A null entry
					// is reported the same way as an empty list.
					ParkingLotBean bean = list.get(0);
					if (bean != null) {
						view.onParkingSelected(bean);
					} else {
						view.onSubmitError(tip);
					}
					
				} else {
					view.onSubmitError(tip);
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
				view.onSubmitError(tip);
			}
		});
	}
	
}
