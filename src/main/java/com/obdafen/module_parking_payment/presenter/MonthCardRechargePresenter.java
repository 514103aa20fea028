package com.obdafen.module_parking_payment.presenter;

import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.api.ParkingApi;
import com.obdafen.module_parking_payment.bean.MonthCardRechargeRuleBean;
import com.obdafen.module_parking_payment.ui.fragment.MonthCardRechargeFragment;

import java.util.List;

/**
 * Fetches the month-card recharge rules for the fragment's parking id and card type id, then shows
 * the amount from the first rule. If the list is empty, its first entry is null or the request
 * fails, the fragment is reset instead.
 */
public class MonthCardRechargePresenter extends BasePresenter<MonthCardRechargeFragment> {
	public MonthCardRechargePresenter(MonthCardRechargeFragment view) {
		super(view);
	}
	
	public void loadRechargeRules() {
		view.showLoading("");
		ParkingApi.getMonthCardRechargeRules(view.parkingId, view.cardTypeId, new JsonCallback<List<MonthCardRechargeRuleBean>>() {
			@Override
			public void onSuccess(ServerTip tip, List<MonthCardRechargeRuleBean> monthCardRechargeRuleBeans) {
				// The view is a fragment, so it checks its host activity. With no activity
				// attached, the check is skipped and the view is still updated.
				if (view.getActivity() != null) {
					if (view.getActivity().isDestroyed()) {
						return;
					}
				}
				view.hideLoading();
				if (!StringUtils.isEmpty(monthCardRechargeRuleBeans)) {
					List<MonthCardRechargeRuleBean> list = JSON.parseArray(JSON.toJSONString(monthCardRechargeRuleBeans), MonthCardRechargeRuleBean.class);
					// The first rule is the only one used; the non-empty check makes get(0) valid.
					MonthCardRechargeRuleBean bean = list.get(0);
					if (bean != null) {
						view.showRuleAmount(bean);
					} else {
						view.reset();
					}
					
				} else {
					view.reset();
				}
			}
			
			@Override
			public void onFailure(ServerTip tip) {
				super.onFailure(tip);
				// The fragment is reset before the loading view is hidden, after the default
				// failure handling.
				view.reset();
				view.hideLoading();
			}
		});
	}
}
