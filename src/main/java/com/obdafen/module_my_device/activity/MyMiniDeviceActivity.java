/*
 * Lists the user's indoor machines, fetched by the phone number and the "proCode" value kept in
 * SpUtils, and adds new machines by scanning a QR code. The top button does two jobs. With no
 * devices it starts the scan. Otherwise it toggles an edit mode that swaps item taps from opening
 * MiniDeviceDetailActivity to a delete icon guarded by a confirmation dialog. A scan result is
 * parsed as JSON and its uuid, ssid and pwd are passed to ConnectMiniDeviceActivity. The list
 * reloads after a delete here and whenever the detail screen posts "MiniDevRefresh" on EventBus;
 * the subscription is registered in initData and removed in onDestroy.
 */
package com.obdafen.module_my_device.activity;

import android.Manifest;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.dialog.BaseDialog;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_my_device.R;
import com.obdafen.module_my_device.adapter.IndoorMachineAdapter;
import com.obdafen.module_my_device.api.DeviceApi;
import com.obdafen.module_my_device.bean.IndoorDevVo;
import com.obdafen.zxinglib.android.CaptureActivity;
import com.obdafen.zxinglib.config.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的设备页
 */
@Route(path = "/mydevice/MyMiniDeviceActivity")
public class MyMiniDeviceActivity extends BaseFuncActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseDialog.OnPositiveClickListener, BaseDialog.OnNegativeClickListener, View.OnClickListener {

    private LinearLayout topBack;
    private TextView topTitle;
    private TextView topButton;

    private RelativeLayout emptyLayout;
    private RelativeLayout existLayout;
    private TextView buildingText;
    private RecyclerView deviceList;
    private Button addButton;

    /**
     * Request code for the scanner; onActivityResult only handles results whose code equals this
     * value.
     */
    private int requestCode = 1;
    private String codedContent;
    private String phone;

    private IndoorMachineAdapter adapter;

