/*
 * Tests the door-opening screens for a logged-in resident, with Bluetooth, location and media
 * playback made ready in phoneReady. QR mode is checked by driving the page's WebView by hand and
 * decoding the bitmap that follows. BLE mode is checked by handing a built scan result to each
 * registered scan callback and then reading the stub server's doorOpenLogs table. The settings
 * test reads the config preferences, and the door-card test compares decoded codes with the stub's
 * qrCodes table.
 */
package com.obdafen.xiyuelife.door;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdafen.module_ble_opendoor.activity.AutoOpenDoorActivity;
import com.obdafen.module_ble_opendoor.activity.AutoOpenDoorSettingActivity;
import com.obdafen.xiyuelife.host.AppHost;
import com.obdafen.xiyuelife.property.Resident;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The door screen's QR mode shows the card's code; BLE mode scans, matches a door from the
 * server, opens it and logs the attempt; the auto-open setting is kept. QR door cards list and
 * refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Resident.PHONE)
public class DoorTest {

    @Before
    public void phoneReady() throws Exception {
        Resident.logIn("13800138001", "Test1234");
        Context app = RuntimeEnvironment.getApplication();
        // the phone's devices: media playback, Bluetooth on, location on
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void qrModeShowsTheCardsCode() throws Exception {
        AppHost host = Resident.open("/bleOpenDoor/bleOpenDoorActivity");
        host.waitMs(1000);
        assertTrue(host.current() instanceof AutoOpenDoorActivity);
        host.find("二维码开门");

        // the WebView's engine: the page loads and answers the app's getCode call
        WebView page = ReflectionHelpers.getField(ReflectionHelpers.getField(host.current(), "qrPresenter"), "webView");
        // The QR-mode page is the bundled index.html, and that asset must define the getCode
        // function the app calls.
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream in = host.current().getAssets().open("index.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("function getCode(content, userId, isCard)"));
        }
        // Finishing the page load by hand is what triggers the app's getCode call with its three
        // arguments.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals("javascript:getCode('C20230001','10001','300')", shadowOf(page).getLastEvaluatedJavascript());
        // evaluateJavascript hands back a JSON-encoded value, hence the quotes. The code decoded
        // below has none, so the app must strip them before drawing the QR code.
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue("\"300|C20230001|10001\"");
        host.waitMs(100);

        Bitmap code = ((BitmapDrawable) ((ImageView) host.find("iv_qr")).getDrawable()).getBitmap();
        assertEquals("300|C20230001|10001", decode(code));
    }

    @Test
    public void bleModeOpensAMatchedDoorAndLogsIt() throws Exception {
        AppHost host = Resident.open("/bleOpenDoor/bleOpenDoorActivity");
        host.waitMs(1000);
        host.tap("tv_ble_open");
        host.waitMs(100);
        host.find("请靠近门禁，正在为您开门");

        // a lock nearby answers the scan: type EE03, its key data, and its serial number as name
        lockAnswers("C0:11:22:33:44:55", "MX1613001", new byte[]{(byte) 0xEE, 0x03, 0x5A, 0x5B});
        host.waitMs(1000);
        assertEquals("开门成功！", ShadowToast.getTextOfLatestToast());
        JSONObject log = lastOpenLog();
        // Serial MX1613001 must be matched to door 1 among the doors the server gives this user.
        // The attempt is then logged as a successful Bluetooth open by this user.
        assertEquals("1", log.getString("doorId"));
        assertEquals(1, log.getIntValue("openStatus"));
        assertEquals("bluetooth", log.getString("source"));
        assertEquals("13800138001", log.getString("userCode"));
    }

    @Test
    public void aLockOfNoAuthorisedDoorOpensNothing() throws Exception {
        AppHost host = Resident.open("/bleOpenDoor/bleOpenDoorActivity");
        host.waitMs(1000);
        // Counts the logs first, so the check at the end proves this attempt added none.
        int logs = stubserver.StubServer.store().table("doorOpenLogs").size();
        host.tap("tv_ble_open");
        // A lock whose serial belongs to no door this user may open.
        lockAnswers("C0:11:22:33:44:99", "MX1613003", new byte[]{(byte) 0xEE, 0x03, 0x01});
        // Waits 5.5 s, after which the screen is expected to have given up on finding a door and
        // to show the no-door toast and the retry button.
        host.waitMs(5500);
        assertEquals("无可开门禁", ShadowToast.getTextOfLatestToast());
        host.find("再试一次");
        assertEquals(logs, stubserver.StubServer.store().table("doorOpenLogs").size());
    }

    @Test
    public void autoOpenSettingIsKept() {
        AppHost host = Resident.open("/bleOpenDoor/bleOpenDoorActivity");
        host.waitMs(500);
        host.tap("tv_set");
        assertTrue(host.current() instanceof AutoOpenDoorSettingActivity);
        host.tap("ll_switch");
        // The opposite defaults make each check fail unless the switch actually wrote the key:
        // true after the first tap and false after the second.
        assertTrue(prefs().getBoolean("isAutoOpenEntry", false));
        host.back();
        host.tap("tv_set");
        host.tap("ll_switch");
        assertFalse(prefs().getBoolean("isAutoOpenEntry", true));
    }

    @Test
    public void qrDoorCardsListAndRefresh() throws Exception {
        AppHost host = Resident.open("/bleOpenDoor/qrCodeOpenDoorActivity");
        host.waitMs(1000);
        host.find("二维码开门");
        host.find("大门");
        String first = decode(((BitmapDrawable) ((ImageView) host.find("iv_qrcode")).getDrawable()).getBitmap());
        // The code shown must be the newest row of qrCodes, the one the server issued last.
        assertEquals(lastQrCode(), first);

        host.tap("iv_refresh");
        host.waitMs(1000);
        String second = decode(((BitmapDrawable) ((ImageView) host.find("iv_qrcode")).getDrawable()).getBitmap());
        assertEquals(lastQrCode(), second);
        // Refreshing must fetch a new code rather than redraw the old one.
        assertFalse(first.equals(second));
    }

    /**
     * Expects qrCodes to hold at least one row; an empty table gives index -1 and the lookup
     * throws.
     */
    private static String lastQrCode() {
        com.alibaba.fastjson.JSONArray codes = stubserver.StubServer.store().table("qrCodes");
        return codes.getJSONObject(codes.size() - 1).getString("code");
    }

    /**
     * Builds raw advertising data as length-type-data structures and passes it to every scan
     * callback the app has registered on the LE scanner.
     */
    private static void lockAnswers(String mac, String sn, byte[] manufacturerData) {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        List<Byte> ad = new ArrayList<>();
        byte[] name = sn.getBytes(StandardCharsets.US_ASCII);
        // Each structure's length byte counts its type byte plus its data, so a 9-byte serial
        // gives 10.
        ad.add((byte) (name.length + 1));
        // 0x09 is the complete-local-name type, so the serial becomes the device name.
        ad.add((byte) 0x09);
        for (byte b : name) ad.add(b);
        // Manufacturer-specific data (type 0xFF) begins with a two-byte company ID, so the length
        // is the data length + 3; four data bytes give 7.
        ad.add((byte) (manufacturerData.length + 3));
        ad.add((byte) 0xFF);
        ad.add((byte) 0x4D);
        ad.add((byte) 0x58);
        for (byte b : manufacturerData) ad.add(b);
        byte[] bytes = new byte[ad.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = ad.get(i);
        // RSSI is -50 and the timestamp is 0. parseFromBytes turns the bytes into a ScanRecord the
        // way a real scan would.
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(bytes), -50, 0);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // 1 is the all-matches callback type.
            callback.onScanResult(1, result);
        }
    }

    private static JSONObject lastOpenLog() {
        com.alibaba.fastjson.JSONArray logs = stubserver.StubServer.store().table("doorOpenLogs");
        return logs.getJSONObject(logs.size() - 1);
    }

    /**
     * Decodes with ZXing's QRCodeReader from ARGB pixels. It throws if no code is found, which
     * fails the calling test.
     */
    static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /**
     * The config file is where the app keeps the auto-open setting read above.
     */
    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }
}
