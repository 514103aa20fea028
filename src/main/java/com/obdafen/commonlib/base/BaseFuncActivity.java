/*
 * Activity base that inflates getLayoutId, binds ButterKnife views and optionally registers with
 * EventBus, then calls initViews, initListeners and initData in that order. Binding needs the
 * content view set first, and onDestroy unregisters and unbinds; useEventBus must return the same
 * value in both places, and EventBus register throws for a subscriber with no @Subscribe methods.
 */
package com.obdafen.commonlib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity 基类.
 */
public abstract class BaseFuncActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        unbinder = ButterKnife.bind(this);

        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        /**
         * 子类来实现具体的业务逻辑
         */
        initViews();


        initListeners();



        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initListeners() {
    }

    protected abstract void initViews();


    protected boolean useEventBus() {
        return false;
    }

}
