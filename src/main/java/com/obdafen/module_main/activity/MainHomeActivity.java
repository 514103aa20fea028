/*
 * Hosts the main screen: a pager that cannot be swiped holds a home fragment and a personal
 * fragment, and two bottom tabs switch between them. initView builds the fragment list and the
 * pager, and opens the first-run guide or the door-entry route from stored flags. initData ties
 * push registration to the user, picks a default project when none is set and asks the presenter
 * for menus under a loading layout. applyHomeMenu copies the presenter's menu lists into one
 * Bundle shared by both fragments, and onInfoChanged shows the empty, error or login states.
 * Notification events become dialog activities, and a double back press exits.
 */
package com.obdafen.module_main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.bean.Project;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.entity.eventbus.notifation.NotificationDialogBean;
import com.obdafen.commonlib.entity.eventbus.notifation.NotificationInfo;
import com.obdafen.commonlib.uiutils.ActivityStack;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.viewpager.NoScrollViewPager;
import com.obdafen.module_main.R;
import com.obdafen.module_main.presenter.MainHomePresenter;
import com.obdafen.module_main.dialog.PasswordCheckDialog;
import com.obdafen.module_main.fragment.HomeFragment;
import com.obdafen.module_main.fragment.PersonalFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MainActivity")
public class MainHomeActivity extends BaseTitleActivity implements View.OnClickListener {

    private static final String TAG = MainHomeActivity.class.getSimpleName();

    /**
     * Holds the loaded menu lists that applyHomeMenu reads through getCommunityMenus and
     * getMyMenus; it is created in initView, so refreshLoginState must not run before that.
     */
    private MainHomePresenter menuManager;

    private PagerAdapter pagerAdapter;
    private NoScrollViewPager viewPager;

    private HomeFragment homeFragment;
    private PersonalFragment personalFragment;
    /**
     * One Bundle shared by both fragments, so each one sees both menu lists under the keys
     * homeMiddleMenu and personMenu.
     */
    private Bundle menuArgs;
    //Fragment集合
    private List<Fragment> fragments;

    private LinearLayout homeTab, personTab;
    private ImageView homeIcon, personIcon;
    private TextView homeText, personText;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press shows the hint.
     */
    private long lastBackTime = 0;

    /**
     * Shows the loading layout, then picks the menu request by project code: with no project code
     * the presenter's fallback load runs, otherwise the regular load runs.
     */
    private void refreshLoginState() {
        // 显示加载中的状态
        statusLayoutManager.showLoadingLayout();

        /***
         *  刷新模块
         **/
        if (TextUtils.isEmpty(App.getInstance().getProjectCode())) {
            menuManager.loadMenusFallback();
        } else {
            menuManager.loadMenus();
        }
    }

    /**
     * Fills the list in tab order, home at index 0 and personal at index 1; the list must already
     * exist, and the pager adapter reads it.
     */
    private void initFragments() {
        homeFragment = new HomeFragment();
        personalFragment = new PersonalFragment();

        fragments.add(homeFragment);
        fragments.add(personalFragment);
    }

    private void showPasswordCheckDialog() {
        PasswordCheckDialog dialog = new PasswordCheckDialog();
        dialog.setOnButtonClickListener(new PasswordCheckDialog.OnButtonClickListener() {
            @Override
            public void onResetPasswordClick() {
                // Only the reset choice navigates, to the password change route; the other two
                // choices take no action here.
                ARouter.getInstance().build("/login/modifyPwd").navigation();
            }

            @Override
            public void onLaterClick() {

            }

            @Override
            public void onNoMoreRemindClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), MainHomeActivity.class.getSimpleName());
    }

