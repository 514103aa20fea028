/*
 * Runs the personal-center tab. It binds the header views and a menu list taken from the fragment
 * arguments, and handles taps that open screens or routes. It also confirms and performs logout.
 * The views and presenter are set in clearViewTree, and afterInit and buildStatusView use them
 * afterwards, so that setup must come first. The avatar and user name are read from
 * App.getInstance() when the status view is built, and again whenever an EventBus ParamBuilder
 * event arrives. The face-entry action is gated on the cached userProject string and is delegated
 * to PersonalPresenter.loadFaceInfo.
 */
package com.obdafen.module_main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseLazyFragment;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.c.builder.ParamBuilder;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.CircleImageView;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.ResourceUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.dialog.MessageDialog;
import com.obdafen.module_main.R;
import com.obdafen.module_main.presenter.PersonalPresenter;
import com.obdafen.module_main.activity.AboutActivity;
import com.obdafen.module_main.activity.FeedBackActivity;
import com.obdafen.module_main.activity.MyInfoActivity;
import com.obdafen.module_main.adapter.PersonalMenuAdapter;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private RecyclerView menuRecyclerView;
    /**
     * Menu items come from the "personMenu" parcelable list in the arguments. The list stays null
     * when no arguments are set. The same list backs the adapter and the position lookups in
     * onItemChildClick.
     */
    private List<HomeMenuVo.MenuListBean.ChildrenListBean> menuList;
    private PersonalMenuAdapter menuAdapter;


    //整个header
    private CircleImageView headImageView;
    private TextView userNameView;
    private LinearLayout baseInfoLayout;
    private LinearLayout activityLayout;
    private LinearLayout faceEntryLayout;
    private TextView settingView;
    private MessageDialog logoutDialog;
    /**
     * Created in clearViewTree with this fragment as its view. Both face-entry paths call its
     * loadFaceInfo.
     */
    private PersonalPresenter faceEntryController;

    private String avatarUrl;
    private int manHeadRes = R.drawable.common_headimg_man;

    /**
     * Equal to manHeadRes, so in refreshAvatar a TRUE gender and a null gender show the same
     * drawable.
     */
    private int defaultHeadRes = manHeadRes;
    /**
     * Tri-state: null when App has no gender string, otherwise the result of Boolean.parseBoolean
     * on it. refreshAvatar overwrites it on every call.
     */
    private Boolean genderFlag;
    private int womanHeadRes = R.drawable.common_headimg_woman;
    /**
     * Read once from SpUtils when the views are bound. An empty value or the literal "[]" is
     * treated as no registered property.
     */
    private String userProject;

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_personal_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void clearViewTree(View view) {
        // titleContainer is not declared here and comes from the base class. Hiding it leaves this
        // screen's own header as the only top bar.
        titleContainer.setVisibility(View.GONE);
        if (getArguments() != null) {
            menuList = getArguments().getParcelableArrayList("personMenu");
        }
        userProject = SpUtils.getString2(getActivity(), "userProject", "");
        menuRecyclerView = view.findViewById(R.id.person_menu);
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        headImageView = view.findViewById(R.id.civ_head);
        userNameView = view.findViewById(R.id.tv_userName);
        baseInfoLayout = view.findViewById(R.id.ll_base_info);
        activityLayout = view.findViewById(R.id.ll_activity);
        faceEntryLayout = view.findViewById(R.id.ll_face_entry);
        settingView = view.findViewById(R.id.tv_setting);
        faceEntryController = new PersonalPresenter(this);
    }

    @Override
    protected void afterInit() {
        baseInfoLayout.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        faceEntryLayout.setOnClickListener(this);
        settingView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.civ_head || id == R.id.ll_base_info || id == (R.id.tv_setting)) {
            startActivity(new Intent(getContext(), MyInfoActivity.class));

        } else if (id == R.id.ll_face_entry) {
            if (ClickUtils.isFastClick(1000)) {
                return;
            }
            // Example: userProject "[]" shows the toast and skips the request, while "[{...}]"
            // calls loadFaceInfo. The same rule is repeated for the faceEntry_jf menu item.
            if (StringUtils.isEmpty(userProject) || "[]".equals(userProject)) {
                ToastUtils.showMessage("小主没有在管理处登记房产哟~");
            } else {
                faceEntryController.loadFaceInfo();
            }

        } else if (id == R.id.ll_activity) {
            // Opens the shared activity list route with myActive=true and a fixed title.
            // onItemChildClick does the same for myActivity_jf.
            ARouter.getInstance().build("/activity/list").withBoolean("myActive", true).withString("title", "我的活动").navigation();
        }
    }


    /**
     * EventBus事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ParamBuilder event) {
        refreshAvatar();
        if (!StringUtils.isEmpty(event.getValue())) {
            userNameView.setText(event.getValue());
        } else {
            userNameView.setText("小主");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // The item is matched by its className string, and the position indexes menuList, the list
        // the adapter was built from. A class name that matches no branch does nothing.
        if (menuList.get(position).getClassName().equals("accountSecurity_jf")) {
            ARouter.getInstance().build("/login/accountBindSetting").navigation();
        } else if (menuList.get(position).getClassName().equals("feedback_jf")) {
            startActivity(new Intent(getContext(), FeedBackActivity.class));
        } else if (menuList.get(position).getClassName().equals("about_jf")) {
            startActivity(new Intent(getContext(), AboutActivity.class));
        } else if (menuList.get(position).getClassName().equals("faceEntry_jf")) {
            if (ClickUtils.isFastClick(1000)) {
                return;
            }
            if (StringUtils.isEmpty(userProject) || "[]".equals(userProject)) {
                ToastUtils.showMessage("小主没有在管理处登记房产哟~");
            } else {
                faceEntryController.loadFaceInfo();
            }
        } else if ("myActivity_jf".equals(menuList.get(position).getClassName())) {
            ARouter.getInstance().build("/activity/list").withBoolean("myActive", true).withString("title", "我的活动").navigation();
        } else if ("propertyevaluation_jf".equals(menuList.get(position).getClassName())) {
            ARouter.getInstance().build("/question/EstateEvaluateActivity").navigation();
        } else if ("questionnaire_jf".equals(menuList.get(position).getClassName())) {
            ARouter.getInstance().build("/question/QuestionListActivity").navigation();
        }else if ("myDevice_jf".equals(menuList.get(position).getClassName())) {
            ARouter.getInstance().build("/mydevice/MyMiniDeviceActivity").navigation();
        }
    }

    @Override
    public void buildStatusView() {
        // Builds the adapter from menuList as read from the arguments, so the rows are fixed for
        // this fragment instance.
        menuAdapter = new PersonalMenuAdapter(menuList);
        menuAdapter.setOnItemChildClickListener(this);

        //footView:退出登录
        View footView = ResourceUtils.inflateLayout(R.layout.main_fragment_home_personal_foot);
        menuAdapter.addFooterView(footView);
        // The logout row is a footer outside menuList, so it gets its own listener instead of
        // going through onItemChildClick. Each tap builds a new MessageDialog and replaces the
        // previous reference.
        footView.findViewById(R.id.home_personal_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("print", "onClick: 退出登录");

                logoutDialog = new MessageDialog(getActivity());
                logoutDialog.setTitle("退出登录");
                logoutDialog.setMessage("退出后将无法接收到应用通知");
                // Only the confirm button starts logout(). The dialog is dismissed before the
                // request is sent.
                logoutDialog.setPositiveButton("确定", () -> {
                    logoutDialog.dismiss();
                    logout();
                });
                logoutDialog.setNegativeButton("取消", () -> logoutDialog.dismiss());
                logoutDialog.show();
            }
        });

        //填充布局
        menuRecyclerView.setAdapter(menuAdapter);
        // The header is filled here, after the adapter is attached. refreshAvatar and
        // refreshUserName both read the current values from App.
        refreshAvatar();
        refreshUserName();

    }

    /**
     * 退出登录
     */
    private void logout() {
        // Both outcomes end the session locally, go to the login route and finish the host activity.
        final Activity activity = getActivity();
        AppApi.logout(new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult result) {
                ToastUtils.showMessage("登出成功");
                ARouter.getInstance().build("/login/login").navigation();
                App.onLogout(activity);
                activity.finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                ARouter.getInstance().build("/login/login").navigation();
                App.onLogout(activity);
                activity.finish();
            }
        });
    }

    /**
     * 刷新用户名
     */
    private void refreshUserName() {
        // Falls back to "小主" when App has no user name, the same fallback onEvent uses.
        if (!StringUtils.isEmpty(App.getInstance().getUserName())) {
            userNameView.setText(App.getInstance().getUserName());
        } else {
            userNameView.setText("小主");
        }
    }

    /**
     * 刷新头像
     */
    private void refreshAvatar() {
        // Does nothing while the fragment has no activity, since Glide.with needs one.
        if (getActivity() != null) {
            avatarUrl = App.getInstance().getHeadImageUrl();
            // Example: gender "true" (in any case) gives TRUE and the man image, "false" or any
            // other non-null text such as "1" gives FALSE and the woman image, and a null gender
            // gives null and the man image.
            genderFlag = App.getInstance().getGender() == null ? null : Boolean.parseBoolean(App.getInstance().getGender());
            // With a URL, Glide loads it and the gender drawable is only the placeholder shown
            // until the load completes. Without a URL, the gender drawable is set directly.
            if (!StringUtils.isEmpty(avatarUrl)) {
                if (Boolean.TRUE.equals(genderFlag)) {
                    Glide.with(getActivity())
                            .load(avatarUrl).apply(new RequestOptions().placeholder(defaultHeadRes)).into(headImageView);
                } else if (Boolean.FALSE.equals(genderFlag)) {
                    Glide.with(getActivity())
                            .load(avatarUrl).apply(new RequestOptions().placeholder(womanHeadRes)).into(headImageView);
                } else {
                    Glide.with(getActivity())
                            .load(avatarUrl).apply(new RequestOptions().placeholder(manHeadRes)).into(headImageView);
                }
            } else {
                if (Boolean.TRUE.equals(genderFlag)) {
                    headImageView.setImageResource(defaultHeadRes);
                } else if (Boolean.FALSE.equals(genderFlag)) {
                    headImageView.setImageResource(womanHeadRes);
                } else {
                    headImageView.setImageResource(manHeadRes);
                }

            }
        }
    }

}
