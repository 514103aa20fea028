/*
 * setUp opens customer service from home, and the two tests check the two ways out. Calling hands
 * the hotline number to the dialer as an outgoing intent. Closing leaves the screen without
 * sending anything out of the app.
 */
package com.obdafen.xiyuelife.home;

import android.content.Intent;

import com.obdafen.module_main.activity.CustomerServiceActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Customer service offers the hotline; calling it hands the number to the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    private AppHost host;

    @After
    public void tearDown() {
        if (host != null) {
            host.close();
        }
    }

    @Before
    public void setUp() {
        host = Session.atHome("13800138001", "Test1234");
        host.tap("我的客服");
        assertTrue(host.current() instanceof CustomerServiceActivity);
    }

    @Test
    public void callingDialsTheHotline() {
        host.tap("拨打");

        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The intent data is the bare number with no tel: scheme, compared as the Uri's string
        // form.
        assertEquals("4008800000", dial.getData().toString());
    }

    @Test
    public void closingLeavesCustomerService() {
        host.tap("v_closed");
        assertFalse(host.current() instanceof CustomerServiceActivity);
        // Passing host.outside as the message prints any stray intent if this check fails.
        assertTrue(host.outside.toString(), host.outside.isEmpty());
    }
}
