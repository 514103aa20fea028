/*
 * Lists the user's parking payment records in a pull-to-refresh, load-more list, filtered by
 * keyword, by month or by date range. A ParkingPayRecordPresenter fetches pages and calls back
 * showRecords, onInfoChanged, buildStatusView or loadMoreNoMoreData. Every request after the first
 * goes through requestRecords, which picks its arguments from queryType, the date fields and the
 * search box. Refresh, retry and search call presenter.refresh before requesting, and load-more
 * calls presenter.loadMore, so queryType and the date fields must already hold the current filter
 * when those run.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.ParkingPayRecordPresenter;
import com.obdafen.module_parking_payment.adapter.ParkingPayRecordAdapter;
import com.obdafen.module_parking_payment.bean.ParkingPayRecordBean;
import com.obdafen.module_parking_payment.widget.DatePicker;

import java.util.ArrayList;
import java.util.List;

public class ParkingPayRecordActivity extends BaseTitleActivity implements OnLoadMoreListener, OnRefreshListener, TextView.OnEditorActionListener {

    public String userId;
    public String projectId;
    public String month;
    public String startDate;
    public String endDate;

    private TextView monthView;
    private ClearEditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ParkingPayRecordAdapter adapter;
    private ParkingPayRecordPresenter presenter;

    /**
     * Handed to the adapter at construction; later list changes go through adapter.replaceData and
     * addData, not through this field.
     */
    private List<ParkingPayRecordBean.RecordsBean> records = new ArrayList<>();
    /**
     * Starts at 1, so a refresh or load-more before any filter is chosen asks for all records,
     * like the first request in initData.
     */
    private int queryType = 1;

    /**
     * 请求发送，queryType 1 查询所有，queryType 2 手动搜索，queryType 3  按月查询，queryType 4 按时间和关键字查询
     */
    private void requestRecords() {
        // Empty strings stand for an unused filter; the keyword is trimmed, so a search of spaces
        // alone sends an empty keyword, just as queryType 1 does.
        switch (queryType) {
            case 1:
                presenter.loadParkingPayRecords("", "", "");
                break;
            case 2:
                presenter.loadParkingPayRecords("", "", searchEdit.getText().toString().trim());
                break;
            case 3:
                presenter.loadParkingPayRecords(startDate, endDate, "");
                break;
            case 4:
                presenter.loadParkingPayRecords(startDate, endDate, searchEdit.getText().toString().trim());
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == monthView) {
            // The month, start and end handlers only store values in fields, and
            // onDateTypeSelected reads those fields, so they must arrive before it for the query
            // to use the new dates.
            DatePicker.getInstance().show(this, 2020, 5, 19,2022,5,20, new DatePicker.Callback() {
                @Override
                public void onMonthSelected(String month) {
                    LogUtils.error("aaa","month:"+month);
                    ParkingPayRecordActivity.this.month = month;
                }

                @Override
                public void onDateTypeSelected(int type) {
                    queryType = 3;
                    // Both choices use queryType 3; a type of 1 leaves endDate empty and formats
                    // the label from rule 3 to rule 2, and every other type is handled as a range.
                    if (type == 1) {
                        //选择的是月选择
                        //此时的开始时间就是月时间
                        startDate = month;
                        endDate = "";
                        monthView.setText(DateUtils.convertDateFormat(startDate, App.getResString(R.string.common_date_rule_3), App.getResString(R.string.common_date_rule_2)));
                    } else {
                        //选择的是时间段
                        //原则上是开始时间早于结束时间的，修正一下
                        if (!DateUtils.isAfter(startDate, endDate, App.getResString(R.string.common_date_rule_3))) {
                            // Swaps the two dates whenever DateUtils.isAfter(startDate, endDate)
                            // returns false, so the pair is reordered before it is shown and
                            // requested.
                            String temp = startDate;
                            startDate = endDate;
                            endDate = temp;
                        }
                        //显示搞两行
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // Both ends are reformatted from rule 3 to rule 4 and joined by a newline,
                        // so the label shows the range on two lines.
                        builder.append(DateUtils.convertDateFormat(startDate, App.getResString(R.string.common_date_rule_3), App.getResString(R.string.common_date_rule_4)))
                                .append("\n")
                                .append(DateUtils.convertDateFormat(endDate, App.getResString(R.string.common_date_rule_3), App.getResString(R.string.common_date_rule_4)));
                        monthView.setText(builder);
                    }
                    requestRecords();
                }
                @Override
                public void onStartDateSelected(String startTime) {
                    LogUtils.error("aaa","startTime:"+startTime);
                    startDate = startTime;
                }
                @Override
                public void onEndDateSelected(String endTime) {
                    LogUtils.error("aaa","endTime:"+endTime);
                    endDate = endTime;
                }
            });
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A search switches to keyword-only mode, so a month or range picked earlier is not
            // sent with later requests.
            queryType = 2;
            KeyboardUtils.hideKeyboard(v);
            // Reuses onRetry so a search behaves like a full reload: presenter.refresh, then the
            // loading view, then requestRecords with the new queryType.
            onRetry();
        }
        // Returning false lets the IME's default handling of the action run as well.
        return false;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // loadMore runs before requestRecords, so the request is built after the presenter has
        // changed its page state; the filter stays whatever queryType holds.
        presenter.loadMore();
        requestRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Same order as onLoadMore with refresh instead, keeping the current filter; no loading
        // view is shown here because the pull indicator is already visible.
        presenter.refresh();
        requestRecords();
    }

    /**
     * Ends only the load-more animation and leaves the list and status views as they are.
     */
    public void buildStatusView() {
        refreshLayout.finishLoadMore();
    }

    /**
     * The no-more-data footer set here is cleared again by showRecords when a first page arrives.
     */
    public void loadMoreNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRetry() {
        presenter.refresh();
        statusLayoutManager.showLoading();
        requestRecords();
    }

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.parking_pay_record));
        monthView = findViewById(R.id.tv_month);
        searchEdit = findViewById(R.id.search_et);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParkingPayRecordAdapter(records);
        recyclerView.setAdapter(adapter);
        presenter = new ParkingPayRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_parking_pay_record;
    }

    @Override
    protected void initData() {
        userId = App.getUserInfo().getUserId();
        projectId = App.getUserInfo().getProjectId();
        // The loading view stays until showRecords calls showContent or onInfoChanged picks the
        // empty or error view; this first request matches queryType 1.
        statusLayoutManager.showLoading();
        //初始化访问，查询所有
        presenter.loadParkingPayRecords("", "", "");
    }

    @Override
    protected void afterInit() {
        monthView.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        searchEdit.setOnEditorActionListener(this);
    }

    @Override
    public void onInfoChanged(int type, String message) {
        super.onInfoChanged(type, message);
        // Stops the pull indicator in both the empty and the error case, before the status view is
        // chosen.
        refreshLayout.finishRefresh();
        switch (type){
            case 200:
                //成功但数据为空
                statusLayoutManager.hideLoading();
                showEmptyView(R.drawable.parking_icon_empty,R.string.parking_no_pay_record);
                break;
            default:
                //请求错误
                statusLayoutManager.showError();
                break;
        }
    }

    /**
     * 展示记录
     */
    public void showRecords(ParkingPayRecordBean parkingPayRecordBean) {
        statusLayoutManager.showContent();
        // Page 1 replaces the adapter data and re-enables load-more; any later page is appended to
        // what is already shown.
        if (presenter.pageNum == 1) {
            //刷新，取消脚布
            refreshLayout.setNoMoreData(false);
            adapter.replaceData(parkingPayRecordBean.getRecords());
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(parkingPayRecordBean.getRecords());
        }
    }

}
