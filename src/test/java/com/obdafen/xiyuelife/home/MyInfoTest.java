/*
 * Opens my info from the me tab in setUp, then changes the avatar, nickname and sex, and checks
 * both the screen and the stub server's account. The avatar flow is played intent by intent. left
 * finds the album and crop requests among the intents that left the app. The crop output is served
 * from the album picture through Robolectric's shadow content resolver, and each request is
 * answered as successful. The last test checks that a blank nickname is neither sent nor leaves
 * the screen.
 */
package com.obdafen.xiyuelife.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obdafen.module_main.activity.MyInfoActivity;
import com.obdafen.module_main.activity.SetNickNameActivity;
import com.obdafen.module_main.activity.SetSexActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My info changes the avatar (an album picture, cropped by the device's crop screen,
 * uploaded), the nickname and the sex; the server keeps each.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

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
        host.tap("ll_person");
        host.tap("tv_setting");
        assertTrue(host.current() instanceof MyInfoActivity);
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws IOException {
        // Set up before any tap, because the flow sends a crop request once the album answers.
        AppHost.installCropScreen();
        File picture = picture();
        host.tap("user_info_headimg_liner");
        host.tap("从相册选择");
        // Only confirms that an album pick went out; left throws an AssertionError if none did.
        left(Intent.ACTION_PICK);
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // the crop screen writes the square picture where it is asked to
        Intent crop = left("com.android.camera.action.CROP");
        // The app names the crop output URI. Registering an input stream for it on the shadow
        // content resolver makes reads of that URI return the album picture's bytes.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(output, new FileInputStream(picture));
        // An empty data intent is enough because the cropped picture is read through the output
        // URI.
        host.answer(Activity.RESULT_OK, new Intent());
        host.waitMs(1500);

        // The account's imageUrl must be an uploaded file and must match headUrl inside the
        // userInfo JSON kept in prefs.
        String url = StubServer.store().accountByPhone("13800138001").getString("imageUrl");
        assertTrue(url, url.contains("/files/f"));
        assertEquals(url, JSONObject.parseObject(Session.prefs().getString("userInfo", "")).getString("headUrl"));
    }

    @Test
    public void nicknameAndSexAreKeptByTheServer() {
        host.tap("user_info_nikename_liner");
        assertTrue(host.current() instanceof SetNickNameActivity);
        host.type("modify_nikename", "小伟");
        host.tap("modify_nikename_submit");
        host.waitMs(800);
        assertEquals("小伟", text("user_info_nikename"));

        host.tap("user_info_sex_liner");
        assertTrue(host.current() instanceof SetSexActivity);
        host.tap("modify_sex_women");
        host.tap("modify_sex_submit");
        host.waitMs(800);
        assertEquals("女", text("user_info_sex"));

        JSONObject account = StubServer.store().accountByPhone("13800138001");
        assertEquals("小伟", account.getString("nickName"));
        // Choosing women is stored as the string "false" in the account's sex field.
        assertEquals("false", account.getString("sex"));
        host.back();
        // Going back to the me tab must show the new nickname there too.
        assertEquals("小伟", text("tv_userName"));
    }

    @Test
    public void anEmptyNicknameIsNotSent() {
        host.tap("user_info_nikename_liner");
        // Whitespace only, so the trimmed text is empty.
        host.type("modify_nikename", "  ");
        host.tap("modify_nikename_submit");
        host.waitMs(500);
        assertTrue(host.current() instanceof SetNickNameActivity);
        // The server's nickname must still be non-blank after trimming, so nothing was sent.
        assertNotEquals("", StubServer.store().accountByPhone("13800138001").getString("nickName").trim());
    }

    private static File picture() throws IOException {
        // A 300 by 300 single-colour JPEG at quality 90, overwriting any earlier album.jpg in the
        // cache dir.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(56, 113, 234));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The newest intent with this action that left the app. */
    private Intent left(String action) {
        // Walks backwards so the newest match wins; if nothing matches, the error lists every
        // outgoing intent.
        for (int i = host.outside.size() - 1; i >= 0; i--) {
            if (action.equals(host.outside.get(i).getAction())) {
                return host.outside.get(i);
            }
        }
        throw new AssertionError("no " + action + " left the app: " + host.outside);
    }

    private String text(String id) {
        // find returns a plain View, so the cast fails if the id names something other than a
        // TextView.
        return ((TextView) host.find(id)).getText().toString();
    }
}
