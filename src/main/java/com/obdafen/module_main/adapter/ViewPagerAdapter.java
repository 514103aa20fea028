/*
 * Pages home-menu entries in a ViewPager, where each page is a grid RecyclerView with spanCount
 * columns backed by a HomeMenuAdapter over one sublist of menuPages. Every page's item clicks come
 * back to this class's onItemClick. That method checks hasPermission, then dispatches on the
 * entry's className. Depending on the name, it opens an ARouter route, starts an activity, or
 * calls the host's OnMenuClickListener.
 */
package com.obdafen.module_main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_main.R;
import com.obdafen.module_main.activity.CustomerServiceActivity;
import com.obdafen.module_main.activity.LookBigImageActivity;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter implements BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private List<List<HomeMenuVo.MenuListBean.ChildrenListBean>> menuPages;
    /**
     * Each call to instantiateItem overwrites this field, so it refers only to the page adapter
     * created most recently.
     */
    private HomeMenuAdapter menuAdapter;

    private int spanCount;
    private OnMenuClickListener menuClickListener;
    /**
     * Starts true, so clicks are handled unless the field is set to false.
     */
    private boolean hasPermission = true;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed here is the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null pages list counts as zero pages.
        return menuPages == null ? 0 : menuPages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.main_vp_menu_layout, null);
        RecyclerView rvMenu = view.findViewById(R.id.rv_menu);
        // The grid uses spanCount columns, so a page of eight entries with spanCount 4 lays out as
        // two rows.
        rvMenu.setLayoutManager(new GridLayoutManager(context, spanCount));
        menuAdapter = new HomeMenuAdapter(menuPages.get(position));
        menuAdapter.setOnItemClickListener(this);
        rvMenu.setAdapter(menuAdapter);

        // The page view serves as its own key object, and isViewFromObject matches it by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtils.info("ViewPagerAdapter", "onItemClick点击的position:" + position);

        // Without permission, the toast is shown and the clicked entry is never read.
        if (!hasPermission) {
            ToastUtils.showMessage("您还没有权限哟!");
            return;
        }

        // Read from the clicked page's adapter; neighbouring pages are instantiated in advance
        HomeMenuVo.MenuListBean.ChildrenListBean childrenListBean =
                (HomeMenuVo.MenuListBean.ChildrenListBean) adapter.getData().get(position);
        // A className that matches none of these names does nothing.
        if (childrenListBean.getClassName().equals("propertyReport")) {
            LogUtils.info("ViewPagerAdapter", "物业报事");
            // Navigation is skipped when ClickUtils.isFastClick(1000) reports a quick repeat
            // click; the myService and aiPark entries have no such check.
            if (!ClickUtils.isFastClick(1000))
                ARouter.getInstance().build("/Property/property_report").navigation();
        } else if (childrenListBean.getClassName().equals("propertyPayment")) {
            LogUtils.info("ViewPagerAdapter", "物业缴费");
            // Payment is left to the host through the listener; with no listener set, the tap does
            // nothing.
            if (menuClickListener != null)
                menuClickListener.onPropertyPayment();
        } else if (childrenListBean.getClassName().equals("carPay")) {
            LogUtils.info("ViewPagerAdapter", "停车缴费");
            if (!ClickUtils.isFastClick(1000))
                ARouter.getInstance().build("/Parking/parking_car").navigation();
        } else if (childrenListBean.getClassName().equals("cloudTalk")) {
            LogUtils.info("ViewPagerAdapter", "云对讲");
            if (!ClickUtils.isFastClick(1000))
                ARouter.getInstance().build("/qcloud/VideoCall").navigation();
        } else if (childrenListBean.getClassName().equals("myService")) {
            LogUtils.info("ViewPagerAdapter", "我的客服");
            // Starts the activity from the adapter's own context field, not from the clicked
            // view's context.
            Intent mainMyIntent = new Intent(context, CustomerServiceActivity.class);
            context.startActivity(mainMyIntent);
        } else if (childrenListBean.getClassName().equals("visitorInvitation")) {
            LogUtils.info("ViewPagerAdapter", "访客邀请");
            if (menuClickListener != null)
                menuClickListener.onVisitorInvitation();
        }else if (childrenListBean.getClassName().equals("eyeMonitor")) {
            LogUtils.info("ViewPagerAdapter", "天使之眼");
            if(!ClickUtils.isFastClick(1000))
                ARouter.getInstance().build("/yuntong/IscLiveActivity").navigation();
        }else if (childrenListBean.getClassName().equals("aiPark")) {
            Intent intent = new Intent(context, LookBigImageActivity.class);
            // The extra banner_or_ai is set to "ai" for this entry.
            intent.putExtra("banner_or_ai", "ai");
            context.startActivity(intent);
        }
    }

    /**
     * May be left unset, in which case the payment and visitor entries do nothing when tapped.
     */
    public void setOnMenuClickListener(OnMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * Callbacks for the two entries the adapter hands to its host instead of opening a screen
     * itself.
     */
    public interface OnMenuClickListener {
        void onPropertyPayment();

        void onVisitorInvitation();
    }

}
