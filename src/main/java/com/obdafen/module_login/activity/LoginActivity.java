/*
 * Hosts the login screen. A ViewPager of two fragments (password and SMS code) is tied to a
 * TabLayout, and three buttons start a third-party authorization through LoginPresenter. The
 * activity remembers which platform was tapped. When a result reaches onLoginResult, that choice
 * decides which id, name and avatar go to WechatRegBindPhoneActivity for an unbound account.
 * onActivityResult forwards every result to UMShareAPI, which needs it to finish the third-party
 * authorization.
 */
package com.obdafen.module_login.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.bean.ThreeParty;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_login.R;
import com.obdafen.module_login.fragment.PasswordFragment;
import com.obdafen.module_login.fragment.VerifyFragment;
import com.obdafen.module_login.presenter.LoginPresenter;

/**
 * The login screen: password and SMS-code login in two tabs, WeChat / QQ / Weibo below, and the
 * forgotten-password entry.
 */
@Route(path = "/login/login")
public class LoginActivity extends BaseFuncActivity implements View.OnClickListener {

    /** The server's answer to a third-party login whose account no phone is bound to yet. */
    private static final int NOT_BOUND = 102;

    /**
     * Created in initViews and used by initData's checkVersion call, so initViews must run before
     * initData.
     */
    private LoginPresenter presenter;
    /** The platform last tapped, as the server numbers them: 1 WeChat, 2 QQ, 3 Weibo. */
    private int thirdPartyType;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_login;
    }

    @Override
    protected void initViews() {
        presenter = new LoginPresenter(this);
        // The adapter returns these same two objects for every request, so page 0 is the password
        // page and page 1 the code page; this order must match the order in which the tabs are
        // added below.
        final Fragment[] pages = {new PasswordFragment(), new VerifyFragment()};
        final ViewPager viewPager = findViewById(R.id.login_viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        TabLayout tabLayout = findViewById(R.id.login_tablayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.login_tab_password));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.login_tab_code));
        // a tab shows its page at once; a swipe selects the page's tab
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the slide animation.
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.login_wechat).setOnClickListener(this);
        findViewById(R.id.login_qq).setOnClickListener(this);
        findViewById(R.id.login_weibo).setOnClickListener(this);
        findViewById(R.id.login_forget_pwd).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        presenter.checkVersion("android");
    }

    void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_forget_pwd) {
            openActivity(ForgetPwdActivity.class);
            return;
        }
        // Only four views use this listener, and the forgotten-password button has already
        // returned. WeChat therefore gives 1, QQ gives 2 and anything else (the Weibo button)
        // gives 3. For example, tapping QQ stores 2 and authorizes with SHARE_MEDIA.QQ.
        thirdPartyType = id == R.id.login_wechat ? 1 : id == R.id.login_qq ? 2 : 3;
        presenter.authorize(thirdPartyType == 1 ? SHARE_MEDIA.WEIXIN : thirdPartyType == 2 ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA);
    }

    public void onLoginResult(int result) {
        // On 200 the post-login route opens through ARouter with isLogin true; this activity does
        // not finish itself here.
        if (result == 200) {
            ToastUtils.showToastQuiet("登录成功");
            ARouter.getInstance().build("/qcloud/loginInit").withBoolean("isLogin", true).navigation();
        } else if (result == NOT_BOUND) {
            // Weibo identifies its users by uid, the others by openid (as LoginPresenter sends them).
            ThreeParty party = presenter.getThreePartyInfo();
            Intent intent = new Intent(this, WechatRegBindPhoneActivity.class);
            intent.putExtra("openId", thirdPartyType == 3 ? party.getUid() : party.getOpenid());
            intent.putExtra("nickName", party.getName());
            intent.putExtra("imageUrl", party.getIconurl());
            // type keeps the 1..3 numbering; the bind screen passes it to registerWechatUser and
            // falls back to 1 if it is missing.
            intent.putExtra("type", thirdPartyType);
            startActivity(intent);
        } else if (result == 115) {
            // 115 means a closed account; the one-button dialog only dismisses itself, and the
            // user stays on this screen.
            showSingleButtonDialog("", "帐号已注销，请联系管理员重新开通", "知道了", () -> dismissMessageDialog());
        } else {
            // Any other code falls here and gets the generic retry toast.
            ToastUtils.showToastQuiet("登录失败，请重试");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Umeng SDK so that an authorization started by
        // presenter.authorize can deliver its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
