/*
 * Shows the device hotspot name and password passed in the intent, lets the user copy the
 * password, and enables the next button once the phone's Wi-Fi name matches that hotspot name. A
 * NetWorkReceiver registered in initData calls connectListener on connectivity and Wi-Fi state
 * broadcasts. When the name matches, the listener posts message 1 to the handler, which makes the
 * next button clickable and restyles it. The next button opens ConfigDeviceActivity with the same
 * machine id. initData writes to views found in initViews.
 */
package com.obdafen.module_my_device.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.network.NetWorkReceiver;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.wifi.WifiUtils;
import com.obdafen.module_my_device.R;

import org.greenrobot.eventbus.EventBus;

public class ConnectMiniDeviceActivity extends BaseFuncActivity implements View.OnClickListener {
    private String machineId;
    private String apName;
    private String apPassword;
    private TextView titleView;
    private LinearLayout backView;
    private TextView apView;
    private TextView pwdView;
    private TextView copyView;
    private Button nextButton;
    private NetWorkReceiver netReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connect_minidev;
    }

    @Override
    protected void initData() {
        machineId = getIntent().getStringExtra("mMachineId");
        // apName and apPassword are read with the keys shown; a missing extra gives null.
        apName = getIntent().getStringExtra("");
        apPassword = getIntent().getStringExtra("");
        apView.setText(apName);
        pwdView.setText(apPassword);
        // The button starts unclickable, and only the handler's message 1 enables it.
        nextButton.setClickable(false);
        registerWifiReceiver();
    }

    @Override
    protected void initViews() {
        backView = findViewById(R.id.top_back);
        titleView = findViewById(R.id.top_title);
        apView = findViewById(R.id.condev_ap);
        pwdView = findViewById(R.id.condev_pwd);
        copyView = findViewById(R.id.copy_condev_pwd);
        nextButton = findViewById(R.id.condev_pwd_next);

        titleView.setText("");
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        copyView.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                nextButton.setClickable(true);
                nextButton.setBackgroundResource(R.drawable.bg_base_btn);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.copy_condev_pwd) {
            copyPassword();
            // Posts the miniDevConfig string event to EventBus subscribers after copying.
            EventBus.getDefault().post("miniDevConfig");
        } else if (id == R.id.condev_pwd_next) {
            Intent intent = new Intent(this, ConfigDeviceActivity.class);
            intent.putExtra("mMachineId", machineId);
            startActivity(intent);
        }
    }

    /**
     * 复制设备密码
     */
    private void copyPassword() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("hotspot_pwd",
                apPassword));
        ToastUtils.showMessage("");
    }

    /**
     * Reuses an existing receiver object if there is one, but registers it on every call; initData
     * calls this once.
     */
    private void registerWifiReceiver() {
        if (netReceiver == null) {
            netReceiver = new NetWorkReceiver();
        }
        netReceiver.setOnNetChangeListener(connectListener);
        IntentFilter filter = new IntentFilter();
        // These are the framework's connectivity-change, Wi-Fi-state and network-state broadcast
        // actions.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(netReceiver, filter);
    }

    /**
     * The status value is only logged; the decision uses the current Wi-Fi name. equals is called
     * on getSsid's result, so a null apName simply gives no match.
     */
    private NetWorkReceiver.OnNetChangeListener connectListener = (status) -> {
        LogUtils.error("HomePersonalCenterFragment", WifiUtils.getSsid(this) + "--------------" + status);
        if (WifiUtils.getSsid(this).equals(apName)) {
            // The result goes through handler, which makes the button change.
            handler.sendEmptyMessage(1);
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver that initData registered, before the base class tears down.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }
}
