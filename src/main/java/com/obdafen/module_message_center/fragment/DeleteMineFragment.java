/*
 * Shows the list of deleted-content notices. clearViewTree builds the presenter, adapter and list.
 * buildStatusView reads proCode and the phone from preferences and starts loadDeleteList. Results
 * come back through showDeleteNotices or onError, and retry repeats the load with the same stored
 * values.
 */
package com.obdafen.module_message_center.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.commonlib.base.BaseLazyFragment;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.adapter.DeleteMineAdapter;
import com.obdafen.module_message_center.bean.PublishMessageListBean;
import com.obdafen.module_message_center.presenter.DeleteMinePresenter;

import java.util.List;

/**
 * 删除的
 * 普通的评论
 */
public class DeleteMineFragment extends BaseLazyFragment {
    private DeleteMineAdapter adapter;
    private DeleteMinePresenter presenter;
    private RecyclerView recyclerView;
    private String proCode;
    private String userPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment_comment_mine;
    }

    @Override
    protected void clearViewTree(View view) {
        titleContainer.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycler_view);
        presenter = new DeleteMinePresenter(this);
        adapter = new DeleteMineAdapter(null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRetry() {
        // The base retry runs first, then the loading layout and the reload.
        super.onRetry();
        tryLazyInit();
    }

    private void tryLazyInit() {
        statusLayoutManager.showLoadingLayout();
        // Uses proCode and userPhone from buildStatusView; they are null until it has run.
        presenter.loadDeleteList(proCode, userPhone);
    }

    @Override
    public void buildStatusView() {
        proCode = SpUtils.getString2(getActivity(), "proCode", "");
        // Defaults to "" when the preference is missing, and the empty value still goes to the
        // presenter.
        userPhone = SpUtils.getString2(getActivity(), "userTelephone", "");
        String loginPhone = SpUtils.getString2(getActivity(), "userTelephone", "");
        String myId;
        if (TextUtils.isEmpty(App.getUserInfo().getUserId())) {
            myId = App.getUserInfo().getFallbackUserId();
        } else {
            myId = App.getUserInfo().getUserId();
        }
        String imageUrl = SpUtils.getString2(getActivity(), "imageUrl", "");//用户头像


        // The loading layout stays until showDeleteNotices or onError replaces it.
        statusLayoutManager.showLoadingLayout();
        presenter.loadDeleteList(proCode, userPhone);
    }

    /**
     * 显示删除的评论和动态
     */
    public void showDeleteNotices(List<PublishMessageListBean.DeleteNotifyVosBean> deleteNotifyVos) {
        // Shows the content layout for whatever list arrives; replaceData swaps all of the
        // adapter's rows.
        statusLayoutManager.showContentLayout();
        adapter.replaceData(deleteNotifyVos);
    }

    @Override
    public void onError(int apiCode, String message) {
        // Base handling runs first. Then code 200 shows the empty state with the no-moment text,
        // and any other code shows the error layout.
        super.onError(apiCode, message);
        if (apiCode != 200) {
            statusLayoutManager.showErrorLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
            setEmptyText(R.string.message_temporary_no_moment);
        }

    }
}
