/*
 * Finds the three views that OuterDoorListActivity marks with @BindView in the source view and
 * stores them in its fields; unbind sets them back to null.
 */
package com.obdafen.module_cloud_task.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdafen.module_cloud_task.R;

public class OuterDoorListActivity_ViewBinding implements Unbinder {
  private OuterDoorListActivity target;

  @UiThread
  public OuterDoorListActivity_ViewBinding(OuterDoorListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in the error.
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mOuterDoorConst = Utils.findRequiredViewAsType(source, R.id.outer_door_const, "field 'mOuterDoorConst'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OuterDoorListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTitle = null;
    target.recyclerView = null;
    target.mOuterDoorConst = null;
  }
}
