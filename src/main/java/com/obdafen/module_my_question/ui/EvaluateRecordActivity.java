/*
 * Paged list of the user's evaluation records with pull-to-refresh and load-more. Refresh and
 * retry reset the presenter's page before reloading, while load-more advances it; showRecords then
 * reads presenter.pageNum to choose between replacing and appending rows. Tapping a row opens the
 * web evaluation page for the month of that record.
 */
package com.obdafen.module_my_question.ui;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_my_question.R;
import com.obdafen.module_my_question.adapter.EvaluateRecordAdapter;
import com.obdafen.module_my_question.bean.EvaluateRecordBean;
import com.obdafen.module_my_question.presenter.EvaluateRecordPresenter;

import java.util.List;

public class EvaluateRecordActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Its public pageNum is read in showRecords, so page changes must go through resetPage or
     * nextPage before reloadRecords.
     */
    private EvaluateRecordPresenter presenter;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EvaluateRecordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.question_evaluate_record;
    }

    @Override
    protected void initView() {
        topTitle.setText("评价记录");

        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new EvaluateRecordAdapter(null);
        recyclerView.setAdapter(adapter);

        presenter = new EvaluateRecordPresenter(this);
    }

    @Override
    protected void initData() {
        // The full-screen loading state appears only on the first load and on retry;
        // pull-to-refresh and load-more rely on the refresh layout's own indicators.
        statusLayoutManager.showLoading();

        reloadRecords();
    }

    /**
     * Shared by initData, onRetry, onRefresh and onLoadMore; which page it fetches depends on the
     * presenter's current page.
     */
    private void reloadRecords() {
        presenter.loadRecords();
    }

    /**
     * Ends the load-more footer animation and leaves load-more enabled.
     */
    public void buildStatusView() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Ends load-more and marks the list as having no more data; a later refresh clears this mark
     * in showRecords.
     */
    public void completeLoadMoreNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showRecords(final List<EvaluateRecordBean> items) {
        statusLayoutManager.showContent();

        if (presenter.pageNum == 1) {//刷新请求
            // Re-enables load-more after an earlier completeLoadMoreNoMoreData, since a refresh
            // starts the list over.
            refreshLayout.setNoMoreData(false);
            adapter.replaceData(items);
            refreshLayout.finishRefresh();
        } else {//加载更多请求
            // Appends without finishing the footer; buildStatusView or completeLoadMoreNoMoreData
            // does that.
            adapter.addData(items);
        }
    }

    @Override
    protected void afterInit() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Pairs with addOnClickListener(R.id.sl_root) in EvaluateRecordAdapter.
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onInfoChanged(int status, String msg) {
        super.onInfoChanged(status, msg);
        // Stops any refresh spinner on error as well, or it would keep spinning.
        refreshLayout.finishRefresh();
        if (status == 401 || status == 400) {
            ARouter.getInstance().build("/login/login").navigation();
            App.clearUserInfo(this);
            finish();
        } else {
            // Any other status replaces the list with the empty state and the no-records text.
            statusLayoutManager.showEmpty();
            setEmptyText(R.string.question_no_evaluate_record);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();

        // Same reset-then-load order as onRefresh, but the loading state is shown first.
        presenter.resetPage();
        statusLayoutManager.showLoading();
        reloadRecords();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the presenter fetches the next page.
        presenter.nextPage();
        reloadRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.resetPage();
        reloadRecords();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        EvaluateRecordBean item = (EvaluateRecordBean) adapter.getItem(position);

        // Only the year and month of the record's creation are kept, the form the web page
        // receives under the extra key mouth.
        String time = DateUtils.formatTime(item.getCreatedAt(), "yyyy-MM");
        Intent intent=new Intent(this,BaseWebViewActivity.class);
        //传递网页地址
        intent.putExtra( "key.url", "https://questionnaire.example:8093/question/propertyindex.html");
        //传递sysUserId,和ItemCode
        intent.putExtra("sysUserId", App.getUserInfo().getSysUserId());
        intent.putExtra("itemCodes",App.getUserInfo().getProjectCode());
        //记录需要的月份，格式为yyyy-MM
        intent.putExtra("mouth",time);

        intent.putExtra("key.page", (byte) 4);
        intent.putExtra("title", "物业评价");
        // Started without a request code, so unlike EstateEvaluateActivity nothing reloads when
        // the user comes back.
        startActivity(intent);
    }
}
