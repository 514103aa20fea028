/*
 * Defers buildStatusView until the view exists and the fragment is visible, running it once per
 * view lifetime. initData marks the view created, the visibility callbacks update userVisible
 * before checking, and onDestroyView resets both flags so the next view builds again. Example:
 * setUserVisibleHint(true) before the view exists does nothing, and the later initData then
 * builds.
 */
package com.obdafen.commonlib.base;

import com.obdafen.commonlib.uiutils.LogUtils;

/**
 * Fragment基类.
 */
public abstract class BaseLazyFragment extends BaseTitleFragment {


    private boolean lazyInitDone = false;
    private boolean viewCreated = false;
    protected boolean userVisible = false;

    private void tryLazyInit() {
        if (userVisible && !lazyInitDone && viewCreated) {
            LogUtils.warn("lazy", "lazyInit=====================" + lazyInitDone);
            buildStatusView();
            lazyInitDone = true;
        }
    }

    @Override
    public void initData() {
        viewCreated = true;
        tryLazyInit();
    }

    public abstract void buildStatusView();

    @Override
    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyInitDone = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        userVisible = !hidden;
        super.onHiddenChanged(hidden);
        tryLazyInit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyInit();
    }

}
