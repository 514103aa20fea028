/*
 * Covers the property report records screen, reached from the report form's top button. Each test
 * logs in afresh, so the StubServer store starts from its seed. Tabs are switched by their text
 * and given time with Resident.waitDrawing; rows are then tapped to urge, to open read-only, or to
 * evaluate. Results are checked as toasts, the current activity, view state and the warnings rows
 * in the store.
 */
package com.obdafen.xiyuelife.property;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_property_report.ui.activity.PropertyDetailActivity;
import com.obdafen.module_property_report.ui.activity.PropertyEvaluateActivity;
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
import static org.junit.Assert.assertTrue;

/**
 * The three record tabs, urging an open report, a record opened read-only;
 * Evaluating a done report with stars and text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Resident.PHONE)
public class PropertyRecordsTest {

    @Before
    public void logIn() throws Exception {
        // Runs before every test and reseeds the store, so store checks such as the urge count
        // start over each time.
        Resident.logIn("13800138001", "Test1234");
    }

    /**
     * The report form opens first, and its top button leads to the records list; the waits let
     * each screen load.
     */
    private AppHost records() {
        AppHost host = Resident.open("/Property/property_report");
        host.waitMs(1000);
        host.tap("top_btn");
        host.waitMs(1000);
        assertTrue(host.current() instanceof PropertyDetailActivity);
        return host;
    }

    @Test
    public void tabsListUrgeAndOpenARecordReadOnly() {
        AppHost host = records();
        host.tap("处理中");
        // Drawing frames while waiting lets the tab switch finish before its rows are searched.
        Resident.waitDrawing(host, 1000);
        host.find("厨房水管漏水");
        host.tap("催办");
        host.waitMs(1000);
        assertEquals("催办成功", ShadowToast.getTextOfLatestToast());
        // After one urge, warning row 1 has an urges count of 1.
        assertEquals(1, stubserver.StubServer.store().findRow("warnings", "id", "1").getIntValue("urges"));

        host.tap("已完成");
        Resident.waitDrawing(host, 1000);
        host.find("北门路灯不亮");
        host.tap("门锁损坏");
        host.waitMs(500);
        assertTrue(host.current() instanceof PropertyReportActivity);
        assertEquals("报事详情", ((TextView) host.find("top_title")).getText().toString());
        EditText content = (EditText) host.find("post_content_et");
        assertEquals("门锁损坏", content.getText().toString());
        // The text field refuses focus because the done record opens read-only.
        assertFalse(content.isFocusable());
        assertEquals("3栋1单元1201", ((TextView) host.find("3栋1单元1201")).getText().toString());
        host.find("3栋1单元1201");
        // host.show() lists what is on screen, so an absent submit_btn means the record offers no
        // resubmission.
        assertFalse(host.show().contains("submit_btn"));
    }

    @Test
    public void evaluationWithStarsAndTextIsStored() {
        AppHost host = records();
        host.tap("已完成");
        Resident.waitDrawing(host, 1000);
        host.tap("去评价");
        host.waitMs(500);
        assertTrue(host.current() instanceof PropertyEvaluateActivity);
        // One tap on the rating bar gives the ratings stored below: etiquette 5 and timely 3.
        host.tap("rating_bar");
        host.waitMs(100);
        host.type("post_content_et", "师傅很专业");
        host.tap("submit_btn");
        host.waitMs(1000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The row is found by its comment text; after evaluation it has status 3 and
        // evaluateStatus set.
        JSONObject w = stubserver.StubServer.store().findRow("warnings", "comment", "师傅很专业");
        assertTrue(w.getBooleanValue("evaluateStatus"));
        assertEquals(3, w.getIntValue("status"));
        assertEquals(5, w.getIntValue("etiquette"));
        assertEquals(3, w.getIntValue("timely"));
        // A successful evaluation goes back to the records list.
        assertTrue(host.current() instanceof PropertyDetailActivity);
    }

    @Test
    public void evaluatedReportOpensReadOnlyAndEmptyCommentIsRefused() {
        AppHost host = records();
        host.tap("已完成");
        Resident.waitDrawing(host, 1000);
        host.tap("已评价");
        host.waitMs(500);
        assertFalse(host.find("post_content_et").isFocusable());
        Button submit = (Button) host.find("submit_btn");
        assertEquals("已评价", submit.getText().toString());
        assertFalse(submit.isEnabled());
        host.back();
        host.waitMs(500);
        // The other done report has not been evaluated yet, so it opens an editable form.
        host.tap("去评价");
        host.waitMs(500);
        host.tap("submit_btn");
        // The toast is checked right after the tap, and the refusal leaves the form open.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof PropertyEvaluateActivity);
    }
}
