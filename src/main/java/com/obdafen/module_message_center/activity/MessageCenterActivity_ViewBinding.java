/*
 * Binds the seven row fields of MessageCenterActivity to views by id, and routes clicks on four of
 * them to viewOnClick. The four clickable views are also kept in fields of their own, so unbind
 * can detach their listeners after the activity's fields are cleared. Construction fails if a
 * required view is missing or has another type.
 */
package com.obdafen.module_message_center.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.view.MessageCenterItemView;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  /**
   * Kept so that unbind can still remove the click listeners it installed after the activity
   * fields have been set to null.
   */
  private View wyNotifyView;
  private View carView;
  private View momentView;
  private View alarmView;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    // These three rows get field bindings only, with no listener.
    target.itemRenovation = Utils.findRequiredViewAsType(source, R.id.item_renovation, "field 'itemRenovation'", MessageCenterItemView.class);
    target.itemGoodsPass = Utils.findRequiredViewAsType(source, R.id.item_goodspass, "field 'itemGoodsPass'", MessageCenterItemView.class);
    target.itemSystem = Utils.findRequiredViewAsType(source, R.id.item_system, "field 'itemSystem'", MessageCenterItemView.class);
    view = Utils.findRequiredView(source, R.id.item_wy_notify, "field 'item_wy_notify' and method 'viewOnClick'");
    target.item_wy_notify = Utils.castView(view, R.id.item_wy_notify, "field 'item_wy_notify'", MessageCenterItemView.class);
    wyNotifyView = view;
    // DebouncingOnClickListener drops clicks that arrive before it resets, so a quick double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_car, "field 'item_car' and method 'viewOnClick'");
    target.item_car = Utils.castView(view, R.id.item_car, "field 'item_car'", MessageCenterItemView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_moment, "field 'itemMoment' and method 'viewOnClick'");
    target.itemMoment = Utils.castView(view, R.id.item_moment, "field 'itemMoment'", MessageCenterItemView.class);
    momentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alarm, "field 'itemAlarm' and method 'viewOnClick'");
    target.itemAlarm = Utils.castView(view, R.id.item_alarm, "field 'itemAlarm'", MessageCenterItemView.class);
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewOnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRenovation = null;
    target.itemGoodsPass = null;
    target.itemSystem = null;
    target.item_wy_notify = null;
    target.item_car = null;
    target.itemMoment = null;
    target.itemAlarm = null;

    // Listeners are detached so the views stop holding references to the activity after unbind.
    wyNotifyView.setOnClickListener(null);
    wyNotifyView = null;
    carView.setOnClickListener(null);
    carView = null;
    momentView.setOnClickListener(null);
    momentView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
  }
}
