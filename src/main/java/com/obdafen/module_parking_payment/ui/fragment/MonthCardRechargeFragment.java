/*
 * Renews a monthly parking card. The record passed in the "recordsBean" argument supplies the
 * parking and card type ids, the current end date, the grant id and the item code. The presenter
 * loads a recharge rule; showRuleAmount stores it and shows its amount divided by 100 as the
 * per-month price. Picking a month count computes the fee as months × rule amount and the new
 * expiry as the end date plus those months. buildPayOrder reads both values back out of the
 * displayed texts, so checkMonthSelected should pass before it is called.
 */
package com.obdafen.module_parking_payment.ui.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.obdafen.commonlib.base.BaseFuncFragment;
import com.obdafen.commonlib.bean.PayOrderBean;
import com.obdafen.commonlib.bean.SingleBean;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DecimalFormatUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.helper.PickerManager;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.MonthCardRechargePresenter;
import com.obdafen.module_parking_payment.bean.MonthCardRechargeRuleBean;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MonthCardRechargeFragment extends BaseFuncFragment implements SelectItemView.OnContainerClickListener {
    private SelectItemView monthMoneyView;
    private SelectItemView renewMonthView;
    private SelectItemView payMoneyView;
    private SelectItemView validUntilView;
    /**
     * Filled from the record bean in initData.
     */
    public String parkingId;
    public String cardTypeId;
    private List<String> monthOptions;
    private List<SingleBean> monthPickerItems = new ArrayList<>();
    private MonthCardRechargePresenter monthCardPresenter;
    private String itemCode;
    private String endDate;
    /**
     * Null until showRuleAmount runs, and updateFeeAndExpiry does nothing while it is null.
     */
    private MonthCardRechargeRuleBean ruleBean;
    private String grantId;


    @Override
    protected int getLayoutId() {
        return R.layout.parking_fragment_month_card_recharge;
    }

    @Override
    protected void initView(View layout) {
        monthMoneyView = layout.findViewById(R.id.view_a_month_money);
        renewMonthView = layout.findViewById(R.id.view_renew_month);
        payMoneyView = layout.findViewById(R.id.view_pay_money);
        payMoneyView.setPropertyTextColor(App.getAppResources().getColor(R.color.color_FD6D05));
        validUntilView = layout.findViewById(R.id.view_valid_until);
        monthCardPresenter = new MonthCardRechargePresenter(this);
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            ParkingPayBean.RecordsBean bean = (ParkingPayBean.RecordsBean) args.getSerializable("recordsBean");
            // A missing record returns early, so the month picker items stay empty and the rules
            // are never loaded. Missing arguments instead continue with all record fields null.
            if (bean == null) {
                return;
            } else {
                parkingId = bean.getParkingId();
                cardTypeId = bean.getCardTypeId();
                endDate = bean.getEndDate();
                grantId = bean.getGrantID();
                itemCode = bean.getItemCode();
            }
        }
        monthOptions = Arrays.asList(App.getAppResources().getStringArray(R.array.parking_pay_month));
        // The picker needs SingleBean items, so the month strings are converted once here.
        monthPickerItems = PickerManager.getInstance().convertToSingleBeans(monthOptions);
        monthCardPresenter.loadRechargeRules();
    }

    @Override
    protected void initListeners() {
        renewMonthView.setOnContainerClickListener(this);
    }

    @Override
    public void onContainerClick(View container) {
        if (container == renewMonthView) {
            // The keyboard is hidden first so it does not cover the options picker.
            KeyboardUtils.hideKeyboard(container);
            PickerManager.getInstance().showOptionsPicker(getActivity(), monthPickerItems, item -> {
                String data = item.getPickerViewText();
                renewMonthView.setPropertyText(data);
                updateFeeAndExpiry(data);
            });
        }
    }

    private void updateFeeAndExpiry(String data) {
        if (ruleBean == null) {
            return;
        }
        // The month count is the text before the month suffix string; for example a picked text of
        // "3" plus that suffix gives "3". The suffix must be present, or substring(0, -1) throws.
        String s = data.substring(0, data.indexOf(App.getResString(R.string.parking_several_month)));
        LogUtils.error("aaa", "month:" + s);
        //计费
        int fee = Integer.valueOf(s) * ruleBean.getAmount();
        payMoneyView.setPropertyText(String.format(App.getResString(R.string.parking_car_yuan_2), DecimalFormatUtils.formatTwoDecimals(fee / 100F)));

        //到期时间
        String validUntil = DateUtils.addMonths(endDate, Integer.valueOf(s));
        validUntilView.setPropertyText(validUntil);
    }

    public void reset() {

    }

    /**
     * Toasts and returns false when no month count has been picked or no fee has been calculated for it.
     */
    public boolean checkMonthSelected() {
        if (TextUtils.isEmpty(renewMonthView.getPropertyText()) || TextUtils.isEmpty(payMoneyView.getPropertyText())) {
            ToastUtils.showMessage("请选择缴费月数");
            return false;
        }
        return true;
    }

    /**
     * Stores the rule for later month picks. The per-month price is the amount divided by 100 with
     * two decimals plus the currency suffix; for example 15000 shows "150.00" followed by the
     * suffix.
     */
    public void showRuleAmount(MonthCardRechargeRuleBean ruleBean) {
        this.ruleBean = ruleBean;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(DecimalFormatUtils.formatTwoDecimals(ruleBean.getAmount() / 100F))
                .append(App.getResString(R.string.parking_car_yuan));
        monthMoneyView.setPropertyText(builder.toString());

    }

    public PayOrderBean buildPayOrder(String payer, String payerPhone, String plateNumber) {
        PayOrderBean payOrderBean = new PayOrderBean();
        // The amount is the displayed fee text up to the first currency suffix, so it is the
        // two-decimal value, not the raw rule amount. The suffix must appear in the text, or
        // substring throws.
        String p = payMoneyView.getPropertyText();
        String amount = p.substring(0, p.indexOf(App.getResString(R.string.parking_car_yuan)));
        String m = renewMonthView.getPropertyText();
        // The month count is recovered from the picked text the same way updateFeeAndExpiry does
        // it.
        String monthNum = m.substring(0, m.indexOf(App.getResString(R.string.parking_several_month)));
        payOrderBean
                .setAmount(amount)
                .setGrantId(grantId)
                .setItemCode(itemCode)
                .setMonthNum(monthNum)
                .setPayer(payer)
                .setPayerPhone(payerPhone)
                .setPlateNumber(plateNumber);
        return payOrderBean;
    }
}
