/*
 * Looks up ActiveActivity's RecyclerView and SmartRefreshLayout by id in the given root view and
 * assigns them to its fields. The lookup fails if a view is missing or has the wrong type. unbind
 * sets both fields back to null.
 */
package com.obdafen.module_active.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdafen.module_active.R;

public class ActiveActivity_ViewBinding implements Unbinder {
  private ActiveActivity target;

  @UiThread
  public ActiveActivity_ViewBinding(ActiveActivity target, View source) {
    this.target = target;

    target.mRvActive = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'mRvActive'", RecyclerView.class);
    target.mActiveSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.active_swipe_refresh_layout, "field 'mActiveSwipeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvActive = null;
    target.mActiveSwipeRefreshLayout = null;
  }
}
