/*
 * Fragment counterpart of the title-shell activity. It registers with EventBus in onCreate and
 * unregisters in onDestroy. onCreateView inflates the header shell once, keeps it in headerView
 * across view recreations, and wires the status manager, title views and ButterKnife. The init
 * hooks then run in order: clearViewTree, initView, initData, afterInit. onDestroyView releases
 * the binding, but the cached header is kept.
 */
package com.obdafen.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.status.RetryListener;
import com.obdafen.commonlib.status.StatusCallback;
import com.obdafen.commonlib.status.StatusLayoutManager;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTitleFragment extends BaseFragment implements StatusCallback,
        RetryListener, View.OnClickListener {
    private Unbinder unbinder;
    protected LinearLayout baseLayout;
    protected LinearLayout baseContent;
    protected AutoLinearLayout topBackLayout;
    protected TextView topRightBtn;
    protected ImageView topRecordIv;
    public TextView topTitle;
    protected AutoLinearLayout titleContainer;
    protected AutoRelativeLayout titleContainer2;
    protected ImageView topBackImg;
    protected View titleLine;
    private View headerView;

    protected StatusLayoutManager statusLayoutManager;
    protected View emptyView;

    /**
     * Receives the header after binding and showing the content state, and before initView runs.
     */
    protected abstract void clearViewTree(View headerView);

    protected abstract int getLayoutId();

    private StatusLayoutManager buildStatusView() {
        StatusLayoutManager.Builder builder = StatusLayoutManager.newBuilder(getActivity());
        builder.setContentLayoutId(getLayoutId());
        builder.setLoadingLayoutId(R.layout.common_loading_view);
        builder.setEmptyLayoutId(R.layout.common_empty_view);
        builder.setNetworkErrorLayoutId(R.layout.common_network_errow_view);
        builder.setRetryViewId(R.id.reload_view);
        builder.setRetryListener(this);
        return builder.build();
    }

    protected void initView() {
    }

    public void initData() {
    }

    public void setEmptyText(@StringRes int id) {
        TextView tv_empty_content = (TextView) statusLayoutManager.getStatusLayout()
                .findViewById(R.id.tv_empty_content);
        tv_empty_content.setText(StringUtils.getString(id));
    }

    /**
     * Removes everything under root_rl in the status layout and puts the given view there in its
     * place.
     */
    public void setRootContent(View view) {
        FrameLayout rootRl = (FrameLayout) statusLayoutManager.getStatusLayout()
                .findViewById(R.id.root_rl);
        rootRl.removeAllViews();
        rootRl.addView(view);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; it pops the fragment back stack through popBackStack.
        if (v == topBackLayout)
            popBackStack();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus() must return the same value here and in onDestroy, so that register and
        // unregister stay paired.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Empty default for the status callback; a subclass overrides it to react to errors.
     */
    public void onError(int viewType, String status) {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header is inflated only on the first call, and only if getLayoutId returns non-zero.
        // With 0 and no cached header, null is returned, so the fragment has no view.
        if (headerView == null && getLayoutId() != 0) {
            headerView = inflater.inflate(R.layout.common_base_header_activity, container, false);
        }
        if (headerView != null) {
            baseLayout = headerView.findViewById(R.id.base_ll);
            baseContent = headerView.findViewById(R.id.base_content);

            topBackLayout = headerView.findViewById(R.id.top_back);
            topRightBtn = headerView.findViewById(R.id.top_btn);
            topRecordIv = headerView.findViewById(R.id.top_record);
            topTitle = headerView.findViewById(R.id.top_title);
            titleContainer = headerView.findViewById(R.id.title_lay);
            titleContainer2 = headerView.findViewById(R.id.title2_lay);
            titleLine = headerView.findViewById(R.id.title_line);
            topBackImg = headerView.findViewById(R.id.top_back_img);

            // A new manager is built on every call for the current getLayoutId, and its status
            // layout is added to baseContent.
            statusLayoutManager = buildStatusView();
            emptyView = statusLayoutManager.getEmptyStub();
            baseContent.addView(statusLayoutManager.getStatusLayout());

            // Bound against headerView, the root this fragment returns as its view.
            unbinder = ButterKnife.bind(this, headerView);
            statusLayoutManager.showContentStatus();
            clearViewTree(headerView);
            topBackLayout.setOnClickListener(this);
            initView();
            initData();
            afterInit();
        }
        return headerView;
    }

    protected void afterInit() {

    }

    protected boolean useEventBus() {
        return false;
    }

    /**
     * Only the binding is released; headerView survives, so the next onCreateView returns the same
     * header object.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

}
