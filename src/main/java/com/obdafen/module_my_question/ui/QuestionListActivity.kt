/*
 * Lists questionnaires in a RecyclerView inside a SmartRefreshLayout and is opened through the
 * router path below. Pull-to-refresh and load-more each first update the QuestionListPresenter and
 * then ask it to load questions. showData uses the presenter's pageNum to decide whether to
 * replace or append rows. Tapping a row opens BaseWebViewActivity with extras chosen by the row's
 * qnType.
 */
package com.obdafen.module_my_question.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.obdafen.commonlib.base.BaseTitleActivity
import com.obdafen.commonlib.base.BaseWebViewActivity
import com.obdafen.commonlib.c.stub.Placeholder
import com.obdafen.module_my_question.R
import com.obdafen.module_my_question.adapter.QuestionAdater
import com.obdafen.module_my_question.bean.QuestionBean
import com.obdafen.module_my_question.presenter.QuestionListPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/question/QuestionListActivity")
class QuestionListActivity : BaseTitleActivity(), OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    private lateinit var questionAdapter: QuestionAdater
    /**
     * Created in initView. fetchData uses a safe call, so a request made while this is still null
     * is skipped, whereas the refresh and load-more handlers assert that it is set.
     */
    private var presenter: QuestionListPresenter? = null
    private lateinit var recycler_view: RecyclerView
    private lateinit var refresh_layout: SmartRefreshLayout

    override fun getLayoutId(): Int {
        return R.layout.question_activity_list
    }

    override fun initData() {
        fetchData()
    }

    private fun fetchData() {
        presenter?.loadQuestions()
    }

    override fun initView() {
        presenter = QuestionListPresenter(this)
        setTitleRes(R.string.question_my_question)
        questionAdapter = QuestionAdater()
        recycler_view = findViewById(R.id.recycler_view)
        refresh_layout = findViewById(R.id.refresh_layout)
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = questionAdapter
        questionAdapter.onItemClickListener = this
    }

    override fun afterInit() {
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        refresh_layout.setEnableRefresh(true)
        refresh_layout.setEnableLoadMore(true)
    }

    fun finishLoadMore() {
        refresh_layout.finishLoadMore()
    }

    fun finishLoadMoreWithNoMoreData() {
        refresh_layout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Page 1 replaces the list, clears any earlier no-more-data flag so load-more works again, and
     * ends the refresh animation; an empty first page switches to the empty state. Any other page
     * appends, e.g. with pageNum 2 the new rows follow those already shown.
     */
    fun showData(list: List<QuestionBean.DataBean>) {
        statusLayoutManager.showContent()
        if (presenter?.pageNum == 1) {
            questionAdapter.setNewData(list)
            refresh_layout.setNoMoreData(false)
            refresh_layout.finishRefresh()
            if (list.isEmpty()) {
                statusLayoutManager.showEmpty()
            }
        } else {
            questionAdapter.addData(list)
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
    }

    /**
     * loadMore runs before fetchData, so any paging change it makes is in place when loadQuestions
     * runs; onRefresh keeps the same order with refresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        presenter!!.loadMore()
        fetchData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        presenter!!.refresh()
        fetchData()
    }

    /**
     * qnType "1" opens the row's externalLink with page byte 1 and the questionnaire name as
     * title. Any other value, null included, opens the fixed survey URL with page byte 3 and a
     * fixed title.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val questionBean = questionAdapter.data[position]
        val intent = Intent(this, BaseWebViewActivity::class.java)
        intent.putExtra(
            "key.url", if ("1" == questionBean.qnType) {
                questionBean.externalLink
            } else {
                "https://survey.example:8093/question/"
            }
        )
        intent.putExtra("key.page", if ("1" == questionBean.qnType) 1.toByte() else 3.toByte())
        intent.putExtra("satisfactionId", questionBean.questionnaireId)
        intent.putExtra("itemCodes", questionBean.projectCode)
        intent.putExtra("title", if ("1" == questionBean.qnType) {
            questionBean.questionnaireName
        } else "问卷调查")
        intent.putExtra("image", questionBean.image)
        intent.putExtra("historyType", "historyType")
        intent.putExtra("questionnaireState", questionBean.questionnaireState)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(info: Placeholder) {
        info.isValid
    }

    override fun useEventBus() = true

    /**
     * Ends the refresh animation first, then treats code 200 as a successful but empty result and
     * any other code as an error.
     */
    override fun onInfoChanged(code: Int, msg: String?) {
        super.onInfoChanged(code, msg)
        refresh_layout.finishRefresh()
        if (code != 200) {
            statusLayoutManager.showError()
        } else {
            statusLayoutManager.showEmpty()
        }
    }

}
