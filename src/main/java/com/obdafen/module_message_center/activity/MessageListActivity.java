/*
 * Shows one page-by-page list of notification items for the message type passed in the launching
 * intent, with pull-to-refresh and load-more. initView builds the adapter over the shared messages
 * list and creates MessageListPresenter. initData then shows the loading view and asks the
 * presenter for data. Results return through the public callbacks: showMessages, onInfoChanged,
 * buildStatusView, finishLoadMoreWithNoData and onMessageRead. onRefresh and onLoadMore first
 * adjust the presenter's page before reloading. loadData needs mPresenter and afterInit needs
 * messageAdapter, so both fail with a null reference if initView has not run yet.
 */
package com.obdafen.module_message_center.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.R2;
import com.obdafen.module_message_center.presenter.MessageListPresenter;
import com.obdafen.module_message_center.adapter.MessageDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageListActivity
        extends BaseTitleActivity
        implements BaseQuickAdapter.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Message category sent to the presenter on every load; it keeps its default 0 if the activity
     * has no intent.
     */
    public int messageType;
    private MessageDetailAdapter messageAdapter;

    /**
     * The adapter is built over this list, so it is the adapter's initial data until replaceData
     * swaps it out.
     */
    private List<NotifyItemBean> messages = new ArrayList<>();
    private MessageListPresenter mPresenter;

    private void loadData() {
        mPresenter.loadMessages(messageType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity_message_detail;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to type 8 when the intent carries no "type" extra.
            messageType = intent.getIntExtra("type", 8);
        }
        topTitle.setText(App.getResString(R.string.message_car_message));

        //加载数据
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    protected void afterInit() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        messageAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initView() {
        titleLine.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        messageAdapter = new MessageDetailAdapter(messages);
        recyclerView.setAdapter(messageAdapter);

        mPresenter = new MessageListPresenter(this);
    }

    @Override
    public void onInfoChanged(int what, String arg) {
        super.onInfoChanged(what, arg);
        // Stops the refresh animation so a failed or empty pull-to-refresh does not keep spinning.
        refreshLayout.finishRefresh();

        // Any code other than 200 shows the error view, which leads to onRetry; 200 shows the
        // empty view with the no-car-message text.
        if (what != 200) {
            statusLayoutManager.showError();
        } else {
            statusLayoutManager.showEmpty();
            setEmptyText(R.string.message_no_car_message);
        }
    }

    /**
     * Only ends the load-more animation and leaves the list and status view unchanged.
     */
    public void buildStatusView() {
        refreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showMessages(List<NotifyItemBean> messageList) {
        statusLayoutManager.showContent();
        // Page 1 means a fresh list, so the old data is replaced and the no-more-data flag
        // cleared. For example, after loading pages 1 to 3, a refresh that returns page 1 drops
        // pages 2 and 3. Any later page is appended instead.
        if (mPresenter.pageNum == 1) {
            refreshLayout.setNoMoreData(false);
            messageAdapter.replaceData(messageList);
            refreshLayout.finishRefresh();
        } else {
            messageAdapter.addData(messageList);
        }

        // Checked after merging, so an empty later page still shows content while earlier items
        // remain.
        if (messageAdapter.getData().size() == 0) {
            statusLayoutManager.showEmpty();
        }
    }

    /**
     * Marks the row read in place and redraws it, sets result code 105 for the caller and posts a
     * MESSAGE_CENTER event so other screens can react.
     */
    public void onMessageRead(int position) {
        NotifyItemBean item = messageAdapter.getItem(position);
        if (item != null) {
            item.setIsRead(1);
            messageAdapter.notifyDataSetChanged();
        }

        setResult(105);
        EventBus.getDefault().post(new CommonEvent(CommonEvent.MESSAGE_CENTER));
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NotifyItemBean item = (NotifyItemBean) adapter.getItem(position);
        if (item != null) {
            // Passes the position along with the id so onMessageRead can update the same row
            // afterwards.
            mPresenter.readMessage(item.getId(), position);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before loading so the presenter fetches the next page rather than
        // re-fetching the current one.
        mPresenter.nextPage();
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the page makes showMessages take its page-1 branch and replace the list.
        mPresenter.resetPage();
        loadData();
    }
}
