/*
 * Binds each like entry of a PublishMessageListBean to a row showing the liker's avatar, name and
 * time. Unlike the comment adapter, it registers no click or touch handling on the row's views.
 */
package com.obdafen.module_message_center.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.CircleImageView;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.bean.PublishMessageListBean;

import java.util.List;

public class LikesMinesAdapter extends BaseQuickAdapter<PublishMessageListBean.ClickVosBean, BaseViewHolder> {

    public LikesMinesAdapter(@Nullable List<PublishMessageListBean.ClickVosBean> data) {
        super(R.layout.message_item_likes_mine,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishMessageListBean.ClickVosBean item) {

        // A failed avatar load falls back to the common_headimg_woman drawable.
        Glide.with(mContext).load(item.getUserHeadImage())
                .apply(new RequestOptions().error(R.drawable.common_headimg_woman))
                .into(((CircleImageView) helper.getView(R.id.iv_avatar)));

        helper.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_time,item.getTimeStr());
    }
}
