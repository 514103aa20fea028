/*
 * Renders the user's car records as a multi-type list. Type 1 rows show an issued parking card
 * with its kind, its validity or balance, and its review status. Type 2 rows show a car whose card
 * is not open yet, with an apply or reapply action. The bean's own getItemType picks the row, and
 * convert refills it on every bind. It restores the action label's default color first, so colors
 * from an earlier record don't carry over on recycled rows. An optional listener is told after
 * each bind which position was bound and which layout it used.
 */
package com.obdafen.module_parking_payment.adapter;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;

import java.util.List;

public class CarManagementAdapter extends BaseMultiItemQuickAdapter<ParkingPayBean.RecordsBean, BaseViewHolder> {

    /**
     * Optional. It is set through setOnItemBoundListener and may stay null, in which case binds
     * report nothing.
     */
    private OnItemBoundListener listener;

    public CarManagementAdapter(@Nullable List<ParkingPayBean.RecordsBean> data) {
        super(data);
        // Records whose getItemType returns 1 use the managed-card layout, and records that return
        // 2 use the open-card layout.
        addItemType(1, R.layout.parking_item_car_management);
        addItemType(2, R.layout.parking_item_car_open_two);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingPayBean.RecordsBean item) {
        // Both layouts contain tv_car_number, so the formatted plate is set before branching on
        // the type.
        helper.setText(R.id.tv_car_number, StringUtils.formatPlateNumber(item.getPlateNumber()));
        // The layout position taken here is what the bound listener receives.
        int position = helper.getLayoutPosition();
        switch (item.getItemType()) {
            // Types other than 1 or 2 only get the plate text.
            default:
                break;
            case 1:
                SpannableStringBuilder carTypeBuilder = new SpannableStringBuilder();
                carTypeBuilder.append(App.getResString(R.string.parking_car_type));
                SpannableStringBuilder periodOfValidityBuilder = new SpannableStringBuilder();
                // baseTypeId "2" shows the end date on the month-card background. "1" shows the
                // balance plus the currency unit in yellow on the deposit-card background. Any
                // other value is treated like "2".
                if ("2".equals(item.getBaseTypeId())) {
                    periodOfValidityBuilder.append(App.getResString(R.string.parking_car_valid_period)).append(StringUtils.getColoredText(item.getEndDate(), R.color.common_white));
                    helper.setText(R.id.tv_period_of_validity, periodOfValidityBuilder)
                            .setBackgroundRes(R.id.cl_root, R.drawable.parking_bg_month_card);
                    carTypeBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_car_month_card), R.color.color_87FFFFFF));
                    helper.setText(R.id.tv_car_type, carTypeBuilder);
                } else if ("1".equals(item.getBaseTypeId())) {
                    periodOfValidityBuilder.append(App.getResString(R.string.parking_car_balance)).
                            append(StringUtils.getColoredText(item.getBalance(), R.color.color_F1DE32)).
                            append(StringUtils.getColoredText(App.getResString(R.string.parking_car_yuan), R.color.color_F1DE32));
                    helper.setText(R.id.tv_period_of_validity, periodOfValidityBuilder)
                            .setBackgroundRes(R.id.cl_root, R.drawable.parking_bg_deposit_card);
                    carTypeBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_car_deposit_card), R.color.color_87FFFFFF));
                    helper.setText(R.id.tv_car_type, carTypeBuilder);
                } else {
                    periodOfValidityBuilder.append(App.getResString(R.string.parking_car_valid_period)).append(StringUtils.getColoredText(item.getEndDate(), R.color.common_white));
                    helper.setText(R.id.tv_period_of_validity, periodOfValidityBuilder)
                            .setBackgroundRes(R.id.cl_root, R.drawable.parking_bg_month_card);
                    carTypeBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_car_month_card), R.color.color_87FFFFFF));
                    helper.setText(R.id.tv_car_type, carTypeBuilder);
                }

                // Resets tv_recharge to its first-bind colors before the status branch, since only
                // status "3" sets a color. Example: a row bound to a status "3" record turns
                // orange; when the row is recycled for a status "1" record, the stored colors are
                // put back and nothing sets orange again.
                restoreTextColor(helper, R.id.tv_recharge);
                // setGone with true shows a view and with false removes it from the layout. Status
                // "3" shows the overdue badge and an orange recharge label on the failed
                // background. Status "0" hides recharge and shows the review badge. Other values
                // show recharge without a badge.
                if ("3".equals(item.getStatus())) {
                    helper.setGone(R.id.tv_recharge, true)
                            .setTextColor(R.id.tv_recharge, App.getAppResources().getColor(R.color.color_ffa949))
                            .setText(R.id.tv_status, App.getResString(R.string.parking_overdue))
                            .setGone(R.id.tv_status, true)
                            .setBackgroundRes(R.id.cl_root, R.drawable.parking_bg_failed_card);
                } else if ("0".equals(item.getStatus())) {
                    helper.setGone(R.id.tv_recharge, false)
                            .setText(R.id.tv_status, App.getResString(R.string.parking_reviewing))
                            .setGone(R.id.tv_status, true);
                } else {
                    helper.setGone(R.id.tv_recharge, true)
                            .setGone(R.id.tv_status, false);
                }

                // false tells the listener that a card row, not an open-card row, was bound at
                // this position.
                if (listener != null) {
                    listener.onItemBound(position, false);
                }
                // A tap on recharge reaches the owner through the adapter's child click listener.
                helper.addOnClickListener(R.id.tv_recharge);
                break;
            case 2:
                // Same reset as for the recharge label, applied to the apply label, whose color
                // only the rejected case changes.
                restoreTextColor(helper, R.id.tv_apply_car_card);
                // Status "2" is a rejected application: reapply text in orange, guidance to
                // reapply or contact management, a failure badge and the failed background. Any
                // other status shows the first-time apply text, no badge and the month-card
                // background.
                if ("2".equals(item.getStatus())) {
                    helper.setText(R.id.tv_apply_car_card, App.getResString(R.string.parking_reapply))
                            .setTextColor(R.id.tv_apply_car_card, App.getAppResources().getColor(R.color.color_ffa949));
                    helper.setText(R.id.tv_car_not_open, App.getResString(R.string.parking_please_reapply_or_contact_management));
                    helper.setGone(R.id.tv_status, true)
                            .setText(R.id.tv_status, App.getResString(R.string.parking_open_card_failed));
                    helper.setBackgroundRes(R.id.cl_root, R.drawable.parking_bg_failed_card);
                } else {
                    helper.setText(R.id.tv_apply_car_card, App.getResString(R.string.parking_apply_card));
                    helper.setText(R.id.tv_car_not_open, App.getResString(R.string.parking_vehicle_not_authentication));
                    helper.setGone(R.id.tv_status, false);
                    helper.setBackgroundRes(R.id.cl_root, R.drawable.parking_bg_month_card);
                }
                if (listener != null) {
                    listener.onItemBound(position, true);
                }
                helper.addOnClickListener(R.id.tv_apply_car_card);
                break;
        }
    }

    /**
     * Uses the view's keyed tag, with the view id as key, to remember the colors the view had at
     * its first bind. The first call only stores them; each later call writes them back. A
     * resource id is needed here because setTag with a key requires one.
     */
    private static void restoreTextColor(BaseViewHolder helper, int viewId) {
        TextView view = helper.getView(viewId);
        Object original = view.getTag(viewId);
        if (original == null) {
            view.setTag(viewId, view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) original);
        }
    }

    /**
     * A new listener takes effect from the next bind, and passing null stops the callbacks.
     */
    public void setOnItemBoundListener(OnItemBoundListener onItemBoundListener) {
        this.listener = onItemBoundListener;
    }

    /**
     * Called from convert after each type 1 or 2 row is filled. isOpenCard is true for the type 2
     * layout.
     */
    public interface OnItemBoundListener {
        void onItemBound(int position, boolean isOpenCard);
    }
}