    /**
     * Swiping is switched off, so only the tab clicks in onClick change pages. The offscreen limit
     * of 4 keeps both fragments alive instead of rebuilding them on each switch. The adapter
     * returns the same instances stored in fragments, so the list must be filled before
     * setAdapter.
     */
    private void initViewPager() {
        //禁止滑动
        viewPager.setScanScroll(false);

        // 设置ViewPager的最大缓存页
        viewPager.setOffscreenPageLimit(4);

        //设置ViewPager当前页
        viewPager.setCurrentItem(0);

        //设置ViewPager适配器
        pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Greys both tabs and sets their inactive icons, so onClick can then highlight just the
     * selected tab.
     */
    private void resetTabColors() {
        homeIcon.setBackgroundResource(R.drawable.main_home_community_1);
        homeText.setTextColor(getResources().getColor(R.color.color_999999));
        personIcon.setBackgroundResource(R.drawable.main_home_personal_1);
        personText.setTextColor(getResources().getColor(R.color.color_999999));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_main_layout;
    }

    /**
     * Binds the push alias, with sequence 1, to this device's registration id and logs that id.
     * The default-project step runs before refreshLoginState so that any project it selects is in
     * place before that method checks the project code.
     */
    @Override
    protected void initData() {
        //推送相关：设置推送与用户身份关联
        JPushInterface.setAlias(this, 1, JPushInterface.getRegistrationID(App.getInstance()));
        Log.e(TAG, "initData: " + JPushInterface.getRegistrationID(App.getInstance()));
        // 没有当前项目时默认选中第一个项目
        if (StringUtils.isEmpty(App.getInstance().getProjectCode())) {
            buildStatusView();
        }

        refreshLoginState();
    }

    /**
     * Order matters here: the presenter, the bundle and the fragment list are created before
     * initFragments and initViewPager use them.
     */
    @Override
    protected void initView() {
        this.titleContainer.setVisibility(View.GONE);
        this.homeTab = findViewById(R.id.ll_home);
        this.personTab = findViewById(R.id.ll_person);
        this.viewPager = findViewById(R.id.vp_main);
        this.homeIcon = findViewById(R.id.iv_home);
        this.homeText = findViewById(R.id.tv_home);
        this.personText = findViewById(R.id.tv_person);
        this.personIcon = findViewById(R.id.iv_person);

        menuManager = new MainHomePresenter(this);
        menuArgs = new Bundle();

        fragments = new ArrayList<>();

        // Both preference flags default to false. The door-entry route opens only after the guide
        // has been seen and auto-open is on; the guide opens while its flag is still false, and
        // HomeGuideActivity sets that flag to true when it completes.
        boolean isFirstEnterHome = SpUtils.getBoolean2(this, "isFirstEnterHomeGuide", false);
        boolean isAutoOpenEntry = SpUtils.getBoolean2(this, "isAutoOpenEntry", false);

        if (isFirstEnterHome && isAutoOpenEntry) {//进入门禁
            ARouter.getInstance().build("/bleOpenDoor/bleOpenDoorActivity").navigation();
        }
        if (!isFirstEnterHome) {//首次进入首页，先看引导
            startActivity(new Intent(this, HomeGuideActivity.class));
        }

        initFragments();
        initViewPager();

        Intent intent = getIntent();
        // The password reminder appears only when the intent marks a fresh login and the app
        // reports the password as unchecked.
        if (intent != null && intent.getBooleanExtra("isLogin", false) && !App.getInstance().isPasswordChecked()) {
            showPasswordCheckDialog();
        }
    }

    @Override
    protected void afterInit() {
        this.homeTab.setOnClickListener(this);
        this.personTab.setOnClickListener(this);
    }

    @Override
    public void onRetry() {
        /**
         * 再刷一次主页
         */
        super.onRetry();
        refreshLoginState();
    }

    /**
     * 将获取到的菜单数据通过bundle传递给各tab对应的fragment
     */
    public void applyHomeMenu(HomeMenuVo muns) {
        // 数据已获取，显示正常内容
        statusLayoutManager.showSuccessLayout();

        // A null list leaves any earlier entry for that key in the bundle. The cast needs the
        // presenter's list to be an ArrayList at runtime, or a ClassCastException is thrown.
        if (menuManager.getCommunityMenus() != null) {
            menuArgs.putParcelableArrayList("homeMiddleMenu", (ArrayList) menuManager.getCommunityMenus());
        }

        if (menuManager.getMyMenus() != null) {
            menuArgs.putParcelableArrayList("personMenu", (ArrayList) menuManager.getMyMenus());
        }

        homeFragment.setArguments(menuArgs);
        personalFragment.setArguments(menuArgs);

        //重新填充fragment列表
        fragments.clear();
        // The list is refilled with the same two instances in the same order, so indexes 0 and 1
        // still map to home and personal.
        fragments.add(homeFragment);
        fragments.add(personalFragment);
    }

    @Override
    public void onClick(View v) {
        // Each tab moves the pager, greys both tabs, then colours the chosen tab's icon and text
        // in the active style; resetTabColors must come first or it would overwrite the highlight.
        int id = v.getId();
        //主页
        if (id == R.id.ll_home) {
            //跳转到相应页面
            viewPager.setCurrentItem(0);
            //改变导航栏图标及文字颜色
            resetTabColors();
            homeIcon.setBackgroundResource(R.drawable.main_home_community);
            homeText.setTextColor(getResources().getColor(R.color.color_ffa949));
        //个人
        } else if (id == R.id.ll_person) {
            viewPager.setCurrentItem(3);
            resetTabColors();
            personIcon.setBackgroundResource(R.drawable.main_home_personal);
            personText.setTextColor(getResources().getColor(R.color.color_ffa949));
        }
    }

    @Override
    public void onDestroy() {
        // Finishes the activity registered under that name before this one is torn down.
        App.finishActivityByName("QCloudLoginInitActivity");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two presses within one second exit. A first press at 5000 ms with lastBackTime 0
            // gives 5000 > 1000, so the hint shows and lastBackTime becomes 5000. A second press
            // at 5600 gives 600, so the home screen is launched and ActivityStack.finishAll runs.
            if (System.currentTimeMillis() - lastBackTime > 1000){
                lastBackTime = System.currentTimeMillis();
                ToastUtils.showMessage("再按一次退出");
            }else{
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                ActivityStack.getInstance().finishAll();
            }
        }
        // 不调用原始方法
        return false;
    }

