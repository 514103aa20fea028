/*
 * Lists activities in a RecyclerView that supports pull-to-refresh and load-more. The myActive
 * route extra chooses between all activities and the user's own. initView injects the extras and
 * builds the presenter and adapter, and initData reads the user credentials and header text and
 * then starts the first load, so both must be in place before initData runs. Paging state lives in
 * ActiveListPresenter: refresh and retry reset it, load-more advances it, and the presenter
 * reports back through showActives, showNoMoreData, buildStatusView or onInfoChanged. Tapping an
 * item child opens ActiveDetailActivity for that entry.
 */
package com.obdafen.module_active.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_active.R;
import com.obdafen.module_active.R2;
import com.obdafen.module_active.adapter.ActiveRvAdapter;
import com.obdafen.module_active.presenter.ActiveListPresenter;

@Route(path = "/activity/list")
public class ActiveActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.rv_active)
    RecyclerView mRvActive;
    @BindView(R2.id.active_swipe_refresh_layout)
    SmartRefreshLayout mActiveSwipeRefreshLayout;
    private ActiveListPresenter presenter;
    private ActiveRvAdapter mActiveAdapter;
    /**
     * Set in initData. ActiveListPresenter.loadFilteredActives reads userToken and userPhone from
     * here for the user-specific request.
     */
    public String userId;
    public String userToken;
    public String userPhone;
    /**
     * Both fields are filled by ARouter.inject in initView. isMyActive picks the user-specific
     * list, and title is shown as the header only in that mode.
     */
    @Autowired(name = "myActive")
    boolean isMyActive;

    @Autowired(name = "title")
    String title;


    /**
     * Loads whichever page presenter.pageNum currently holds. Callers reset or advance the page
     * before calling; this method never changes paging itself.
     */
    private void refreshData() {
        if (isMyActive) {
            presenter.loadFilteredActives();
        } else {
            presenter.loadActives();
        }
    }

    @Override
    public void initView() {
        // This must run before anything reads isMyActive or title, because injection is what sets
        // them.
        ARouter.getInstance().inject(this);
        presenter = new ActiveListPresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRvActive.setLayoutManager(manager);
        // The adapter starts with no data; rows arrive only through showActives.
        mActiveAdapter = new ActiveRvAdapter(null);
        mActiveAdapter.setOnItemChildClickListener(this);
        mRvActive.setAdapter(mActiveAdapter);
    }

    /**
     * The presenter calls this when a page is the last one. Load-more stays off until the next
     * first-page result calls setNoMoreData(false) in showActives.
     */
    public void showNoMoreData() {
        mActiveSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Stops the load-more spinner but still allows further loading.
     */
    public void buildStatusView() {
        mActiveSwipeRefreshLayout.finishLoadMore();
    }

    /**
     * 获取数据成功后，更新RecyclerView
     */
    public void showActives(ActiveVo activeBean) {
        statusLayoutManager.showSuccessLayout();
        // Page 1 means a first load, refresh or retry, so the list is replaced and the refresh
        // spinner ends. Any later page is appended below the existing rows.
        if (presenter.pageNum == 1) {
            mActiveSwipeRefreshLayout.setNoMoreData(false);   //每一次刷新都设置再次开启加载更多功能
            mActiveAdapter.replaceData(activeBean.getList());
            mActiveSwipeRefreshLayout.finishRefresh();
        } else {
            mActiveAdapter.addData(activeBean.getList());
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Resets to the first page so that showActives replaces the list instead of appending to
        // it.
        presenter.resetPage();
        statusLayoutManager.showLoadingLayout();
        refreshData();
    }

    @Override
    public void onClick(View v) {

        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // item and bean are the same adapter entry. Its theme, formatted publish time and id are
        // passed to the detail screen. key.page 2 together with the button text makes the detail
        // screen show its bottom button.
        ActiveVo.ListBean item = (ActiveVo.ListBean) adapter.getItem(position);
        String title = item.getActivityTheme();
        String publishTime = DateUtils.formatDay(item.getActivityPublishTime());
        Intent intent = new Intent(this, ActiveDetailActivity.class);
        intent.putExtra("title", title);
        ActiveVo.ListBean bean = (ActiveVo.ListBean) adapter.getItem(position);
        intent.putExtra("key.button.text", "报名");
        intent.putExtra("publishTime", publishTime);
        // Cast to byte because the detail screen reads this extra with getByteExtra. An int extra
        // would not match there, and the default of 1 would hide the button.
        intent.putExtra("key.page", (byte) 2);
        intent.putExtra("activityId", bean.getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances the page before loading, so showActives appends the result.
        presenter.nextPage();
        refreshData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Goes back to page 1, so showActives replaces the list and re-enables load-more.
        presenter.resetPage();
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.active_activity_active;
    }

    @Override
    protected void initData() {
        // userToken and userPhone must be set before refreshData, because the user-specific
        // request reads them from this activity.
        userId = App.getUserInfo().getUserId();
        userToken = App.getUserInfo().getToken();
        userPhone = SpUtils.getString2(this, "userTelephone", "");
        titleLine.setVisibility(View.GONE);
        if (isMyActive) {
            topTitle.setVisibility(View.VISIBLE);
            topTitle.setText(title);
            topTitle.setTextColor(App.getAppContext().getColor(R.color.color_333333));
            topTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            topTitle.setText("全部活动");
            topTitle.setVisibility(View.VISIBLE);
        }
        statusLayoutManager.showLoadingLayout();
        refreshData();
    }

    @Override
    protected void afterInit() {
        mActiveSwipeRefreshLayout.setOnRefreshListener(this);//刷新
        mActiveSwipeRefreshLayout.setOnLoadMoreListener(this);//加载更多
        //刷新监听和加载监听默认开启
        mActiveSwipeRefreshLayout.setEnableRefresh(true);
        mActiveSwipeRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void onInfoChanged(int code, String message) {
        super.onInfoChanged(code, message);
        mActiveSwipeRefreshLayout.finishRefresh();
        // Codes 400 and 401 open the login route, clear the session through App.logout and close
        // this screen. Every other code, including 200, shows the empty layout; the refresh
        // spinner is stopped in all cases.
        if (code == 401 || code == 400) { //重新登录
            ARouter.getInstance().build("/login/login").navigation();
            App.logout(this);
            finish();
        } else if (code == 200) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
        }
    }
}
