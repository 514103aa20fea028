/*
 * Binds a list of recharge amounts, each shown as a prefixed money label whose background and text
 * colour mark whether it is selected, and offers helpers that read or reset that selection.
 * Selection lives only in each bean's isSelected flag, so a click handler sets the chosen bean
 * itself and calls deselectOthers with its index.
 */
package com.obdafen.module_parking_payment.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.PayMoneyBean;

import java.util.List;

public class DepositCardRechargeAdapter extends BaseQuickAdapter<PayMoneyBean, BaseViewHolder> {

    public DepositCardRechargeAdapter(@Nullable List<PayMoneyBean> data) {
        super(R.layout.parking_item_deposit_card_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayMoneyBean bean) {
        // The label is the string resource directly followed by the money text, with no separator
        // between them.
        helper.setText(R.id.tv_pay_type_money, App.getResString(R.string.parking_car_yuan_3) + bean.money)
                .setBackgroundRes(R.id.tv_pay_type_money, bean.isSelected ? R.drawable.parking_shape_8r_corners_354eb0
                        : R.drawable.parking_shape_8r_corners_3d000000)
                .setTextColor(R.id.tv_pay_type_money, App.getAppResources().getColor(bean.isSelected ? R.color.common_white : R.color.color_24000000));
    }

    /**
     * Returns the money of the first selected bean in list order, or an empty string when none is
     * selected or the list is empty.
     */
    public String getSelectedMoney() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected){
                return getData().get(i).money;
            }
        }
        return "";
    }

    /**
     * Leaves the flag at exceptIndex as it was rather than setting it; an index outside the list
     * clears every row.
     */
    public void deselectOthers(int exceptIndex) {
        for (int i = 0; i < getData().size(); i++) {
            if (i != exceptIndex) {
                getData().get(i).isSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).isSelected = false;
        }
        notifyDataSetChanged();
    }
}
