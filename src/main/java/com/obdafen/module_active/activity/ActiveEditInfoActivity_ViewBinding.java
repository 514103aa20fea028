/*
 * Attaches the enrollment form's views to the activity's fields and routes the back icon and the
 * submit button to its onClick, undoing this on unbind. Each lookup throws if its id is missing or
 * has the wrong type. The two clickable views are stored so their listeners can be removed later,
 * and unbind may run only once.
 */
package com.obdafen.module_active.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.commonlib.uiutils.view.ActiveInfoView;
import com.obdafen.module_active.R;

public class ActiveEditInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is caught.
   */
  private ActiveEditInfoActivity target;

  private View ivBackView;

  private View btnSubmitView;

  @UiThread
  public ActiveEditInfoActivity_ViewBinding(final ActiveEditInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Both listeners call the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // These three views hold name, phone and headcount, and validateInput and submitEnroll read
    // them.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", ActiveInfoView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ActiveInfoView.class);
    target.mNumView = Utils.findRequiredViewAsType(source, R.id.num_view, "field 'mNumView'", ActiveInfoView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveEditInfoActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mNameView = null;
    target.mPhoneView = null;
    target.mNumView = null;
    target.mBtnSubmit = null;

    // Removing the listeners drops the target they capture.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
