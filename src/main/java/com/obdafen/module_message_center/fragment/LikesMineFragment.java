/*
 * Shows the user's likes list. clearViewTree builds the list, adapter, presenter and a detached
 * empty view. buildStatusView reads proCode and the phone from preferences and calls loadLikes.
 * The presenter answers through showLikes or onError, and retry shows the loading layout and then
 * reloads with the same stored values.
 */
package com.obdafen.module_message_center.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.commonlib.base.BaseLazyFragment;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.adapter.LikesMinesAdapter;
import com.obdafen.module_message_center.bean.PublishMessageListBean;
import com.obdafen.module_message_center.presenter.LikesMinePresenter;

/**
 * 我的点赞的界面
 * 普通的评论
 */
public class LikesMineFragment extends BaseLazyFragment {

    private LikesMinesAdapter adapter;
    private RecyclerView recyclerView;
    private LikesMinePresenter presenter;
    private View emptyView;
    private TextView emptyText;
    private String proCode;
    private String userPhone;
    private NestedScrollView emptyScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment_comment_mine;
    }

    /**
     * 加载点赞列表
     */
    private void tryLazyInit() {

        // Does not switch to the loading layout itself; onRetry does that before calling it.
        presenter.loadLikes(proCode, userPhone);
    }

    @Override
    protected void clearViewTree(View view) {
        titleContainer.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Inflated without a parent and attached by setRootContent only when showLikes finds no
        // likes.
        emptyView = View.inflate(getActivity(), R.layout.message_view_empty_comments, null);
        emptyText = emptyView.findViewById(R.id.tv_no_date);
        emptyScrollView = emptyView.findViewById(R.id.empty_scrollview);
        // The no-likes text is set once here, unlike onError, which sets its own empty text.
        emptyText.setText(R.string.message_no_likes);
        emptyScrollView.setBackgroundColor(getResources().getColor(R.color.color_F9F9F9));


        presenter = new LikesMinePresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new LikesMinesAdapter(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterInit() {

    }

    @Override
    public void onRetry() {
        statusLayoutManager.showLoadingLayout();
        tryLazyInit();
    }

    @Override
    public void buildStatusView() {
        proCode = SpUtils.getString2(getActivity(), "proCode", "");
        userPhone = SpUtils.getString2(getActivity(), "userTelephone", "");

        // The loading layout stays until showLikes or onError replaces it.
        statusLayoutManager.showLoadingLayout();
        presenter.loadLikes(proCode, userPhone);

    }
    @Override
    public void onError(int apiCode, String message) {

        // Code 200 shows the empty state with the no-moment text; any other code shows the error
        // layout, whose retry reaches onRetry.
        if (apiCode != 200) {
            statusLayoutManager.showErrorLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
            setEmptyText(R.string.message_temporary_no_moment);
        }

    }

    /**
     * 获取点赞成功后回调
     */
    public void showLikes(PublishMessageListBean bean) {
        // An empty click list swaps in emptyView as the root content; otherwise replaceData
        // replaces every row.
        if (StringUtils.isEmpty(bean.getClickVos())) {
            statusLayoutManager.showEmptyLayout();
            setRootContent(emptyView);
        } else {
            statusLayoutManager.showContentLayout();
            adapter.replaceData(bean.getClickVos());
        }
    }
}
