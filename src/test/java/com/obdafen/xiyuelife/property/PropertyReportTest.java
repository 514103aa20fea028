/*
 * Exercises the property report form, opened by route after Resident.logIn. The first test fills
 * in the text and picks a picture through the album intent, which AppHost records in outside and
 * then answers. It submits the report and checks the new warnings row in the StubServer store and
 * in the records list. The second test shows that text made only of spaces is refused with a toast
 * and adds no row.
 */
package com.obdafen.xiyuelife.property;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_property_report.ui.activity.PropertyDetailActivity;
import com.obdafen.module_property_report.ui.activity.PropertyReportActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Filing a property report with a picture; the app's own check refuses an empty text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Resident.PHONE)
public class PropertyReportTest {

    @Before
    public void logIn() throws Exception {
        Resident.logIn("13800138001", "Test1234");
    }

    @Test
    public void reportWithPictureIsStoredAndShown() throws Exception {
        AppHost host = Resident.open("/Property/property_report");
        assertTrue(host.current() instanceof PropertyReportActivity);
        host.waitMs(1000);
        // The helper finds tv_property inside the view_mode view by resource name.
        assertEquals("房屋报事", text(host, "tv_property", "view_mode"));
        // The house and contact name are shown before anything is typed.
        host.find("3栋1单元1201");
        host.find("张伟");

        host.type("post_content_et", "卫生间天花板渗水");
        // The counter shows 8 because the typed text has 8 characters, out of a limit of 140.
        host.find("8/140");
        host.tap("property_iv_default_pic");
        host.waitMs(500);
        host.tap("从相册选择");
        host.waitMs(300);
        // The last intent sent outside the app must be the album pick, which host.answer then
        // answers with a picture file.
        assertEquals(Intent.ACTION_PICK, host.outside.get(host.outside.size() - 1).getAction());
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Resident.picture("leak.png"))));
        // Leaves time for the upload, whose toast confirms it.
        host.waitMs(1500);
        assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());

        host.tap("submit_btn");
        host.waitMs(1000);
        assertTrue(host.current() instanceof PropertyDetailActivity);
        JSONObject stored = stubserver.StubServer.store().findRow("warnings", "remarks", "卫生间天花板渗水");
        assertEquals(9, stored.getIntValue("warningType"));
        assertEquals("R-XY001-3-1201", stored.getString("roomCode"));
        assertEquals("3栋1单元1201", stored.getString("address"));
        assertEquals("13800138001", stored.getString("contactPhone"));
        // The stored image path points into the server's files, so the upload's result was sent
        // with the report.
        assertTrue(stored.getString("image").contains("/files/"));
        host.waitMs(1000);
        host.find("卫生间天花板渗水");
    }

    @Test
    public void emptyTextIsRefusedBeforeSending() {
        AppHost host = Resident.open("/Property/property_report");
        host.waitMs(1000);
        // Counting rows before and after shows that no report reached the store.
        int before = stubserver.StubServer.store().table("warnings").size();
        // Text made only of spaces must count as empty.
        host.type("post_content_et", "   ");
        host.tap("submit_btn");
        host.waitMs(500);
        assertEquals("请描述您要报事的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PropertyReportActivity);
        assertEquals(before, stubserver.StubServer.store().table("warnings").size());
    }

    private static String text(AppHost host, String id, String parent) {
        // getIdentifier resolves the id name in the current activity's package, so ids can be
        // named as strings, the same way host.find takes them.
        return ((TextView) host.find(parent).findViewById(
                host.current().getResources().getIdentifier(id, "id", host.current().getPackageName()))).getText().toString();
    }
}
