/*
 * Fragment base that inflates getLayoutId once per view, binds ButterKnife to it and then calls
 * initView, initData and initListeners in that order, data before listeners unlike
 * BaseFuncActivity. EventBus registration, when useEventBus is true, happens in onCreate and again
 * in onCreateView only if missing, because onDestroyView unregisters while the fragment itself may
 * live on to create a new view.
 */
package com.obdafen.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdafen.commonlib.status.StatusCallback;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFuncFragment extends BaseFragment implements StatusCallback {

    protected View rootView;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated again when the view is recreated: onDestroyView empties and drops it.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        unbinder = ButterKnife.bind(this, rootView);

        // The isRegistered check keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView(rootView);

        initData();

        initListeners();

        return rootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    protected abstract void initData();

    protected void initListeners() {
    }

    protected boolean useEventBus() {
        return false;
    }

}
