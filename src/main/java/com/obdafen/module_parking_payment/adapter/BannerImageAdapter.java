/*
 * Supplies pages for a banner of the user's cars, choosing one of three layouts per record from
 * its status string and filling the page from that record. getItemViewType decides the layout,
 * onCreateHolder inflates it into a matching holder, and onBindView casts the holder back by the
 * same type to fill it, so the three must stay in step. Bound pages also wire clicks: the empty
 * page starts the location-permission flow, a managed card opens the payment screen and an
 * unopened card opens the card application screen.
 */
package com.obdafen.module_parking_payment.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.obdafen.module_parking_payment.ui.activity.ApplyCarCardActivity;
import com.obdafen.module_parking_payment.ui.activity.CarCardPaymentActivity;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<ParkingPayBean.RecordsBean, RecyclerView.ViewHolder> {

    public BannerImageAdapter(List<ParkingPayBean.RecordsBean> mData) {
        super(mData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Any type not listed falls back to the empty layout, though getItemViewType only returns
        // the three constants below.
        if (viewType == TYPE_CAR_MANAGEMENT) {
            return new CarManagementViewHolder(BannerUtils.getView(parent, R.layout.parking_item_car_management));
        } else if (viewType == TYPE_EMPTY_BANNER) {
            return new EmptyViewHolder(BannerUtils.getView(parent, R.layout.parking_item_empty_banner));
        } else if (viewType == TYPE_CAR_OPEN) {
            return new OpenCardViewHolder(BannerUtils.getView(parent, R.layout.parking_item_car_open_two));
        }
        return new EmptyViewHolder(BannerUtils.getView(parent, R.layout.parking_item_empty_banner));
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the banner's adapter position back to an index in the data list,
        // because the banner may report positions outside the list while it loops pages.
        ParkingPayBean.RecordsBean recordsBean = getData(getRealPosition(position));
        // Status "-1" gives the empty page, and "2" or "4" give the open-card page. Every other
        // value, null included, gives the managed-card page, because equals called on a literal
        // does not throw for a null status.
        if ("-1".equals(recordsBean.getStatus())) {
            return TYPE_EMPTY_BANNER;
        } else if ("4".equals(recordsBean.getStatus()) || "2".equals(recordsBean.getStatus())) {
            return TYPE_CAR_OPEN;
        } else {
            return TYPE_CAR_MANAGEMENT;
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, ParkingPayBean.RecordsBean data, int position, int size) {
        // The holder's own view type is read rather than recomputed, so the cast in each branch
        // matches the class created in onCreateHolder.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_EMPTY_BANNER) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_deposit_card));
            // A new listener is attached on each bind and replaces the one left on the recycled
            // view.
            emptyViewHolder.carNumber.setOnClickListener(new LocationClickListener());
        } else if (viewType == TYPE_CAR_MANAGEMENT) {
            CarManagementViewHolder carManagementViewHolder = (CarManagementViewHolder) holder;
            // Every text and background in this branch is set on each bind, so a recycled holder
            // does not keep the previous record's values.
            carManagementViewHolder.carNumber.setText(StringUtils.formatPlateNumber(data.getPlateNumber()));
            SpannableStringBuilder carTypeBuilder = new SpannableStringBuilder();
            carTypeBuilder.append(App.getResString(R.string.parking_car_type));
            SpannableStringBuilder periodOfValidityBuilder = new SpannableStringBuilder();
            // baseTypeId "2" shows the end date on the month-card background. "1" shows the
            // balance followed by the currency unit in yellow on the deposit-card background. Any
            // other value is shown the same way as "2".
            if ("2".equals(data.getBaseTypeId())) {
                periodOfValidityBuilder.append(App.getResString(R.string.parking_car_valid_period)).append(StringUtils.getColoredText(data.getEndDate(), R.color.common_white));
                carManagementViewHolder.periodOfValidity.setText(periodOfValidityBuilder);
                carManagementViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_month_card));
                carTypeBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_car_month_card), R.color.color_87FFFFFF));
                carManagementViewHolder.carType.setText(carTypeBuilder);
            } else if ("1".equals(data.getBaseTypeId())) {
                periodOfValidityBuilder.append(App.getResString(R.string.parking_car_balance)).
                        append(StringUtils.getColoredText(data.getBalance(), R.color.color_F1DE32)).
                        append(StringUtils.getColoredText(App.getResString(R.string.parking_car_yuan), R.color.color_F1DE32));
                carManagementViewHolder.periodOfValidity.setText(periodOfValidityBuilder);
                carManagementViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_deposit_card));
                carTypeBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_car_deposit_card), R.color.color_87FFFFFF));
                carManagementViewHolder.carType.setText(carTypeBuilder);
            } else {
                periodOfValidityBuilder.append(App.getResString(R.string.parking_car_valid_period)).append(StringUtils.getColoredText(data.getEndDate(), R.color.common_white));
                carManagementViewHolder.periodOfValidity.setText(periodOfValidityBuilder);
                carManagementViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_month_card));
                carTypeBuilder.append(StringUtils.getColoredText(App.getResString(R.string.parking_car_month_card), R.color.color_87FFFFFF));
                carManagementViewHolder.carType.setText(carTypeBuilder);
            }

            // The status block runs after the type block, so for status "3" the failed background
            // overrides the one chosen above. For example, a deposit card with status "3" shows
            // its balance, but on the failed background and with an orange recharge label.
            if ("3".equals(data.getStatus())) {
                carManagementViewHolder.status.setText(App.getResString(R.string.parking_overdue));
                carManagementViewHolder.status.setVisibility(View.VISIBLE);
                carManagementViewHolder.recharge.setVisibility(View.VISIBLE);
                carManagementViewHolder.recharge.setTextColor(App.getAppResources().getColor(R.color.color_FFA949));
                carManagementViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_failed_card));
            } else if ("0".equals(data.getStatus())) {
                carManagementViewHolder.status.setText(App.getResString(R.string.parking_reviewing));
                carManagementViewHolder.status.setVisibility(View.VISIBLE);
                carManagementViewHolder.recharge.setVisibility(View.GONE);
            } else {
                carManagementViewHolder.status.setVisibility(View.GONE);
                carManagementViewHolder.recharge.setVisibility(View.VISIBLE);
                // rechargeColors holds the label's colors as inflated, so a holder that earlier
                // showed an overdue record gets its default color back.
                carManagementViewHolder.recharge.setTextColor(carManagementViewHolder.rechargeColors);
            }

            // The listener captures this bind's record, so a tap pays for the record currently
            // shown.
            carManagementViewHolder.recharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), CarCardPaymentActivity.class);
                    // type 0 marks a month card and 1 a deposit card. For any other baseTypeId no
                    // type extra is added.
                    if ("2".equals(data.getBaseTypeId())) {
                        intent.putExtra("type", 0);
                    } else if ("1".equals(data.getBaseTypeId())) {
                        intent.putExtra("type", 1);
                    }
                    // This putExtra overload needs RecordsBean to be Serializable or Parcelable,
                    // and it sends the whole record to the payment screen.
                    intent.putExtra("recordsBean", data);
                    v.getContext().startActivity(intent);
                }
            });

        } else if (viewType == TYPE_CAR_OPEN) {
            OpenCardViewHolder openCardViewHolder = (OpenCardViewHolder) holder;
            // Unlike the managed card, the plate is shown as stored, without formatPlateNumber.
            openCardViewHolder.carNumber.setText(data.getPlateNumber());
            // Status "2" is a rejected application: the button reads reapply in orange, with a
            // failure badge and the failed background. Status "4" takes the else branch, which
            // restores the default button color, hides the badge and uses the month-card
            // background.
            if ("2".equals(data.getStatus())) {
                openCardViewHolder.applyCard.setText(App.getResString(R.string.parking_reapply));
                openCardViewHolder.applyCard.setTextColor(App.getAppResources().getColor(R.color.color_FFA949));
                openCardViewHolder.carNotOpen.setText(App.getResString(R.string.parking_please_reapply_or_contact_management));
                openCardViewHolder.status.setVisibility(View.VISIBLE);
                openCardViewHolder.status.setText(App.getResString(R.string.parking_open_card_failed));
                openCardViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_failed_card));
            } else {
                openCardViewHolder.applyCard.setText(App.getResString(R.string.parking_apply_card));
                openCardViewHolder.applyCard.setTextColor(openCardViewHolder.applyCardColors);
                openCardViewHolder.carNotOpen.setText(App.getResString(R.string.parking_vehicle_not_authentication));
                openCardViewHolder.status.setVisibility(View.GONE);
                openCardViewHolder.root.setBackground(App.getResDrawable(R.drawable.parking_bg_month_card));
            }
            openCardViewHolder.applyCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the card application screen with this record's plate and grant id as
                    // extras.
                    Intent intent = new Intent(v.getContext(), ApplyCarCardActivity.class);
                    intent.putExtra("carNumber", data.getPlateNumber());
                    intent.putExtra("grantId",data.getGrantID());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    /**
     * View-type codes shared by getItemViewType, onCreateHolder and onBindView. The values only
     * need to be distinct from each other.
     */
    private static final int TYPE_EMPTY_BANNER = -1;
    private static final int TYPE_CAR_MANAGEMENT = 1;
    private static final int TYPE_CAR_OPEN = 2;

    /**
     * Holder for the managed-card layout. It looks up its views once, when created, and reuses
     * them on every bind.
     */
    static class CarManagementViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        TextView carNumber, recharge, carType, periodOfValidity, status;
        ColorStateList rechargeColors;

        public CarManagementViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.cl_root);
            this.carNumber = itemView.findViewById(R.id.tv_car_number);
            this.recharge = itemView.findViewById(R.id.tv_recharge);
            // The recharge label's inflated colors are captured before any bind changes them,
            // which gives onBindView a value to restore.
            this.rechargeColors = recharge.getTextColors();
            this.carType = itemView.findViewById(R.id.tv_car_type);
            this.periodOfValidity = itemView.findViewById(R.id.tv_period_of_validity);
            this.status = itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Holder for the empty page. Its carNumber view is the one that receives the location click
     * listener.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView carNumber;
        ConstraintLayout root;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.carNumber = itemView.findViewById(R.id.tv_car_number);
            this.root = itemView.findViewById(R.id.cl_root);
        }
    }

    static class OpenCardViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout root;
        TextView carNumber, applyCard, carNotOpen, status;
        ColorStateList applyCardColors;

        public OpenCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.cl_root);
            this.carNumber = itemView.findViewById(R.id.tv_car_number);
            this.applyCard = itemView.findViewById(R.id.tv_apply_car_card);
            // Captured for the same reason as rechargeColors: the orange reapply color must be
            // undone when the holder is reused for a status "4" record.
            this.applyCardColors = applyCard.getTextColors();
            this.carNotOpen = itemView.findViewById(R.id.tv_car_not_open);
            this.status = itemView.findViewById(R.id.tv_status);
        }
    }
}
