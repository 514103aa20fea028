/*
 * Fills each list row with an activity's theme, enrollment date range, image and a status badge.
 * Clicks on the row root are registered with the adapter, so they reach its item-child click
 * listener. The badge comes from comparing the current time with the enrollment start and end.
 */
package com.obdafen.module_active.adapter;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_active.R;

import java.util.List;

public class ActiveRvAdapter extends BaseQuickAdapter<ActiveVo.ListBean, BaseViewHolder> {
    public ActiveRvAdapter(List<ActiveVo.ListBean> data) {
        // Every item is shown with this one row layout, backed by the given data list.
        super(R.layout.active_item_puluo_active_rv, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActiveVo.ListBean item) {
        // Clicks on ll_root go to the adapter's OnItemChildClickListener, not its
        // OnItemClickListener.
        helper.addOnClickListener(R.id.ll_root);
        String activityTheme = item.getActivityTheme();//activity theme
        long applyStartTime = item.getApplyStartTime();//enrollment start time
        long applyEndTime = item.getApplyEndTime();//enrollment end time
        long activityPublishTime = item.getActivityPublishTime();//publish time
        String applyTime = DateUtils.formatDay(applyStartTime);
        String applyEndTime_ = DateUtils.formatDay(applyEndTime);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The range shown is enrollment start to enrollment end, each formatted as a day, with a
        // label before it and a separator string between them.
        spannableStringBuilder.append("\u6d3b\u52a8\u65f6\u95f4\uff1a").append(applyTime).append("\u81f3").append(applyEndTime_);

        helper.setText(R.id.tv_active_title, activityTheme).setText(R.id.tv_active_time, spannableStringBuilder);
        ImageLoader.getInstance().loadImage(mContext, item.getActivityImage(), helper.getView(R.id.iv_active), R.drawable.common_icon_home_banner_two);

        ImageView ivActiveOver = helper.getView(R.id.iv_active_over);

        // Read when the row is bound, so a badge changes only when the row is rebound. Example:
        // start 1000, end 2000: now 500 gives unstarted, 1500 ongoing, 2500 expired.
        long currentTimeMillis = System.currentTimeMillis();

        if(currentTimeMillis < item.getApplyStartTime()){//not started
            ivActiveOver.setBackgroundResource(R.drawable.active_icon_active_unstart);
        }else{
            // Both comparisons are strict, so a time exactly equal to start or end counts as
            // ongoing.
            if (currentTimeMillis > item.getApplyEndTime()) {//ended
                ivActiveOver.setBackgroundResource(R.drawable.active_icon_actice_expired);
            }else{
                ivActiveOver.setBackgroundResource(R.drawable.active_icon_active_ongoing);//ongoing
            }
        }
    }
}
