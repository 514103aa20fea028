/*
 * Presenter for the add-car screen. Each method reads its inputs from public fields of
 * AddCarActivity, sends one ParkingApi request and routes the JsonCallback reply back to that
 * activity. save posts the car JSON with the action type and grant id. loadCarTypes and
 * loadParkingLots fill choices on the screen, and submit sends plate, item code and mobile. Most
 * callbacks return first if the activity is already destroyed, so a reply that arrives after the
 * screen closes leaves it untouched.
 */
package com.obdafen.module_parking_payment.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.CarTypeSelectBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.ui.activity.AddCarActivity;

import java.util.List;

public class AddCarPresenter extends BasePresenter<AddCarActivity> {
	public AddCarPresenter(AddCarActivity view) {
		super(view);
	}
	
	public void save() {
		// Both callbacks hide this loading view, but only while the activity is still alive.
		view.showLoading("");
		LogUtils.error("aaa", "json===" + view.carJson);
		ParkingApi.saveCar(view.carJson, view.actionType, view.grantId, new JsonCallback<BaseResult>() {
			@Override
			public void onSuccess(ServerTip tip, BaseResult baseResult) {
				if (view.isDestroyed()) {
					return;
				}
				view.hideLoading();
				// The loading view is hidden before the success message, since showSuccessAndExit
				// leaves the screen.
				view.showSuccessAndExit();
				
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				if (view.isDestroyed()) {
					return;
				}
				// Runs JsonCallback's default failure handling before the loading view is hidden.
				super.onFailure(tip);
				view.hideLoading();
			}
		});
	}
	
	//读取车辆类型
	public void loadCarTypes() {
		// Sends view.carOwnerDefault as the request argument. This method opens no loading view
		// itself, yet it hides one when the reply arrives.
		ParkingApi.getCarTypes(view.carOwnerDefault, new JsonCallback<List<CarTypeSelectBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<CarTypeSelectBean> carTypeSelectBeans) {
				if (view.isDestroyed()) {
					return;
				}
				view.hideLoading();
				if (!StringUtils.isEmpty(carTypeSelectBeans)) {
					// Writes the list to JSON and parses it back so each element is built as a
					// CarTypeSelectBean, giving the view a fresh typed list.
					List<CarTypeSelectBean> list = JSON.parseArray(JSON.toJSONString(carTypeSelectBeans), CarTypeSelectBean.class);
					view.setCarTypes(list);
				} else {
					// An empty type list is passed to the view as the server tip instead of a
					// list.
					view.onServerTipNoop(tip);
				}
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
		ParkingApi.getParkingLots(view.itemCode, new JsonCallback<List<ParkingLotBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<ParkingLotBean> parkingLotBeans) {
				if (view.isDestroyed()) {
					return;
				}
				if (!StringUtils.isEmpty(parkingLotBeans)) {
					List<ParkingLotBean> list = JSON.parseArray(JSON.toJSONString(parkingLotBeans), ParkingLotBean.class);
					// Only the first lot is used. The list was just found non-empty, so get(0) has
					// an element; a null first entry is reported through the tip.
					ParkingLotBean bean = list.get(0);
					if (bean != null) {
						view.onParkingLotSelected(bean);
					} else {
						view.onServerTip(tip);
					}
					
				} else {
					view.onServerTip(tip);
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
				// After the default handling, the same tip is shown on the view.
				view.onServerTip(tip);
			}
		});
	}
	
	public void submit() {
		// Success rebuilds the status view; failure gets only JsonCallback's default handling.
		ParkingApi.submitCarInfo(view.plateNumber, view.itemCode, view.mobile, new JsonCallback<BaseResult>() {
			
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
