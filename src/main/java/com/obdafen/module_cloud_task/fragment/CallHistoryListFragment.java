/*
 * Shows a paged, swipe-to-delete list of talkback call history for the direction named by the
 * callType argument, either "talkOut" or "talkIn". CallHistoryPresenter does the loading and
 * reports back through onHistoryLoaded or finishRefreshOrLoad. Its page counter is reset before
 * the first load and before each pull-to-refresh, and advanced before each load-more. Tapping a
 * row hands off to the hosting VideoCallActivity to start a call or fetch online users, while
 * swiping a row deletes it on the server before removing it locally. A RefreshHistoryBus event
 * with refresh set starts a pull-to-refresh from outside.
 */
package com.obdafen.module_cloud_task.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obdafen.commonlib.base.BaseFuncFragment;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.activity.VideoCallActivity;
import com.obdafen.module_cloud_task.adapter.ContactHistoryAdapter;
import com.obdafen.module_cloud_task.api.CloudTaskApi;
import com.obdafen.module_cloud_task.bean.tencentcloud.VideoHistoryVo;
import com.obdafen.module_cloud_task.callhistory.CallHistoryPresenter;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;
import com.obdafen.qcloudsdk.net.vo.eventbus.RefreshHistoryBus;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallHistoryListFragment extends BaseFuncFragment implements OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private ContactHistoryAdapter adapter;

    private CallHistoryPresenter presenter;
    /**
     * Adapter position of the row whose delete menu was tapped last; the menu listener sets it
     * before deleteHistory reads it.
     */
    private int position;
    /**
     * Backing list given to the adapter when it is created; later loads change the data through
     * adapter.setNewData and addData.
     */
    private List<VideoHistoryVo.Item> items;
    /**
     * When this is null or holds any value other than the two known strings, every load branch is
     * skipped and the list stays empty.
     */
    private String callType;


    @Override
    protected int getLayoutId() {
        return R.layout.cloud_fragment_call_list;
    }

    @Override
    protected void initData() {
        // presenter is created in initView, so initView must already have run when this executes.
        Bundle bundle = getArguments();
        if (bundle != null) {
            callType = bundle.getString("callType");
        }
        // The page is reset so the first request starts from the beginning. talkOut goes through
        // loadMoreHistory and talkIn through refreshHistory, and both pass true, the same flag
        // loadHistory passes, while onLoadMore passes false.
        presenter.resetPage();
        if (callType != null && callType.equals("talkOut")) {
            //对讲呼出
            presenter.loadMoreHistory(true);
        } else if (callType != null && callType.equals("talkIn")) {
            //对讲呼入
            presenter.refreshHistory(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        // Only taps on the history_item child view act here. position indexes the data of the
        // adapter field, not the adapter1 parameter.
        if (view.getId() == R.id.history_item) {
            List<VideoHistoryVo.Item> data = adapter.getData();
            Log.w("CallHistoryListFragment", data.get(position).getUid() + "");
            // Uids containing staffweb or staffphone do not place a call directly. Instead they
            // ask the activity to fetch online users, and this is skipped when
            // ClickUtils.isFastClick(1000) reports a repeated tap.
            if (data.get(position).getUid().contains("staffweb") || data.get(position).getUid().contains("staffphone")) {
                // Every branch casts getActivity() to VideoCallActivity, so the host must be that
                // activity or the cast throws ClassCastException.
                if (!ClickUtils.isFastClick(1000))
                    ((VideoCallActivity) getActivity()).fetchOnlineUsers();
            } else {
                // Only the direct-call branch uses this bean; the checkDeviceStatus branch ignores
                // it.
                CallTypeBean callTypeBean = new CallTypeBean().setMsgType(CallTypeBean.MsgTypeEnum.CALL_TO)
                        .setStatus("callTo").setRole("门口机").setName(data.get(position).getName());

                // talkbackType is read through SpUtils with a default of 0. Only the value 2
                // routes the call through checkDeviceStatus with the uid and the whole row item.
                // Any other value, such as 0 when nothing was stored, calls the device directly
                // with callTypeBean.
                if (SpUtils.getInt2(getContext(), "talkbackType", 0) == 2) {

                    ((VideoCallActivity) getActivity()).checkDeviceStatus(data.get(position).getUid(), data.get(position));

                } else {
                    VideoCallActivity activity = (VideoCallActivity) getActivity();
                    activity.callOnlineDevice(data.get(position).getUid(), callTypeBean);
                }

            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载更多
        presenter.nextPage();
        if (callType != null && callType.equals("talkOut")) {
            //对讲呼出
            presenter.loadMoreHistory(false);
        } else if (callType != null && callType.equals("talkIn")) {
            //对讲呼入
            presenter.refreshHistory(false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新
        loadHistory();
    }

    /**
     * Runs on the main thread because it touches the refresh layout. autoRefresh starts the
     * refresh animation and fires onRefresh, which reloads the list, and events whose isRefresh is
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHistory(RefreshHistoryBus bus) {
        if (bus.isRefresh()) {
            refreshLayout.autoRefresh();
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Stores callInfo under the callType key that initData reads, e.g. newInstance("talkIn") lists
     * incoming talkback calls.
     */
    public static CallHistoryListFragment newInstance(String callInfo) {
        CallHistoryListFragment fragment = new CallHistoryListFragment();
        Bundle args = new Bundle();
        args.putString("callType", callInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View parent) {
        // The presenter is built before the listeners below are registered, so any refresh or
        // load-more callback finds it set.
        presenter = new CallHistoryPresenter(this);
        refreshLayout = parent.findViewById(R.id.refresh_layout);
        recyclerView = parent.findViewById(R.id.recycler_view);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new ArrayList<>();
        adapter = new ContactHistoryAdapter(R.layout.cloud_item_contact_history, items);
        adapter.setOnItemChildClickListener(this);
        // Every row gets one right-side delete item that is red, 60dp wide and as tall as the row.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, vh) -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
            deleteItem.setBackgroundColor(Color.RED);
            deleteItem.setImage(R.drawable.cloud_icon_rubbish);
            deleteItem.setWidth(DimensionUtils.dp2px(getContext(), 60.0F));
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        });
        recyclerView.setOnItemMenuClickListener((menuBridge, adapterPos) -> {
            menuBridge.closeMenu();
            int direction = menuBridge.getPosition();
            int menuPosition = adapterPos;
            // Kept in a field so deleteHistory knows which row is being deleted.
            position = menuPosition;
            List<VideoHistoryVo.Item> data = adapter.getData();
            // Skips the delete when the tapped position is past the end of the adapter's current
            // data.
            if (data.size() > menuPosition) {
                deleteHistory(data.get(menuPosition).getId(), data.get(menuPosition).getCallType());
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * On refresh, the page's rows replace the adapter data and the refresh spinner stops. On
     * load-more, the rows are appended and the load-more spinner stops instead.
     */
    public void onHistoryLoaded(VideoHistoryVo vo, boolean isRefresh) {
        //刷新
        if (isRefresh) {
            refreshLayout.finishRefresh();
            adapter.setNewData(vo.getRows());
            return;
        }
        //加载更多
        refreshLayout.finishLoadMore();
        adapter.addData(vo.getRows());
    }

    /**
     * Stops only the spinner that matches isRefresh and leaves the list unchanged.
     */
    public void finishRefreshOrLoad(boolean isRefresh) {
        //刷新
        if (isRefresh) {
            refreshLayout.finishRefresh();
            return;
        }
        //加载更多
        refreshLayout.finishLoadMore();
    }


    /**
     * Called from onRefresh; it mirrors initData's loading but does not read the arguments again.
     */
    private void loadHistory() {
        presenter.resetPage();
        if (callType != null && callType.equals("talkOut")) {
            //对讲呼出
            presenter.loadMoreHistory(true);
        } else if (callType != null && callType.equals("talkIn")) {
            //对讲呼入
            presenter.refreshHistory(true);
        }
    }


    /**
     * The callType parameter is the row's own call type sent to the server, and it shadows the
     * callType field.
     */
    private void deleteHistory(String id, String callType) {
        // The row is captured now because position can be overwritten by another swipe before the
        // server responds.
        final VideoHistoryVo.Item target = adapter.getData().get(position);
        CloudTaskApi.deleteTalkbackHistory(id, callType, new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip t, BaseResult data) {
                // The captured item is looked up again with indexOf, so if a refresh or another
                // delete changed the list in the meantime, the matching row is still the one
                // removed. If the item is gone, index is -1 and nothing is removed. The list
                // changes only in onSuccess.
                int index = adapter.getData().indexOf(target);
                if (index >= 0) {
                    adapter.remove(index);
                }
                ToastUtils.showToast("删除成功");
            }
        });
    }
}
