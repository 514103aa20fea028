/*
 * Binds each comment entry of a PublishMessageListBean to a row showing the commenter's avatar,
 * name, time and comment text. The content view gets the adapter's stored touch listener and also
 * a child click registration, so the owning screen can react to both on the same view.
 */
package com.obdafen.module_message_center.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.CircleImageView;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.bean.PublishMessageListBean;

import java.util.List;

public class CommentMinesAdapter extends BaseQuickAdapter<PublishMessageListBean.CommentVosBean, BaseViewHolder> {

    /**
     * Stays null until setOnTouchListener is called, and rows bound before that call keep no touch
     * listener until they are bound again.
     */
    private View.OnTouchListener touchListener;

    public CommentMinesAdapter(@Nullable List<PublishMessageListBean.CommentVosBean> data) {
        super(R.layout.message_item_comment_mine,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishMessageListBean.CommentVosBean item) {

        // If the head image fails to load, Glide shows the common_headimg_woman drawable instead.
        Glide.with(mContext).load(item.getUserHeadImage())
                .apply(new RequestOptions().error(R.drawable.common_headimg_woman))
                .into(((CircleImageView) helper.getView(R.id.iv_avatar)));

        helper.setText(R.id.tv_name,item.getUserName())
                .setText(R.id.tv_time,item.getTimeStr());

        TextView publishContentTextView = helper.getView(R.id.tv_publish_content);
        publishContentTextView.setText(item.getContent());
        publishContentTextView.setOnTouchListener(touchListener);
        // The touch listener is set first; if it returns true for an event, the view's normal
        // click handling does not run, and this child click does not fire either.
        helper.addOnClickListener(R.id.tv_publish_content);
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.touchListener = onTouchListener;
    }
}
