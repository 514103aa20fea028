/*
 * Drives the face-entry flow end to end against the stub server, whose "faces" table is read
 * before and after each flow to see what the app actually uploaded. Each test starts logged in,
 * opens a route with Resident.open, then steps through the screens by tapping ids or labels and
 * typing text, using waitMs to let network work finish. The camera step is played by hand: the
 * test reads the output URI from the capture intent the app sent out, copies a picture file there
 * and then answers the request as successful. The library test lists a stored face, opens it, and
 * then deletes it.
 */
package com.obdafen.xiyuelife.face;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.module_face_info_login.activity.FaceDetailInfoActivity;
import com.obdafen.module_face_info_login.activity.FaceLibraryActivity;
import com.obdafen.module_face_info_login.activity.InfoEntryActivity;
import com.obdafen.module_face_info_login.activity.PhotoEntryInfoActivity;
import com.obdafen.xiyuelife.host.AppHost;
import com.obdafen.xiyuelife.property.Resident;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The face flow takes a photo, uploads it with the chosen rooms and the face appears in the
 * library; the library lists, deletes and shows a face.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Resident.PHONE)
public class FaceTest {

    /**
     * Runs before every test, so each flow starts with a logged-in session for this account.
     */
    @Before
    public void logIn() throws Exception {
        Resident.logIn("13800138001", "Test1234");
    }

    /**
     * Looked up through the stub server's store on each call; tests compare its size before and
     * after a flow to tell whether an upload reached the server.
     */
    private static JSONArray faces() {
        return stubserver.StubServer.store().table("faces");
    }

    @Test
    public void photoWithRoomsIsUploadedAndListed() throws Exception {
        // Counted before anything is sent, so the final check expects exactly one new row.
        int before = faces().size();
        AppHost host = Resident.open("/FaceInfoLogin/login");
        host.tap("face_entry_start_btn");
        assertTrue(host.current() instanceof PhotoEntryInfoActivity);

        host.tap("photo_entry_take");
        // The newest entry in host.outside is the request the take tap just sent out of the app,
        // and it must be an image capture.
        Intent camera = host.outside.get(host.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file is written before the result is delivered, so it is already in place where the
        // app asked for it when RESULT_OK arrives.
        takePicture(host, out, "face.png");
        // No data intent is passed because the picture is found through the output URI, not
        // through the result.
        host.answer(Activity.RESULT_OK, null);
        host.tap("photo_entry_next");
        assertTrue(host.current() instanceof InfoEntryActivity);
        // Gives the info screen time to load before the family option and room row are tapped.
        host.waitMs(1000);

        host.tap("info_entry_family_linear");
        host.type("info_entry_name_edit", "张小伟");
        host.type("info_entry_phone_edit", "13900001111");
        // Room rows are tapped by their label; this room is expected back from the server as
        // roomCode "3-1201".
        host.tap("3栋1单元1201");
        host.tap("info_entry_room_btn");
        host.waitMs(2000);

        assertTrue(host.current() instanceof FaceLibraryActivity);
        // Exactly one row is added. The last row is taken as the new one, and its image URL must
        // contain /files/, as uploaded images do in these tests.
        assertEquals(before + 1, faces().size());
        JSONObject face = faces().getJSONObject(faces().size() - 1);
        assertEquals("3-1201", face.getString("roomCode"));
        assertTrue(face.getString("imgUrl").contains("/files/"));
        host.waitMs(500);
        // The new entry is matched on screen by today's date in yyyy-MM-dd form.
        assertTrue(host.show().contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void noRoomChosenIsRefusedBeforeUploading() throws Exception {
        // Same path as the first test but with no name, phone or room: the room button must keep
        // the user on InfoEntryActivity and leave the table size unchanged.
        int before = faces().size();
        AppHost host = Resident.open("/FaceInfoLogin/login");
        host.tap("face_entry_start_btn");
        host.tap("photo_entry_take");
        Uri out = host.outside.get(host.outside.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        takePicture(host, out, "face2.png");
        host.answer(Activity.RESULT_OK, null);
        host.tap("photo_entry_next");
        host.waitMs(1000);
        host.tap("info_entry_family_linear");
        host.tap("info_entry_room_btn");
        host.waitMs(1000);
        assertTrue(host.current() instanceof InfoEntryActivity);
        assertEquals(before, faces().size());
    }

    /** The camera writes its picture where the app asked: the file behind the shared URI. */
    private static void takePicture(AppHost host, Uri out, String name) throws Exception {
        // The target is IMAGE_DIR plus the URI's last path segment, so this relies on the URI
        // ending in the file name the app uses there; Files.copy throws FileAlreadyExistsException
        // if that file already exists.
        Files.copy(Resident.picture(name).toPath(), new File(AppConstants.IMAGE_DIR, out.getLastPathSegment()).toPath());
    }

    @Test
    public void libraryListsDeletesAndShowsAFace() {
        // The library is opened directly by route and relies on a face already stored for this
        // account.
        AppHost host = Resident.open("/FaceInfoLogin/faceList");
        host.waitMs(1000);
        host.find("人脸列表");
        host.find("张伟");
        host.tap("face_library_linear");
        host.waitMs(1000);
        assertTrue(host.current() instanceof FaceDetailInfoActivity);
        host.find("熙悦花园");
        host.back();

        // Counted after viewing, so only the deletion below can change it.
        int before = faces().size();
        // Management mode brings up the delete control, and the confirm dialog must be accepted
        // before the delete goes out.
        host.tap("管理人脸");
        host.tap("face_library_delect_layout");
        host.tap("确定");
        host.waitMs(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before - 1, faces().size());
    }
}
