/*
 * Binds parking payment records into rows with a pay-way icon and label, a line formatted from the
 * plate number and pay type, the pay time, and the amount in a coloured span followed by a suffix
 * string. Each field is read from the bean at bind time, and no state is kept between rows.
 */
package com.obdafen.module_parking_payment.adapter;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.ParkingPayRecordBean;

import java.util.List;

public class ParkingPayRecordAdapter extends BaseQuickAdapter<ParkingPayRecordBean.RecordsBean, BaseViewHolder> {

    public ParkingPayRecordAdapter(@Nullable List<ParkingPayRecordBean.RecordsBean> data) {
        super(R.layout.parking_item_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingPayRecordBean.RecordsBean bean) {
        // Pay way codes "1" to "5" each set a matching icon and label, and any other code clears
        // both. A null pay way throws NullPointerException.
        switch (bean.getPayWay()) {
            case "1"://现金
                helper.setImageResource(R.id.iv_pay_type, R.drawable.parking_icon_cash_pay)
                        .setText(R.id.tv_pay_way, App.getResString(R.string.parking_pay_way_cash));
                break;
            case "2"://微信
                helper.setImageResource(R.id.iv_pay_type, R.drawable.parking_icon_wechat_pay)
                        .setText(R.id.tv_pay_way, App.getResString(R.string.parking_pay_way_wx));
                break;
            case "3"://支付宝
                helper.setImageResource(R.id.iv_pay_type, R.drawable.parking_icon_ali_pay)
                        .setText(R.id.tv_pay_way, App.getResString(R.string.parking_pay_way_ali));
                break;
            case "4"://网银支付
                helper.setImageResource(R.id.iv_pay_type, R.drawable.parking_icon_ebank_pay)
                        .setText(R.id.tv_pay_way, App.getResString(R.string.parking_pay_way_ebank));
                break;
            case "5"://电子钱包
                helper.setImageResource(R.id.iv_pay_type, R.drawable.parking_icon_ewallet_pay)
                        .setText(R.id.tv_pay_way, App.getResString(R.string.parking_pay_way_ewallet));
                break;
            default:
                // Clearing both views matters because rows are recycled, so an unknown code would
                // otherwise keep the icon and label of an earlier record.
                helper.setImageDrawable(R.id.iv_pay_type, null)
                        .setText(R.id.tv_pay_way, "");
                break;
        }
        // The format string gets the plate number first and the pay type second, and the pay time
        // is shown as the raw string.
        helper.setText(R.id.tv_pay_name, String.format(App.getResString(R.string.parking_visitor_car_time), bean.getPlateNumber(), bean.getPayType()))
                .setText(R.id.tv_pay_time, bean.getPayTime());
        // The amount text comes first and takes the colour, then the suffix is appended unstyled;
        // a coloured "12.5", for example, is followed by the plain suffix string.
        SpannableStringBuilder money = new SpannableStringBuilder();
        money.append(StringUtils.getColoredText(bean.getAmount(), R.color.color_FD6D05))
                .append(App.getResString(R.string.parking_car_yuan));
        helper.setText(R.id.tv_pay_money, money);
    }
}
