/*
 * Shows a paged list of property records of one category, read from the fragment's arguments, for
 * the project code and telephone read through SpUtils. The base class calls the hooks.
 * clearViewTree builds the list and the presenter, afterInit wires pull-to-refresh and load-more,
 * and buildStatusView starts the first load. Paging state lives in the presenter, and showRecords
 * reads its page number to decide between replacing and appending. Taps open a record's detail, or
 * delete or rate it depending on the category. Media taps open an image gallery or a video player.
 */
package com.obdafen.module_property_report.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseLazyFragment;
import com.obdafen.commonlib.config.ImageFileUtils;
import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.presenter.PropertyDetailPresenter;
import com.obdafen.module_property_report.adapter.PropertyDetailRvAdapter;
import com.obdafen.module_property_report.bean.RecordBean;
import com.obdafen.module_property_report.ui.activity.PropertyEvaluateActivity;
import com.obdafen.module_property_report.ui.activity.PropertyReportActivity;

import java.util.ArrayList;
import java.util.List;

public class PropertyDetailFragment extends BaseLazyFragment implements
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener,
        OnRefreshListener, OnLoadMoreListener, PropertyDetailRvAdapter.OnItemMediaClickListener {

    private PropertyDetailRvAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private String proCode;
    private String userTelephone;

    /**
     * Record category from the arguments: 1 and 2 make the remind button delete the record, and 3
     * makes it open the evaluation screen. Missing arguments leave it 0, where the button does
     * nothing.
     */
    private byte propertyType;

    private PropertyDetailPresenter presenter;

    /**
     * Reused buffer for the image viewer; it must stay an ArrayList because the cast for
     * putStringArrayListExtra relies on it.
     */
    private List<String> imageList = new ArrayList<>();


    @Override
    protected void clearViewTree(View view) {

        emptyView.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        presenter = new PropertyDetailPresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no rows; showRecords fills it once the first page arrives.
        adapter = new PropertyDetailRvAdapter(null);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_fragment_property_detail;
    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoading();
        requestList();
    }

    @Override
    protected void afterInit() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        // Set here rather than in clearViewTree, so media taps only reach onItemMediaClick once
        // afterInit has run.
        adapter.setOnItemMediaClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RecordBean.ListBean item = (RecordBean.ListBean) adapter.getItem(position);
        if (view.getId() != R.id.tv_remind) {
            return;
        }
        // Category 0 or any value above 3 falls through with no action.
        switch (propertyType) {
            case 1:
            case 2:
                presenter.deleteRecord(item.getId());
                break;
            case 3:
                // 评价投诉
                Intent intent = new Intent(getActivity(), PropertyEvaluateActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecordBean.ListBean item = (RecordBean.ListBean) adapter.getItem(position);
        // 详情
        Intent intent = new Intent(getActivity(), PropertyReportActivity.class);
        intent.putExtra("isPropertyDetail", true);  // 详情
        intent.putExtra("data", item);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The presenter advances its page before the shared request, so loadRecords fetches the
        // next page, and showRecords appends because pageNum is no longer 1.
        presenter.loadMore();
        requestList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting the presenter's page makes showRecords replace the list instead of appending
        // to it.
        presenter.refresh();
        requestList();
    }

    @Override
    public void buildStatusView() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            // getByte returns 0 when the key is absent.
            propertyType = bundle.getByte("propertyType");
        }


        proCode = SpUtils.getString2(getActivity(), "proCode","");
        userTelephone = SpUtils.getString2(getActivity(), "userTelephone","");

        statusLayoutManager.showLoading();

        // Needs the adapter and presenter that clearViewTree created.
        adapter.setRemindType(propertyType);
        presenter.loadRecords(proCode, propertyType, userTelephone);
    }


    /**
     * Reuses the values captured in buildStatusView, so retry, refresh and load-more all send the
     * same query and differ only by the presenter's page.
     */
    private void requestList() {
        presenter.loadRecords(proCode, propertyType, userTelephone);
    }

    public void tryLazyInit() {
        // Stops the load-more indicator but leaves further pages loadable, unlike
        // finishLoadMoreNoData.
        refreshLayout.finishLoadMore();
    }

    public void finishLoadMoreNoData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onError(int status, String errorMsg) {
        super.onError(status, errorMsg);
        // Both indicators stop first so neither keeps spinning after a failed refresh or page.
        // Status 200 means the call worked with nothing to show, so the empty view and its message
        // replace the error view.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if(status != 200){
            statusLayoutManager.showError();
        }else {
            statusLayoutManager.showEmpty();
            setEmptyText(R.string.property_empty);
        }
    }

    public void showRecords(RecordBean data) {
        statusLayoutManager.showContent();
        // Page 1 comes from a first load or a refresh. It clears any earlier no-more-data flag so
        // load-more works again, and it replaces the rows. Later pages only append, and their
        // load-more indicator is not stopped here.
        if (presenter.pageNum == 1) {
            refreshLayout.setNoMoreData(false);
            adapter.replaceData(data.getList());
            refreshLayout.finishRefresh();
        } else {
            adapter.addData(data.getList());
        }
    }


    /**
     * 点击图片或视频
     */
    @Override
    public void onItemMediaClick(BaseQuickAdapter adapter, View view, int position) {
        // This adapter is one record's media list, so its data are file paths and position indexes
        // into them.
        List<String> data = adapter.getData();
        String filePath = data.get(position);

        // A tap that ClickUtils reports as fast within 500 ms is ignored.
        if (!ClickUtils.isFastClick(500)) {
            // The whole list is copied, videos included, so the gallery can page through it
            // starting at position.
            imageList.clear();
            for (int i = 0; i < data.size(); i++) {
                imageList.add(data.get(i));
            }
            if (ImageFileUtils.isImageFile(filePath)) {
                Intent intent = new Intent(getActivity(), ImageMultipleDisplayActivity.class);
                intent.putExtra("send_intent_key01", 1);
                intent.putStringArrayListExtra("send_intent_key02", (ArrayList<String>) imageList);
                intent.putExtra("send_intent_key03", position);
                intent.putExtra("send_intent_key04", 1);

                // On Lollipop and later the tapped view becomes a shared element named
                // IMG_TRANSITION, which the gallery's own view must also carry for the animation
                // to link them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair pair = new Pair<View, Object>(view, "IMG_TRANSITION");
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
                    ContextCompat.startActivity(getActivity(), intent, options.toBundle());
                } else {
                    startActivity(intent);
                }
            } else if (filePath.endsWith(".mp4")) {
                // 视频
                Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                // Only paths ending in .mp4 are played; other files that are not images do
                // nothing.
                intent.putExtra("send_intent_key01", filePath);
                startActivity(intent);
            }

        }
    }
}
