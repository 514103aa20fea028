/*
 * Presenter for the screen that adds an invited visitor's car. Its methods read fields of
 * AddInviteVisitorCarDetailActivity, call ParkingApi and report each reply through that activity's
 * callbacks. save posts the prepared request JSON, loadCarTypes lists car types for the parking
 * id, and loadParkingLots picks a lot for the community id. submit sends plate, community id and
 * phone, then rebuilds the status view.
 */
package com.obdafen.module_parking_payment.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.CarTypeSelectBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.ui.activity.AddInviteVisitorCarDetailActivity;

import java.util.List;

public class AddInviteVisitorCarDetailPresenter extends BasePresenter<AddInviteVisitorCarDetailActivity> {
	public AddInviteVisitorCarDetailPresenter(AddInviteVisitorCarDetailActivity view) {
		super(view);
	}
	
	public void save() {
		view.showLoading("");
		// Sends view.requestJson as built by the activity. On success the server tip goes to
		// onSubmitSuccess once loading is hidden.
		ParkingApi.saveInviteVisitorCar(view.requestJson, new JsonCallback<BaseResult>() {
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
	
	//读取车辆类型
	public void loadCarTypes() {
		// The request is keyed by view.parkingId. Loading is hidden on reply even though this
		// method never shows it.
		ParkingApi.getCarTypes(view.parkingId, new JsonCallback<List<CarTypeSelectBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<CarTypeSelectBean> carTypeSelectBeans) {
				view.hideLoading();
				if (!StringUtils.isEmpty(carTypeSelectBeans)) {
					// The JSON round trip rebuilds the elements as CarTypeSelectBean instances in
					// a new list.
					List<CarTypeSelectBean> list = JSON.parseArray(JSON.toJSONString(carTypeSelectBeans), CarTypeSelectBean.class);
					view.onCarTypesLoaded(list);
				} else {
					// An empty type list is reported through onSubmitFailed with the server tip.
					view.onSubmitFailed(tip);
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
				view.hideLoading();
			}
		});
	}
	
	public void loadParkingLots() {
		view.showLoading("");
		// The request is keyed by view.communityId. Only the first lot of a non-empty reply
		// reaches onParkingLotLoaded. An empty list, a null first entry or a failed request all go
		// to onRequestFailed.
		ParkingApi.getParkingLots(view.communityId, new JsonCallback<List<ParkingLotBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<ParkingLotBean> parkingLotBeans) {
				if (!StringUtils.isEmpty(parkingLotBeans)) {
					List<ParkingLotBean> list = JSON.parseArray(JSON.toJSONString(parkingLotBeans), ParkingLotBean.class);
					ParkingLotBean bean = list.get(0);
					if (bean != null) {
						view.onParkingLotLoaded(bean);
					} else {
						view.onRequestFailed(tip);
					}
					
				} else {
					view.onRequestFailed(tip);
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
				view.onRequestFailed(tip);
			}
		});
	}
	
	public void submit() {
		// Success returns early on a destroyed activity and otherwise rebuilds the status view.
		// Failure gets only the default handling.
		ParkingApi.submitCarInfo(view.plateNumberText, view.communityId, view.userPhone, new JsonCallback<BaseResult>() {
			
			@Override
			public void onSuccess(ServerTip tip, BaseResult baseResult) {
				if (view.isDestroyed()) {
					return;
				}
				view.buildStatusView();
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
			}
		});
	}
}
