/*
 * Drives the home screen, which shows the selected project name, a scrolling notice marquee, a
 * horizontal function menu, an activity pager and a message red dot, and routes taps to other
 * screens by ARouter path. clearViewTree finds the views, creates the presenter and adapters, and
 * asks for fine-location permission. afterInit attaches the click listeners. buildStatusView
 * decides whether the user is a visitor and asks the presenter for notices, activities and message
 * counts. The public methods updateNotifyItems, showActivities, showMessageRedPoint, handleLogout
 * and onError take loaded data and fill the views. Once permission is granted, a one-shot location
 * request stores the province and city in preferences and updates the province label.
 */
package com.obdafen.module_main.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseLazyFragment;
import com.obdafen.commonlib.bean.ActiveVo;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.bean.MessageCenterBean;
import com.obdafen.commonlib.bean.NotifyItemBean;
import com.obdafen.commonlib.bean.Project;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.helper.PickerManager;
import com.obdafen.commonlib.uiutils.view.XMarqueeView;
import com.obdafen.commonlib.uiutils.viewpager.NoScrollViewPager;
import com.obdafen.module_main.R;
import com.obdafen.module_main.activity.CustomerServiceActivity;
import com.obdafen.module_main.activity.LookBigImageActivity;
import com.obdafen.module_main.adapter.HomeFunctionAdapter;
import com.obdafen.module_main.adapter.NotifyMarqueeAdapter;
import com.obdafen.module_main.adapter.VPActivityAdapter;
import com.obdafen.module_main.presenter.HomePresenter;
import com.obdafen.qcloudsdk.QCloudSDk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLazyFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    private TextView provinceView;
    private TextView proNameView;
    private RecyclerView functionRecycler; //常用功能
    private ImageView buttonImage; //小按钮
    private ImageView reportImage; //物业报事
    private ImageView faceImage; //人脸识别
    private ImageView redPointView; //消息红点图标
    private XMarqueeView marqueeView; //滚动通知
    private NoScrollViewPager activityPager;//活动pager
    private RelativeLayout activityMoreLayout;//活动more
    private FrameLayout activeContainer; //置入空视图

    private LinearLayout selectProLayout; //选择项目
    private FrameLayout notifyLayout; //消息入口

    private NotifyMarqueeAdapter notifyAdapter;
    private HomeFunctionAdapter functionAdapter;
    private VPActivityAdapter activityAdapter;

    /**
     * The same list object is given to notifyAdapter; updateNotifyItems edits it in place and then
     * passes it back to the adapter.
     */
    private List<NotifyItemBean> notifyItems = new ArrayList<>();
    private List<HomeMenuVo.MenuListBean.ChildrenListBean> menuList;
    private List<ActiveVo.ListBean> activeList;
    private List<Project> projects = new ArrayList<>();

    private HomePresenter presenter;
    /**
     * Set by buildStatusView; when it is true, both onClick and onItemClick stop after showing a
     * toast.
     */
    private boolean noPermission = false; // 用户权限是否禁用

    /**
     * city and province hold the latest location result; lastCity and lastProvince are read from
     * preferences in clearViewTree and are not updated anywhere else in this class.
     */
    private String city, province, proCode, projectName, lastCity, lastProvince, userType, userProject;

    /**
     * Created only after location permission is granted and released in onDestroyView; the single
     * listener instance is registered on each new client.
     */
    public LocationClient locationClient = null;
    public LocationListener locationListener = new LocationListener();

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_home_layout;
    }

    @Override
    protected void afterInit() {
        // Needs functionAdapter and the views assigned in clearViewTree, so it only works after
        // that method has run.
        functionAdapter.setOnItemClickListener(this);
        activityMoreLayout.setOnClickListener(this);
        selectProLayout.setOnClickListener(this);
        notifyLayout.setOnClickListener(this);
        reportImage.setOnClickListener(this); //物业报事
         faceImage.setOnClickListener(this); //人脸识别



    }

    @Override
    public void onClick(View v) {

        // Taps rejected by the 1500 ms throttle are dropped before the permission check, so a
        // rejected tap shows no toast either.
        if (ClickUtils.isFastClick(1500)) {
            return;
        }
        // Visitors and users without a project reach none of the branches below; they only get the
        // toast.
        if (noPermission) {
            ToastUtils.showToast("您目前没有相关权限,请联系管理员开放相关权限");
            return;
        }

        // 活动更多
        int id = v.getId();
        if (id == R.id.rl_activity_more) {
            ARouter.getInstance().build("/activity/list").navigation();
        } else if (id == R.id.ll_selected_pro) { //选择项目

            // The picker lists the projects loaded from App in buildStatusView, and the callback
            // receives the chosen Project.
            PickerManager.getInstance().showProjectPicker(getActivity(), v, "选择项目", projects,
                    item -> {

                        // After a pick, the list is saved to preferences as JSON, the cloud SDK
                        // and the app session are cleared, the chosen project is stored in App,
                        // the login-init route is opened and the hosting activity is finished.
                        SpUtils.put(getActivity(), "projectList", new Gson().toJson(projects));
                        QCloudSDk.getInstance().logout();
                        App.clearSession();
                        ToastUtils.showMessage("选择了" + item.getProName());
                        App.getInstance().setProject(item);
                        ARouter.getInstance().build("/qcloud/loginInit").navigation();
                        getActivity().finish();
                    }
            );


        } else if (id == R.id.fl_notify) { //消息
            ARouter.getInstance().build("/MessageCenter/messageCenter").navigation();

        } else if (id == R.id.iv_report) {//物业报事
            if (!ClickUtils.isFastClick(1000)) {
                ARouter.getInstance().build("/Property/property_report").navigation();
            }

        } else if (id == R.id.iv_face) {//人脸识别
            if (!ClickUtils.isFastClick(1000)) {
                // userProject is a string from preferences; both an empty value and the literal
                // "[]" count as no registered property, so loadFaceInfo is only called when the
                // string holds anything else.
                if (!StringUtils.isEmpty(userProject) && !"[]".equals(userProject)) {
                    presenter.loadFaceInfo();
                } else {
                    ToastUtils.showMessage("小主没有在管理处登记房产哟~");

                }
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //权限控制
        if (noPermission) {
            ToastUtils.showMessage("您还没有权限哟!");
            return;
        }
        // The menu key is the item's className. It must be non-null because equals is called on
        // it, and a key that matches none of the branches below does nothing.
        HomeMenuVo.MenuListBean.ChildrenListBean vo = (HomeMenuVo.MenuListBean.ChildrenListBean) adapter.getData().get(position);
        LogUtils.info("HomeFragment", "示例家园：" + vo.getClassName());

        if (vo.getClassName().equals("propertyReport_jf")) {
            //物业报事
            LogUtils.info("HomeFragment", "物业报事");
            if (!ClickUtils.isFastClick(1000)) {
                ARouter.getInstance().build("/Property/property_report").navigation();
            }

        } else if (vo.getClassName().equals("propertyPayment_jf")) {
            //物业缴费
            LogUtils.info("HomeFragment", "物业缴费");
            // Unlike most entries, payment goes through the presenter and is not throttled here.
            presenter.openEstatePay();

        } else if (vo.getClassName().equals("carPay_jf")) {
            //停车缴费
            LogUtils.info("HomeFragment", "停车缴费");
            if (!ClickUtils.isFastClick(1000)) {
                ARouter.getInstance().build("/Parking/parking_car").navigation();
            }

        } else if (vo.getClassName().equals("cloudTalk_jf")) {
            //云对讲
            LogUtils.info("HomeFragment", "云对讲");
            if (!ClickUtils.isFastClick(1000)) {
                ARouter.getInstance().build("/qcloud/VideoCall").navigation();
            }

        } else if (vo.getClassName().equals("myService_jf")) {
            //我的客服
            LogUtils.info("HomeFragment", "我的客服");
            startActivity(new Intent(getActivity(), CustomerServiceActivity.class));

        } else if (vo.getClassName().equals("visitorInvitation_jf")) {
            //访客邀请
            LogUtils.info("HomeFragment", "访客邀请");
            showLoading("加载中...");
            ARouter.getInstance().build("/Trip/invite_visitor").navigation();
            hideLoading();

        } else if (vo.getClassName().equals("angeleyes_jf")) {
            //天使之眼
            LogUtils.info("HomeFragment", "天使之眼");
            if (!ClickUtils.isFastClick(1000)) {
                ARouter.getInstance().build("/yuntong/IscLiveActivity").navigation();
            }

        } else if (vo.getClassName().equals("aicommunity_jf")) {
            //智慧社区
            Intent intent = new Intent(getActivity(), LookBigImageActivity.class);
            intent.putExtra("banner_or_ai","ai");
            startActivity(intent);

        } else if (vo.getClassName().equals("evteTec_jf")) {
            //已防预防
            ARouter.getInstance().build("/prevent_loss/evteTecActivity").navigation();

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(CommonEvent event) {
        // Only COMMUNITY_ACTIVITY is handled; it reloads the activity entry. Other types are ignored.
        if (event.getActionType() == CommonEvent.COMMUNITY_ACTIVITY) {
            presenter.loadActiveVersion();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping runs only between onStart and onStop, so the marquee does not animate while the
        // fragment is stopped.
        marqueeView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView.stopFlipping();
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered and the client stopped before the view is torn down;
        // setting the field to null lets a later permission grant build a new client.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void buildStatusView() {
        // The current project is read from App on every call, so a call after a project switch
        // picks up the new values; projects replaces the list the picker shows.
        proCode = App.getInstance().getProCode();
        projectName = App.getInstance().getProjectName();
        projects = App.getInstance().getProjectList();
        LogUtils.error("aaa","proCode=" + proCode);
        LogUtils.error("aaa","sysUserId=" + SpUtils.getString2(getActivity(),"userSysAccount", ""));
        // Without a context the preference reads are skipped, and userType and userProject keep
        // their previous values, which are null on the first call.
        if (getContext() != null) {
            userType = SpUtils.getString2(getContext(), "userType", "");
            userProject = SpUtils.getString2(getContext(), "userProject", "");
            SpUtils.getString2(getContext(), "user_name", "");
            SpUtils.getBoolean2(getContext(), "personTripH5", false);
        }

        // Example: userType "visitor", or userProject equal to "[]", gives the greeting label and
        // noPermission true; any other userType with a non-empty userProject but an empty
        // projectName gives the pick-a-project label and noPermission false.
        if ("visitor".equals(userType) || StringUtils.isEmpty(userProject) || "[]".equals(userProject)) {//游客或没有项目
            proNameView.setText("游客，您好");
            noPermission = true;
        }else {
            if (!StringUtils.isEmpty(projectName)) {
                proNameView.setText(projectName);
            } else {
                proNameView.setText("请选择项目");
            }
            noPermission = false;

        }

        // These loads run on every call, not only the first, so each status rebuild reloads
        // notices, activity entries and message counts.
        presenter.loadNotifyItems(1); //刷新通知
        presenter.loadActiveVersion(); //刷新活动入口
        presenter.loadMessageCenter(); //获取通知消息(红点)
        refreshHomeData();
    }


    /**
     * 显示省份
     */
    private void showProvince(String provience) {

        // The province from the location result takes precedence over the argument; before any
        // result arrives province is null, so the argument, here lastProvince from preferences, is
        // shown.
        provinceView.setText(TextUtils.isEmpty(province) ? String.format("%s",provience)  : String.format("%s",province));

    }


    @Override
    protected void initView() {
    }

    @Override
    protected void clearViewTree(View contentView) {
        // titleContainer is inherited; the home screen hides it.
        titleContainer.setVisibility(View.GONE);

        if (getArguments() != null) {
            // menuList stays null when there are no arguments, and HomeFunctionAdapter is then
            // built with null.
            menuList = getArguments().getParcelableArrayList("homeMiddleMenu");
        }

        // buildStatusView, onClick and onRefreshEvent all call presenter, so they need this method
        // to have run first.
        presenter = new HomePresenter(this);
        redPointView = contentView.findViewById(R.id.iv_red_point);
        provinceView = contentView.findViewById(R.id.tv_province);
        proNameView = contentView.findViewById(R.id.tv_proName);
        functionRecycler = contentView.findViewById(R.id.rv_function);
        buttonImage = contentView.findViewById(R.id.iv_button);
        reportImage = contentView.findViewById(R.id.iv_report);
        faceImage = contentView.findViewById(R.id.iv_face);
        marqueeView = contentView.findViewById(R.id.marquee_view);
        activityPager = contentView.findViewById(R.id.vp_activity);
        activityMoreLayout = contentView.findViewById(R.id.rl_activity_more);
        activeContainer = contentView.findViewById(R.id.fl_active);
        selectProLayout = contentView.findViewById(R.id.ll_selected_pro);
        notifyLayout = contentView.findViewById(R.id.fl_notify);

        //没有活动的icon
        View emptyView = View.inflate(getActivity(), R.layout.common_empty_view, null);
        TextView tvContent = emptyView.findViewById(R.id.tv_empty_content);
        tvContent.setText("暂无任何活动");
        // The empty view is added to activeContainer once and stays there; showActivities only
        // switches visibility between this container and the pager.
        activeContainer.addView(emptyView);
        // The stored city falls back to a fixed city name and the province to an empty string; the
        // location listener compares each new city against lastCity before saving it.
        lastCity = SpUtils.getString2(getActivity(), "city", "深圳市");
        lastProvince = SpUtils.getString2(getActivity(), "province", "");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        functionRecycler.setLayoutManager(linearLayoutManager);

        functionAdapter = new HomeFunctionAdapter(menuList);

        functionRecycler.setAdapter(functionAdapter);
        // 首页中间功能菜单列表
        functionRecycler.setVisibility(StringUtils.isEmptyList(menuList) ? View.GONE : View.VISIBLE);

        // Placeholder notices are set before any data loads, so the marquee has items from the
        // start.
        initNotifyAdapter();
        // 定位权限判断
        PermissionUtils.requestPermissions(getActivity(),(requestCode, grantResults) -> {
            // A location client can only be created from here, once the ACCESS_FINE_LOCATION
            // request has a result.
            onLocationPermissionResult(grantResults);
        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

    }

    /**
     * 定位权限获取回调
     * @param grantResults
     */
    private void onLocationPermissionResult(int[] grantResults) {
        // checkPermissions is inherited and receives the location permission label and the grant
        // results; on refusal no client is created and only the stored province is shown.
        if (checkPermissions(App.getResString(R.string.common_permission_location), grantResults)) {
            tryLazyInit();
        } else {
            showProvince(lastProvince);
        }
    }

    /**
     * 初识化定位
     */
    private void tryLazyInit() {
        //声明LocationClient类实例并配置定位参数
        locationClient = new LocationClient(getActivity().getApplicationContext());

        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        // Each call creates a new client and registers the shared locationListener on it;
        // getActivity() must be non-null when this runs.
        LocationClientOption locationOption = new LocationClientOption();
        //打开gps
        locationOption.setOpenGps(true);
        //需要位置描述信息
        locationOption.setIsNeedAddress(true);
        //设置坐标系为bd09ll
        locationOption.setCoorType("bd09ll");
        //GPS有效时不按固定频率输出GPS结果
        locationOption.setLocationNotify(false);

        //设置定位模式为高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置发起定位请求的间隔为0，即仅定位一次
        locationOption.setScanSpan(0);

        //设置locationClientOption
        locationClient.setLocOption(locationOption);

        //开始定位
        locationClient.start();
    }

    /**
     * Writes its results into the enclosing fragment's fields; it is created together with the
     * fragment, before any client exists.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onLocDiagnosticMessage(int errorCode, int internalErrorCode, String message) {
            super.onLocDiagnosticMessage(errorCode, internalErrorCode, message);
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // city and province can be null when the result has no address; the TextUtils.isEmpty
            // checks below then skip the preference writes.
            city = location.getCity();
            province = location.getProvince();
            location.getRadius();
            location.getCoorType();
            Log.e("HomeFragment", "定位码" + location.getLocType());
            if (!TextUtils.isEmpty(province)) {
                SpUtils.put(getActivity(), "province", province);
            }

            // The city is written only when lastCity is empty or differs from it. Example: if
            // lastCity equals the new city the write is skipped; any other value stores the new
            // city.
            if (!TextUtils.isEmpty(city) && (TextUtils.isEmpty(lastCity) || !lastCity.equals(city))) {
                SpUtils.put(getActivity(), "city", city);
            }

            // Passing lastProvince still shows the new province whenever one was received, because
            // showProvince prefers the province field.
            showProvince(lastProvince);

        }
    }

    /**
     * 初始化消息
     */
    private void initNotifyAdapter() {

        // Each placeholder uses the same string for both constructor arguments; updateNotifyItems
        // adds the same two placeholders again when the loaded list is empty.
        NotifyItemBean notifyItemBean = new NotifyItemBean(App.getResString(R.string.main_estate_notice), App.getResString(R.string.main_estate_notice));
        NotifyItemBean notifyItemBean1 = new NotifyItemBean(App.getResString(R.string.main_estate_information), App.getResString(R.string.main_estate_information));
        notifyItems.add(notifyItemBean);
        notifyItems.add(notifyItemBean1);

        // The adapter is built on the notifyItems list object itself.
        notifyAdapter = new NotifyMarqueeAdapter(notifyItems, getActivity());
        marqueeView.setAdapter(notifyAdapter);
    }

    /**
     * 更新消息
     * @param itemData
     */
    public void updateNotifyItems(List<NotifyItemBean> itemData) {
        // itemData must be non-null; its items replace the shared list's contents in place.
        notifyItems.clear();
        notifyItems.addAll(itemData);
        // Example: 0 items gives the two placeholders in multi-line mode, exactly 1 item gives
        // single-line mode, and 3 items give multi-line mode.
        if (notifyItems.size() == 0) {
            NotifyItemBean notifyItemBean = new NotifyItemBean(App.getResString(R.string.main_estate_notice), App.getResString(R.string.main_estate_notice));
            NotifyItemBean notifyItemBean1 = new NotifyItemBean(App.getResString(R.string.main_estate_information), App.getResString(R.string.main_estate_information));
            notifyItems.add(notifyItemBean);
            notifyItems.add(notifyItemBean1);
            marqueeView.setSingleLine(false);
        } else if (notifyItems.size() == 1) {
            marqueeView.setSingleLine(true);

        } else {
            marqueeView.setSingleLine(false);
        }
        LogUtils.error("aaa", "mItemList:" + JSON.toJSONString(notifyItems));
        // setData receives the same list object the adapter was built with.
        notifyAdapter.setData(notifyItems);
    }

    /**
     * 跳转到登录页
     * @param data
     */
    public void handleLogout(ServerTip data) {
        // The login route is opened before App.logout runs, and the ServerTip argument is not
        // read; the activity is finished only while the fragment is still attached.
        ARouter.getInstance().build("/login/login").navigation();
        App.logout(App.getInstance());
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 处理活动数据
     * @param data
     */
    public void showActivities(ActiveVo data) {

        // data must be non-null; when StringUtils.isEmptyList reports its list as empty, the empty
        // view is shown and the pager is hidden.
        if (StringUtils.isEmptyList(data.getList())) {
            //emptyView
            activeContainer.setVisibility(View.VISIBLE);
            activityPager.setVisibility(View.GONE);

        } else {
            activeContainer.setVisibility(View.GONE);
            activityPager.setVisibility(View.VISIBLE);
            activeList = data.getList();
            // With one activity, swiping is turned off; with two or more it is turned on. Each
            // call also replaces the old adapter with a new one.
            if (activeList.size() == 1) {
                activityPager.setScanScroll(false); //一个活动时,禁止左右滑动
            } else {
                activityPager.setScanScroll(true);
            }
            activityAdapter = new VPActivityAdapter(getActivity(), activeList);
            activityPager.setAdapter(activityAdapter);

        }

    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.showMessage(message);
    }

    /**
     * 显示消息红点
     * @param data
     */
    public void showMessageRedPoint(MessageCenterBean data) {
        MessageCenterBean.ParkingLotMesBean parkingLotMes = data.getParkingLotMes();
        MessageCenterBean.WyAnnouncementBean wyAnnouncement = data.getWyAnnouncement();
        MessageCenterBean.AdjacentsMsgVOBean adjacentsMsgVO = data.getAdjacentsMsgVO();
        // Any one of the three counts above zero shows the dot, and a missing section is skipped;
        // none of these branches hides the dot again.
        if (parkingLotMes != null && parkingLotMes.getNumber() > 0) {
            redPointView.setVisibility(View.VISIBLE);
        }
        if (wyAnnouncement != null && wyAnnouncement.getNumber() > 0) {
            redPointView.setVisibility(View.VISIBLE);
        }
        if (adjacentsMsgVO != null && adjacentsMsgVO.getNumber() > 0) {
            redPointView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshHomeData() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


}
