/*
 * Collects a Wi-Fi name and password and sends them to the device as a JSON UDP packet. It also
 * polls for network reachability before letting the user go on to room binding. initData starts a
 * timer that pings once a second on the timer thread. The first success posts message 1 to the
 * main-thread handler, which reveals the house view, and then cancels the timer. Two text watchers
 * share the ssidFilled and pwdFilled flags, enabling the send button only when both fields are
 * non-empty. initData uses views found in initViews, and onDestroy cancels the timer and closes
 * the socket.
 */
package com.obdafen.module_my_device.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_my_device.R;
import com.obdafen.module_my_device.udp.UdpSender;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class ConfigDeviceActivity extends BaseFuncActivity implements View.OnClickListener {
    private String machineId;
    private TextView titleView;
    private LinearLayout backView;
    private EditText ssidEdit;
    private EditText pwdEdit;
    private Button sendButton;
    private TextView houseView;
    private UdpSender udpSender;
    private TimerTask pingTask;
    private boolean ssidFilled = false;
    private boolean pwdFilled = false;
    private Timer pingTimer = new Timer();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_minidev;
    }

    @Override
    protected void initData() {
        machineId = getIntent().getStringExtra("mMachineId");
        udpSender = new UdpSender(this);
        pingTask = new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so it does not touch views. The
                // message hands the result to handler on the main thread.
                if (pingGateway()) {
                    Message m = new Message();
                    m.what = 1;
                    handler.sendMessage(m);
                    // Cancelling from inside the task stops all later runs. A cancelled Timer
                    // cannot be scheduled again.
                    pingTimer.cancel();
                }
            }
        };
        // The first run starts after 1000 ms, then one runs every 1000 ms. pingGateway blocks
        // while ping runs, and the Timer runs its task on one thread, one run at a time.
        pingTimer.schedule(pingTask, 1000, 1000);
        ssidEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                ssidFilled = s.length() > 0;
                // Each watcher updates only its own flag and then checks both, so the button
                // follows the latest text of both fields. Example: with ssid "a" and an empty
                // password the button is grey and not clickable; typing one password character
                // enables it.
                if (ssidFilled && pwdFilled) {
                    sendButton.setClickable(true);
                    sendButton.setBackgroundResource(R.drawable.bg_base_btn);

                } else {
                    sendButton.setClickable(false);
                    sendButton.setBackgroundResource(R.drawable.bg_base_grey_btn);
                }
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void afterTextChanged(Editable s) {
                pwdFilled = s.length() > 0;
                if (ssidFilled && pwdFilled) {
                    sendButton.setClickable(true);
                    sendButton.setBackgroundResource(R.drawable.bg_base_btn);

                } else {
                    sendButton.setClickable(false);
                    sendButton.setBackgroundResource(R.drawable.bg_base_grey_btn);
                }
            }
        });

    }

    @Override
    protected void initViews() {
        titleView = findViewById(R.id.top_title);
        backView = findViewById(R.id.top_back);
        ssidEdit = findViewById(R.id.config_dev_ap);
        pwdEdit = findViewById(R.id.config_dev_pwd);
        sendButton = findViewById(R.id.config_dev_send);
        houseView = findViewById(R.id.config_dev_house);

        titleView.setText("");
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        houseView.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                houseView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    private void sendConfig() {
        // Opens the socket, or reuses an existing one, on local port 8009, and sets 8008 as the
        // destination port for send.
        udpSender.open(8009, 8008);
        JSONObject json = new JSONObject();
        try {
            json.put("ssid", ssidEdit.getText().toString());
            json.put("", pwdEdit.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // getBytes uses the platform default charset.
        byte[] jsonByte = json.toString().getBytes();
        // The send runs on a new thread because Android forbids network I/O on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                udpSender.send(jsonByte);
                LogUtils.info("ConfigDeviceActivity", "send");
            }
        }).start();
    }

    /**
     * Runs the system ping with three echo requests and blocks until it exits. Exit code 0 gives
     * true; any other code, or an exception, gives false. Because it blocks, it must not run on
     * the main thread.
     */
    public boolean pingGateway() {
        Runtime runtime = Runtime.getRuntime();
        try {
            int result = runtime.exec("ping -c 3 114.114.114.114").waitFor();
            if (result == 0)
                return true;

        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.config_dev_send) {
            // A tap that ClickUtils.isFastClick(1000) reports as too fast is dropped.
            if (ClickUtils.isFastClick(1000))
                return;
            if (!StringUtils.isEmpty(ssidEdit.getText().toString()) &&
                    !StringUtils.isEmpty(pwdEdit.getText().toString())) {
                sendConfig();
                // Saved so that BindHouseActivity can send the Wi-Fi name with the bind request.
                SpUtils.put(this, "minidev_wifi_name", ssidEdit.getText().toString());
            }
        } else if (id == R.id.config_dev_house) {
            Intent intent = new Intent(this, BindHouseActivity.class);
            // Passes the machine id on under the same key this screen read it from.
            intent.putExtra("mMachineId", machineId);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending ping (cancelling an already cancelled Timer does nothing), then closes
        // the socket to free its port.
        pingTimer.cancel();
        udpSender.close();
    }
}