    /**
     * One list instance is shared with the adapter and filled in place by loadDevices, so
     * positions in onItemChildClick index the same rows the adapter shows.
     */
    private List<IndoorDevVo.IndoorMachinesBean> machinesBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymini_device;
    }

    @Override
    protected void initViews() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        topButton = findViewById(R.id.top_btn);

        emptyLayout = findViewById(R.id.mini_dev_empty);
        existLayout = findViewById(R.id.mini_dev_exist);
        buildingText = findViewById(R.id.mini_dev_exist_building);
        deviceList = findViewById(R.id.mini_dev_exist_rv);
        addButton = findViewById(R.id.mini_dev_exist_btn);

        topTitle.setText("我的设备");

        confirmDialog = new BaseDialog(this, 1);
        confirmDialog.setTitleText("提示");
        confirmDialog.setMessageText("确定删除该设备?");
        confirmDialog.setCancelButtonVisible(true);
        confirmDialog.setPositiveListener(this);
        confirmDialog.setNegativeListener(this);
        confirmDialog.setCancelable(false);
    }

    @Override
    protected void initData() {
        topButton.setVisibility(View.VISIBLE);
        // Registering here pairs with the unregister in onDestroy; onEventRefresh receives events
        // only between the two.
        EventBus.getDefault().register(this);

        phone = SpUtils.getString2(this, "user_phone", "");
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IndoorMachineAdapter(R.layout.indoor_machine_item, machinesBeanList);
        adapter.setOnItemChildClickListener(this);
        deviceList.setAdapter(adapter);

        // With no stored phone no request is made, and both layouts keep whatever visibility the
        // layout file gives them.
        if (!StringUtils.isEmpty(phone)) {
            loadDevices();
        }
    }

    @Override
    protected void initListeners() {
        topBack.setOnClickListener(this);
        topButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    private BaseDialog confirmDialog;
    private String machineUuid;

    /**
     * 是(删除设备)
     */
    @Override
    public void onPositiveClick() {
        confirmDialog.dismiss();
        // selectedDevice is set by the delete-icon tap in onItemChildClick just before the dialog
        // is shown, so this deletes the row that was tapped.
        deleteDevice(selectedDevice);
    }

    /**
     * 否
     */
    @Override
    public void onNegativeClick() {
        confirmDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            if (data != null) {
                codedContent = data.getStringExtra("codedContent");
                // 扫码内容含热点密码，不写入日志
                Log.e("MyMiniDeviceActivity", "onActivityResult: scan result received");
                try {
                    // Content that is not JSON throws JSONException and ends in the invalid-code
                    // toast. For example, {"uuid":"u1","ssid":"s","pwd":"p"} opens the connect
                    // screen with mMachineId "u1".
                    JSONObject jsonObject = JSON.parseObject(codedContent);
                    machineUuid = jsonObject.getString("uuid");
                    LogUtils.info("MyMiniDeviceActivity", "uuid: " + machineUuid);

                    Intent intent = new Intent(this, ConnectMiniDeviceActivity.class);
                    intent.putExtra("mMachineId", machineUuid);
                    intent.putExtra("mHotspotSSIDTv", jsonObject.getString("ssid"));
                    intent.putExtra("mHotspotPwdTv", jsonObject.getString("pwd"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMessage("二维码无效，请确认后重新扫码");
                }
            } else {
                ToastUtils.showMessage("二维码无效，请确认后重新扫码");
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.top_btn) {
            // With devices the button toggles edit mode: "管理" turns into "确定", and the add button
            // hides while editing. With none it acts as the add action and starts the scan.
            if (machinesBeanList.size() > 0) {
                if (isEdit) {
                    topButton.setText("管理");
                    isEdit = false;
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    isEdit = true;
                    topButton.setText("确定");
                    addButton.setVisibility(View.GONE);
                }
                // notifyDataSetChanged redraws every row so each one picks up the new edit flag at
                // once.
                adapter.setEditable(isEdit);
                adapter.notifyDataSetChanged();
            } else {
                checkScanPermission();
            }
        } else if (id == R.id.mini_dev_exist_btn) {
            checkScanPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(String event) {
        // Every String posted on the default bus reaches this method, so the text check keeps
        // unrelated strings from reloading the list.
        if (event.equalsIgnoreCase("MiniDevRefresh")) {
            loadDevices();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.indoor_machine_rv_item) {
            // In edit mode a row tap does nothing, so only the delete icon reacts.
            if (!isEdit) {
                Intent intent = new Intent(this, MiniDeviceDetailActivity.class);
                // The key must match what MiniDeviceDetailActivity reads in initData.
                intent.putExtra("indoorMachinesBean", machinesBeanList.get(position));
                startActivity(intent);
            }
        } else if (id == R.id.indoor_machine_item_img) {
            selectedDevice = machinesBeanList.get(position);
            confirmDialog.show();
        }
    }

    /**
     * Shared between onItemChildClick, which sets it, and onPositiveClick, which deletes it.
     */
    private IndoorDevVo.IndoorMachinesBean selectedDevice;
    /**
     * Starts false, so the list opens in view mode until the top button is pressed.
     */
    private boolean isEdit;

    private void loadDevices() {
        DeviceApi.getIndoorMachinesByPhone(phone, SpUtils.getString2(this, "proCode", ""), new JsonCallback<IndoorDevVo>() {
            @Override
            public void onSuccess(ServerTip tip, IndoorDevVo dt) {
                // On a null body the old list is kept, and the layout choice below still follows
                // its current size.
                if (dt != null) {
                    machinesBeanList.clear();
                    machinesBeanList.addAll(dt.getIndoorMachines());
                    adapter.setNewData(machinesBeanList);
                }
                // The layout and the top button text follow the list size: "管理" when devices
                // exist, "添加室内机" when the list is empty.
                if (machinesBeanList.size() > 0) {
                    emptyLayout.setVisibility(View.GONE);
                    existLayout.setVisibility(View.VISIBLE);
                    topButton.setText("管理");
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    existLayout.setVisibility(View.GONE);
                    topButton.setText("添加室内机");
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                ToastUtils.showMessage(tip.message);
                // A failed load shows the empty layout without clearing machinesBeanList, so the
                // last fetched rows stay in the adapter.
                emptyLayout.setVisibility(View.VISIBLE);
                existLayout.setVisibility(View.GONE);
                topButton.setText("添加室内机");
                super.onFailure(tip);
            }
        });
    }

    private void deleteDevice(IndoorDevVo.IndoorMachinesBean bean) {
        DeviceApi.deleteIndoorMachine(bean.getId(), new JsonCallback<Object>() {
            @Override
            public void onSuccess(ServerTip tip, Object dt) {
                ToastUtils.showMessage("删除成功");
                // Reloading from the server refreshes the list and, when the last device is
                // removed, switches to the empty layout.
                loadDevices();
            }

            @Override
            public void onFailure(ServerTip tip) {
                ToastUtils.showMessage(tip.message);
                super.onFailure(tip);
            }
        });
    }

    private void startScan(int... permissionCodes) {
        // checkPermissions, from the base class, decides whether the scanner opens; when it
        // returns false nothing is started.
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), permissionCodes)) {
            //設置掃描界面
            Intent intent = new Intent(this, CaptureActivity.class);
            ZxingConfig zxingConfig = new ZxingConfig();
            zxingConfig.setShowbottomLayout(false);//底部布局
            zxingConfig.setPlayBeep(true);//扫描成功的「哔哔」声
            zxingConfig.setShake(true);//震动
            intent.putExtra("zxingConfig", zxingConfig);

            // The result comes back to onActivityResult, matched by this requestCode field.
            startActivityForResult(intent, requestCode);
        }
    }

    private void checkScanPermission() {
        // Asks for camera and storage access and passes the callback's second argument to
        // startScan, which checks again before opening the scanner.
        PermissionUtils.requestPermissions(this,
                (code, permissions) -> startScan(permissions),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }
}
