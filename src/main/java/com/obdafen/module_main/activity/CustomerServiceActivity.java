/*
 * Shows a customer-service dialog as soon as the activity is created, and keeps the screen open
 * only while that dialog is up. The dialog's call listener hands a phone string to callPhone,
 * which asks for the CALL_PHONE permission and then opens the dialer through dialNumber. Its close
 * listener dismisses the dialog and finishes the activity.
 */
package com.obdafen.module_main.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_main.R;
import com.obdafen.module_main.dialog.CustomerServiceDialog;

@Route(path = "/main/CustomerServiceActivity")
public class CustomerServiceActivity extends BaseActivity {
    private CustomerServiceDialog serviceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_activity_customer_service);
        serviceDialog = new CustomerServiceDialog(this);
        setupDialog();
    }

    /**
     * Runs from the permission callback, whose status values arrive as requestCode and go to
     * BaseActivity.checkPermissions. The dialer opens only when that check passes, and ACTION_DIAL
     * fills in the number without placing the call.
     */
    private void dialNumber(String phone, int... requestCode) {
        if (!checkPermissions(App.getResString(R.string.common_permission_camera_storage), requestCode)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void callPhone(final String phone){
        //请求拨打电话的权限
        PermissionUtils.requestPermissions(this, (code, selectStatus) -> dialNumber(phone,selectStatus),
                new String[]{Manifest.permission.CALL_PHONE});
    }

    /**
     * The listeners are attached before show, so taps in the dialog are handled from its first
     * display.
     */
    private void setupDialog() {
        serviceDialog.setOnDialogCallListener(phone -> callPhone(phone));
        serviceDialog.setOnDialogCloseListener(() -> {
            serviceDialog.dismiss();
            finish();
        });
        serviceDialog.show();
    }
}
