/*
 * Works through the visitor-car pages against the stub server's visitorCars table, which starts
 * with four visits. atVisitors opens the list and waits for its first row. The tests then search,
 * open a visit's detail, edit it through the add/edit form, add a new visit, or submit a form
 * whose times are refused. Each test checks both the screens and the stored rows.
 */
package com.obdafen.module_parking_payment;

import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_parking_payment.ui.activity.AddInviteVisitorCarDetailActivity;
import com.obdafen.module_parking_payment.ui.activity.InviteVisitorCarActivity;
import com.obdafen.module_parking_payment.ui.activity.InviteVisitorCarDetailActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.obdafen.module_parking_payment.AtParking.assertToast;
import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.choose;
import static com.obdafen.module_parking_payment.AtParking.rows;
import static com.obdafen.module_parking_payment.AtParking.search;
import static com.obdafen.module_parking_payment.AtParking.reveal;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;
import static com.obdafen.module_parking_payment.AtParking.typeIn;
import static com.obdafen.module_parking_payment.AtParking.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Visitor cars list and search, a visit's detail, editing it, adding one.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorCarsTest {

    /**
     * Waits for the first visitor's row, so callers can count rows knowing the list has loaded.
     */
    private static AppHost atVisitors() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "邀访车辆");
        at(host, InviteVisitorCarActivity.class);
        shows(host, "访客姓名：李四");
        return host;
    }

    @Test
    public void listSearchShowEditAndAdd() throws Exception {
        AppHost host = atVisitors();
        assertEquals(4, rows(host));
        // Searching by a visitor name narrows the list to that one visit, and an empty search
        // brings back all four.
        search(host, "search_et", "赵六");
        until(host, () -> rows(host) == 1);
        host.find("车牌号码：粤D33333");
        search(host, "search_et", "");
        until(host, () -> rows(host) == 4);

        tapLater(host, "访客姓名：李四");
        at(host, InviteVisitorCarDetailActivity.class);
        host.find("粤B·11111");
        host.find("2030/01/01 09:00 至 2030/01/01 18:00");
        tapLater(host, "修改");
        at(host, AddInviteVisitorCarDetailActivity.class);
        // The text typed into view_aisle_authority is expected to be saved as visitReason on
        // record V1001.
        typeIn(host, "view_aisle_authority", "送文件");
        reveal(host, "btn_submit");
        tapLater(host, "btn_submit");
        until(host, () -> "送文件".equals(StubServer.store().findRow("visitorCars", "recordID", "V1001").getString("visitReason")));
        // After saving, the form returns to the visit's detail rather than to the list.
        at(host, InviteVisitorCarDetailActivity.class);
        host.back();
        at(host, InviteVisitorCarActivity.class);

        tapLater(host, "添加");
        at(host, AddInviteVisitorCarDetailActivity.class);
        typeIn(host, "view_car_owner_name", "周八");
        typeIn(host, "view_car_owner_telephone", "13700000000");
        host.tap("view_visitor_start_time");
        host.tap("确定");
        host.tap("view_visitor_end_time");
        NumberPicker year = (NumberPicker) host.find("picker_year");
        // Moving the end year one past its initial value keeps the end later than the start, which
        // was confirmed at its initial value.
        year.setValue(year.getValue() + 1);
        host.tap("确定");
        // Only B66666 is typed, yet the stored plate is 粤B66666, so the form puts the province
        // character in front.
        host.type("et_plate_number", "B66666");
        reveal(host, "btn_submit");
        tapLater(host, "btn_submit");
        until(host, () -> StubServer.store().findRow("visitorCars", "plateNumber", "粤B66666") != null);
        JSONObject added = StubServer.store().findRow("visitorCars", "plateNumber", "粤B66666");
        assertEquals("周八", added.getString("ownerName"));
        // The form does not ask for inOutStatus or projectCode, but the saved row must still carry
        // them.
        assertEquals("1", added.getString("inOutStatus"));
        assertEquals("XY001", added.getString("projectCode"));
        until(host, () -> host.current() instanceof InviteVisitorCarActivity && rows(host) == 5);
    }

    @Test
    public void anEditedVisitKeepsItsPlateAndSavesTheChosenCarType() throws Exception {
        // Sets the located province to a different one for this test only; the finally block
        // clears it so other tests keep the default.
        System.setProperty("baidu.location.province", "北京市");
        try {
            AppHost host = atVisitors();
            tapLater(host, "访客姓名：李四");
            at(host, InviteVisitorCarDetailActivity.class);
            tapLater(host, "修改");
            at(host, AddInviteVisitorCarDetailActivity.class);
            host.tap("view_visitor_car_type");
            choose(host, "新能源车");
            reveal(host, "btn_submit");
            tapLater(host, "btn_submit");
            // This row is fetched before the save, so the polling below sees the change only if
            // the store edits this same row object in place.
            JSONObject visit = StubServer.store().findRow("visitorCars", "recordID", "V1001");
            until(host, () -> "新能源车".equals(visit.getString("carTypeName")));
            assertEquals("CT02", visit.getString("carTypeId"));
            // The plate keeps its original province character even though the located province
            // differs.
            assertEquals("粤B11111", visit.getString("plateNumber"));
        } finally {
            System.clearProperty("baidu.location.province");
        }
    }

    @Test
    public void aVisitEndingBeforeItStartsIsRefused() throws Exception {
        AppHost host = atVisitors();
        tapLater(host, "添加");
        at(host, AddInviteVisitorCarDetailActivity.class);
        typeIn(host, "view_car_owner_name", "周八");
        // Both times are confirmed at their initial values, so the end is not later than the
        // start. Submit is therefore refused without adding a row.
        host.tap("view_visitor_start_time");
        host.tap("确定");
        host.tap("view_visitor_end_time");
        host.tap("确定");
        host.type("et_plate_number", "B66666");
        reveal(host, "btn_submit");
        tapLater(host, "btn_submit");
        assertToast("结束时间需晚于开始时间");
        assertEquals(4, StubServer.store().table("visitorCars").size());
        assertTrue(host.current() instanceof AddInviteVisitorCarDetailActivity);
    }
}
