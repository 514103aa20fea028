/*
 * Binds media items into two row kinds: type 1 shows a picture or a video's first frame with a
 * delete button, and type 2 shows an add button whose icon depends on how many items the list
 * holds. The row kind comes from each bean's item type, and the two flags decide whether the
 * delete and add controls may appear.
 */
package com.obdafen.module_parking_payment.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.R;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.commonlib.uiutils.helper.VideoUtils;
import com.obdafen.commonlib.uiutils.StringUtils;

import java.util.List;

public class ImgPickerGridViewParkingAdapter extends BaseMultiItemQuickAdapter<MediaBean, BaseViewHolder> {

    /**
     * Both flags are read in convert, so a change takes effect when rows are next bound.
     */
    private boolean mShowDeleteIV = true;
    private boolean mShowPlusIV = true;

    public ImgPickerGridViewParkingAdapter(@Nullable List<MediaBean> data) {
        super(data);
        addItemType(1, R.layout.common_item_picker_layout);
        addItemType(2, R.layout.common_item_plus_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaBean item) {
        ImageView pic = (ImageView) helper.getView(R.id.pic_iv);
        ImageView defaultIv = (ImageView) helper.getView(R.id.property_iv_default_pic);
        RelativeLayout pic_rl = (RelativeLayout) helper.getView(R.id.property_rl_pic);
        switch (helper.getItemViewType()) {
            case 1:
                helper.addOnClickListener(R.id.delete);
                // An empty url hides the delete button, and since the non-empty branch below is
                // skipped it stays hidden.
                if ("".equals(item.url)) {
                    helper.setVisible(R.id.delete, false);
                }
                if (!StringUtils.isEmpty(item.url)) {
                    // Videos ending in .mp4 are drawn from their first frame; clearing Glide first
                    // stops an earlier load into this recycled view from replacing that frame.
                    if (item.url.endsWith(".mp4")) {
                        Glide.with(mContext).clear(pic);
                        pic.setImageBitmap(VideoUtils.getFirstFrame(item.url));
                    } else {
                        Glide.with(mContext)
                                .load(item.url)
                                .apply(new RequestOptions().placeholder(R.drawable.common_icon_pic_default))
                                .into(pic);
                    }
                    helper.setVisible(R.id.delete, mShowDeleteIV);
                    helper.setVisible(R.id.video_icon, item.url.endsWith("mp4"));
                } else {
                    helper.setVisible(R.id.video_icon, false);
                }
                break;
            case 2:
                if (!mShowPlusIV) {
                    helper.setVisible(R.id.property_rl_pic, false);
                    return;
                }
                // Nine items hide the add button, one item shows a camera icon, and more than one
                // shows a plus icon and makes it visible again; zero items change nothing here.
                if (getData().size() == 9) {
                    helper.setVisible(R.id.property_rl_pic, false);
                } else if (getData().size() == 1) {
                    defaultIv.setImageDrawable(App.getResDrawable(R.drawable.common_icon_camera));
                } else if (getData().size() > 1) {
                    defaultIv.setImageDrawable(App.getResDrawable(R.drawable.common_icon_plus));
                    helper.setVisible(R.id.property_rl_pic, true);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
            // Reports 0 rows for an empty list and 1 otherwise, so only the first item is bound; a
            // list of 5, for example, still shows one row.
            return getData().size() <= 1 ? getData().size(): 1;
    }
}
