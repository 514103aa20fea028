/*
 * Shows a single on/off switch for auto opening, backed by the boolean preference
 * "isAutoOpenEntry" (false when unset). initView reads the stored value, sets the title and draws
 * the icon, afterInit hooks the switch row to onClick, and each tap flips and persists the value.
 */
package com.obdafen.module_ble_opendoor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_ble_opendoor.R;

public class AutoOpenDoorSettingActivity extends BaseTitleActivity {
    private LinearLayout switchLayout;
    private ImageView switchIcon;
    private TextView switchText;
    /**
     * In-memory copy of the preference that decides which icon is drawn.
     */
    private boolean autoOpenEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.blue_activity_auto_open_setting;
    }

    @Override
    protected void initView() {
        switchLayout = findViewById(R.id.ll_switch);
        switchIcon = findViewById(R.id.iv_switch);
        switchText = findViewById(R.id.tv_switch);
        autoOpenEnabled = SpUtils.getBoolean(this, "isAutoOpenEntry", false);
        buildStatusView();
        updateSwitchIcon();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterInit() {
        switchLayout.setOnClickListener(this);
    }

    private void buildStatusView() {
        topTitle.setText(App.getResString(R.string.blue_no_disturb));
    }

    /**
     * The base class gets the click first, then the switch row is handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_switch:
                // The new value is the negation of what is stored, not of the field, so the stored
                // value stays the one being toggled; e.g. stored false becomes true, the icon
                // switches to the open image, and true is written back.
                autoOpenEnabled = !SpUtils.getBoolean(this, "isAutoOpenEntry", false);
                updateSwitchIcon();
                SpUtils.put(this, "isAutoOpenEntry", autoOpenEnabled);
                break;
        }
    }

    /**
     * Uses the on/off drawables as the icon background according to autoOpenEnabled.
     */
    private void updateSwitchIcon() {
        if (autoOpenEnabled) {
            switchIcon.setBackgroundResource(R.drawable.common_user_info_cloud_open);
        } else {
            switchIcon.setBackgroundResource(R.drawable.common_user_info_cloud_close);
        }
    }
}
