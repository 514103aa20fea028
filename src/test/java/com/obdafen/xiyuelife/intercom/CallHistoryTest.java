package com.obdafen.xiyuelife.intercom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_cloud_task.adapter.ContactHistoryAdapter;
import com.obdafen.module_cloud_task.bean.tencentcloud.VideoHistoryVo;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The hub's call history: both tabs list, refresh, page, delete the swiped row, call back. */
@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    private AppHost host;
    private Intercom.FarEnd farEnd;

    @After
    public void tearDown() {
        if (farEnd != null) farEnd.close();
        if (host != null) host.close();
    }

    private List<String> ids() {
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        List<String> ids = new ArrayList<>();
        for (VideoHistoryVo.Item item : ((ContactHistoryAdapter) org.robolectric.util.ReflectionHelpers.callInstanceMethod(list.getAdapter(), "getOriginAdapter")).getData()) {
            ids.add(item.getId());
        }
        return ids;
    }

    /** Drags the list until it pulls (at its top or end) and its row count changes. */
    private void pullUntilChanged(boolean down) {
        int before = ids().size();
        for (int i = 0; i < 8 && ids().size() == before; i++) {
            host.pull("recycler_view", down);
            host.waitMs(800);
        }
    }

    /** The first button of the swipe menu of the row holding the view. */
    private static View deleteButton(View inRow) {
        View v = inRow;
        while (!v.getClass().getSimpleName().equals("SwipeMenuLayout")) {
            v = (View) v.getParent();
        }
        ViewGroup layout = (ViewGroup) v;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getClass().getSimpleName().equals("SwipeMenuView") && ((ViewGroup) child).getChildCount() > 0) {
                return ((ViewGroup) child).getChildAt(0);
            }
        }
        throw new AssertionError("no swipe menu");
    }

    @Test
    public void historyListsPagesDeletesTheSwipedRowAndCallsBack() {
        host = Intercom.atHome("13800138001", "Test1234");
        farEnd = new Intercom.FarEnd();
        Intercom.tapEntry(host, "云对讲");
        host.waitMs(1500);

        // calls placed, newest first, a page of 10 of the 12; the next page comes on pulling up
        assertEquals("12", ids().get(0));
        assertEquals(10, ids().size());
        pullUntilChanged(false);
        assertEquals(12, ids().size());

        // swiping the second row left shows its delete button: that row goes, the first stays
        pullUntilChanged(true); // back to the first page (refresh)
        assertEquals(10, ids().size());
        View row = host.find("东门围墙机");
        host.swipe("东门围墙机");
        View menu = deleteButton(row);
        host.tap(menu);
        host.waitMs(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ids().contains("11"));
        assertEquals("12", ids().get(0));
        JSONObject stored = StubServer.store().findRow("talkbackHistory", "id", "11");
        assertEquals(1, stored.getIntValue("callingDelete"));
        pullUntilChanged(true);
        assertFalse(ids().contains("11"));

        // a row calls its device back when it is online
        host.waitMs(1100);
        host.tap("1栋1单元门口机");
        host.waitMs(1000);
        assertEquals("XY001-door-0101", farEnd.lastInvitee());

        // calls received
        host.tap("呼入记录");
        host.waitMs(500);
        assertEquals("15", ids().get(0));
        assertEquals(3, ids().size());
        host.find("客服中心");
        assertTrue(host.show().contains("东门围墙机"));
    }
}
