/*
 * Binds payment choices into rows with an icon, a name and a checked or unchecked mark taken from
 * each bean's isSelected flag.
 */
package com.obdafen.module_parking_payment.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.PayTypeBean;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {

    public PayTypeAdapter(@Nullable List<PayTypeBean> data) {
        super(R.layout.parking_item_pay_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean bean) {
        // Registers the check mark as a child-click view, so taps on it reach the adapter's item
        // child click listener.
        helper.addOnClickListener(R.id.iv_select);
        helper.setImageResource(R.id.iv_pay, bean.payTypeImage)
                .setText(R.id.tv_pay_type_name, bean.payTypeName);
        helper.setImageResource(R.id.iv_select, bean.isSelected ? R.drawable.common_icon_checked
                : R.drawable.common_icon_uncheck);
    }

    /**
     * Clears every flag except the one at exceptIndex, which it leaves unset, then repaints all
     * rows; an out-of-range index clears them all.
     */
    public void deselectOthers(int exceptIndex) {
        for (int i = 0; i < getData().size(); i++) {
            if (i != exceptIndex) {
                getData().get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }
}
