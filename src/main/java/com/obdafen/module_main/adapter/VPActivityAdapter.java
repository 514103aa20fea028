/*
 * Builds ViewPager pages for activity entries. instantiateItem inflates a card, sets its margins
 * by position, fills in the title and apply date range, and derives a status from the current time
 * against the apply window. It also loads the activity image and wires a click that opens the
 * /activity/Detail route through ARouter. Each page view is added to the container and returned as
 * its own key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.obdafen.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.ResourceUtils;
import com.obdafen.commonlib.uiutils.image.ImageLoader;
import com.obdafen.module_main.R;

import java.util.List;

public class VPActivityAdapter extends PagerAdapter {

    private Context context;
    /**
     * Read by getCount, by instantiateItem and by each card's click handler.
     */
    private List<ActiveVo.ListBean> activities;

    public VPActivityAdapter(Context context, List<ActiveVo.ListBean> activities){
        this.context = context;
        this.activities = activities;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }


    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 85% of the pager width, leaving the remaining 15% for a slice of the
        // neighbouring card.
        return 0.85f;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.main_item_activity_layout, null);
        ImageView icon = view.findViewById(R.id.iv_activity_ico);
        TextView tvStatus = view.findViewById(R.id.tv_status);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvSignUp = view.findViewById(R.id.tv_sign_up);

        CardView cardView = view.findViewById(R.id.cv_root);
        // The cast holds only while cv_root sits directly inside a ConstraintLayout in the item
        // layout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardView.getLayoutParams();
        // The first card gets 20dp on the left and the last gets 20dp on the right, while cards
        // are spaced by a 16dp right margin. With one activity, position 0 is also the last, but
        // this branch wins, giving 20dp left and 16dp right.
        if (position == 0){
            params.leftMargin =ResourceUtils.dpToPx(20);
            params.rightMargin =ResourceUtils.dpToPx(16);

        } else if (position == activities.size() - 1){
            params.leftMargin =ResourceUtils.dpToPx(0);
            params.rightMargin =ResourceUtils.dpToPx(20);
        } else {
            params.leftMargin =ResourceUtils.dpToPx(0);
            params.rightMargin =ResourceUtils.dpToPx(16);
        }

        ActiveVo.ListBean bean = activities.get(position);

        tvTitle.setText(bean.getActivityTheme());
        tvTime.setText(
                new StringBuffer()
                        .append(DateUtils.formatRangeStart(bean.getApplyStartTime()))
                        .append("-")
                        .append(DateUtils.formatRangeEnd(bean.getApplyEndTime()))
                        .toString()
        );
        long curTime = System.currentTimeMillis();
        // The start and end times are compared with the current time in milliseconds. A time
        // exactly equal to either bound falls through to the in-progress branch. The sign-up
        // button is visible only in that branch; INVISIBLE keeps its space in the other two.
        if (curTime < bean.getApplyStartTime()){
            tvStatus.setText("未开始");
            tvStatus.setBackgroundResource(R.drawable.main_shape_corner_solid_354eb0);
            tvSignUp.setVisibility(View.INVISIBLE);
            tvSignUp.setBackgroundResource(R.drawable.main_shape_all_corner_24r_solid_adadad);
        } else if (curTime > bean.getApplyEndTime()){
            tvStatus.setText("已结束");
            tvStatus.setBackgroundResource(R.drawable.main_shape_corner_solid_adadad);
            tvSignUp.setVisibility(View.INVISIBLE);
            tvSignUp.setBackgroundResource(R.drawable.main_shape_all_corner_24r_solid_adadad);
        } else {
            tvStatus.setText("进行中");
            tvStatus.setBackgroundResource(R.drawable.main_shape_corner_solid_e33434);
            tvSignUp.setBackgroundResource(R.drawable.main_shape_all_corner_24r_solid_e33434);
            tvSignUp.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().load(context
                , activities.get(position).getActivityImage()
                , icon
                , R.drawable.common_icon_home_banner_two);
        // The entry is read again by position when the card is clicked, so the click uses whatever
        // the list holds at that moment.
        cardView.setOnClickListener(v -> {
            ActiveVo.ListBean activity = activities.get(position);
            String title = activity.getActivityTheme();
            String publishTime = DateUtils.formatPublishTime(activity.getActivityPublishTime());
            // Passes the title, the sign-up button text, the formatted publish time, page byte 2
            // and the activity id as route extras.
            ARouter.getInstance().build("/activity/Detail")
                    .withString("title", title)
                    .withString("key.button.text", "报名")
                    .withString("publishTime", publishTime)
                    .withByte("key.page", (byte) 2)
                    .withInt("activityId", activity.getId())
                    .navigation();
        });

        // The page must be in the container before it is returned; destroyItem later removes this
        // same view.
        container.addView(view);
        return view;
    }

}
