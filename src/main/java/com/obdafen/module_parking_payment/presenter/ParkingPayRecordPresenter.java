package com.obdafen.module_parking_payment.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.ParkingPayRecordBean;
import com.obdafen.module_parking_payment.ui.activity.ParkingPayRecordActivity;

/**
 * Loads one page of parking payment records for ParkingPayRecordActivity, filtered by start time,
 * end time and parking type along with the view's user and project ids. The page size and number
 * come from BasePresenter, and isLastPage on the returned count decides whether load-more ends.
 */
public class ParkingPayRecordPresenter extends BasePresenter<ParkingPayRecordActivity> {
	public ParkingPayRecordPresenter(ParkingPayRecordActivity view) {
		super(view);
	}
	
	public void loadParkingPayRecords(String startTime, String endTime, String parkingType) {
		// The time range and parking type are passed by the caller, and the ids are read from the
		// view at call time.
		ParkingApi.getParkingPayRecords(view.userId, startTime, endTime, parkingType, view.projectId, pageSize, pageNum, new JsonCallback<ParkingPayRecordBean>() {
			@Override
			public void onSuccess(ServerTip tip, ParkingPayRecordBean parkingPayRecordBean) {
				if (view.isDestroyed()) {
					return;
				}
				if (parkingPayRecordBean != null) {
					// The bean is shown before the paging decision, even when it holds no records.
					view.showRecords(parkingPayRecordBean);
					if (!StringUtils.isEmpty(parkingPayRecordBean.getRecords())) {
						if (isLastPage(parkingPayRecordBean.getRecords().size())) {
							view.loadMoreNoMoreData();
						} else {
							view.buildStatusView();
						}
					} else {
						// Only an empty first page shows the error status. An empty later page
						// just rebuilds the status view.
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
}
