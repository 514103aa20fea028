/*
 * Lists the user's rooms in a grouped, fully expanded list and sends a single room's
 * do-not-disturb flag to the server. onCreate binds the views, then initList creates the empty
 * group list and adapter, and then loadData reads the stored phone number and requests the rooms.
 * The request's callback fills that same list. setNoDisturb is static and needs no instance; it
 * shows the server's message when the request succeeds.
 */
package com.obdafen.module_main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_main.R;
import com.obdafen.module_main.R2;
import com.obdafen.module_main.adapter.NoDisturbRoomAdapter;
import com.obdafen.module_main.api.MainApi;
import com.obdafen.module_main.bean.NotDisturbRoomInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/NoDisturbActivity")
public class NoDisturbActivity extends BaseActivity {
    @BindView(R2.id.top_back)
    LinearLayout mTopBack;
    @BindView(R2.id.top_title)
    TextView mTopTitle;

    @BindView(R2.id.expandable_list_view)
    ExpandableListView mExpandableListView;

    @BindView(R2.id.title_line)
    View mTitleLine;
    /**
     * Backing list for roomAdapter; it has to exist before the request callback runs, which is why
     * initList comes before loadData in onCreate.
     */
    private List<NotDisturbRoomInfo.ItemTitle> roomGroups;
    private NoDisturbRoomAdapter roomAdapter;
    private String phoneNumber;

    private void loadNoDisturbRooms(String phoneNumber) {
        MainApi.getRoomInfoForNotDisturb(phoneNumber, new JsonCallback<NotDisturbRoomInfo>() {
            @Override
            public void onSuccess(ServerTip serverTip, NotDisturbRoomInfo roomInfo) {
                // Clearing and refilling keeps the same list object that initList handed to the
                // adapter, instead of assigning a new one.
                if (roomGroups.size() > 0){
                    roomGroups.clear();
                }
                roomGroups.addAll(roomInfo.getList());
                roomAdapter.notifyDataSetChanged();//数据集变化后,通知adapter
                //默认展开所有分组
                for (int i = 0, length = mExpandableListView.getCount(); i < length; i++) {
                    mExpandableListView.expandGroup(i);
                }
            }
        });
    }

    private void loadData() {
        mTopTitle.setText("接听设置");
        mTopTitle.setTextSize(18);
        mTopTitle.setTextColor(getResources().getColor(R.color.color_333333));
        // Phone number saved under "userTelephone"; an empty string is sent when none is stored.
        phoneNumber = SpUtils.getString2(this, "userTelephone", "");
        loadNoDisturbRooms(phoneNumber);
    }

    private void initList() {
        roomGroups = new ArrayList<>();
        mTitleLine.setVisibility(View.VISIBLE);
        roomAdapter = new NoDisturbRoomAdapter(roomGroups,NoDisturbActivity.this);

        // Removes the default expand/collapse arrow; groups stay open because group clicks are
        // consumed below.
        mExpandableListView.setGroupIndicator(null);

        //通过setOnGroupClickListener指定组项的单击监听器，确保任何ExpandableListView都无法收缩组。
        mExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        mExpandableListView.setAdapter(roomAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_no_disturb);
        ButterKnife.bind(this);
        initList();
        loadData();
    }

    @OnClick(R2.id.top_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            finish();
        }
    }

    public static void setNoDisturb(String phoneNumber, String roomNumber,boolean isCheck){
        MainApi.setNotDisturb(phoneNumber, roomNumber, isCheck, new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip serverTip, BaseResult baseResult) {
                // Only success is handled here, with a toast of the server's message; failures use
                // JsonCallback's default onFailure.
                ToastUtils.showToastQuiet(serverTip.message);
            }
        });
    }
}
