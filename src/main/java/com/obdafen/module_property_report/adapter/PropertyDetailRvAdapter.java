/*
 * Binds property report records into cards, each holding a three-column, non-scrolling nested grid
 * of the record's media. That media comes from the image string, or from the video string when the
 * image string is empty, split on commas. Each card's title follows its warning type. The remind
 * button text follows the adapter-wide remindType, which setRemindType changes for every card at
 * once. Remind button taps go to the item-child click listener, and media taps go to the
 * OnItemMediaClickListener.
 */
package com.obdafen.module_property_report.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.bean.RecordBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PropertyDetailRvAdapter extends BaseQuickAdapter<RecordBean.ListBean, BaseViewHolder> {
    /**
     * 1 shows the treated text, 2 the urge text, and 3 evaluation status; any other value leaves
     * tv_remind as the layout or recycled holder had it.
     */
    public int remindType = 1;
    private OnItemMediaClickListener mediaClickListener;

    public PropertyDetailRvAdapter(@Nullable List<RecordBean.ListBean> data) {
        super(R.layout.property_item_property_detail_view, data);
    }

    public void setOnItemMediaClickListener(OnItemMediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordBean.ListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are made on every bind, so a recycled card never
        // keeps another record's media; vertical scrolling is off so the grid does not scroll on
        // its own inside the card.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        PropertyDetailPictureRvAdapter adapter = new PropertyDetailPictureRvAdapter(null);
        recyclerView.setAdapter(adapter);
        // Decorations stay on a recycled view across binds, so the 7dp spacing is added only once
        // rather than stacking on each bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dp2px(mContext, 7), false));
        }

        String image = item.getImage();
        String video = item.getVideo();
        // The image string wins; the video string is used only when the image string is null or
        // empty.
        if (!TextUtils.isEmpty(image)) {
            setPictures(adapter, image);
        } else {
            setPictures(adapter, video);
        }

        String time = DateUtils.formatTime(item.getCreateTime());
        String title = "";
        // Types 9, 10, 15 and 17 map to the room, public, complaint and proposal titles; any other
        // type leaves the title empty.
        if (item.getWarningType() == 9) {
            title = App.getResString(R.string.property_room_property);
        } else if (item.getWarningType() == 10) {
            title = App.getResString(R.string.property_public_property);
        } else if (item.getWarningType() == 15) {
            title = App.getResString(R.string.property_complaint_property);
        } else if (item.getWarningType() == 17) {
            title = App.getResString(R.string.property_proposal_property);
        }

        // A null or empty address or remark is shown as "/".
        helper.setText(R.id.tv_location_name, title)
              .setText(R.id.tv_location, TextUtils.isEmpty(item.getAddress()) ? "/" : item.getAddress())
              .setText(R.id.tv_property_info, !TextUtils.isEmpty(item.getRemarks()) ? item.getRemarks() : "/")
              .setText(R.id.tv_time, time);
        switch (remindType) {
            case 1:
                helper.setText(R.id.tv_remind, App.getResString(R.string.property_remind_treated));
                break;
            case 2:
                helper.setText(R.id.tv_remind, App.getResString(R.string.property_urge_working));
                break;
            case 3:
                helper.setText(R.id.tv_remind,
                        App.getResString(item.isEvaluateStatus() ? R.string.property_has_evaluate : R.string.property_to_evaluate));
                break;
        }

        helper.addOnClickListener(R.id.tv_remind);
        // Reads mediaClickListener at click time; the adapter and position passed on belong to the
        // nested grid, not the outer list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mediaClickListener != null) {
                    mediaClickListener.onItemMediaClick(adapter, view, position);
                }
            }
        });
    }

    /**
     * Rebinds the whole list because every card's remind text depends on this field.
     */
    public void setRemindType(int remindType) {
        this.remindType = remindType;
        notifyDataSetChanged();
    }

    private void setPictures(PropertyDetailPictureRvAdapter adapter, String pictures) {
        // Null or empty input leaves the nested adapter with no items.
        if (TextUtils.isEmpty(pictures)) return;
        if (pictures.contains(",")) {
            // For "a.jpg,b.jpg," the split gives [a.jpg, b.jpg] because trailing empty pieces are
            // dropped; Arrays.asList makes the list fixed-size.
            List<String> data = Arrays.asList(pictures.split(","));
            adapter.setNewData(data);
        } else {
            List<String> data = new ArrayList<>();
            data.add(pictures);
            adapter.setNewData(data);
        }
    }

    /**
     * item 点击事件监听接口
     */
    public interface OnItemMediaClickListener {
        /**
         * 当 RecyclerView 某个 item的某个childView 被点击时回调
         *
         * @param adapter  The BaseQuickAdapter for current ItemView
         * @param view     The view that be clicked
         * @param position The position of view in adapter
         */
        void onItemMediaClick(BaseQuickAdapter adapter, View view, int position);
    }
}
