/*
 * Connects LoginActivity's back view to its onViewClicked handler and detaches it on unbind. The
 * constructor looks up R.id.back as a required view and attaches a debouncing click listener.
 */
package com.obdafen.module_login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity activity;

  private View backView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if source has no R.id.back, naming onViewClicked in the message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because activity is cleared on the first.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
