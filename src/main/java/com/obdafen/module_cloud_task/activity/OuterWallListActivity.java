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
import com.obdafen.module_cloud_task.adapter.BaseSimpleListAdapter;
import com.obdafen.module_cloud_task.bean.tencentcloud.OuterDoors;
import com.obdafen.qcloudsdk.cloudtalk.CloudTalkManager;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the wall units passed in by the launching intent and calls one when a child view in its
 * row is tapped. ButterKnife binds only the empty-state layout; initView looks up the title and
 * the RecyclerView with findViewById, reads talkbackType, and creates the handler, the list and
 * the adapter that initData later fills. A tap on an offline unit shows a toast. An online unit is
 * either sent to the handler as message 2003, when talkbackType is 2, or called through
 * CloudTalkManager.
 */
public class OuterWallListActivity extends BaseTitleActivity implements Handler.Callback, BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Not bound by ButterKnife; initView sets this field and topTitle2 from the ids
     * wall_recycler_view and top_title.
     */
    RecyclerView recyclerView;//围墙机列表
    TextView topTitle2;
    @BindView(R2.id.outer_wall_const)
    RelativeLayout mOuterWallConst;

    /**
     * The adapter and this activity share this list: initData appends to it in place, and item
     * clicks read from it by adapter position.
     */
    private List<OuterDoors.Door> doors;
    private BaseSimpleListAdapter<OuterDoors.Door> adapter;
    /**
     * Read in initView with 0 as the default; only 2 sends taps to the handler instead of
     * startCall.
     */
    private int talkbackType;

    /**
     * Held per instance. Each initView sets it to a handler bound to the
     * current activity.
     */
    private Handler handler;

    @Override
    protected void initView() {
        // These lookups come first because the rest of initView, and initData, use recyclerView
        // and topTitle2.
        topTitle2 = findViewById(R.id.top_title);
        recyclerView = findViewById(R.id.wall_recycler_view);
        talkbackType = SpUtils.getInt2(this, "talkbackType", 0);
        handler = new Handler(this);

        topTitle2.setText("围墙机");

        doors = new ArrayList<>();
        adapter = new BaseSimpleListAdapter<>(R.layout.cloud_item_base_text_with_button, doors);

        adapter.setOnItemChildClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2003:
                // Only what 2003 is handled, and its obj must be an OuterDoors.Door as
                // onItemChildClick sends it.
                OuterDoors.Door door = (OuterDoors.Door) msg.obj;
                // The machine name is saved under dpownerDoorName only when the uid is non-empty.
                if (door.getUid() != null && !TextUtils.isEmpty(door.getUid())) {
                    Log.e("zz", "-----> MSG_START_MONITOR remoteAccount=" + door.getUid());
                    SpUtils.put(this, "dpownerDoorName", door.getMachineName());
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OuterDoors.Door door = doors.get(position);

        // No project name is set here; only the role and the machine name describe the wall unit
        // in the call.
        CallTypeBean bean = new CallTypeBean()
                .setMsgType(CallTypeBean.MsgTypeEnum.CALL_TO)
                .setStatus("callTo")
                .setRole("围墙机")
                .setName(door.getMachineName());
        // Only getIsLogin() equal to 1 counts as online; any other value shows the offline toast.
        if (door.getIsLogin()==1){
            if (talkbackType == 2){
                String machineName = door.getMachineName();
                String device = door.getUid();
                // When the uid is empty, no message is sent and the tap does nothing.
                if (!StringUtils.isEmpty(device)) {
                    Message msg = new Message();
                    msg.what = 2003;
                    msg.obj = device;
                    msg.obj = door;
                    handler.sendMessage(msg);
                }
            }else {
                CloudTalkManager.startCall(OuterWallListActivity.this,door.getUid(),bean);
            }
        }else {
            ToastUtils.showToast("当前设备不在线,请稍后再拨");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_outer_wall_list;
    }

    @Override
    protected void initData() {
        // The intent must carry a non-null list under send_intent_key01, because addAll needs one.
        List<OuterDoors.Door> doorsList = getIntent().getParcelableArrayListExtra("send_intent_key01");
        doors.addAll(doorsList);
        // The list was empty before addAll, so the insert starts at position 0; 4 units notify
        // positions 0 to 3.
        adapter.notifyItemRangeInserted(0,doors.size());
        // An empty list shows mOuterWallConst and hides the RecyclerView.
        if (doors.size()>0){
            mOuterWallConst.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            mOuterWallConst.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
