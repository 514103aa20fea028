/*
 * Binds each driving-license upload slot to a card. The item's type picks the front or back prompt
 * and background, and two one-shot flags on the item switch the card between its empty camera
 * state and its loaded-photo state. Taps on the delete, view and camera icons are registered as
 * child clicks for the adapter's owner to handle.
 */
package com.obdafen.module_parking_payment.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.bean.DrivingLicenseBean;

import java.util.List;

public class ApplyCarCardAdapter extends BaseQuickAdapter<DrivingLicenseBean, BaseViewHolder> {

    public ApplyCarCardAdapter(@Nullable List<DrivingLicenseBean> data) {
        super(R.layout.parking_item_apply_car_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrivingLicenseBean item) {
        // Type 1 selects the front prompt and background, and any other value selects the back
        // ones.
        helper.setText(R.id.tv_upload_tips, App.getResString(item.getDrivingLicenseType() == 1 ? R.string.parking_upload_front_driving_license : R.string.parking_upload_background_driving_license));
        helper.setBackgroundRes(R.id.cl_container, item.getDrivingLicenseType() == 1 ? R.drawable.parking_bg_front_driving_license : R.drawable.parking_bg_background_driving_license);

        // isDel restores the empty state and is then cleared, so each flag acts on one bind only.
        // A later bind with both flags false changes no visibility.
        if (item.isDel()) {
            helper.setVisible(R.id.iv_del, false)
                    .setVisible(R.id.iv_search, false)
                    .setVisible(R.id.iv_camera,true)
                    .setVisible(R.id.tv_upload_tips,true);
            // setGone with false takes the photo view out of the layout, while setVisible with
            // false only makes the icons invisible.
            helper.setGone(R.id.iv_driving_license, false);
            item.setDel(false);
        }

        if (item.isCamera()){
            helper.setVisible(R.id.iv_del, true)
                    .setVisible(R.id.iv_search, true)
                    .setVisible(R.id.iv_camera,false)
                    .setVisible(R.id.tv_upload_tips,false);
            Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions()).into((ImageView) helper.getView(R.id.iv_driving_license));
            helper.setGone(R.id.iv_driving_license, true);
            item.setCamera(false);
        }
        helper.addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.iv_search)
                .addOnClickListener(R.id.iv_camera);
    }
}
