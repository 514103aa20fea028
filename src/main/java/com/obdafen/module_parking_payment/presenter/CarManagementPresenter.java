/*
 * Loads the user's parking records one page at a time for CarManagementActivity, and deletes a car
 * by plate. The page size and page number come from BasePresenter, and isLastPage uses the number
 * of records returned to end load-more. removeCar returns the deleted record to the view so it can
 * act on that entry.
 */
package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.obdafen.module_parking_payment.ui.activity.CarManagementActivity;

public class CarManagementPresenter extends BasePresenter<CarManagementActivity> {
	public CarManagementPresenter(CarManagementActivity view) {
		super(view);
	}
	
	public void loadParkingPays() {
		// pageSize and pageNum are BasePresenter state, so the caller sets the page before
		// calling.
		ParkingApi.getParkingPays(view.userId, view.communityId, pageSize, pageNum, new JsonCallback<ParkingPayBean>() {
			@Override
			public void onSuccess(ServerTip tip, ParkingPayBean parkingPayBean) {
				if (view.isDestroyed()) {
					return;
				}
				if (parkingPayBean != null) {
					// The bean reaches the view before the paging decision, even when its record
					// list is empty.
					view.onRecordsLoaded(parkingPayBean);
					if (!StringUtils.isEmpty(parkingPayBean.getRecords())) {
						// For example, if isLastPage reports true for the returned count,
						// load-more is closed with no more data; otherwise the status view is
						// rebuilt.
						if (isLastPage(parkingPayBean.getRecords().size())) {
							view.completeLoadMoreNoMoreData();
						} else {
							view.buildStatusView();
						}
					} else {
						// An empty first page shows the error status with the server code and
						// message. An empty later page just rebuilds the status view.
						if (pageNum == 1) {
							view.showErrorStatus(tip.errorCode, tip.message);
						} else {
							view.buildStatusView();
						}
					}
				} else {
					view.showErrorStatus(tip.errorCode, tip.message);
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				if (view.isDestroyed()) {
					return;
				}
				super.onFailure(tip);
				view.showErrorStatus(tip.errorCode, tip.message);
			}
		});
	}
	
	public void removeCar(String plateNumber, ParkingPayBean.RecordsBean record) {
		view.showLoading("");
		ParkingApi.deleteCar(plateNumber, new JsonCallback<BaseResult>() {
			@Override
			public void onSuccess(ServerTip tip, BaseResult baseResult) {
				if (view.isDestroyed()) {
					return;
				}
				view.hideLoading();
				// The record given to removeCar is captured by the callback and handed back only
				// on success.
				view.onCarDeleted(record);
				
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
}
