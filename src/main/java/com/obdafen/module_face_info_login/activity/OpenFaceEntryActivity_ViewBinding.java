/*
 * Connects four fields of OpenFaceEntryActivity to views under the layout root and sends taps on
 * three of them to its onViewClicked method. The constructor finds each view, casts it where a
 * typed field needs it and attaches a debouncing click listener. unbind nulls the activity's
 * fields and removes the listeners from the saved views. It can run only once.
 */
package com.obdafen.module_face_info_login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_face_info_login.R;
import com.zhy.autolayout.AutoLinearLayout;

public class OpenFaceEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here makes any later unbind throw.
   */
  private OpenFaceEntryActivity target;

  /**
   * These three fields keep the clickable views so their listeners can be removed after the
   * activity's fields are nulled.
   */
  private View topBackView;

  private View startBtnView;

  private View privacyAgreementView;

  @UiThread
  public OpenFaceEntryActivity_ViewBinding(final OpenFaceEntryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted field and method names if top_back is absent;
    // castView then checks it is an AutoLinearLayout.
    view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClicked'");
    target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", AutoLinearLayout.class);
    topBackView = view;
    // Taps that arrive before an earlier debounced tap is handled are dropped, so a double tap on
    // start requests permissions only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_entry_start_btn, "field 'mFaceEntryStartBtn' and method 'onViewClicked'");
    target.mFaceEntryStartBtn = Utils.castView(view, R.id.face_entry_start_btn, "field 'mFaceEntryStartBtn'", Button.class);
    startBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_entry_privacy_agreement, "field 'mFaceEntryPrivacyAgreement' and method 'onViewClicked'");
    target.mFaceEntryPrivacyAgreement = Utils.castView(view, R.id.face_entry_privacy_agreement, "field 'mFaceEntryPrivacyAgreement'", TextView.class);
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title line is only stored as a plain View, with no listener; the activity hides it after
    // binding.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenFaceEntryActivity target = this.target;
    // A second unbind throws here instead of reaching the already-cleared saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's bound fields are null, so any later use of them throws.
    target.mTopBack = null;
    target.mFaceEntryStartBtn = null;
    target.mFaceEntryPrivacyAgreement = null;
    target.mTitleLine = null;

    // Removing each listener breaks the reference from the view to the activity held by the
    // anonymous listener.
    topBackView.setOnClickListener(null);
    topBackView = null;
    startBtnView.setOnClickListener(null);
    startBtnView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
