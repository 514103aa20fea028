/*
 * A RecyclerView adapter for a grid of picked media with two item types: type 1 is a picked image
 * or video with a delete button, and type 2 is the add tile. For type 1, URLs ending in .mp4 show
 * their first frame from VideoUtils, and other URLs load through Glide with a placeholder. At most
 * nine items are shown, and the add tile hides when the data holds exactly nine entries. The
 * fluent setters only change flags, so refresh is needed to rebind with them.
 */
package com.obdafen.module_property_report.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.helper.VideoUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.bean.MediaBean;

import java.util.List;

public class ImgPickerGridViewNewAdapter extends BaseMultiItemQuickAdapter<MediaBean, BaseViewHolder> {
    /**
     * Read at bind time for media items that have a non-empty URL.
     */
    private boolean showDeleteIcon = true;
    /**
     * When false, the add tile's container is hidden whatever the item count.
     */
    private boolean showAddButton = true;

    public ImgPickerGridViewNewAdapter(@Nullable List<MediaBean> data) {
        super(data);
        // The base adapter picks the layout by matching these numbers against each MediaBean's
        // item type.
        addItemType(1, R.layout.property_item_picker_layout);
        addItemType(2, R.layout.property_item_plus_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        // Looked up for both view types; imageView is used only for type 1 and imageViewDefault
        // only for type 2.
        ImageView imageView = helper.getView(R.id.pic_iv);
        ImageView imageViewDefault = helper.getView(R.id.property_iv_default_pic);
        RelativeLayout relativeLayout = helper.getView(R.id.property_rl_pic);
        switch (helper.getItemViewType()) {
            case 1:
                // Delete taps reach whatever item-child click listener the owning screen sets on
                // this adapter.
                helper.addOnClickListener(R.id.delete);

                // Only an empty string hides delete here; for a null URL neither this nor the
                // branch below touches the delete button.
                if ("".equals(item.url)) {
                    helper.setVisible(R.id.delete, false);
                }
                if (!StringUtils.isEmpty(item.url)) {
                    // Glide's pending request on the view is cleared first so that a late image
                    // load cannot overwrite the frame bitmap set next.
                    if (item.url.endsWith(".mp4")) {
                        Glide.with(mContext).clear(imageView);
                        imageView.setImageBitmap(VideoUtils.getFirstFrame(item.url));
                    } else {
                        Glide.with(mContext).load(item.url)
                            .apply(new RequestOptions()
                                .placeholder(R.drawable.property_icon_pic_default))
                                .into(imageView);
                    }
                    helper.setVisible(R.id.delete, showDeleteIcon);
                    helper.setVisible(R.id.video_icon, item.url.endsWith("mp4"));
                } else {
                    helper.setVisible(R.id.video_icon, false);
                }
                break;
            case 2:
                if (!showAddButton) {
                    helper.setVisible(R.id.property_rl_pic, false);
                    return;
                }

                // getData() counts every entry, add tiles included; at exactly 9 the tile is
                // hidden, and at any other non-zero size both branches show the camera icon.
                if (getData().size() == 9) {
                    helper.setVisible(R.id.property_rl_pic, false);
                } else {
                    if (getData().size() == 1) {
                        imageViewDefault.setImageDrawable(App.getResDrawable(R.drawable.property_icon_camera));
                        helper.setVisible(R.id.property_rl_pic, true);
                    } else if (getData().size() > 1) {
                        imageViewDefault.setImageDrawable(App.getResDrawable(R.drawable.property_icon_camera));
                        helper.setVisible(R.id.property_rl_pic, true);
                    }
                }
                break;
        }
    }

    public ImgPickerGridViewNewAdapter setShowDeleteIcon(boolean showDeleteIcon) {
        this.showDeleteIcon = showDeleteIcon;
        return this;
    }

    @Override
    public int getItemCount() {
        // Entries past index 8 are never bound, even if the data list is longer.
        return Math.min(getData().size(), 9);
    }

    public ImgPickerGridViewNewAdapter setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
        return this;
    }

    /**
     * Rebinds every item so flag changes from the setters take effect; returns this for chaining.
     */
    public ImgPickerGridViewNewAdapter refresh() {
        notifyDataSetChanged();
        return this;
    }
}
