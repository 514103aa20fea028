/*
 * Binds invited-visitor records into rows that show the owner name in a coloured span after a
 * label, the plate number and visit window through format strings, and an entry-status icon. Each
 * value is read from the bean at bind time, and no state is kept between rows.
 */
package com.obdafen.module_parking_payment.adapter;

import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.InviteVisitorCarBean;

import java.util.List;

public class InviteVisitorCarAdapter extends BaseQuickAdapter<InviteVisitorCarBean.RecordsBean, BaseViewHolder> {

    public InviteVisitorCarAdapter(@Nullable List<InviteVisitorCarBean.RecordsBean> data) {
        super(R.layout.parking_item_invitate_visitor_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteVisitorCarBean.RecordsBean bean) {
        // The label keeps its default styling and only the appended owner name takes the colour,
        // so both parts share one TextView.
        SpannableStringBuilder visitorName = new SpannableStringBuilder();
        visitorName.append(App.getResString(R.string.parking_visitor_name))
                .append(StringUtils.getColoredText(bean.getOwnerName(), R.color.color_90000000));
        helper.setText(R.id.tv_visitor_name, visitorName)
                .setText(R.id.tv_visitor_car_number, String.format(App.getResString(R.string.parking_visitor_car_number), bean.getPlateNumber()))
                .setText(R.id.tv_visitor_time, String.format(App.getResString(R.string.parking_visitor_car_time_3), bean.getVisitBeginTime(), bean.getVisitEndTime()));
        // Status "1", "2" and "3" each pick one of three icons; any other value leaves the icon
        // the view already had, and a null status throws NullPointerException.
        switch (bean.getInOutStatus()) {
            case "1"://未入场
                helper.setImageResource(R.id.iv_coming_type, R.drawable.parking_icon_not_coming);
                break;
            case "2"://已入场
                helper.setImageResource(R.id.iv_coming_type, R.drawable.parking_icon_coming_already);
                break;
            case "3"://已离场
                helper.setImageResource(R.id.iv_coming_type, R.drawable.parking_icon_leaving_already);
                break;
        }
    }
}
