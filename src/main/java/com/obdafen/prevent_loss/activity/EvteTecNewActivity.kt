/*
 * Shows a paged list of EvteTecResult records with pull-to-refresh and load-more. The
 * EvteTecStatusHandler in model keeps the page position: refresh and retry reset it, load-more
 * advances it, and each then calls fetchData. Results come back through showData, which replaces
 * the list when pageNum is 1 and appends otherwise. onInfoChanged turns status codes into the
 * finished or empty states. initView must run before the other hooks because it sets the lateinit
 * fields they use; reading one earlier throws UninitializedPropertyAccessException.
 */
package com.obdafen.prevent_loss.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feature.evtetec.bean.EvteTecResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.obdafen.commonlib.base.BaseTitleActivity
import com.obdafen.commonlib.utils.DensityUtil
import com.obdafen.module_prevent_loss.R
import com.obdafen.prevent_loss.adapter.EvteTecNewAdapter
import app.evtetec.status.EvteTecStatusHandler

@Route(path = "/prevent_loss/evteTecActivity")
class EvteTecNewActivity : BaseTitleActivity(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Holds the paging state that showData reads through pageNum, and issues the queries. It is
     * created in initView with this activity.
     */
    private lateinit var model: EvteTecStatusHandler

    private lateinit var recyclerView: RecyclerView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var adapter: EvteTecNewAdapter

    override fun getLayoutId(): Int {
        return R.layout.loss_activity_prevent_loss
    }

    override fun initView() {
        topTitle.text = getString(R.string.function_title)
        recyclerView = findViewById(R.id.recycler_view)
        refreshLayout = findViewById(R.id.refresh_layout)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = EvteTecNewAdapter(null)
        recyclerView.adapter = adapter
        // Adds a 10dp gap below every item, including the last one.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = DensityUtil.dp2px(10F)
            }
        })

        model = EvteTecStatusHandler(this)
    }

    override fun initData() {
        // The loading view stays until showData or onInfoChanged switches the status layout.
        statusLayoutManager.showLoading()
        fetchData()
    }

    override fun afterInit() {
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        model.resetPage()
        fetchData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        model.nextPage()
        fetchData()
    }

    fun showData(result: EvteTecResult) {
        statusLayoutManager.showContent()
        // A pageNum of 1 is treated as a first load. It clears any earlier no-more-data flag so
        // load-more works again, and swaps the whole list instead of appending.
        if (model.pageNum == 1) {
            refreshLayout.setNoMoreData(false)
            adapter.replaceData(result.records)
            refreshLayout.finishRefresh()
        } else {
            // Later pages append. Ending the load-more animation is left to buildStatusView or
            // showNoMoreData.
            adapter.addData(result.records)
        }
    }

    fun buildStatusView() {
        refreshLayout.finishLoadMore()
    }

    fun showNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }

    private fun fetchData() {
        // The arguments are fixed, and only the handler's page state changes between calls. So
        // resetPage or nextPage must run before this call, not after.
        model.queryStatus("1", 1, "3", "101")
    }

    override fun onInfoChanged(status: Int, message: String?) {
        super.onInfoChanged(status, message)
        // A non-200 status ends the refresh and load-more, and shows the empty state (its text
        // unchanged) only when no records are loaded.
        if (status != 200) {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            if (adapter.itemCount == 0) {
                statusLayoutManager.showEmpty()
            }
        } else {
            // A successful reply without records shows the "no info" hint
            statusLayoutManager.showEmpty()
            setEmptyText(R.string.loss_no_info)
        }
    }

    override fun onRetry() {
        super.onRetry()
        // Retry restarts paging from the reset position instead of repeating whatever page failed.
        model.resetPage()
        statusLayoutManager.showLoading()
        fetchData()
    }
}
