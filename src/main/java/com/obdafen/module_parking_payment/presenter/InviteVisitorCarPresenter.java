package com.obdafen.module_parking_payment.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.InviteVisitorCarBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.ui.activity.InviteVisitorCarActivity;

import java.util.List;

/**
 * Presenter for listing a user's invited visitor cars and starting a new invitation.
 * loadInviteVisitorCars pages through records filtered by plate number and type, using
 * BasePresenter's pageSize and pageNum and ending load-more through isLastPage. loadParkingLots
 * fetches lots by user id and opens the add-visitor screen with the first one.
 */
public class InviteVisitorCarPresenter extends BasePresenter<InviteVisitorCarActivity> {
	public InviteVisitorCarPresenter(InviteVisitorCarActivity view) {
		super(view);
	}
	
	public void loadInviteVisitorCars(String plateNumber, String type) {
		// The user and community ids come from the view, while the plate number and type filters
		// are passed by the caller.
		ParkingApi.getInviteVisitorCars(view.userId, plateNumber, view.communityId, type, pageSize, pageNum, new JsonCallback<InviteVisitorCarBean>() {
			@Override
			public void onSuccess(ServerTip tip, InviteVisitorCarBean inviteVisitorCarBean) {
				if (view.isDestroyed()) {
					return;
				}
				if (inviteVisitorCarBean != null) {
					// Records go to the view before paging status is decided, whether the list is
					// empty or not.
					view.onRecordsLoaded(inviteVisitorCarBean);
					if (!StringUtils.isEmpty(inviteVisitorCarBean.getRecords())) {
						if (isLastPage(inviteVisitorCarBean.getRecords().size())) {
							view.completeLoadMoreNoMoreData();
						} else {
							view.buildStatusView();
						}
					} else {
						// When no records come back, page 1 shows the error status and later pages
						// rebuild the status view instead. For example, pageNum 3 with zero
						// records keeps the list and does not show an error.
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
	
	public void loadParkingLots() {
		view.showLoading("");
		ParkingApi.getParkingLots(view.userId, new JsonCallback<List<ParkingLotBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<ParkingLotBean> parkingLotBeans) {
				if (view.isDestroyed()) {
					return;
				}
				view.hideLoading();
				if (!StringUtils.isEmpty(parkingLotBeans)) {
					List<ParkingLotBean> list = JSON.parseArray(JSON.toJSONString(parkingLotBeans), ParkingLotBean.class);
					// The list is non-empty here, so get(0) returns its first lot. An empty reply
					// only hides loading and opens nothing.
					ParkingLotBean bean = list.get(0);
					view.openAddVisitorCar(bean);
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
}
