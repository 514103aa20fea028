/*
 * Drives the estate-evaluation screens and the prevent-loss alert list through AppHost against the
 * StubServer store, which Session.login reseeds, so each test starts from the same rows. Screens
 * are reached by route with Session.open. Each test then waits for server-fed text, taps ids, and
 * reads adapter counts, launch intents and toasts. Two tests grow or page their lists with
 * Session.pullUp; one of them first appends rows to the store.
 */
package com.obdafen.xiyuelife.messages;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.module_my_question.ui.EstateEvaluateActivity;
import com.obdafen.module_my_question.ui.EvaluateRecordActivity;
import com.obdafen.prevent_loss.activity.EvteTecNewActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The estate evaluation's scores, records and evaluation page; the prevent-loss alerts,
 * paged through the server's records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class EvaluationAndAlertsTest {

    @Test
    public void scoresRecordsAndTheEvaluationPage() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/question/EstateEvaluateActivity");
        assertTrue(host.current() instanceof EstateEvaluateActivity);
        // Polls host.find every 100 ms for up to 100 retries, so the checks below run only once
        // the scores have arrived.
        Session.waitFor(host, "服务态度");
        assertEquals("熙悦花园物业服务评分", Session.text(host.find("tv_project_evaluate")));
        // A bare find is itself a check: it throws when no view shows that text or id.
        host.find("82.7");
        host.find("环境卫生");
        host.find("76.7");

        host.tap("ll_record");
        assertTrue(host.current() instanceof EvaluateRecordActivity);
        Session.waitFor(host, "总评分：88");
        host.find("总评分：76");
        // Two records come from the seed, matching the two totals found just above.
        assertEquals(2, ((RecyclerView) host.find("recycler_view")).getAdapter().getItemCount());
        host.back();

        host.tap("ll_evaluate");
        assertTrue(host.current() instanceof BaseWebViewActivity);
        Intent page = host.current().getIntent();
        assertEquals("https://questionnaire.example:8093/question/propertyindex.html", page.getStringExtra("key.url"));
        assertEquals("10001", page.getStringExtra("sysUserId"));
        assertEquals("XY001", page.getStringExtra("itemCodes"));
        // getByteExtra falls back to 0, so a missing key.page extra fails this check instead of
        // passing.
        assertEquals(4, page.getByteExtra("key.page", (byte) 0));
    }

    @Test
    public void evaluationRecordsPageThroughTheServersRecords() throws Exception {
        AppHost host = Session.login("13800138001", "Test1234");
        // Rows are added after login, because login reseeds the store, and before the screen
        // opens, so its first fetch sees them: the seed's 2 records plus these 10 make 12.
        JSONArray evaluations = StubServer.store().table("evaluations");
        for (int i = 0; i < 10; i++) {
            // Cloning leaves the seed row unchanged, while each copy gets its own id (100 to 109)
            // and createdAt.
            JSONObject older = (JSONObject) evaluations.getJSONObject(0).clone();
            older.put("id", 100 + i);
            older.put("createdAt", 1600000000000L + i);
            evaluations.add(older);
        }
        Session.open(host, "/question/EstateEvaluateActivity");
        Session.waitFor(host, "服务态度");
        host.tap("ll_record");
        Session.waitFor(host, "总评分：88");
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        // With 12 rows stored the first load shows 10; the pull below brings in the remaining 2.
        assertEquals(10, list.getAdapter().getItemCount());

        Session.pullUp(host, "smart_refresh_layout");
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aProjectWithoutEvaluationItemsCannotBeEvaluated() throws Exception {
        AppHost host = Session.login("13800138001", "Test1234");
        // the user has switched to the other project
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("proCode", "XY002").commit();
        // The preference is written after login and before the screen opens, so the screen starts
        // on project XY002, which has no evaluation items.
        Session.open(host, "/question/EstateEvaluateActivity");
        Session.waitFor(host, "管理员还未配置评价项");
        host.tap("ll_evaluate");
        // The tap only toasts the same message and leaves the evaluation screen on top.
        assertEquals("管理员还未配置评价项", ShadowToast.getTextOfLatestToast());
        assertTrue(host.current() instanceof EstateEvaluateActivity);
    }

    @Test
    public void alertsPageThroughTheServersRecords() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/prevent_loss/evteTecActivity");
        assertTrue(host.current() instanceof EvteTecNewActivity);
        Session.waitFor(host, "小明 防走丢告警");
        assertEquals("防走丢", Session.text(host.find("top_title")));
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        assertEquals(10, list.getAdapter().getItemCount());
        // the newest alert is unread: its bell is not marked
        assertFalse(((ImageView) list.getChildAt(0).findViewById(
                com.obdafen.module_prevent_loss.R.id.iv_bell)).isSelected());

        Session.pullUp(host, "refresh_layout");
        assertEquals(12, list.getAdapter().getItemCount());
        // A second pull past the end adds nothing, so the count stays 12 rather than repeating
        // rows.
        Session.pullUp(host, "refresh_layout");
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
