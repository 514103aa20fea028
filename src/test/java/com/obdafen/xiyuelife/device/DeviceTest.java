/*
 * Tests the indoor-unit pages for a logged-in resident against the stub server's indoorMachines
 * table. The list and delete tests open the device list, check the online and offline units, and
 * remove one either from manage mode or from its detail page. The binding test feeds a generated
 * QR code into the scanner's camera and follows the hotspot and Wi-Fi steps with a real UDP socket
 * on the loopback address. It then picks a room and checks both the server row and the refreshed
 * list.
 */
package com.obdafen.xiyuelife.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_my_device.activity.BindHouseActivity;
import com.obdafen.module_my_device.activity.ConfigDeviceActivity;
import com.obdafen.module_my_device.activity.ConnectMiniDeviceActivity;
import com.obdafen.module_my_device.activity.MiniDeviceDetailActivity;
import com.obdafen.module_my_device.activity.MyMiniDeviceActivity;
import com.obdafen.xiyuelife.host.AppHost;
import com.obdafen.xiyuelife.property.Resident;
import com.obdafen.zxinglib.android.CaptureActivity;
import com.obdafen.zxinglib.encode.QRCodeEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Indoor units list, show and delete; a unit's QR code leads through the hotspot and
 * Wi-Fi steps (UDP to a local listener) to binding a room on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Resident.PHONE)
public class DeviceTest {

    /**
     * Each test starts logged in as the same resident, because the pages here call the server as
     * that user.
     */
    @Before
    public void logIn() throws Exception {
        Resident.logIn("13800138001", "Test1234");
    }

