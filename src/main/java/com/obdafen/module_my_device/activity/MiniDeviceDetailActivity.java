/*
 * Shows one indoor machine handed over by the list screen and lets the user delete it. initViews
 * binds the views and builds the delete confirmation dialog. initData reads the bean from the
 * intent and styles the screen by its online flag. initListeners routes clicks to onClick. The top
 * button opens the dialog, and its positive click calls deleteDevice; on success that posts the
 * "MiniDevRefresh" string on EventBus, so the list screen reloads, and then closes this screen.
 */
package com.obdafen.module_my_device.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.dialog.BaseDialog;
import com.obdafen.module_my_device.R;
import com.obdafen.module_my_device.api.DeviceApi;
import com.obdafen.module_my_device.bean.IndoorDevVo;

import org.greenrobot.eventbus.EventBus;

public class MiniDeviceDetailActivity extends BaseFuncActivity implements BaseDialog.OnPositiveClickListener, BaseDialog.OnNegativeClickListener, View.OnClickListener {

    private LinearLayout topBack;
    private TextView topTitle;
    private TextView topButton;

    private ImageView logo;
    private TextView netTitle;
    private TextView netText;
    private TextView houseTitle;
    private TextView houseText;

    private Button nextButton;
    private TextView changeNetText;
    private TextView offlineTip;

    private Button rebuildButton;

    /**
     * Bean read from the intent in initData; deleteDevice sends its id, so it must be set before
     * the dialog can be confirmed.
     */
    private IndoorDevVo.IndoorMachinesBean device;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minidev_detail;
    }

    @Override
    protected void initViews() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        topButton = findViewById(R.id.top_btn);

        logo = findViewById(R.id.mini_dev_detail_logo);
        netTitle = findViewById(R.id.mini_dev_detail_net_title);
        netText = findViewById(R.id.mini_dev_detail_net);
        houseTitle = findViewById(R.id.mini_dev_detail_house_title);
        houseText = findViewById(R.id.mini_dev_detail_house);

        nextButton = findViewById(R.id.mini_dev_detail_next);
        changeNetText = findViewById(R.id.mini_dev_detail_changenet);
        offlineTip = findViewById(R.id.mini_dev_detail_offline_tip);

        rebuildButton = findViewById(R.id.mini_dev_detail_offline_rebuild);

        topTitle.setText("设备信息");

        // The dialog is built once here and reused on each show. setCancelable(false) stops back
        // presses and outside taps from closing it, so only its two buttons dismiss it and only
        // the positive one deletes.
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
        // The caller must put the bean under "indoorMachinesBean", as the list screen does.
        // Without it, device is null and the next lines fail.
        device = getIntent().getParcelableExtra("indoorMachinesBean");
        netText.setText(device.getWifiName());
        houseText.setText(device.getRoomName());
        // The online flag is a string compared ignoring case, so "TRUE" or "True" count as online,
        // while null, "false" or any other value falls to the offline branch.
        if ("true".equalsIgnoreCase(device.getOnline())) {
            //在线状态
            topButton.setVisibility(View.VISIBLE);
            topButton.setText("注销设备");
            logo.setImageDrawable(getResources().getDrawable(R.drawable.mini_dev_online));
            netTitle.setTextColor(getResources().getColor(R.color.color_333333));
            netText.setTextColor(getResources().getColor(R.color.color_333333));
            houseTitle.setTextColor(getResources().getColor(R.color.color_141414));
            houseText.setTextColor(getResources().getColor(R.color.color_141414));

            // In both states the four action views start hidden, so the screen only shows status
            // and the delete entry.
            nextButton.setVisibility(View.GONE);
            changeNetText.setVisibility(View.GONE);
            offlineTip.setVisibility(View.GONE);
            rebuildButton.setVisibility(View.GONE);
        } else {
            //离线状态
            topButton.setVisibility(View.GONE);

            logo.setImageDrawable(getResources().getDrawable(R.drawable.mini_dev_offline));
            netTitle.setTextColor(getResources().getColor(R.color.color_9B9B9B));
            netText.setTextColor(getResources().getColor(R.color.color_9B9B9B));
            houseTitle.setTextColor(getResources().getColor(R.color.color_9B9B9B));
            houseText.setTextColor(getResources().getColor(R.color.color_9B9B9B));

            nextButton.setVisibility(View.GONE);
            changeNetText.setVisibility(View.GONE);
            offlineTip.setVisibility(View.GONE);
            rebuildButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        topBack.setOnClickListener(this);
        topButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        changeNetText.setOnClickListener(this);
        rebuildButton.setOnClickListener(this);
    }

    /**
     * Declared after its first use but assigned in initViews, which runs before any listener can
     * fire.
     */
    private BaseDialog confirmDialog;

    /**
     * 是(删除设备)
     */
    @Override
    public void onPositiveClick() {
        confirmDialog.dismiss();
        // Dismissing first keeps the dialog from staying on screen while the delete request is in
        // flight.
        deleteDevice();
    }

    /**
     * 否
     */
    @Override
    public void onNegativeClick() {
        confirmDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.top_btn) {
            confirmDialog.show();
        } else if (id == R.id.mini_dev_detail_next) {
        } else if (id == R.id.mini_dev_detail_changenet) {
        }
    }

    private void deleteDevice() {
        DeviceApi.deleteIndoorMachine(device.getId(), new JsonCallback<Object>() {
            @Override
            public void onSuccess(ServerTip tip, Object dt) {
                ToastUtils.showMessage("删除成功");
                // MyMiniDeviceActivity subscribes to String events and reloads its list when it
                // gets this exact text, compared ignoring case.
                EventBus.getDefault().post("MiniDevRefresh");
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                ToastUtils.showMessage(tip.message);
                // The server's message is shown before the base callback runs its own failure
                // handling.
                super.onFailure(tip);
            }
        });
    }
}
