/*
 * Drives the add-car form from the car list and checks results in StubServer's parkingCars table,
 * looked up by plate with the 粤 prefix the app adds to the typed text. One test adds a car with
 * type, colour and uploaded photo, then edits another car's colour. The other two show an empty
 * plate refused locally and another account's plate refused by the server, with the table kept at
 * 14 rows.
 */
package com.obdafen.module_parking_payment;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_parking_payment.ui.activity.AddCarActivity;
import com.obdafen.module_parking_payment.ui.activity.CarDetailActivity;
import com.obdafen.module_parking_payment.ui.activity.CarManagementActivity;
import com.obdafen.module_parking_payment.ui.activity.ParkingPaymentActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static com.obdafen.module_parking_payment.AtParking.assertToast;
import static com.obdafen.module_parking_payment.AtParking.at;
import static com.obdafen.module_parking_payment.AtParking.choose;
import static com.obdafen.module_parking_payment.AtParking.pickPicture;
import static com.obdafen.module_parking_payment.AtParking.reveal;
import static com.obdafen.module_parking_payment.AtParking.shows;
import static com.obdafen.module_parking_payment.AtParking.tapLater;
import static com.obdafen.module_parking_payment.AtParking.typeIn;
import static com.obdafen.module_parking_payment.AtParking.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Add a car (plate, type, colour, a photo) and edit one; the app's own plate check.
 */
@RunWith(RobolectricTestRunner.class)
public class AddCarTest {

    /**
     * Returns the stored row whose plateNumber equals plate, or null while none exists, which is
     * what the until after confirm polls for.
     */
    private static JSONObject car(String plate) {
        return StubServer.store().findRow("parkingCars", "plateNumber", plate);
    }

    private static AppHost atAddCar() throws Exception {
        AppHost host = AtParking.open();
        tapLater(host, "车辆管理");
        at(host, CarManagementActivity.class);
        tapLater(host, "添加车辆");
        at(host, AddCarActivity.class);
        // Waiting for view_car_owner_type ensures the form is laid out before any test types or
        // taps into it.
        shows(host, "view_car_owner_type");
        return host;
    }

    @Test
    public void addsACarWithAPhotoThenEditsIt() throws Exception {
        AppHost host = atAddCar();
        host.type("et_plate_number", "B77777");
        host.tap("view_car_owner_type");
        choose(host, "新能源车");
        typeIn(host, "view_car_owner_color", "红色");
        host.tap("property_iv_default_pic");
        choose(host, "从相册选择");
        pickPicture(host);
        // Confirm is held back until the upload toast, so the saved row can carry the uploaded
        // file's URL.
        until(host, () -> "图片上传成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        reveal(host, "btn_confirm");
        tapLater(host, "btn_confirm");
        until(host, () -> car("粤B77777") != null);
        JSONObject added = car("粤B77777");
        // These read what the server stored for the form: CT02 for the type chosen as 新能源车, the
        // colour as typed, an image URL under /files/, and status "4".
        assertEquals("CT02", added.getString("carTypeId"));
        assertEquals("红色", added.getString("carColor"));
        assertTrue(added.getString("carImgUrl"), added.getString("carImgUrl").contains("/files/"));
        assertEquals("4", added.getString("status"));
        at(host, CarManagementActivity.class);

        // The list shows plates with a middle dot (粤A·99999) while the store keeps them without it
        // (粤A99999).
        tapLater(host, "粤A·99999");
        at(host, CarDetailActivity.class);
        tapLater(host, "修改");
        at(host, AddCarActivity.class);
        typeIn(host, "view_car_owner_color", "蓝色");
        reveal(host, "btn_confirm");
        tapLater(host, "btn_confirm");
        until(host, () -> "蓝色".equals(car("粤A99999").getString("carColor")));
        // An edit that changes only the colour leaves the car's existing type name as it was.
        assertEquals("小型车", car("粤A99999").getString("carTypeName"));
        // the one car list came back over the parking home: no stale list, nor the detail, under it
        at(host, CarManagementActivity.class);
        host.back();
        at(host, ParkingPaymentActivity.class);
    }

    @Test
    public void anEmptyPlateIsRefusedBeforeSending() throws Exception {
        AppHost host = atAddCar();
        host.tap("view_car_owner_type");
        choose(host, "小型车");
        reveal(host, "btn_confirm");
        tapLater(host, "btn_confirm");
        assertToast("请输入完整的车牌号码");
        // The half-second wait lets any request that was sent anyway reach the server before the
        // screen and row count are checked.
        host.waitMs(500);
        assertTrue(host.current() instanceof AddCarActivity);
        assertEquals(14, StubServer.store().table("parkingCars").size());
    }

    @Test
    public void aPlateOfAnotherUserIsRefusedByTheServer() throws Exception {
        AppHost host = atAddCar();
        host.type("et_plate_number", "B00001");
        host.tap("view_car_owner_type");
        choose(host, "小型车");
        reveal(host, "btn_confirm");
        tapLater(host, "btn_confirm");
        until(host, () -> "该车牌已被其他用户绑定".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The form stays open, and the existing row still belongs to account 10002.
        assertFalse(host.current().isFinishing());
        assertEquals("10002", car("粤B00001").getString("accountId"));
        assertEquals(14, StubServer.store().table("parkingCars").size());
    }
}
