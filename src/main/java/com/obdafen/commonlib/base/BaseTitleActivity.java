/*
 * Builds every screen from a header shell: a title bar plus a content area that holds a
 * StatusLayoutManager's layout. The manager switches between the subclass layout from getLayoutId
 * and shared loading, empty and network-error layouts. onCreate inflates the shell, finds the
 * title views and adds the status layout. It then sets the shell as content, which binds
 * ButterKnife, shows the content state, and may register with EventBus. Last it runs initView,
 * initData and afterInit. onDestroy undoes the binding and the EventBus registration.
 */
package com.obdafen.commonlib.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.status.RetryListener;
import com.obdafen.commonlib.status.StatusLayoutManager;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTitleActivity extends BaseActivity implements RetryListener, View.OnClickListener {
    private Unbinder unbinder;
    protected LinearLayout baseLayout;
    protected LinearLayout baseContent;
    protected AutoLinearLayout topBackLayout;
    protected TextView topRightBtn;
    protected ImageView topRecordIv;
    public TextView topTitle;
    protected AutoLinearLayout titleContainer;
    protected View titleLine;
    private View headerView;

    protected StatusLayoutManager statusLayoutManager;

    /**
     * getLayoutId is read here during onCreate, so a subclass must be able to return it before any
     * of its own setup has run. Taps on the view with id reload_view are reported to this
     * activity's onRetry.
     */
    private StatusLayoutManager buildStatusView() {
        StatusLayoutManager.Builder builder = StatusLayoutManager.newBuilder(this);
        builder.setContentLayoutId(getLayoutId());
        builder.setLoadingLayoutId(R.layout.common_loading_view);
        builder.setEmptyLayoutId(R.layout.common_empty_view);
        builder.setNetworkErrorLayoutId(R.layout.common_network_errow_view);
        builder.setRetryViewId(R.id.reload_view);
        builder.setRetryListener(this);
        return builder.build();
    }

    /**
     * Replaces whatever the title container holds with the blue top layout and points the title
     * fields at the views inside it. Passing titleContainer with attach false only gives the
     * inflated view matching layout parameters. This must run after onCreate has assigned
     * titleContainer.
     */
    public void initTitleBar() {
        View view = LayoutInflater.from(this).inflate(R.layout.common_top_blue_layout, titleContainer, false);
        setTitleContainerView(view);
        topBackLayout = view.findViewById(R.id.top_back);
        topRightBtn = view.findViewById(R.id.top_btn);
        topRecordIv = view.findViewById(R.id.top_record);
        topTitle = view.findViewById(R.id.top_title);
        titleLine = view.findViewById(R.id.title_line);
        topBackLayout.setOnClickListener(this);
    }

    protected abstract void initView();

    /**
     * Both views are looked up by id in the status layout on every call, so the empty layout must
     * contain iv_empty and tv_empty_content.
     */
    public void showEmptyView(int drawableId, int stringId) {
        ImageView iv_empty = (ImageView) statusLayoutManager.getStatusLayout().findViewById(R.id.iv_empty);
        TextView tv_empty_content = (TextView) statusLayoutManager.getStatusLayout().findViewById(R.id.tv_empty_content);
        iv_empty.setImageResource(drawableId);
        tv_empty_content.setText(App.getResString(stringId));
    }

    /**
     * An empty string from the resource leaves the current title unchanged.
     */
    public void setTitleRes(int res) {
        String title = StringUtils.getString(res);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        setTitle(title);
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    public void setEmptyText(@StringRes int id) {
        TextView tv_empty_content = (TextView) statusLayoutManager.getStatusLayout().findViewById(R.id.tv_empty_content);
        tv_empty_content.setText(App.getResString(id));
    }

    @Override
    public void onClick(View v) {
        if (v == topBackLayout) {
            finish();
        }
    }

    /**
     * Empty by default, so a retry tap does nothing unless a subclass overrides this to reload.
     */
    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        headerView = mLayoutInflater.inflate(R.layout.common_base_header_activity, null, false);
        baseLayout = headerView.findViewById(R.id.base_ll);
        baseContent = headerView.findViewById(R.id.base_content);

        topBackLayout = headerView.findViewById(R.id.top_back);
        topRightBtn = headerView.findViewById(R.id.top_btn);
        topRecordIv = headerView.findViewById(R.id.top_record);
        topTitle = headerView.findViewById(R.id.top_title);
        titleContainer = headerView.findViewById(R.id.title_lay);
        titleLine = headerView.findViewById(R.id.title_line);

        statusLayoutManager = buildStatusView();
        baseContent.addView(statusLayoutManager.getStatusLayout());

        // This goes through the setContentView(View) override below, so ButterKnife binds only
        // after the subclass layout is inside the window's view tree.
        setContentView(baseLayout);
        statusLayoutManager.showContentStatus();

        // The same flag is read again in onDestroy, so it must not change during the activity's
        // life, or register and unregister will not pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        initView();
        initData();
        // Set again after initView so the click listener sits on whatever view topBackLayout
        // refers to now, for example after initTitleBar has swapped in the blue title layout.
        topBackLayout.setOnClickListener(this);

        afterInit();
    }

    /**
     * Hook that runs last in onCreate, after initView and initData.
     */
    protected void afterInit() {

    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if setContentView(View) never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * A null view is ignored; otherwise all current children of the title container are removed
     * before the new one is added.
     */
    public void setTitleContainerView(View view) {
        if (view == null) {
            return;
        }
        titleContainer.removeAllViews();
        titleContainer.addView(view);
    }

    public void setTitle(String title) {
        topTitle.setText(title);
    }
}
