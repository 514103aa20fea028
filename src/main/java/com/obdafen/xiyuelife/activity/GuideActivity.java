/*
 * Shows a first-run guide as a ViewPager whose pages are built in code. Each page pairs one image
 * from guideImageIds with the caption at the same index in the guide_texts array. The start button
 * is shown only on the last page. Tapping it opens the login route, stores isFirstEnterGuide so
 * WelcomeActivity skips the guide next time, and finishes. The code relies on initViews running
 * before initData and initListeners, since those methods use the adapter and button it creates.
 */
package com.obdafen.xiyuelife.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.uiutils.ResourceUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.xiyuelife.R;

import java.util.ArrayList;

public class GuideActivity extends BaseFuncActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private Button startButton;

    /**
     * The page count follows this array, so guide_texts must have at least as many entries or
     * initData throws ArrayIndexOutOfBoundsException.
     */
    private static int[] guideImageIds = new int[]{
            R.drawable.guide_gun_shuttle_robot,
            R.drawable.guide_highlight_community_service_center,
            R.drawable.guide_decoration_marketing_facilitate,
            R.drawable.guide_setup_community_stories};
    /**
     * Filled once in initData and reused by the adapter, which adds and removes these same views
     * instead of creating new ones.
     */
    private ArrayList<RelativeLayout> pageViews;
    private GuidePagerAdapter adapter;

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.viewpager);
        startButton = findViewById(R.id.btn_start);
        adapter = new GuidePagerAdapter();
    }

    @Override
    protected void initData() {
        pageViews = new ArrayList<RelativeLayout>();
        String[] guideTexts = App.getAppResources().getStringArray(R.array.guide_texts);
        for (int i = 0; i < guideImageIds.length; i++) {
            RelativeLayout rlLayout = new RelativeLayout(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            rlLayout.setLayoutParams(params);

            ImageView iv = new ImageView(this);
            RelativeLayout.LayoutParams iv_params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            iv.setImageResource(guideImageIds[i]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            rlLayout.addView(iv, iv_params);

            TextView tv = new TextView(this);
            RelativeLayout.LayoutParams tv_params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Places the caption 27dp in from the end edge and 48dp down from the top of each
            // page.
            tv_params.rightMargin = ResourceUtils.dpToPx(27);
            tv_params.topMargin = ResourceUtils.dpToPx(48);
            tv_params.addRule(RelativeLayout.ALIGN_PARENT_END);
            tv.setLayoutParams(tv_params);
            tv.setText(guideTexts[i]);
            tv.setTextColor(App.getAppResources().getColor(R.color.white));
            tv.setTextSize(14);
            rlLayout.addView(tv);
            pageViews.add(rlLayout);
        }
        // The adapter is set only after pageViews is filled, because getCount reads its size.
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one attached; with four pages, from
        // page 1 every page stays alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // The listener is attached after setCurrentItem(0), so the button's state on the first
        // page comes from the layout until the user changes page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: with four images only position 3 shows the button, and swiping back to
                // 2 hides it again.
                if (position == guideImageIds.length - 1) {
                    startButton.setVisibility(View.VISIBLE);
                } else {
                    startButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initListeners() {
        startButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash_dismiss;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/login/login").navigation(this);
        // This flag is what WelcomeActivity's navigateIfNotLoggedIn checks to go straight to login
        // on later launches.
        SpUtils.put(this, "isFirstEnterGuide", true);
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view is required because the same instance is added again in
            // instantiateItem, and a view that still has a parent cannot be added.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            // Returns the page view itself as the key, which is why isViewFromObject can compare
            // by identity.
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for a back-key press and passes every other key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