    @Override
    public void onInfoChanged(int status, String msg) {
        super.onInfoChanged(status, msg);
        // A status of 200 shows the empty layout; 400 and 401 open the login route, log the user
        // out and close this screen; any other status shows the error layout.
        switch (status) {
            case 200:
                statusLayoutManager.showEmptyLayout();
                break;
            case 401:
            case 400:
                ARouter.getInstance().build("/login/login").navigation();
                App.logout(this);
                finish();
                break;
            default:
                statusLayoutManager.showErrorLayout();
                break;
        }
    }

    /**
     * Handles QUESTION_NAIRE_INVESTIGATION, COMMUNITY_ACTIVITY and LOGOUT. Other types are
     * ignored. getObj() must hold a NotificationInfo. NEW_TASK is set because the context comes
     * from the notification and may not be an Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifationEvent(CommonEvent event) {
        // Each branch casts getObj() to NotificationInfo, starts from that info's context and
        // passes a NotificationDialogBean filled for its type to CommonNotificationDialogActivity.
        if (event.getActionType() == CommonEvent.QUESTION_NAIRE_INVESTIGATION) {
            NotificationInfo notificationInfo = (NotificationInfo) event.getObj();
            Context context = notificationInfo.getContext();

            Intent intent = new Intent(context, CommonNotificationDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationDialogBean notificationDialogBean = new NotificationDialogBean();
            notificationDialogBean.setQuestionnaireInvestigation(notificationInfo, notificationDialogBean);
            intent.putExtra("notificationDialogBean", notificationDialogBean);
            // A qnType of "1" sends the info's external link with page value 1; any other value,
            // null included, sends a fixed questionnaire address with page value 3.
            intent.putExtra("key.url", "1".equals(notificationInfo.getQnType()) ? notificationInfo.getExternalLink(): "https://questionnaire.example:8093/question/");
            intent.putExtra("key.page", "1".equals(notificationInfo.getQnType()) ? (byte) 1 : (byte) 3);
            intent.putExtra("satisfactionId", notificationInfo.getQuestionnaireId());
            intent.putExtra("itemCodes", notificationInfo.getProjectCode());
            intent.putExtra("title", notificationInfo.getQuestionnaireName());
            intent.putExtra("image", notificationInfo.getImage());
            intent.putExtra("historyType", "");
            //跳转
            context.startActivity(intent);

        } else if (event.getActionType() == CommonEvent.COMMUNITY_ACTIVITY) {
            NotificationInfo notificationInfo = (NotificationInfo) event.getObj();
            Context context = notificationInfo.getContext();

            Intent intent = new Intent(context, CommonNotificationDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationDialogBean notificationDialogBean = new NotificationDialogBean();
            notificationDialogBean.setActive(notificationInfo, notificationDialogBean);
            intent.putExtra("notificationDialogBean", notificationDialogBean);
            //跳转
            context.startActivity(intent);
        } else if (event.getActionType() == CommonEvent.LOGOUT) {
            // The logged-in preference is cleared before the logout dialog starts.
            SpUtils.put(this, "isLogin", false);

            NotificationInfo notificationInfo = (NotificationInfo) event.getObj();
            Context context = notificationInfo.getContext();

            Intent intent = new Intent(context, CommonNotificationDialogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NotificationDialogBean notificationDialogBean = new NotificationDialogBean();
            notificationDialogBean.setLogOut(notificationInfo, notificationDialogBean);
            intent.putExtra("notificationDialogBean", notificationDialogBean);
            //跳转
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause of this page to the analytics agent.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void buildStatusView() {
        // Selects the first project as current; an empty list selects nothing.
        List<Project> projects = App.getInstance().getProjects();
        if (projects.size() > 0) App.getInstance().setCurrentProject(projects.get(0));
    }
}
