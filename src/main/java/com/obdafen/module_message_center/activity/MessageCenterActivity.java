/*
 * Shows the message-center summary, with rows for notices, vehicle records, renovation, area
 * moments and alarm records, each with an unread badge, a time and the latest text.
 * MessageCenterPresenter loads the summary and showMessages fills the rows from a
 * MessageCenterBean. Tapping a row opens its list screen. Returning from the vehicle or moment
 * list, both started with request code 104, reloads the summary, and so does a CommonEvent of type
 * XQ_FUNCTION delivered on the main thread. initView creates the presenter, so it must run before
 * initData starts the first load.
 */
package com.obdafen.module_message_center.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.MessageCenterBean;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.R2;
import com.obdafen.module_message_center.presenter.MessageCenterPresenter;
import com.obdafen.module_message_center.view.MessageCenterItemView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//消息中心
@Route(path = "/MessageCenter/messageCenter")
public class MessageCenterActivity extends BaseTitleActivity {

    @BindView(R2.id.item_wy_notify)
    MessageCenterItemView item_wy_notify;

    @BindView(R2.id.item_car)
    MessageCenterItemView item_car;

    @BindView(R2.id.item_renovation) //装修管理
            MessageCenterItemView itemRenovation;

    @BindView(R2.id.item_goodspass) //物品通行证
    MessageCenterItemView itemGoodsPass;

    @BindView(R2.id.item_system) //系统安防
    MessageCenterItemView itemSystem;

    @BindView(R2.id.item_moment)
    MessageCenterItemView itemMoment;

    @BindView(R2.id.item_alarm)
    MessageCenterItemView itemAlarm;

    private MessageCenterPresenter mPresenter;

