/*
 * Parking payment home screen: a banner of the user's parking records on top and a three-column
 * grid of entry points below it. The banner starts with a placeholder record whose status is "-1"
 * and gets real records from ParkingPaymentPresenter through showBannerRecords, while the grid
 * entries come from two string arrays. Grid taps open the car, temporary-payment, visitor-car or
 * record screens. The banner data is loaded in initData and reloaded on a new intent or on a
 * PARKING_HOME event.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.ParkingPaymentPresenter;
import com.obdafen.module_parking_payment.adapter.BannerImageAdapter;
import com.obdafen.module_parking_payment.adapter.ParkingTypeAdapter;
import com.obdafen.module_parking_payment.bean.ParkingHomeListBean;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/Parking/parking_car")
public class ParkingPaymentActivity extends BaseTitleActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnBannerListener {

    public String userId;
    public String projectId;

    private Banner banner;
    private RecyclerView recyclerView;
    private RectangleIndicator indicator;
    private List<ParkingPayBean.RecordsBean> bannerRecords = new ArrayList<>();
    private BannerImageAdapter bannerAdapter;
    private List<ParkingHomeListBean> homeList = new ArrayList<>();
    private ParkingTypeAdapter typeAdapter;
    private ParkingPaymentPresenter presenter;

    private void initBanner() {
        //先放一条状态为"-1"的占位数据
        bannerRecords.add(new ParkingPayBean.RecordsBean("-1"));
        bannerAdapter = new BannerImageAdapter(bannerRecords);
        // The banner follows this activity's lifecycle, and its clicks come back to OnBannerClick,
        // which skips the placeholder.
        banner.setAdapter(bannerAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(indicator, false)
                .setOnBannerListener(this);
    }

    private void initHomeList() {
        String[] titles = App.getAppResources().getStringArray(R.array.parking_home_list_title);
        String[] subTitles = App.getAppResources().getStringArray(R.array.parking_home_list_sub_title);
        // Titles and sub-titles are paired by index, so the sub-title array needs at least as many
        // entries as the title array or the loop throws ArrayIndexOutOfBoundsException; this order
        // also fixes the positions used in onItemClick.
        for (int i = 0; i < titles.length; i++) {
            ParkingHomeListBean bean = new ParkingHomeListBean();
            bean.setTitle(titles[i]).setSubTitle(subTitles[i]);
            homeList.add(bean);
        }
    }

    public void buildStatusView() {
        // Puts the banner back on bannerRecords, the list that holds the placeholder added in
        // initBanner, so records shown through showBannerRecords leave the view.
        banner.setDatas(bannerRecords);
    }

    @Override
    public void OnBannerClick(Object data, int position) {
        ParkingPayBean.RecordsBean item = (ParkingPayBean.RecordsBean) data;
        // The placeholder is ignored; a real record opens CarDetailActivity with its status, its
        // grant id and the whole record as extras.
        if (!"-1".equals(item.getStatus())) {
            //跳转详情页面
            Intent intent = new Intent(this, CarDetailActivity.class);
            intent.putExtra("status", item.getStatus());
            intent.putExtra("grantId", item.getGrantID());
            intent.putExtra("recordsBean", item);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap that ClickUtils.isFastClick counts as within 1000 ms of the previous one is
        // dropped, so a double tap does not open two screens.
        if (ClickUtils.isFastClick(1000)){
            return;
        }
        // Positions follow the order of parking_home_list_title; a position above 3 does nothing.
        if (position == 0) {
            startActivity(new Intent(this, CarManagementActivity.class));
        } else if (position == 1) {
            //申请定位权限
            PermissionUtils.requestPermissions(this, (granted, permissions) -> requestLocationPermission(permissions), new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        } else if (position == 2) {
            startActivity(new Intent(this, InviteVisitorCarActivity.class));
        } else if (position == 3) {
            startActivity(new Intent(this, ParkingPayRecordActivity.class));
        }
    }

    private void requestLocationPermission(int... requestCodes) {
        // TemporaryParkingPayActivity opens only when checkPermissions accepts the values
        // PermissionUtils passed to the lambda for the location permission.
        if (checkPermissions(App.getResString(R.string.common_permission_location), requestCodes)) {
            startActivity(new Intent(this, TemporaryParkingPayActivity.class));
        }
    }

    @Override
    protected void initView() {
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);
        recyclerView = findViewById(R.id.recycler_view);
        topTitle.setText(App.getResString(R.string.parking_parking_payment));
        //初始化banner
        initBanner();
        //初始化停车列表
        initHomeList();
        // Three columns with 10 dp spacing; the span count given to the decoration matches the
        // layout manager's.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new ParkingTypeAdapter(homeList);
        recyclerView.setAdapter(typeAdapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dp2px(this, 10f), false));
        presenter = new ParkingPaymentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_parking_payment;
    }

    @Override
    protected void initData() {
        userId = App.getUserInfo().getUserId();
        projectId = App.getUserInfo().getProjectId();
        presenter.loadParkingPays();
    }

    @Override
    protected void afterInit() {
        typeAdapter.setOnItemClickListener(this);
    }

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity into the base class's event bus handling, which
        // retryRequestData depends on.
        return true;
    }

    /**
     * Delivered on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryRequestData(CommonEvent event) {
        // Only PARKING_HOME triggers a reload. Other events are ignored.
        if (event.getActionType() == CommonEvent.PARKING_HOME) {
            presenter.loadParkingPays();
        }
    }

    public void showBannerRecords(List<ParkingPayBean.RecordsBean> records) {
        // Shows the presenter's records in place of the placeholder list.
        banner.setDatas(records);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the banner when the running instance is handed a new intent instead of being
        // created again.
        presenter.loadParkingPays();
    }

}