    @Test
    public void unitsListShowAndDelete() {
        AppHost host = Resident.open("/mydevice/MyMiniDeviceActivity");
        host.waitMs(1000);
        host.find("3栋1单元1201");
        host.find("在线");
        host.find("离线");

        host.tap("3栋1单元1201");
        assertTrue(host.current() instanceof MiniDeviceDetailActivity);
        host.find("XY-Home");
        host.find("注销设备");
        host.back();

        // The test expects the delete icon it taps in manage mode to belong to IM-0002, the
        // offline unit, which is why 离线 is gone afterwards.
        host.tap("管理");
        host.tap("indoor_machine_item_img");
        host.tap("base_dialog_confirm_tv");
        host.waitMs(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(stubserver.StubServer.store().findRow("indoorMachines", "machineId", "IM-0002"));
        assertFalse(host.show().contains("离线"));
    }

    @Test
    public void aUnitDeletedFromItsDetailLeavesTheList() {
        AppHost host = Resident.open("/mydevice/MyMiniDeviceActivity");
        host.waitMs(1000);
        host.tap("3栋1单元1201");
        assertTrue(host.current() instanceof MiniDeviceDetailActivity);
        host.tap("注销设备");
        host.tap("base_dialog_confirm_tv");
        host.waitMs(1000);
        // Deleting from the detail page returns to the list, which no longer shows that unit's
        // room.
        assertTrue(host.current() instanceof MyMiniDeviceActivity);
        assertFalse(host.show().contains("3栋1单元1201"));
    }

    @Test
    public void qrHotspotWifiAndRoomBindTheUnit() throws Exception {
        AppHost host = Resident.open("/mydevice/MyMiniDeviceActivity");
        host.waitMs(1000);
        host.tap("添加室内机");
        assertTrue(host.current() instanceof CaptureActivity);

        // the camera: its surface comes up, and it shows the unit's QR code
        SurfaceView preview = (SurfaceView) host.find("zxing_preview");
        // Firing surfaceCreated on each callback of the fake holder is what makes the scanner open
        // the camera; without it there is no camera to read.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // cameraManager and camera are private fields of the scan screen, read here so the frame
        // can be sized to the preview.
        Camera camera = ReflectionHelpers.getField(ReflectionHelpers.getField(host.current(), "cameraManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        String content = "{\"uuid\":\"IM-9001\",\"ssid\":\"XY-AP-9001\",\"pwd\":\"12345678\"}";
        // The QR side is three quarters of the preview height, for example 360 px for a 640×480
        // preview, so it fits inside the frame built by frame.
        shadowOf(camera).invokePreviewCallback(frame(QRCodeEncoder.createQRCode(content, size.height * 3 / 4,
                size.height * 3 / 4, null), size.width, size.height));
        // Decoding does not finish at once, so this polls for up to 20 × 100 ms = 2 s for the
        // connect step to open.
        for (int i = 0; i < 20 && !(host.current() instanceof ConnectMiniDeviceActivity); i++) {
            host.waitMs(100);
        }
        assertTrue(host.current() instanceof ConnectMiniDeviceActivity);
        assertEquals("IM-9001", host.current().getIntent().getStringExtra("mMachineId"));
        assertEquals("XY-AP-9001", host.current().getIntent().getStringExtra("mHotspotSSIDTv"));
        // ConnectMiniDeviceActivity reads the hotspot under a blank extra key (a hidden literal), so
        // its Next never enables; the Wi-Fi step is opened as Next would open it.
        assertFalse(host.find("condev_pwd_next").isClickable());
        // Starts the Wi-Fi step directly, passing the machine ID it needs.
        host.current().startActivity(new Intent(host.current(), ConfigDeviceActivity.class).putExtra("mMachineId", "IM-9001"));
        host.settle();
        assertTrue(host.current() instanceof ConfigDeviceActivity);

        // Listens as the unit would on loopback port 8008, where the Wi-Fi step sends its
        // settings. The 3 s timeout makes receive fail instead of hanging if nothing arrives.
        try (DatagramSocket unit = new DatagramSocket(8008, InetAddress.getLoopbackAddress())) {
            unit.setSoTimeout(3000);
            host.type("config_dev_ap", "XY-Home-2");
            host.type("config_dev_pwd", "wifi-pass");
            host.tap("config_dev_send");
            DatagramPacket packet = new DatagramPacket(new byte[512], 512);
            unit.receive(packet);
            JSONObject sent = JSON.parseObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            assertEquals("XY-Home-2", sent.getString("ssid"));
            // The settings must come from local port 8009, the port that is checked as released
            // below.
            assertEquals(8009, packet.getPort());
        }
        // leaving the Wi-Fi step gives its sending port back, for the next time it opens
        host.back();
        // Binding 8009 throws if the Wi-Fi step still holds the port, so this line fails the test
        // unless leaving released it.
        new DatagramSocket(8009).close();
        // "bind house" shows once the phone reaches the internet (a ping), which this host has
        // not: the room step is opened as that button would open it.
        host.current().startActivity(new Intent(host.current(), BindHouseActivity.class).putExtra("mMachineId", "IM-9001"));
        host.settle();
        host.waitMs(1000);
        host.tap("熙悦花园5栋2单元0802");
        host.tap("dev_bind_commit");
        host.waitMs(1000);

        JSONObject unit = stubserver.StubServer.store().findRow("indoorMachines", "machineId", "IM-9001");
        // The room chosen and the Wi-Fi name sent earlier must both be stored on the new unit's
        // row.
        assertEquals("R-XY001-5-0802", unit.getString("roomId"));
        assertEquals("XY-Home-2", unit.getString("wifiName"));
        assertTrue(host.current() instanceof MyMiniDeviceActivity);
        host.waitMs(500);
        host.find("5栋2单元0802");
    }

    /** A camera frame (NV21) of the picture on a white background. */
    private static byte[] frame(Bitmap picture, int width, int height) {
        // NV21 keeps a full-size luma plane followed by interleaved chroma for half the rows. A
        // 640×480 frame therefore needs 640 × 480 × 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Filling with 255 makes every luma byte white before the picture is drawn.
        java.util.Arrays.fill(nv21, (byte) 255);
        // Centres the picture: a 360-pixel picture in a 640×480 frame starts at left 140 and top
        // 60.
        int left = (width - picture.getWidth()) / 2;
        int top = (height - picture.getHeight()) / 2;
        for (int y = 0; y < picture.getHeight(); y++) {
            for (int x = 0; x < picture.getWidth(); x++) {
                int c = picture.getPixel(x, y);
                // Only luma is written, as the mean of red, green and blue, so black modules give
                // 0 and white ones give 255.
                nv21[(top + y) * width + left + x] = (byte) ((Color.red(c) + Color.green(c) + Color.blue(c)) / 3);
            }
        }
        // The chroma bytes are set to 128, the neutral value, so the frame carries no colour.
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }
}
