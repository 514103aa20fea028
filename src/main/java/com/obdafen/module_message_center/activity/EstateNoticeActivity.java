/*
 * Shows a paged, pull-to-refresh list of notices of one type, and opens a detail screen when an
 * item is tapped. The activity creates an EstateNoticePresenter, asks it for pages and reads its
 * pageNum. The presenter reports back through the public methods below. Every loaded page is
 * collected in mNotifyItems, the list the adapter is built on. initView must run before initData
 * and afterInit, because both use the presenter or adapter that initView creates.
 */
package com.obdafen.module_message_center.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.R2;
import com.obdafen.module_message_center.presenter.EstateNoticePresenter;
import com.obdafen.module_message_center.adapter.EstateNoticeAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物业通告
 */
@Route(path = "/Notify/list")
public class EstateNoticeActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.notice_rv)
    SwipeRecyclerView mNoticeRv;

    @BindView(R2.id.notice_swipe_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private EstateNoticePresenter mPresenter;
    /**
     * Holds every page loaded since the last first-page load. The adapter is built on this same
     * list, and the positions returned from the detail screen index into it.
     */
    private List<NotifyItemBean> mNotifyItems = new ArrayList<>();
    private EstateNoticeAdapter mAdapter;
    /**
     * Chooses the title: 1 for estate notices, 2 for convenience services. It is passed unchanged
     * to every load and to the detail screen.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity_estate_notice;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a "type" extra the default is 1, so opening "/Notify/list" with no extras,
            // as MessageCenterActivity does, shows the estate-notice title.
            mType = intent.getIntExtra("type", 1);
        }
        // Any value other than 1 or 2 leaves the title untouched but still loads with that type.
        if (mType == 1) {
            topTitle.setText(App.getResString(R.string.message_estate_notice));
        } else if (mType == 2) {
            topTitle.setText(App.getResString(R.string.message_convenience_service));
        }
        // The loading state is shown before the first request and is replaced by showNotifyItems
        // or onInfoChanged.
        statusLayoutManager.showLoading();
        mPresenter.loadNotices(mType);
    }

    @Override
    protected void afterInit() {
        // The activity itself receives refresh and load-more gestures, which reset or advance the
        // presenter's page before loading.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableRefresh(true);
        mAdapter.setOnItemChildClickListener(this);
        topBackLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.top_back) {
            finish();
        }
    }

    @Override
    protected void initView() {
        mNoticeRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EstateNoticeAdapter(mNotifyItems);
        mNoticeRv.setAdapter(mAdapter);

        mPresenter = new EstateNoticePresenter(this);
    }

    /**
     * Ends only the load-more animation; the refresh header is finished by showNotifyItems on page
     * one or by onInfoChanged.
     */
    public void buildStatusView() {
        mSmartRefreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Page one clears the list and re-enables load-more after an earlier no-more-data state; later
     * pages append. Example: pageNum 1 with 10 items gives 10 rows, then pageNum 2 with 5 items
     * gives 15.
     */
    public void showNotifyItems(List<NotifyItemBean> items) {
        statusLayoutManager.showContent();
        if (mPresenter.pageNum == 1) {
            mNotifyItems.clear();
            mSmartRefreshLayout.setNoMoreData(false);
            addNotifyItems(items);
            mAdapter.replaceData(mNotifyItems);
            mSmartRefreshLayout.finishRefresh();
        } else {
            addNotifyItems(items);
        }
        // Checked after merging, so an empty later page on top of existing rows does not show the
        // empty state; only a total of zero does.
        if (mNotifyItems.size() == 0) {
            statusLayoutManager.showEmpty();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void addNotifyItems(List<NotifyItemBean> list) {
        mNotifyItems.addAll(list);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position is sent to the detail screen so the same row can be marked read
        // when that screen returns.
        NotifyItemBean notifyItemBean = (NotifyItemBean) adapter.getItem(position);
        Intent intent = new Intent(this, NoticeDetailsActivity.class);
        intent.putExtra("type", mType);
        intent.putExtra("id", notifyItemBean.getId());
        intent.putExtra("position", position);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked: any returned intent with a non-negative
        // position marks that row as read (1).
        if (data != null) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0) {
                mNotifyItems.get(position).setIsRead(1);
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so showNotifyItems appends the result because
        // pageNum is no longer 1.
        mPresenter.nextPage();
        mPresenter.loadNotices(mType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.resetPage();
        mPresenter.loadNotices(mType);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts at page one, so showNotifyItems clears whatever rows were shown before
        // the failure.
        mPresenter.resetPage();
        statusLayoutManager.showLoading();
        mPresenter.loadNotices(mType);
    }

    @Override
    public void onInfoChanged(int type, String msg) {
        super.onInfoChanged(type, msg);
        // The refresh header is stopped for every outcome before the type chooses the status view.
        mSmartRefreshLayout.finishRefresh();
        switch (type) {
            // 200 means no data; 400 and 401 go to the login route, log out and close this screen;
            // any other code shows the error view.
            case 200:
                statusLayoutManager.showEmpty();
                break;
            case 401:
            case 400:
                ARouter.getInstance().build("/login/login").navigation();
                App.logout(this);
                finish();
                break;
            default:
                statusLayoutManager.showError();
                break;
        }
    }
}
