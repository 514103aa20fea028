package com.obdafen.module_parking_payment;

import android.widget.NumberPicker;

import com.obdafen.module_parking_payment.ui.activity.ParkingPayRecordActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.rows;
import static com.obdafen.module_parking_payment.AtParking.search;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;
import static com.obdafen.module_parking_payment.AtParking.until;
import static org.junit.Assert.assertEquals;

/**
 * Pay records, filtered by keyword, by month and by a range of days; an empty result says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PayRecordsTest {

    @Test
    public void filtersByKeywordMonthAndRange() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "缴费记录");
        at(host, ParkingPayRecordActivity.class);
        shows(host, "12.50");
        assertEquals(6, rows(host));

        search(host, "search_et", "粤E88888");
        until(host, () -> rows(host) == 2);
        host.find("粤E88888 临时停车");

        host.tap("tv_month");
        host.tap("确定");
        shows(host, "粤B12345 月卡续费");
        assertEquals(2, rows(host));
        host.find("2022年06月");

        rangeFrom(host, 2021, 12, 1);
        shows(host, "粤BD6789 储值卡充值");
        until(host, () -> rows(host) == 5);
        host.find("2021.12.01");
        host.find("2022.06.20");

        // a day without records: the empty result's picture and words
        rangeFrom(host, 2022, 6, 20);
        shows(host, "暂无缴费记录");
        host.find("iv_empty");
    }

    /** Filters by a range of days from that one to the last day the picker offers. */
    private static void rangeFrom(AppHost host, int year, int month, int day) {
        host.tap("tv_month");
        host.tap("按时间段");
        ((NumberPicker) host.find("dp_year")).setValue(year);
        ((NumberPicker) host.find("dp_month")).setValue(month);
        ((NumberPicker) host.find("dp_day")).setValue(day);
        host.tap("确定");
    }
}
