/*
 * Opens the message centre for one owner and checks the car messages and the alarm record filters
 * against the stub server. A read car message is confirmed twice: in the server's news row,
 * through its readBy list, and in the centre's count after going back. The alarm list is narrowed
 * by defence zone and then by a day picked in a DatePickerDialog. rows counts the adapter items of
 * the shown recycler_view.
 */
package com.obdafen.xiyuelife.messages;

import android.app.DatePickerDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.activity.MessageAlarmRecordActivity;
import com.obdafen.module_message_center.activity.MessageListActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The user's car messages; the alarm records, narrowed by defence zone and by day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class CarAndAlarmTest {

    @Test
    public void carMessagesListAndAReadOneCountsNoMore() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/MessageCenter/messageCenter");
        // The notice title shows that the centre has loaded before an entry is tapped.
        Session.waitFor(host, "关于5月22日小区停水的通知");
        host.tap("item_car");
        assertTrue(host.current() instanceof MessageListActivity);
        Session.waitFor(host, "月卡即将到期");
        host.find("您的车辆粤B12345于18:40驶出熙悦花园东门。");
        // The car list holds three messages.
        assertEquals(3, ((RecyclerView) host.find("recycler_view")).getAdapter().getItemCount());

        host.tap("车辆入场");
        host.waitMs(500);
        // Message 801 must now list this user's phone in readBy.
        JSONArray readBy = Session.store().findRow("news", "id", "801").getJSONArray("readBy");
        assertTrue(readBy.contains("13800138001"));
        host.back();
        host.waitMs(1000);
        // After going back and reloading, the car entry's count reads 1.
        assertEquals("1", Session.text(host.find("item_car"), R.id.tv_message_count));
    }

    @Test
    public void alarmRecordsByZoneAndDay() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/MessageCenter/messageCenter");
        Session.waitFor(host, "关于5月22日小区停水的通知");
        host.tap("item_alarm");
        assertTrue(host.current() instanceof MessageAlarmRecordActivity);
        Session.waitFor(host, "门磁报警：入户门被打开");
        // Five alarm records before any filter.
        assertEquals(5, rows(host));

        host.tap("ll_defence");
        host.tap("门磁");
        Session.waitFor(host, "门磁");
        host.waitMs(500);
        assertEquals("门磁", Session.text(host.find("tv_defence")));
        // The zone filter leaves two records.
        assertEquals(2, rows(host));
        host.find("门磁报警：阳台门被打开");

        // The date row opens a DatePickerDialog. Its month is zero-based, so (2024, 4, 20) is
        // 2024-05-20, and button1 is the dialog's positive button.
        host.tap("ll_date");
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 4, 20);
        host.tap("button1");
        host.waitMs(500);
        Session.waitFor(host, "2024-05-20 23:10");
        assertEquals("2024-05-20", Session.text(host.current().findViewById(R.id.tv_date)));
        // Zone and day together leave one record.
        assertEquals(1, rows(host));
    }

    /**
     * Counts the adapter's items rather than child views, so rows scrolled out of sight are
     * counted too.
     */
    private static int rows(AppHost host) {
        return ((RecyclerView) host.find("recycler_view")).getAdapter().getItemCount();
    }
}
