/*
 * Binds the activity-detail screen's views into the target activity's fields and wires two of them
 * to its click handler, then undoes all of it on unbind. The constructor looks up each id under
 * the given root view, throwing at once if a view is missing or has the wrong type. It keeps the
 * two clickable views so unbind can detach their listeners. unbind may run only once, since it
 * clears the target reference that marks the binding as live.
 */
package com.obdafen.module_active.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_active.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ActiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private ActiveDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the matching target field is nulled
   * on its own.
   */
  private View topBackView;

  private View bottomBtnView;

  @UiThread
  public ActiveDetailActivity_ViewBinding(final ActiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClick'");
    target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", AutoLinearLayout.class);
    topBackView = view;
    // The debouncing wrapper drops repeat clicks that arrive before the previous one has cleared;
    // both clickable views call the same onViewClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    target.mTopBtn = Utils.findRequiredViewAsType(source, R.id.top_btn, "field 'mTopBtn'", TextView.class);
    target.mTopRecord = Utils.findRequiredViewAsType(source, R.id.top_record, "field 'mTopRecord'", ImageView.class);
    target.mTvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'mTvPublish'", TextView.class);
    // title_line is kept as a plain View with no cast, so any view type under that id is accepted.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webview_pb, "field 'mProgressBar'", ProgressBar.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'mBottomBtn' and method 'onViewClick'");
    target.mBottomBtn = Utils.castView(view, R.id.bottom_btn, "field 'mBottomBtn'", AppCompatButton.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The ViewStub itself is bound; once it is inflated it leaves the hierarchy, so this field
    // still refers to the stub, not the inflated layout.
    target.mErrorViewStub = Utils.findRequiredViewAsType(source, R.id.viewstub_webview_error, "field 'mErrorViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveDetailActivity target = this.target;
    // A second call throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBack = null;
    target.mTopTitle = null;
    target.mTopBtn = null;
    target.mTopRecord = null;
    target.mTvPublish = null;
    target.mTitleLine = null;
    target.mProgressBar = null;
    target.mLlContent = null;
    target.mContentLayout = null;
    target.mBottomBtn = null;
    target.mErrorViewStub = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, so the views
    // stop referencing the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
