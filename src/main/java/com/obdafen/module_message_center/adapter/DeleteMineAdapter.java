/*
 * Binds each deletion notice of a PublishMessageListBean to a row with its time and a composed
 * sentence: the first resource string, the styled quoted content, the second resource string, then
 * the reason. Text colors depend on readState. Because recycled rows keep whatever color they were
 * last given, restoreTextColor resets each view to its layout colors before the readState check
 * applies any override.
 */
package com.obdafen.module_message_center.adapter;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.bean.PublishMessageListBean;

import java.util.List;

public class DeleteMineAdapter extends BaseQuickAdapter<PublishMessageListBean.DeleteNotifyVosBean, BaseViewHolder> {

    public DeleteMineAdapter(@Nullable List<PublishMessageListBean.DeleteNotifyVosBean> data) {
        super(R.layout.message_item_delete_mine,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishMessageListBean.DeleteNotifyVosBean item) {
        helper.setText(R.id.tv_time,item.getCreateTimeStr());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The content is wrapped in literal double quotes before styling, so content hello becomes
        // "hello" and is passed to StringUtils.toStyledText with style 1, while the reason is
        // appended unstyled.
        spannableStringBuilder.append(App.getResString(R.string.message_moment_delete_info_one))
                .append(StringUtils.toStyledText("\""+item.getContent()+"\"",1))
                .append(App.getResString(R.string.message_moment_delete_info_two))
                .append(item.getReason());

        helper.setText(R.id.tv_content,spannableStringBuilder);

        // Only readState 0 sets title, time and content to color_36000000. Other states restore the
        // layout's original colors.
        restoreTextColor(helper, R.id.tv_title);
        // These resets must run before the readState check; run after it, they would undo the
        // override.
        restoreTextColor(helper, R.id.tv_time);
        restoreTextColor(helper, R.id.tv_content);
        if (item.getReadState() == 0){
            helper.setTextColor(R.id.tv_title,ContextCompat.getColor(mContext,R.color.color_36000000))
                    .setTextColor(R.id.tv_time,ContextCompat.getColor(mContext,R.color.color_36000000))
                    .setTextColor(R.id.tv_content,ContextCompat.getColor(mContext,R.color.color_36000000));
        }

    }

    /** The first bind keeps the layout's colors in the view's tag; later binds put them back. */
    private static void restoreTextColor(BaseViewHolder helper, int viewId) {
        TextView view = helper.getView(viewId);
        Object original = view.getTag(viewId);
        // The view id doubles as the tag key, which works because setTag(int, Object) needs a
        // resource id as its key. The first bind runs before any override in convert, so the saved
        // ColorStateList is the layout's own.
        if (original == null) {
            view.setTag(viewId, view.getTextColors());
        } else {
            view.setTextColor((ColorStateList) original);
        }
    }
}
