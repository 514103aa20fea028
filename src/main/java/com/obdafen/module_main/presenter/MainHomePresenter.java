/*
 * Fetches a home menu, either for the chosen project or a fallback when none is chosen. Each menu
 * group's children are sorted into two lists by the group's place, and the activity reads them
 * through the getters after applyHomeMenu. Both load methods share one callback factory, so either
 * request fills the same fields.
 */
package com.obdafen.module_main.presenter;

import com.obdafen.commonlib.bean.HomeMenuVo;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.module_main.api.MainApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the current project's menu for the home screen and splits it by where its entries go: the
 * home tab's function row (place 0) and the "me" tab's list (place 1).
 */
public class MainHomePresenter extends BasePresenter<MainHomeActivity> {

    private static final int PLACE_HOME = 0;
    private static final int PLACE_ME = 1;

    /**
     * Null until the first non-empty menu arrives, so callers of the getters must expect null.
     */
    private List<HomeMenuVo.MenuListBean.ChildrenListBean> communityMenus;
    private List<HomeMenuVo.MenuListBean.ChildrenListBean> myMenus;

    public MainHomePresenter(MainHomeActivity view) {
        super(view);
    }

    /** The menu of the current project. */
    public void loadMenus() {
        MainApi.getProjectMenuByCode(menuCallback());
    }

    /** The menu when no project is chosen. */
    public void loadMenusFallback() {
        MainApi.getPuluoProjectMenu(menuCallback());
    }

    public List<HomeMenuVo.MenuListBean.ChildrenListBean> getCommunityMenus() {
        return communityMenus;
    }

    public List<HomeMenuVo.MenuListBean.ChildrenListBean> getMyMenus() {
        return myMenus;
    }

    private JsonCallback<HomeMenuVo> menuCallback() {
        return new JsonCallback<HomeMenuVo>() {
            @Override
            public void onSuccess(ServerTip tip, HomeMenuVo menus) {
                // An empty answer is reported through onInfoChanged with code 200 and leaves both
                // lists as they were.
                if (menus == null || menus.getMenuList() == null || menus.getMenuList().isEmpty()) {
                    view.onInfoChanged(200, tip.message);
                    return;
                }
                // Fresh lists on each success, so a later load replaces the earlier split rather
                // than appending to it.
                communityMenus = new ArrayList<>();
                myMenus = new ArrayList<>();
                for (HomeMenuVo.MenuListBean menu : menus.getMenuList()) {
                    // Example: a place-0 group holding A and B and a place-1 group holding C give
                    // communityMenus [A, B] and myMenus [C]. A group without children, or with any
                    // other place, adds nothing.
                    if (menu.getChildrenList() == null) {
                        continue;
                    }
                    if (menu.getPlace() == PLACE_HOME) {
                        communityMenus.addAll(menu.getChildrenList());
                    } else if (menu.getPlace() == PLACE_ME) {
                        myMenus.addAll(menu.getChildrenList());
                    }
                }
                // The view is told only after both lists are filled, so it can read the getters
                // from here.
                view.applyHomeMenu(menus);
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.onInfoChanged(tip.errorCode, tip.message);
            }
        };
    }
}
