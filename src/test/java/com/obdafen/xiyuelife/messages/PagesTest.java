/*
 * Checks two web-backed screens after a fresh login. The fee test launches the app normally, taps
 * the home entry, and inspects the WebView's last loaded URL. The access token in that URL's query
 * must also appear in the cookie for the URL, and fetching the URL with the app's HttpClient must
 * return the bill. The questionnaire test reads each opened BaseWebViewActivity's launch extras,
 * loaded URL and title.
 */
package com.obdafen.xiyuelife.messages;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.module_estate_pay.activity.EstatePayActivity;
import com.obdafen.module_main.activity.MainHomeActivity;
import com.obdafen.module_my_question.ui.QuestionListActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home's fee entry loads the portal's bill page with the token it got for it; a questionnaire opens
 * its survey page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class PagesTest {

    @Test
    public void estateFeePageFromHomeShowsTheBillForTheTokenHomeGot() throws Exception {
        Session.login("13800138001", "Test1234");
        // Starts from the app's launch screen rather than by route, so the home entry is tapped as
        // a user would.
        AppHost host = new AppHost().launch();
        Session.waitFor(host, "物业缴费");
        host.waitMs(1100); // entries take one tap a second
        host.tap("物业缴费");
        // Polls up to 100 times at 100 ms, about 10 s, and stops as soon as the fee screen is on
        // top.
        for (int i = 0; i < 100 && !(host.current() instanceof EstatePayActivity); i++) {
            host.waitMs(100);
        }
        // host.show() is the failure message, so a failed wait reports what is on screen.
        assertTrue(host.show(), host.current() instanceof EstatePayActivity);
        assertEquals("物业缴费", Session.text(host.find("top_title")));
        WebView page = (WebView) host.current().findViewById(
                com.obdafen.module_estate_pay.R.id.estate_pay_layout);
        String url = shadowOf(page).getLastLoadedUrl();
        // The token is read from the loaded URL itself, so the next check fixes every other part
        // of the URL while the token may vary.
        String token = Uri.parse(url).getQueryParameter("access_token");
        assertEquals("https://portal.samplehome.example/users/login?access_token=" + token
                + "&menu=/user/bill/0&openId=*", url);
        assertTrue(CookieManager.getInstance().getCookie(url).contains("access_token=" + token));
        // The app's own HttpClient fetches the page; try-with-resources closes the response.
        try (Response bill = HttpClient.getInstance().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(bill.body().string().contains("物业账单"));
        }
        host.tap("top_back");
        assertTrue(host.current() instanceof MainHomeActivity);
    }

    @Test
    public void questionnairesShowTheirStateAndOpenTheirPages() throws Exception {
        AppHost host = Session.open(Session.login("13800138001", "Test1234"), "/question/QuestionListActivity");
        assertTrue(host.current() instanceof QuestionListActivity);
        Session.waitFor(host, "2024年物业服务满意度调查");
        assertEquals("我的问卷", Session.text(host.find("top_title")));
        // Each of the three states must appear on some row.
        host.find("已完成");
        host.find("未完成");
        host.find("已过期");

        host.tap("2024年物业服务满意度调查");
        assertTrue(host.current() instanceof BaseWebViewActivity);
        Intent survey = host.current().getIntent();
        assertEquals("https://survey.example:8093/question/", survey.getStringExtra("key.url"));
        assertEquals(3, survey.getByteExtra("key.page", (byte) 0));
        assertEquals("q1", survey.getStringExtra("satisfactionId"));
        assertEquals("XY001", survey.getStringExtra("itemCodes"));
        // The loaded URL is key.url with query parameters appended: satisfactionId and itemCodes
        // from the extras, then historyType.
        assertEquals("https://survey.example:8093/question/?satisfactionId=q1&itemCodes=XY001&historyType=historyType",
                shadowOf((WebView) host.current().findViewById(com.obdafen.commonlib.R.id.web_view)).getLastLoadedUrl());
        assertEquals("问卷调查", Session.text(host.find("top_title")));
        host.back();

        host.tap("社区停车需求问卷");
        Intent external = host.current().getIntent();
        assertEquals("https://survey.example:8093/question/external/q2.html", external.getStringExtra("key.url"));
        // The external questionnaire opens with page value 1 instead of 3, and its title is its
        // own name rather than a fixed survey title.
        assertEquals(1, external.getByteExtra("key.page", (byte) 0));
        assertEquals("社区停车需求问卷", Session.text(host.find("top_title")));
    }
}
