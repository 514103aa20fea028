/*
 * Shows the signed-in user's rooms as a single-choice list and binds a device to the chosen room;
 * the device is identified by the machine id in the launch intent. initViews reads the account and
 * token from shared preferences and builds the adapter over the shared rooms list. initData then
 * loads rooms with those two values. Tapping a row toggles it and unchecks every other row. The
 * commit button sends the bind request for the checked room; on success it posts a refresh event
 * and returns to the device list activity.
 */
package com.obdafen.module_my_device.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_my_device.R;
import com.obdafen.module_my_device.adapter.BindDevRoomAdapter;
import com.obdafen.module_my_device.api.DeviceApi;
import com.obdafen.module_my_device.bean.UserRoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindHouseActivity extends BaseFuncActivity implements
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener {
    private RecyclerView roomList;
    private TextView titleView;
    private LinearLayout backView;
    private Button commitButton;
    private BindDevRoomAdapter roomAdapter;
    private String userAccount;
    private String userToken;
    private String machineId;
    /**
     * Holds the same RowsBean objects the adapter shows, and each bean's check flag is the
     * selection state.
     */
    private List<UserRoomInfo.RowsBean> rooms = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minidev_bind_house;
    }

    @Override
    protected void initData() {
        machineId = getIntent().getStringExtra("mMachineId");
        // userAccount and userToken are assigned only in initViews, so they are null here unless
        // initViews has already run.
        loadRooms(userAccount, userToken);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().post("miniDevConfigEnd");
        roomList = findViewById(R.id.dev_bind_house_rv);
        titleView = findViewById(R.id.top_title);
        backView = findViewById(R.id.top_back);
        commitButton = findViewById(R.id.dev_bind_commit);

        titleView.setText("");
        userAccount = SpUtils.getString2(this, "", "");
        userToken = SpUtils.getString2(this, "userToken", "");

        roomList.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new BindDevRoomAdapter(R.layout.mini_bind_house_item, rooms);
        roomAdapter.setOnItemChildClickListener(this);
        roomList.setAdapter(roomAdapter);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.dev_bind_commit) {
            // A null result means no room is checked, and only a toast is shown.
            UserRoomInfo.RowsBean room = roomAdapter.getCheckedRoom();
            if (room != null) {
                bindRoom(room);
            } else {
                ToastUtils.showToastQuiet("");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the row child view with this id change the selection.
        if (view.getId() == R.id.mini_room_rv_item) {
            // Every other row is cleared before the tapped row is toggled, so at most one room is
            // checked. Tapping the checked row again leaves none checked. Example: with rows 0 to
            // 2 and row 1 checked, tapping row 2 clears row 1 and checks row 2.
            for (int i = 0; i < rooms.size(); i++) {
                if (i != position) {
                    rooms.get(i).setCheck(false);
                }
            }
            rooms.get(position).setCheck(!rooms.get(position).isCheck());
            // A full refresh is used because up to two rows change state.
            roomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取房屋列表
     */
    private void loadRooms(String userAccount, String userToken) {
        DeviceApi.getUserRoomInfo(userAccount, userToken, new JsonCallback<UserRoomInfo>() {
            @Override
            public void onSuccess(ServerTip tip, UserRoomInfo response) {
                // The list is cleared before adding, so a repeated load does not duplicate rows.
                if (rooms.size() > 0) {
                    rooms.clear();
                }
                rooms.addAll(response.getRows());
                // The adapter receives response.getRows() directly. rooms holds references to the
                // same RowsBean objects, so check flags set through rooms show up in the adapter.
                roomAdapter.setNewData(response.getRows());
            }

            @Override
            public void onFailure(ServerTip tip) {
                int code = tip.errorCode;
                // A 400 or 401 code sends the user to the login route, logs out and closes this
                // screen; other failure codes are ignored here.
                if (code == 401 || code == 400) {
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(BindHouseActivity.this);
                    finish();
                }
            }
        });
    }

    /**
     * 配网绑定房屋
     */
    private void bindRoom(UserRoomInfo.RowsBean room) {
        // Sends the room's project code, the room code, the machine id, and the Wi-Fi name that
        // ConfigDeviceActivity saved under minidev_wifi_name.
        DeviceApi.addOrUpdateIndoorMachine(room.getProjectCode(), room.getCode(), machineId, "",
                SpUtils.getString2(this, "minidev_wifi_name", ""),
                new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(ServerTip tip, Object response) {
                        ToastUtils.showMessage("");
                        EventBus.getDefault().post("MiniDevRefresh");
                        onBindFinished();
                        Intent intent = new Intent(BindHouseActivity.this, MyMiniDeviceActivity.class);
                        // With CLEAR_TOP, if the device list activity is already in the back
                        // stack, the activities above it are removed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(ServerTip tip) {
                        ToastUtils.showMessage(tip.message);
                        // Shows the server message, then still runs the base callback's own
                        // failure handling.
                        super.onFailure(tip);
                    }
                });
    }

    /**
     * Empty hook that runs after a successful bind and before navigation; a subclass in this
     * package can override it.
     */
    void onBindFinished() {

    }
}
