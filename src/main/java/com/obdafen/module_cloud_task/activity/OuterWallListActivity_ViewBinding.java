/*
 * Binds only mOuterWallConst for OuterWallListActivity, whose other views are found with
 * findViewById in initView; unbind sets that field and the stored target to null.
 */
package com.obdafen.module_cloud_task.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdafen.module_cloud_task.R;

public class OuterWallListActivity_ViewBinding implements Unbinder {
  private OuterWallListActivity target;

  @UiThread
  public OuterWallListActivity_ViewBinding(OuterWallListActivity target, View source) {
    this.target = target;

    target.mOuterWallConst = Utils.findRequiredViewAsType(source, R.id.outer_wall_const, "field 'mOuterWallConst'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OuterWallListActivity target = this.target;
    // A repeated unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOuterWallConst = null;
  }
}
