/*
 * Lists invited visitor cars in a paged, pull-to-refresh view with a search box, opens a record's
 * detail on tap and starts the add flow from the title button. initData loads the first page
 * unfiltered. A search switches searchMode, and from then on refresh, load-more, retry and
 * PARKING_INVITE reloads all reuse the search text. The add flow asks for location permission and
 * then has the presenter load parking lots; openAddVisitorCar opens the add screen with a
 * ParkingLotBean.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.InviteVisitorCarPresenter;
import com.obdafen.module_parking_payment.adapter.InviteVisitorCarAdapter;
import com.obdafen.module_parking_payment.bean.InviteVisitorCarBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 受邀（访）车辆控制器
 */
public class InviteVisitorCarActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener, TextView.OnEditorActionListener {

    public String userId;
    public String communityId;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InviteVisitorCarAdapter adapter;
    private ClearEditText searchEditText;
    private InviteVisitorCarPresenter presenter;
    /**
     * 1 loads without a filter and 2 filters by the search box text; it is set to 2 on the first
     * search and nothing in this class sets it back to 1.
     */
    private int searchMode = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_invitated_visitor_car;
    }

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.parking_invitated_visitor_car));
        topRightBtn.setText(App.getResString(R.string.parking_add));
        topRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_ffa949));

        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        searchEditText = findViewById(R.id.search_et);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; onRecordsLoaded fills it.
        adapter = new InviteVisitorCarAdapter(null);
        recyclerView.setAdapter(adapter);

        presenter = new InviteVisitorCarPresenter(this);
    }

    @Override
    protected void initData() {
        userId = App.getUserInfo().getUserId();
        communityId = App.getUserInfo().getCommunityId();
        statusLayoutManager.showLoading();

        // Both filter arguments are empty, matching searchMode 1.
        presenter.loadInviteVisitorCars("", "");
    }

    @Override
    protected void afterInit() {
        topRightBtn.setOnClickListener(this);
        adapter.setOnItemClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        searchEditText.setOnEditorActionListener(this);
    }

    /**
     * Every reload passes through here, so the current searchMode picks the filter. In mode 2 the
     * text is read and trimmed at call time, so text edited without pressing search still changes
     * the next refresh or load-more. Any other mode sends no request.
     */
    private void loadData() {
        switch (searchMode) {
            case 1:
                presenter.loadInviteVisitorCars("", "");
                break;
            case 2:
                presenter.loadInviteVisitorCars("", searchEditText.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // refresh() runs before the request, so the pageNum check in onRecordsLoaded sees the
        // refreshed paging state.
        presenter.refresh();
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // loadMore() updates the page in the presenter first; pages other than 1 are appended in
        // onRecordsLoaded.
        presenter.loadMore();
        loadData();
    }

    /**
     * 加载更多完成
     */
    public void buildStatusView() {
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载更多结束
     */
    public void completeLoadMoreNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRetry() {
        // Shared by the search action and the PARKING_INVITE event: refresh paging, show the
        // loading page, then reload with the current searchMode.
        presenter.refresh();
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InviteVisitorCarBean.RecordsBean recordsBean = (InviteVisitorCarBean.RecordsBean) adapter.getItem(position);
        Intent intent = new Intent(this, InviteVisitorCarDetailActivity.class);
        intent.putExtra("recordsBean", recordsBean);
        startActivity(intent);
    }

    /**
     * PARKING_INVITE reloads from the first page with the current searchMode. Other action types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void retryRequestData(CommonEvent commonEvent) {
        switch (commonEvent.getActionType()) {
            case CommonEvent.PARKING_INVITE:
                onRetry();
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        // Turns on event delivery for this activity, which retryRequestData depends on.
        return true;
    }

    @Override
    public void onClick(View v) {
        //添加
        if (v == topBackLayout) {
            finish();
        } else if (v == topRightBtn) {
            // Taps within 1000 ms of the previous one are ignored.
            if (ClickUtils.isFastClick(1000)) {
                return;
            }
            PermissionUtils.requestPermissions(this, (permissions, requestCodes) -> {
                onLocationPermissionGranted(requestCodes);
            }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * 搜索数据
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; it hides the keyboard and reloads
        // through onRetry. Returning false leaves the key event to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchMode = 2;
            KeyboardUtils.hideKeyboard(textView);
            onRetry();
        }
        return false;
    }

    @Override
    public void onInfoChanged(int errorCode, String errorMessage) {
        super.onInfoChanged(errorCode, errorMessage);
        refreshLayout.finishRefresh();
        // The refresh animation stops on every outcome; 200 shows the content page with the
        // no-invite placeholder, and any other code shows the error page.
        if (errorCode != 200) {
            statusLayoutManager.showError();
        } else {
            statusLayoutManager.showContent();
            showEmptyView(R.drawable.parking_icon_empty, R.string.parking_no_invite_record);
        }
    }

    /**
     * 获取位置权限
     */
    private void onLocationPermissionGranted(int... requestCodes) {
        // Parking lots are requested only when checkPermissions accepts the request codes; the add
        // screen itself is opened later from openAddVisitorCar.
        if (checkPermissions(App.getResString(R.string.common_permission_location), requestCodes)) {
            presenter.loadParkingLots();
        }
    }

    /**
     * 获取列表成功
     */
    public void onRecordsLoaded(InviteVisitorCarBean inviteVisitorCarBean) {
        statusLayoutManager.hideLoading();
        // Page 1 replaces the list and clears the no-more-data flag, and only this path finishes
        // the refresh animation; other pages are appended.
        if (presenter.pageNum == 1) {
            refreshLayout.setNoMoreData(false);
            adapter.replaceData(inviteVisitorCarBean.getRecords());
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(inviteVisitorCarBean.getRecords());
        }
    }

    /**
     * 打开添加邀访车界面
     */
    public void openAddVisitorCar(ParkingLotBean parkingLotBean) {
        // type 0 opens the add-invite screen in add mode; the detail screen opens the same screen
        // with type 1 and a record to revise.
        Intent intent = new Intent(this, AddInviteVisitorCarDetailActivity.class);
        intent.putExtra("type", 0);//添加
        intent.putExtra("parkingLotBean", parkingLotBean);
        startActivity(intent);
    }

}
