/*
 * Connects the two annotated view fields of EstateNoticeActivity to views found by id in the
 * inflated layout, and clears them again on unbind. The constructor fails if a view is missing or
 * has the wrong type.
 */
package com.obdafen.module_message_center.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdafen.module_message_center.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class EstateNoticeActivity_ViewBinding implements Unbinder {
  private EstateNoticeActivity target;

  @UiThread
  public EstateNoticeActivity_ViewBinding(EstateNoticeActivity target, View source) {
    this.target = target;

    target.mNoticeRv = Utils.findRequiredViewAsType(source, R.id.notice_rv, "field 'mNoticeRv'", SwipeRecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.notice_swipe_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EstateNoticeActivity target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRv = null;
    target.mSmartRefreshLayout = null;
  }
}
