/*
 * Shows the door units passed in by the launching intent as a list, and calls one when a child
 * view in its row is tapped. initView reads talkbackType from preferences and creates the handler,
 * the list and the adapter. initData needs those objects, because it fills the same doors list and
 * chooses between the list and an empty-state layout. A tap looks up the door at the tapped
 * adapter position. An offline door only shows a toast. An online door is either sent to the
 * handler as message 2003, when talkbackType is 2, or called through CloudTalkManager with a
 * CallTypeBean that describes the door.
 */
package com.obdafen.module_cloud_task.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_cloud_task.R;
import com.obdafen.module_cloud_task.R2;
import com.obdafen.module_cloud_task.adapter.OuterDoorListAdapter;
import com.obdafen.module_cloud_task.bean.tencentcloud.OuterDoors;
import com.obdafen.qcloudsdk.cloudtalk.CloudTalkManager;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;

import java.util.ArrayList;
import java.util.List;

public class OuterDoorListActivity extends BaseTitleActivity implements BaseQuickAdapter.OnItemChildClickListener, Handler.Callback {


    @BindView(R2.id.top_title)
    TextView topTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;//门口机列表
    /**
     * The adapter and this activity share this list: initData appends to it in place so the
     * adapter shows the rows, and onItemChildClick reads from it by adapter position.
     */
    private List<OuterDoors.Door> doors;
    private OuterDoorListAdapter<OuterDoors.Door> adapter;
    /**
     * The handler belongs to this instance. initView binds it to this activity.
     */
    private Handler handler;
    /**
     * Read once in initView, with 0 as the default; only the value 2 sends taps to the handler
     * instead of starting a call.
     */
    private int talkbackType;
    @BindView(R2.id.outer_door_const)
    RelativeLayout mOuterDoorConst;

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 2003 is handled; its obj must be an OuterDoors.Door, as onItemChildClick sends
        // it, or the cast throws ClassCastException.
        switch (msg.what) {
            case 2003:
                OuterDoors.Door door = (OuterDoors.Door) msg.obj;
                // The machine name is saved under dpownerDoorName only when the uid is non-null
                // and non-empty.
                if (door.getUid() != null && !TextUtils.isEmpty(door.getUid())) {
                    Log.e("OuterDoorListActivity", "-----> MSG_START_MONITOR remoteAccount=" + door.getUid());
                    SpUtils.put(this, "dpownerDoorName", door.getMachineName());
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills topTitle, recyclerView and mOuterDoorConst through
        // OuterDoorListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OuterDoors.Door door = doors.get(position);

        // Sets the door's pathName as the project name and its machineName as the name; only the
        // startCall branch below reads the bean.
        CallTypeBean bean = new CallTypeBean()
                .setMsgType(CallTypeBean.MsgTypeEnum.CALL_TO)
                .setStatus("callTo")
                .setRole("门口机")
                .setProjectName(door.getPathName())
                .setName(door.getMachineName());
        // Only getIsLogin() equal to 1 counts as online; any other value shows a toast saying the
        // device is offline.
        if (door.getIsLogin()==1){
            if (talkbackType == 2){
                String machineName = door.getMachineName();
                String device = door.getUid();
                // When the uid is empty, no message is sent and the tap has no effect.
                if (!StringUtils.isEmpty(device)) {
                    Message msg = new Message();
                    msg.what = 2003;
                    msg.obj = device;
                    msg.obj = door;
                    // sendMessage queues the message on the looper of the handler made in
                    // initView, so handleMessage runs after this click returns, not during it.
                    handler.sendMessage(msg);
                }
            }else {
                CloudTalkManager.startCall(OuterDoorListActivity.this,door.getUid(),bean);
            }
        }else {
            ToastUtils.showToast("当前设备不在线,请稍后再拨");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_outer_door_list;
    }

    @Override
    protected void initView() {
        // An unset value gives 0, which sends taps to CloudTalkManager.startCall.
        talkbackType = SpUtils.getInt2(this, "talkbackType", 0);
        handler = new Handler(this);
        topTitle.setText("单元门口机");

        doors = new ArrayList<>();
        adapter = new OuterDoorListAdapter<>(R.layout.cloud_item_door_list_text_button, doors);
        adapter.setOnItemChildClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // The launching intent must carry this list under send_intent_key01, because addAll below
        // needs a non-null list.
        List<OuterDoors.Door> doorsList = getIntent().getParcelableArrayListExtra("send_intent_key01");
        doors.addAll(doorsList);
        // doors was empty before addAll, so the insert starts at 0; for example, 3 doors notify
        // positions 0 to 2.
        adapter.notifyItemRangeInserted(0,doors.size());
        // An empty list hides the RecyclerView and shows mOuterDoorConst in its place.
        if (doors.size()>0){
            mOuterDoorConst.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            mOuterDoorConst.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
