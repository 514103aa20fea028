/*
 * Wires VideoCallActivity's views by id: the constructor looks up each required view, casts it
 * into the activity's fields, and gives the five clickable views a debouncing listener that
 * forwards to onViewClicked. unbind reverses this once, nulling the fields and listeners, and
 * throws if called again.
 */
package com.obdafen.module_cloud_task.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obdafen.module_cloud_task.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private VideoCallActivity activity;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View topBtnView;

  private View callWallView;

  private View topBackView;

  private View callServiceView;

  private View callDoorView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity activity, View source) {
    this.activity = activity;
    activity.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    //找到对应ID的控件并转化为特定类型
    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so the
    // text names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.top_btn, "field 'mTopBtn' and method 'onViewClicked'");
    activity.mTopBtn = Utils.castView(view, R.id.top_btn, "field 'mTopBtn'", TextView.class);
    topBtnView = view;
    // DebouncingOnClickListener collapses near-simultaneous clicks before onViewClicked applies
    // its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_wall, "field 'mCallWall' and method 'onViewClicked'");
    activity.mCallWall = Utils.castView(view, R.id.call_wall, "field 'mCallWall'", ImageButton.class);
    callWallView = view;
    //点击呼叫围墙
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mVideoCallRefreshAnimation = Utils.findRequiredViewAsType(source, R.id.video_call_refresh_animation, "field 'mVideoCallRefreshAnimation'", ImageView.class);
    activity.mVTabCall = Utils.findRequiredViewAsType(source, R.id.v_tab_call, "field 'mVTabCall'", TabLayout.class);
    activity.mVpCall = Utils.findRequiredViewAsType(source, R.id.vp_call, "field 'mVpCall'", ViewPager.class);
    // top_back, call_service and call_door are found only to attach listeners; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'onViewClicked'");
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_service, "method 'onViewClicked'");
    callServiceView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_door, "method 'onViewClicked'");
    callDoorView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any further unbind call throws instead of repeating the teardown.
    activity = null;

    target.mTopTitle = null;
    target.mTopBtn = null;
    target.mCallWall = null;
    target.mVideoCallRefreshAnimation = null;
    target.mVTabCall = null;
    target.mVpCall = null;

    // Removing each listener releases the anonymous listeners, which capture the activity.
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    callWallView.setOnClickListener(null);
    callWallView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    callServiceView.setOnClickListener(null);
    callServiceView = null;
    callDoorView.setOnClickListener(null);
    callDoorView = null;
  }
}
