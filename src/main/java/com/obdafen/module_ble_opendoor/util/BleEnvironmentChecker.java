/*
 * Checks that Bluetooth and GPS location are switched on before BLE door opening, and prompts the
 * user with dialogs that lead to the system settings screens. checkEnvironment runs in a fixed
 * order: the Bluetooth check first, which stops everything if its dialog is shown, then a runtime
 * permission request on Android 6.0 and later, then the GPS dialog. The Bluetooth dialog is kept
 * in a static field so that its button listeners can dismiss it.
 */
package com.obdafen.module_ble_opendoor.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.obdafen.commonlib.permission.PermissionUtils;
import com.obdafen.commonlib.uiutils.dialog.CommonDialog;
import com.obdafen.module_ble_opendoor.R;

/**
 * Function:手机蓝牙和GPS定位开启检测
 */
public class BleEnvironmentChecker {

    /**
     * Holds the most recently built Bluetooth dialog; each new check that finds Bluetooth off
     * replaces it.
     */
    private static CommonDialog bleDialog;

    /**
     * Re-checks GPS itself, so calling it while GPS is on does nothing. The dialog cannot be
     * cancelled: the cancel button finishes the activity, and confirm opens the location settings.
     */
    public static void showLocationDialog(Activity activity) {
        if (!isGpsEnabled(activity)) {
            new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.blue_open_location))
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(R.string.blue_dialog_cancel), (DialogInterface dialog, int which) -> {
                        activity.finish();
                    }).setPositiveButton(activity.getString(R.string.blue_dialog_confirm), (DialogInterface dialog, int which) -> {
                openLocationSettings(activity);
            }).show();


        }

    }

    /**
     * 检测蓝牙是否开启
     */
    private static boolean checkBluetooth(Activity activity) {
        // A device with no Bluetooth adapter counts as passing. Only a present but disabled
        // adapter shows the dialog and returns false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled()) {
                bleDialog = new CommonDialog(activity, activity.getString(R.string.blue_open_ble_title), activity.getString(R.string.blue_open_ble), activity.getString(R.string.blue_dialog_confirm), activity.getString(R.string.blue_dialog_cancel)
                        , new CommonDialog.OnNoClickListener() {

                    @Override
                    public void onNoClick() {

                        bleDialog.dismiss();
                    }
                }, new CommonDialog.OnYesClickListener() {
                    @Override
                    public void onYesClick() {
                        // Opens the Bluetooth settings and finishes the calling activity right
                        // away, so the check does not resume in this activity.
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        activity.startActivity(intent);
                        activity.finish();
                        bleDialog.dismiss();
                    }
                });
                // The dialog can be closed only through its two buttons, not by an outside tap or
                // the back key.
                bleDialog.setOutsideCancelable(false);
                bleDialog.setBackCancelable(false);
                bleDialog.show();
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 打开系统定位设置页面
     */
    public static void openLocationSettings(Activity activity) {
        // Uses request code 1, so the activity's onActivityResult sees requestCode 1 when the user
        // returns from the settings screen.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
    }

    public static void checkEnvironment(Activity activity, String[] permissions) {
        if (!checkBluetooth(activity)) {
            return;
        }
        // Runtime permissions exist only from API 23 (M), so older devices skip the request and go
        // straight to the GPS check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtils.request(activity);
        }
        if (!isGpsEnabled(activity)) {
            showLocationDialog(activity);
        }
    }


    /**
     * 检测GPS、位置定位功能是否开启;
     *
     * @return true 表示开启
     */
    public static boolean isGpsEnabled(Context context) {
        // A null LocationManager counts as enabled. Only GPS_PROVIDER is checked, so location from
        // the network provider alone still reports false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }
        return true;
    }
}
