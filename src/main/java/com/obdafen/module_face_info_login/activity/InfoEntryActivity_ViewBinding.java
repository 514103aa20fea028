/*
 * Attaches the views of an inflated layout to the fields of InfoEntryActivity and sends taps on
 * six of them to its onViewClicked method. The constructor looks up each id under the source view
 * through ButterKnife's Utils, which throws if a required view is absent or of the wrong type.
 * Each clickable view is also kept in a private field of this class, so unbind can remove its
 * listener after the activity's fields are cleared. Construct it once with the activity and its
 * root view, then call unbind at most once; a second call throws IllegalStateException.
 */
package com.obdafen.module_face_info_login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.module_face_info_login.R;
import com.zhy.autolayout.AutoLinearLayout;

public class InfoEntryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as already cleared.
   */
  private InfoEntryActivity target;

  /**
   * This and the five View fields below keep each view that got a click listener, so unbind can
   * still reach those views after nulling the activity's fields.
   */
  private View ownerLinearView;

  private View familyLinearView;

  private View roomCheckAllView;

  private View roomBtnView;

  private View topBackView;

  private View tenantLinearView;

  /**
   * The source view is the root searched for every id, and the annotation marks the constructor
   * for the UI thread. The quoted description strings only feed the exception message, naming the
   * field and method that needed the missing view.
   */
  @UiThread
  public InfoEntryActivity_ViewBinding(final InfoEntryActivity target, View source) {
    this.target = target;

    // Reused as a scratch slot for each clickable view, which must be both cast into a field and
    // remembered here.
    View view;
    target.mInfoEntryName = Utils.findRequiredViewAsType(source, R.id.info_entry_name, "field 'mInfoEntryName'", EditText.class);
    target.mInfoEntryOwnerImg = Utils.findRequiredViewAsType(source, R.id.info_entry_owner_img, "field 'mInfoEntryOwnerImg'", ImageView.class);
    target.mInfoEntryOwnerText = Utils.findRequiredViewAsType(source, R.id.info_entry_owner_text, "field 'mInfoEntryOwnerText'", TextView.class);
    // Clickable views use a separate find and cast, so the same View object can go into the typed
    // field and into ownerLinearView; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.info_entry_owner_linear, "field 'mInfoEntryOwnerLinear' and method 'onViewClicked'");
    target.mInfoEntryOwnerLinear = Utils.castView(view, R.id.info_entry_owner_linear, "field 'mInfoEntryOwnerLinear'", LinearLayout.class);
    ownerLinearView = view;
    // ButterKnife's debouncing listener drops a click that arrives before an earlier debounced
    // click has been handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with the tapped view itself, which is the
        // only thing telling the six sources apart.
        target.onViewClicked(v);
      }
    });
    target.mInfoEntryFamilImg = Utils.findRequiredViewAsType(source, R.id.info_entry_famil_img, "field 'mInfoEntryFamilImg'", ImageView.class);
    target.mInfoEntryFamilyText = Utils.findRequiredViewAsType(source, R.id.info_entry_family_text, "field 'mInfoEntryFamilyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_entry_family_linear, "field 'mInfoEntryFamilyLinear' and method 'onViewClicked'");
    target.mInfoEntryFamilyLinear = Utils.castView(view, R.id.info_entry_family_linear, "field 'mInfoEntryFamilyLinear'", LinearLayout.class);
    familyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_entry_room_check_all, "field 'mInfoEntryRoomCheckAll' and method 'onViewClicked'");
    target.mInfoEntryRoomCheckAll = Utils.castView(view, R.id.info_entry_room_check_all, "field 'mInfoEntryRoomCheckAll'", TextView.class);
    roomCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list view only gets a field reference; no listener is attached here.
    target.mInfoEntryRoomRv = Utils.findRequiredViewAsType(source, R.id.info_entry_room_rv, "field 'mInfoEntryRoomRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.info_entry_room_btn, "field 'mInfoEntryRoomBtn' and method 'onViewClicked'");
    target.mInfoEntryRoomBtn = Utils.castView(view, R.id.info_entry_room_btn, "field 'mInfoEntryRoomBtn'", Button.class);
    roomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_back, "field 'mTopBack' and method 'onViewClicked'");
    target.mTopBack = Utils.castView(view, R.id.top_back, "field 'mTopBack'", AutoLinearLayout.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", TextView.class);
    // Bound as a plain View, so no cast or type check applies.
    target.mTitleLine = Utils.findRequiredView(source, R.id.title_line, "field 'mTitleLine'");
    target.mInfoEntryUserType = Utils.findRequiredViewAsType(source, R.id.info_entry_user_type, "field 'mInfoEntryUserType'", TextView.class);
    target.mInfoEntryTenantImg = Utils.findRequiredViewAsType(source, R.id.info_entry_tenant_img, "field 'mInfoEntryTenantImg'", ImageView.class);
    target.mInfoEntryTenantText = Utils.findRequiredViewAsType(source, R.id.info_entry_tenant_text, "field 'mInfoEntryTenantText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.info_entry_tenant_linear, "field 'mInfoEntryTenantLinear' and method 'onViewClicked'");
    target.mInfoEntryTenantLinear = Utils.castView(view, R.id.info_entry_tenant_linear, "field 'mInfoEntryTenantLinear'", LinearLayout.class);
    tenantLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInfoEntryTitle = Utils.findRequiredViewAsType(source, R.id.info_entry_title, "field 'mInfoEntryTitle'", LinearLayout.class);
    // Both input fields are ClearEditText views from the property report module, checked against
    // that exact class.
    target.mInfoEntryNameEdit = Utils.findRequiredViewAsType(source, R.id.info_entry_name_edit, "field 'mInfoEntryNameEdit'", ClearEditText.class);
    target.mInfoEntryPhoneEdit = Utils.findRequiredViewAsType(source, R.id.info_entry_phone_edit, "field 'mInfoEntryPhoneEdit'", ClearEditText.class);
    target.mInfoEntryLayout = Utils.findRequiredViewAsType(source, R.id.info_entry_layout, "field 'mInfoEntryLayout'", LinearLayout.class);
  }

  /**
   * Reverses the constructor: the activity's view fields become null and the six saved views lose
   * their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoEntryActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled saved
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the guard above.
    this.target = null;

    // After these resets any activity code that still touches a bound field gets a
    // NullPointerException.
    target.mInfoEntryName = null;
    target.mInfoEntryOwnerImg = null;
    target.mInfoEntryOwnerText = null;
    target.mInfoEntryOwnerLinear = null;
    target.mInfoEntryFamilImg = null;
    target.mInfoEntryFamilyText = null;
    target.mInfoEntryFamilyLinear = null;
    target.mInfoEntryRoomCheckAll = null;
    target.mInfoEntryRoomRv = null;
    target.mInfoEntryRoomBtn = null;
    target.mTopBack = null;
    target.mTopTitle = null;
    target.mTitleLine = null;
    target.mInfoEntryUserType = null;
    target.mInfoEntryTenantImg = null;
    target.mInfoEntryTenantText = null;
    target.mInfoEntryTenantLinear = null;
    target.mInfoEntryTitle = null;
    target.mInfoEntryNameEdit = null;
    target.mInfoEntryPhoneEdit = null;
    target.mInfoEntryLayout = null;

    // The saved references are needed here because the activity's fields were nulled above;
    // clearing each listener also drops its hold on the activity.
    ownerLinearView.setOnClickListener(null);
    ownerLinearView = null;
    familyLinearView.setOnClickListener(null);
    familyLinearView = null;
    roomCheckAllView.setOnClickListener(null);
    roomCheckAllView = null;
    roomBtnView.setOnClickListener(null);
    roomBtnView = null;
    topBackView.setOnClickListener(null);
    topBackView = null;
    tenantLinearView.setOnClickListener(null);
    tenantLinearView = null;
  }
}
