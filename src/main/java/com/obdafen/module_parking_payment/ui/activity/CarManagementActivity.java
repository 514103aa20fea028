/*
 * Shows the user's cars in a paged, pull-to-refresh list with a swipe-left delete action, and
 * sends taps to the detail, card payment, card application and add-car screens. initData reads the
 * user and community ids and asks CarManagementPresenter for the first page. Refresh, load-more,
 * retry and onNewIntent each call a presenter paging method and then the same load. The public
 * methods onRecordsLoaded, onInfoChanged, buildStatusView, completeLoadMoreNoMoreData and
 * onCarDeleted update the adapter, the refresh layout and the status layout.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.CarManagementPresenter;
import com.obdafen.module_parking_payment.adapter.CarManagementAdapter;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 车辆管理控制器
 */
public class CarManagementActivity extends BaseTitleActivity
        implements OnRefreshListener, BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, OnItemMenuClickListener, CarManagementAdapter.OnItemBoundListener {

    /**
     * Filled from the logged-in user's info in initData, before the first request is sent.
     */
    public String userId;
    public String communityId;

    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private CarManagementAdapter adapter;
    private CarManagementPresenter presenter;

    /**
     * Empty list handed to the adapter in initView; later reads go through adapter.getData()
     * rather than this field.
     */
    private List<ParkingPayBean.RecordsBean> records = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_car_management;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        topTitle.setText(App.getResString(R.string.parking_car_management));
        topRightBtn.setText(App.getResString(R.string.parking_add_car));
        topRightBtn.setTextColor(App.getAppContext().getColor(R.color.color_ffa949));

        // Created with this activity; every later load, delete and paging call goes through this
        // one instance.
        presenter = new CarManagementPresenter(this);

        // Each row gets the swipe menu built by menuCreator, and taps on that menu arrive in
        // onItemClick(SwipeMenuBridge, int).
        recyclerView.setSwipeMenuCreator(menuCreator);
        recyclerView.setOnItemMenuClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CarManagementAdapter(records);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        userId = App.getUserInfo().getUserId();
        communityId = App.getUserInfo().getCommunityId();

        // The loading page stays up until onRecordsLoaded hides it or onInfoChanged swaps in the
        // error or empty page.
        statusLayoutManager.showLoading();
        presenter.loadParkingPays();
    }

    @Override
    protected void afterInit() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能

        adapter.setOnItemClickListener(this);
        topRightBtn.setOnClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The adapter reports each bound row to onItemBound, which decides whether that row can
        // swipe.
        adapter.setOnItemBoundListener(this);
    }

    /**
     * Single request path shared by the first load, refresh, load-more and retry; which page is
     * asked for depends on the presenter's state after refresh() or loadMore().
     */
    private void loadData() {
        presenter.loadParkingPays();
    }

    /**
     * 侧滑按钮创建
     */
    private SwipeMenuCreator menuCreator = (leftMenu, rightMenu, viewType) -> {
        // Builds one red delete item, dp_66 wide and as tall as the row, on the right side only;
        // no left menu is added.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_66);
        SwipeMenuItem deleteItem = new SwipeMenuItem(CarManagementActivity.this)
                .setBackground(R.color.color_ff6060)
                .setText(App.getResString(R.string.common_delete))
                .setTextColor(App.getAppContext().getColor(R.color.common_white))
                .setWidth(width).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    };

    /**
     * 侧滑菜单点击
     */
    @Override
    public void onItemClick(SwipeMenuBridge swipeObj, int adapterPosition) {
        // The record is looked up before the direction check so the dialog text and the confirm
        // callback use the same record.
        ParkingPayBean.RecordsBean recordsBean = adapter.getData().get(adapterPosition);

        int menuPosition = swipeObj.getPosition();
        int direction = swipeObj.getDirection();

        // Only the right side has a menu, so this is the delete path. The record is removed only
        // after the user confirms, and the menu is closed before the delete request goes out.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {// 右侧菜单
            showStyledMessageDialog(App.getResString(R.string.common_delete),
                    String.format(App.getResString(R.string.parking_del_car_number), recordsBean.getPlateNumber()),
                    App.getResString(R.string.common_sure), App.getResString(R.string.common_cancel), R.color.color_ffa949, R.color.color_90000000, null, () -> {
                        swipeObj.closeMenu();//关闭右侧菜单
                        presenter.removeCar(recordsBean.getGrantID(), recordsBean);
                    });
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // refresh() runs before loadData so the request uses the presenter's refreshed paging
        // state; onRecordsLoaded replaces the list only when pageNum is 1.
        presenter.refresh();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // loadMore() updates the page in the presenter first; any page other than 1 is appended in
        // onRecordsLoaded.
        presenter.loadMore();
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen gets the status, the grant id and the whole serialized record as
        // extras.
        ParkingPayBean.RecordsBean recordsBean = (ParkingPayBean.RecordsBean) adapter.getItem(position);

        String status = recordsBean.getStatus();
        Intent intent = new Intent(this, CarDetailActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("grantId", recordsBean.getGrantID());
        intent.putExtra("recordsBean", recordsBean);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ParkingPayBean.RecordsBean recordsBean = (ParkingPayBean.RecordsBean) adapter.getItem(position);
        if (view.getId() == R.id.tv_recharge) {
            Intent intent = new Intent(this, CarCardPaymentActivity.class);
            // baseTypeId "2" maps to payment type 0 and "1" to type 1; any other value sends no
            // type extra.
            if ("2".equals(recordsBean.getBaseTypeId())) {
                intent.putExtra("type", 0);
            } else if ("1".equals(recordsBean.getBaseTypeId())) {
                intent.putExtra("type", 1);
            }
            intent.putExtra("recordsBean", recordsBean);
            startActivity(intent);
        } else if (view.getId() == R.id.tv_apply_car_card) {
            Intent intent = new Intent(this, ApplyCarCardActivity.class);
            intent.putExtra("carNumber", recordsBean.getPlateNumber());
            intent.putExtra("grantId", recordsBean.getGrantID());
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running instance reloads the list through the same path as retry.
        onRetry();
    }

    /**
     * 重试
     */
    @Override
    public void onRetry() {
        // Same order as onRefresh, plus the full-screen loading state.
        presenter.refresh();
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == topBackLayout) {
            finish();
        } else if (view == topRightBtn) {//添加车辆
            // Taps within 1000 ms of the previous one are dropped, so the permission request and
            // AddCarActivity are not started twice.
            if (ClickUtils.isFastClick(1000)) {
                return;
            }
            // Location permission is requested before the add-car screen; the callback still
            // checks the result before going on.
            PermissionUtils.requestPermissions(this, (permissions, requestCodes) -> {
                addCarWithPermission(requestCodes);
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * 添加车辆权限
     */
    private void addCarWithPermission(int... requestCodes) {
        // checkPermissions judges the returned request codes; AddCarActivity opens only when it
        // returns true.
        if (checkPermissions(App.getResString(R.string.common_permission_location), requestCodes)) {
            Intent intent = new Intent(this, AddCarActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 获取列表成功
     */
    public void onRecordsLoaded(ParkingPayBean parkingPayBean) {
        statusLayoutManager.hideLoading();
        // Page 1 replaces the list and clears the no-more-data flag so load-more works again after
        // a refresh; later pages are appended. Only the page-1 path finishes the refresh
        // animation; load-more ends through buildStatusView or completeLoadMoreNoMoreData.
        if (presenter.pageNum == 1) {
            refreshLayout.setNoMoreData(false);
            adapter.replaceData(parkingPayBean.getRecords());
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(parkingPayBean.getRecords());
        }
    }

    /**
     * 加载更多完成
     */
    public void buildStatusView() {
        // Ends the load-more indicator and still allows further pages.
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载更多结束
     */
    public void completeLoadMoreNoMoreData() {
        // Ends load-more and marks the list exhausted; only a page-1 result in onRecordsLoaded
        // clears this again.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onInfoChanged(int errorCode, String errorMessage) {
        super.onInfoChanged(errorCode, errorMessage);
        // The refresh animation stops on every outcome. Any code other than 200 shows the error
        // page, while 200 shows the content page with the no-car placeholder.
        refreshLayout.finishRefresh();
        if (errorCode != 200) {
            statusLayoutManager.showError();
        } else {
            statusLayoutManager.showContent();
            showEmptyView(R.drawable.parking_icon_empty, R.string.parking_no_car);
        }
    }

    /**
     * 设置该位置的条目是否可以侧滑
     */
    @Override
    public void onItemBound(int position, boolean isOnScreen) {
        // A row reported as off screen has swiping turned off for its position until it is bound
        // on screen again.
        recyclerView.setSwipeItemMenuEnabled(position, isOnScreen);
    }


    /**
     * 车辆删除完成
     */
    public void onCarDeleted(ParkingPayBean.RecordsBean recordsBean) {
        // PARKING_HOME is posted before the local list changes, so subscribers hear of the
        // deletion even if the list update below fails.
        EventBus.getDefault().post(new CommonEvent(CommonEvent.PARKING_HOME));
        // The record is removed by object from the adapter's own list and the whole list is
        // redrawn. A list emptied this way switches to the no-car placeholder, and the
        // confirmation dialog is closed last.
        List<ParkingPayBean.RecordsBean> datas = adapter.getData();
        datas.remove(recordsBean);
        adapter.notifyDataSetChanged();
        if (datas.size() == 0) {
            statusLayoutManager.showContent();
            showEmptyView(R.drawable.parking_icon_empty, R.string.parking_no_car);
        }
        dismissMessageDialog();
    }

}
