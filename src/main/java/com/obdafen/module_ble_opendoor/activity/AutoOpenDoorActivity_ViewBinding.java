/*
 * Connects AutoOpenDoorActivity to its layout through Butter Knife: the constructor looks up each
 * view by id, stores the typed views in the activity's fields and wires six clickable views to the
 * activity's single viewOnClick handler. unbind reverses this by clearing the activity's fields
 * and detaching every listener. The constructor must run before the activity touches those fields,
 * and unbind may run only once.
 */
package com.obdafen.module_ble_opendoor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_ble_opendoor.R;

/**
 * Target is held only between construction and unbind; null afterwards marks the binding as
 * cleared.
 */
public class AutoOpenDoorActivity_ViewBinding implements Unbinder {
  private AutoOpenDoorActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View bleOpenView;

  private View tryAgainView;

  private View tipView;

  private View qrOpenView;

  private View closeView;

  private View setView;

  /**
   * Every findRequired call throws IllegalStateException when the id is absent from the source
   * view, so a layout missing any of these ids fails here rather than later.
   */
  @UiThread
  public AutoOpenDoorActivity_ViewBinding(final AutoOpenDoorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'mTvTryAgain' and method 'viewOnClick'");
    target.mTvTryAgain = Utils.castView(view, R.id.tv_try_again, "field 'mTvTryAgain'", TextView.class);
    tryAgainView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // dispatched, so a rapid double tap calls viewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'viewOnClick'");
    target.mTvTip = Utils.castView(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    tipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_open, "field 'mTvQrOpen' and method 'viewOnClick'");
    target.mTvQrOpen = Utils.castView(view, R.id.tv_qr_open, "field 'mTvQrOpen'", TextView.class);
    qrOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ble_open, "field 'mTvBleOpen' and method 'viewOnClick'");
    target.mTvBleOpen = Utils.castView(view, R.id.tv_ble_open, "field 'mTvBleOpen'", TextView.class);
    bleOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    target.mIvQr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'mIvQr'", ImageView.class);
    target.mTvNoQr = Utils.findRequiredViewAsType(source, R.id.tv_no_qr, "field 'mTvNoQr'", TextView.class);
    // Close and settings have no activity field; they are bound only for their click, and
    // viewOnClick must tell them apart by the view id.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'viewOnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'viewOnClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewOnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoOpenDoorActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTryAgain = null;
    target.mTvTip = null;
    target.mTvQrOpen = null;
    target.mTvBleOpen = null;
    target.mIvQr = null;
    target.mTvNoQr = null;

    // Removing each listener drops the listener's reference to the activity before the view
    // reference itself is cleared.
    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    tipView.setOnClickListener(null);
    tipView = null;
    qrOpenView.setOnClickListener(null);
    qrOpenView = null;
    bleOpenView.setOnClickListener(null);
    bleOpenView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    setView.setOnClickListener(null);
    setView = null;
  }
}
