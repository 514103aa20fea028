/*
 * Shows the pending temporary-parking bill for one plate and builds its pay order. initData reads
 * the plate and parking id from the arguments and asks the presenter to fetch the bill.
 * showPayInfo stores the bill and fills the pay type, reformatted entry time, duration and fee. It
 * also enables the host screen's pay button only when the bill has an order id. checkOrder and
 * buildPayOrder both use the stored bill's order id, so they reflect the last bill shown.
 */
package com.obdafen.module_parking_payment.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseFuncFragment;
import com.obdafen.commonlib.bean.PayOrderBean;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DecimalFormatUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.TemporaryParkingRechargePresenter;
import com.obdafen.module_parking_payment.bean.PayTemporaryBean;
import com.obdafen.module_parking_payment.ui.activity.CarCardPaymentActivity;

public class TemporaryParkingRechargeFragment extends BaseFuncFragment {
    private TextView carNumberView;
    private SelectItemView payTypeView;
    private SelectItemView comingTimeView;
    private SelectItemView parkingTimeView;
    private SelectItemView payMoneyView;
    public String carNumber;
    public String parkingId;

    private TemporaryParkingRechargePresenter temporaryRechargePresenter;
    public String userPhone;
    /**
     * A fresh bean is present from the start, so checkOrder and buildPayOrder work on it until
     * showPayInfo replaces it.
     */
    private PayTemporaryBean payBean = new PayTemporaryBean();


    @Override
    protected int getLayoutId() {
        return R.layout.parking_fragment_temprary_parking_pay;
    }

    @Override
    protected void initView(View layout) {
        carNumberView = layout.findViewById(R.id.tv_car_number);
        payTypeView = layout.findViewById(R.id.view_pay_type);
        comingTimeView = layout.findViewById(R.id.view_coming_time);
        parkingTimeView = layout.findViewById(R.id.view_parking_time);
        payMoneyView = layout.findViewById(R.id.view_pay_money);
        payMoneyView.setPropertyTextColor(App.getAppResources().getColor(R.color.color_FD6D05));
        temporaryRechargePresenter = new TemporaryParkingRechargePresenter(this);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments both values stay null and the plate view shows nothing.
            carNumber = arguments.getString("carNumber");
            parkingId = arguments.getString("parkingId");
        }
        carNumberView.setText(carNumber);
        userPhone = App.getUserInfo().getPhone();
        temporaryRechargePresenter.pay();
    }



    public boolean checkOrder(){
        // TextUtils.isEmpty treats a null order id as empty, so a bill without an id fails the
        // check with a toast.
        if (TextUtils.isEmpty(payBean.getOrderId())) {
            ToastUtils.showMessage("订单异常");
            return false;
        }
        return true;
    }

    /**
     * The host activity must be a CarCardPaymentActivity, because the pay button is toggled
     * through a cast to it.
     */
    public void showPayInfo(PayTemporaryBean bean) {
        this.payBean = bean;
        payTypeView.setPropertyText(bean.getReChargeType());
        // The entry date is converted from the common_date_rule_6 pattern to the
        // common_date_rule_3 pattern for display.
        comingTimeView.setPropertyText(DateUtils.convertDateFormat(bean.getEntranceDate(), App.getResString(R.string.common_date_rule_6), App.getResString(R.string.common_date_rule_3)));
        parkingTimeView.setPropertyText(bean.getParkingContinuedTime());
        // The payable fee is divided by 100 and shown with two decimals; for example 1250 is shown
        // as 12.50.
        payMoneyView.setPropertyText(String.format(App.getResString(R.string.parking_car_yuan_2), DecimalFormatUtils.formatTwoDecimals(bean.getFeesPayable() / 100F)));
        ((CarCardPaymentActivity) getActivity()).setPayButtonEnabled(!TextUtils.isEmpty(bean.getOrderId()));
    }

    public PayOrderBean buildPayOrder(String itemCode, String payer, String payerPhone, String plateNumber) {
        PayOrderBean payOrderBean = new PayOrderBean();
        String p = payMoneyView.getPropertyText();
        // The amount is taken from the displayed fee text up to the currency suffix, so it is the
        // two-decimal value shown to the user.
        String amount = p.substring(0, p.indexOf(App.getResString(R.string.parking_car_yuan)));
        payOrderBean
                .setAmount(amount)
                .setItemCode(itemCode)
                .setOrderID(payBean.getOrderId())
                .setPayer(payer)
                .setPayerPhone(payerPhone)
                .setPlateNumber(plateNumber);
        return payOrderBean;
    }
}
