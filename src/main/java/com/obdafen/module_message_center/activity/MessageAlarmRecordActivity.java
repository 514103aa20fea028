/*
 * Lists alarm records for the current user, filtered by a defence area and an optional date, with
 * pull-to-refresh and paging. The area list is built from a string array resource. Each filter
 * change resets the presenter's page and then reloads through loadRecords.
 * MessageAlarmRecordPresenter keeps the page number and reports back through showRecords, the
 * finish methods and onInfoChanged. initView creates the views and the presenter, so it must run
 * before initData, which already starts a load.
 */
package com.obdafen.module_message_center.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.obdafen.commonlib.uiutils.helper.PickerManager;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.presenter.MessageAlarmRecordPresenter;
import com.obdafen.module_message_center.adapter.MessageAlarmRecordAdapter;
import com.obdafen.module_message_center.bean.AlarmDefenceBean;
import com.obdafen.module_message_center.bean.AlarmRecordBean;

import java.util.ArrayList;
import java.util.List;

public class MessageAlarmRecordActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadMoreListener {

    private LinearLayout mDefenceLayout;
    private LinearLayout mDateLayout;
    private TextView mDefenceText;
    private TextView mDateText;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Replaced in initData by the entries built from the resource array; the defence picker shows
     * this list.
     */
    private List<AlarmDefenceBean> mDefenceList = new ArrayList<>();
    private List<AlarmRecordBean> mRecordList = new ArrayList<>();
    private MessageAlarmRecordAdapter mAdapter;
    private String mUserId;
    private String mTelephone;
    /**
     * Area filter sent with every request. It starts as the first entry's number, which is -1.
     */
    private int mAreaNumber;
    /**
     * Stays an empty string until a date is picked, so the first loads are sent with an empty
     * date.
     */
    private String mDate;
    private View mEmptyView;
    private MessageAlarmRecordPresenter mPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.message_activity_alarm_record;
    }

    @Override
    protected void initData() {
        mDefenceList = buildDefenceList(App.getAppResources().getStringArray(R.array.message_warning_area));

        mUserId = App.getUserInfo().getUserId();
        mTelephone = SpUtils.getString2(this, "userTelephone", "");
        // get(0) needs the resource array to have at least one entry; an empty array would throw
        // here.
        mAreaNumber = mDefenceList.get(0).getNumber();
        mDate = "";

        loadRecords();
    }

    @Override
    protected void initView() {
        setTitle("报警记录");

        mDefenceLayout = findViewById(R.id.ll_defence);
        mDateLayout = findViewById(R.id.ll_date);
        mDefenceText = findViewById(R.id.tv_defence);
        mDateText = findViewById(R.id.tv_date);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Inflated once against the list's parent without being attached, so it can be reused each
        // time the adapter has no rows.
        mEmptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) mRecyclerView.getParent(),false);

        mAdapter = new MessageAlarmRecordAdapter(mRecordList);
        mRecyclerView.setAdapter(mAdapter);

        mPresenter = new MessageAlarmRecordPresenter(this);
    }

    /**
     * Stops only the refresh header; load-more endings go through finishLoadMore or
     * finishLoadMoreWithNoMoreData.
     */
    public void buildStatusView() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void afterInit() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);

        mDefenceLayout.setOnClickListener(this);
        mDateLayout.setOnClickListener(this);
    }

    public void finishLoadMore() {
        mRefreshLayout.finishLoadMore();
    }

    public void finishLoadMoreWithNoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    private void loadRecords() {
        // The project code is read from the user info on each call, while the telephone, area and
        // date come from the fields set in initData and by the pickers.
        mPresenter.loadAlarmRecords(App.getUserInfo().getProjectCode(), mTelephone, mAreaNumber, mDate);
    }

    /**
     * Numbers the entries by index minus one, so a three-name array yields -1, 0 and 1. The
     * number, not the name, is what is sent as the area.
     */
    public List<AlarmDefenceBean> buildDefenceList(String[] array) {
        List<AlarmDefenceBean> list = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            AlarmDefenceBean defenceBean = new AlarmDefenceBean();
            defenceBean.setName(array[i]);
            defenceBean.setNumber(i - 1);
            list.add(defenceBean);
        }
        return list;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == mDefenceLayout) {
            PickerManager.getInstance().showProjectPicker(this, view, "选择防区", mDefenceList, bean -> {
                mDefenceText.setText(bean.getPickerViewText());

                // The page is reset before the new filter is stored, so the next showRecords
                // treats the result as page one and replaces the rows.
                mPresenter.resetPage();
                mAreaNumber = bean.getNumber();

                loadRecords();

            });
        } else if (view == mDateLayout) {
            PickerManager.getInstance().showDatePicker(this, "2010-0-1", "2030-11-31", "选择日期",
                    date -> {

                        mPresenter.resetPage();
                        // The chosen date is stored as yyyy-MM-dd text, and the same text is shown
                        // in the date label and sent with later loads.
                        mDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                        mDateText.setText(mDate);

                        loadRecords();
                    });
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.nextPage();
        loadRecords();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.resetPage();
        loadRecords();
    }

    public void showRecords(List<AlarmRecordBean> list) {
        // Page one replaces the adapter data and re-enables load-more; later pages are appended
        // through addData.
        if (mPresenter.pageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
            mAdapter.replaceData(list);
            mRefreshLayout.finishRefresh();
        } else {
            mAdapter.addData(list);
        }
        // When nothing is left after merging, the data is cleared and the shared empty view is
        // attached.
        if (mAdapter.getData().size() == 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(mEmptyView);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every reported code, whatever its type, clears the list and shows the empty view.
     */
    @Override
    public void onInfoChanged(int type, String msg) {
        super.onInfoChanged(type, msg);
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.notifyDataSetChanged();
    }
}
