/*
 * Handles a tap by asking for fine location access and starting the add-car screen once
 * checkPermissions confirms it. The tapped view must belong to a BaseActivity, since its context
 * is cast to one on both steps.
 */
package com.obdafen.module_parking_payment.adapter;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.ui.activity.AddCarActivity;

/**
 * Requests the location permission, then opens AddCarActivity.
 */
class LocationClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtils.isFastClick, given 1000, reports as too close to the previous
        // one, so a double tap asks for the permission only once.
        if (ClickUtils.isFastClick(1000)) {
            return;
        }

        PermissionUtils.requestPermissions((BaseActivity) v.getContext(), new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean response, int... requestedPermissions) {
                checkPermissionAndNavigate(v, requestedPermissions);
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    final void checkPermissionAndNavigate(View v, int... requestedPermissions) {
        // The decision rests on checkPermissions with the results passed from the callback. The
        // response flag is not consulted.
        if (((BaseActivity) v.getContext()).checkPermissions(App.getResString(R.string.common_permission_location), requestedPermissions)) {
            v.getContext().startActivity(new Intent(v.getContext(), AddCarActivity.class));
        }
    }
}
