/*
 * Binds MediaBean items into a picker grid with two view types: type 1 shows a picture or video
 * thumbnail with a delete button, and type 2 is the add entry. The constructor passes no data, and
 * getItemCount caps what is shown at 8 cells whatever the list holds. showPlusEntry and
 * deleteVisible are read on every bind, so a change takes effect once the affected items are
 * rebound.
 */
package com.obdafen.commonlib.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.R;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.commonlib.uiutils.helper.VideoUtils;
import com.obdafen.commonlib.uiutils.StringUtils;

public class ImgPickerGridViewNewAdapter extends BaseMultiItemQuickAdapter<MediaBean, BaseViewHolder> {

    private boolean deleteVisible;
    private boolean showPlusEntry;

    protected ImgPickerGridViewNewAdapter() {
        super(null);
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setShowPlusEntry(boolean showPlusEntry) {
        this.showPlusEntry = showPlusEntry;
    }


    @Override
    public int getItemCount() {
        // Example: with 12 items only positions 0 to 7 are bound; with 5 items all 5 are.
        return getData().size() <= 8 ? getData().size() : 8;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MediaBean bean) {
        ImageView imageView = baseViewHolder.getView(R.id.pic_iv);
        ImageView imageView1 = baseViewHolder.getView(R.id.property_iv_default_pic);
        RelativeLayout layout = baseViewHolder.getView(R.id.property_rl_pic);
        int itemViewType = baseViewHolder.getItemViewType();
        switch (itemViewType) {
            case 2:
                // When the entry is turned off its container is hidden and nothing else in the
                // cell is touched.
                if (!showPlusEntry) {
                    baseViewHolder.setVisible(R.id.property_rl_pic, false);
                    return;
                }
                // The checks read the whole list size: at 9 the entry is hidden, at exactly 1 it
                // gets the camera icon, and above 1 it gets the plus icon and its container is
                // shown again, because holders are recycled.
                if (getData().size() == 9) {
                    baseViewHolder.setVisible(R.id.property_rl_pic, false);
                } else if (getData().size() == 1) {
                    imageView1.setImageDrawable(App.getResDrawable(R.drawable.common_icon_camera));
                } else if (getData().size() > 1) {
                    imageView1.setImageDrawable(App.getResDrawable(R.drawable.common_icon_plus));
                    baseViewHolder.setVisible(R.id.property_rl_pic, true);
                }
                break;
            case 1:
                baseViewHolder.addOnClickListener(R.id.delete);
                // Only an empty string hides delete here; a null url leaves its visibility as it
                // was.
                if ("".equals(bean.url)) {
                    baseViewHolder.setVisible(R.id.delete, false);
                }
                if (!StringUtils.isEmpty(bean.url)) {
                    // Videos are cleared from Glide first so a load still pending on this recycled
                    // view cannot replace the first frame taken from the file.
                    if (bean.url.endsWith(".mp4")) {
                        Glide.with(mContext).clear(imageView);
                        imageView.setImageBitmap(VideoUtils.getFirstFrame(bean.url));
                    } else {
                        Glide.with(mContext).load(bean.url).apply(new RequestOptions().error(R.drawable.common_icon_pic_default)).into(imageView);
                    }
                    baseViewHolder.setVisible(R.id.delete, this.deleteVisible);
                    baseViewHolder.setVisible(R.id.video_icon, bean.url.endsWith("mp4"));
                } else {
                    baseViewHolder.setVisible(R.id.video_icon, false);
                }
                break;
        }
    }
}