    /**
     * Holds the last vehicle summary from showMessages; it becomes null when a summary arrives
     * without vehicle data.
     */
    private MessageCenterBean.ParkingLotMesBean mParkingLotMes = new MessageCenterBean.ParkingLotMesBean();

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity_message_center;
    }

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.message_center));

        titleLine.setVisibility(View.GONE);

        mPresenter = new MessageCenterPresenter(this);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        String mProCode= SpUtils.getString2(this,"proCode","");
        String mTelephone= SpUtils.getString2(this,"userTelephone","");

        // The loading state shown here is replaced by showMessages or onInfoChanged; later reloads
        // from events or returns do not show it again.
        statusLayoutManager.showLoading();
        mPresenter.loadMessageCenter();
    }

    @Override
    protected void afterInit() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.top_back) {
            finish();
        }
    }

    /**
     * Only these four rows respond to clicks; the renovation, goods-pass and system rows have no
     * click handling here.
     */
    @OnClick(value = {R2.id.item_car,R2.id.item_wy_notify,R2.id.item_moment,R2.id.item_alarm} )
    public void viewOnClick(View v) {
        // The notice row routes to "/Notify/list" with no extras, so EstateNoticeActivity falls
        // back to type 1.
        if(v.getId() == R.id.item_wy_notify) {
            //物业通告 便民服务
            ARouter.getInstance().build("/Notify/list").navigation();

            return;
        }
        if(v.getId() == R.id.item_car) {
            //车辆记录
            Intent intent = new Intent(this,MessageListActivity.class);
            // Type 8 is passed to MessageListActivity for the vehicle row. Request code 104 makes
            // onActivityResult reload the summary when that list closes.
            intent.putExtra("type",8);
            startActivityForResult(intent,104);
            return;
        }
        if(v.getId() == R.id.item_moment) {
            //区域动态
            Intent intent = new Intent(this,MomentMessageListActivity.class);
            startActivityForResult(intent,104);
            return;
        }
        if(v.getId() == R.id.item_alarm) {
            //报警记录
            Intent intent = new Intent(this,MessageAlarmRecordActivity.class);
            // Started without a request code, so returning from the alarm list does not reload the
            // summary here.
            startActivity(intent);
        }
    }

    /**
     * Each section follows the same pattern: the badge is shown only for a count above 0, and then
     * an empty message text overrides that by hiding both time and badge and showing the
     * no-message placeholder. Example: a count of 3 with empty text ends with no badge. A null
     * section bean leaves its row as it was, except the moment row, which falls back to its
     * placeholder.
     */
    public void showMessages(MessageCenterBean data) {
        statusLayoutManager.showContent();
        MessageCenterBean.WyAnnouncementBean wyAnnouncementBean = data.getWyAnnouncement();
        if (wyAnnouncementBean != null) {
            if (wyAnnouncementBean.getNumber() > 0) {
                item_wy_notify.setUnreadVisible(true);
                item_wy_notify.setUnreadCount(wyAnnouncementBean.getNumber());
            } else {
                item_wy_notify.setUnreadVisible(false);
            }
            if (TextUtils.isEmpty(wyAnnouncementBean.getMes())) {
                item_wy_notify.setTimeVisible(false);
                item_wy_notify.setUnreadVisible(false);
                item_wy_notify.setContent(App.getResString(R.string.message_temporary_no_message));
            } else {
                item_wy_notify.setUnreadCount(wyAnnouncementBean.getNumber());
                item_wy_notify.setTime(wyAnnouncementBean.getCreate_time());
                item_wy_notify.setContent(wyAnnouncementBean.getMes());
            }
        }

        // Also stored in mParkingLotMes, so a later summary without vehicle data overwrites the
        // field with null.
        mParkingLotMes = data.getParkingLotMes();
        if (mParkingLotMes != null) {
            if (mParkingLotMes.getNumber() > 0) {
                item_car.setUnreadVisible(true);
                item_car.setUnreadCount(mParkingLotMes.getNumber());
            } else {
                item_car.setUnreadVisible(false);
            }
            if (TextUtils.isEmpty(mParkingLotMes.getMes())) {
                item_car.setTimeVisible(false);
                item_car.setUnreadVisible(false);
                item_car.setContent(App.getResString(R.string.message_temporary_no_message));
            } else {
                item_car.setUnreadCount(mParkingLotMes.getNumber());
                item_car.setTime(mParkingLotMes.getCreate_time());
                item_car.setContent(mParkingLotMes.getMes());
            }
        }


            // 装修管理
            MessageCenterBean.DecorateMesBean decorateBean= data.getDecorateMes();
            // Renovation uses its own count and push-time getters, but the same badge rules.
            if(decorateBean!=null){
                if(decorateBean.getDecorateMesNum() > 0){
                    itemRenovation.setUnreadVisible(true);
                    itemRenovation.setUnreadCount(decorateBean.getDecorateMesNum());
                }else{
                    itemRenovation.setUnreadVisible(false);
                }

                if(TextUtils.isEmpty(decorateBean.getMes())){//没有数据
                    itemRenovation.setTimeVisible(false);
                    itemRenovation.setUnreadVisible(false);
                    itemRenovation.setContent(App.getResString(R.string.message_temporary_no_message));
                } else {
                    itemRenovation.setUnreadCount(decorateBean.getDecorateMesNum());
                    itemRenovation.setTime(decorateBean.getPushTime());
                    itemRenovation.setContent(decorateBean.getMes());
                }
            }
            // 区域动态
            MessageCenterBean.AdjacentsMsgVOBean momentMegBean = data.getAdjacentsMsgVO();
            LogUtils.error("aaa","momentMegBean="+ JSON.toJSONString(momentMegBean));
            if(momentMegBean!=null){

                // When the count is positive, the time and text are set here and then set again by
                // the text check below, which has the final say.
                if(momentMegBean.getNumber() > 0) {
                    //红标显示未读的数量
                    itemMoment.setUnreadCount(data.getAdjacentsMsgVO().getNumber());
                    itemMoment.setUnreadVisible(true);
                    itemMoment.setTime(data.getAdjacentsMsgVO().getCreateTimeStr());
                    itemMoment.setContent(data.getAdjacentsMsgVO().getMes());
                } else {
                    itemMoment.setUnreadVisible(false);
                }
                if(TextUtils.isEmpty(momentMegBean.getMes())){
                    itemMoment.setTimeVisible(false);
                    itemMoment.setUnreadVisible(false);
                    itemMoment.setContent(App.getResString(R.string.message_temporary_no_moment));
                } else {
                    itemMoment.setUnreadCount(momentMegBean.getNumber());
                    itemMoment.setTime(momentMegBean.getCreateTimeStr());
                    itemMoment.setContent(momentMegBean.getMes());
                }
            } else{
                // A summary with no moment data at all still shows the moment-specific placeholder
                // instead of keeping the old content.
                itemMoment.setTimeVisible(false);
                itemMoment.setUnreadVisible(false);
                itemMoment.setContent(App.getResString(R.string.message_temporary_no_moment));
            }
            // 报警记录
            MessageCenterBean.WarningRecordMes alarmBean = data.getWarningRecordMes();
            if(alarmBean!=null){
                if(alarmBean.getNumber() > 0) {
                    itemAlarm.setUnreadVisible(true);
                    itemAlarm.setUnreadCount(alarmBean.getNumber());
                }else{
                    itemAlarm.setUnreadVisible(false);
                }

                if(TextUtils.isEmpty(alarmBean.getMes())){//没有数据
                    itemAlarm.setTimeVisible(false);
                    itemAlarm.setUnreadVisible(false);
                    itemAlarm.setContent(App.getResString(R.string.message_temporary_no_message));
                } else {
                    itemAlarm.setUnreadCount( alarmBean.getNumber());
                    itemAlarm.setTime(alarmBean.getCreate_time());
                    itemAlarm.setContent(alarmBean.getMes());
                }
            }

    }

    /**
     * A 200 code means the summary came back empty; any other code shows the error view, with no
     * login handling.
     */
    @Override
    public void onInfoChanged(int type, String msg) {
        super.onInfoChanged(type, msg);
        switch (type) {
            case 200:
                statusLayoutManager.showEmpty();
                break;
            default:
                statusLayoutManager.showError();
                break;

        }
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshHistory(CommonEvent event) {
        // Only XQ_FUNCTION events trigger a reload; other action types are ignored.
        if (CommonEvent.XQ_FUNCTION == event.getActionType()) {
            mPresenter.loadMessageCenter();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, so the badges reflect items read in the vehicle or moment
        // list even when the user just pressed back.
        if (requestCode == 104) {
            mPresenter.loadMessageCenter();
        }
    }



}
