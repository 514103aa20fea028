/*
 * Exercises the shared media screens through AppHost. These are the multi-image viewer opened with
 * its callers' extras, saving the shown picture into AppConstants.SAVE_DIR, the video recorder and
 * player, and AutoUploadView hosted by UploadScreen. A saved file is found by comparing the
 * directory listing before and after the tap. Toasts are polled because the download finishes
 * asynchronously. The stub server, started once for the class, serves the picture URLs.
 */
package com.obdafen.xiyuelife.media;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.PreviewVideoActivity;
import com.obdafen.commonlib.ui.media.RecordVideoUtilsActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The image viewer as the forms and record lists open it, the video player and recorder, and
 * the picture upload view.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedMediaTest {
    /**
     * Both URLs are served by the stub server; a later comment notes that it draws the second one
     * orange.
     */
    private static final String FIRST = "https://files.example:8443/files/avatar-10001.png";
    private static final String SECOND = "https://files.example:8443/files/avatar-10002.png";

    /**
     * The stub server is started once for every test in the class.
     */
    @BeforeClass
    public static void server() throws IOException {
        stubserver.StubServer.start();
    }

    /** Opens the viewer with the extras its callers pass: web pictures, the tapped one, save on. */
    private static AppHost openViewer(String... urls) {
        AppHost host = new AppHost().launch();
        Activity from = host.current();
        Intent intent = new Intent(from, ImageMultipleDisplayActivity.class);
        intent.putExtra("send_intent_key01", 1);
        intent.putStringArrayListExtra("send_intent_key02", new ArrayList<>(Arrays.asList(urls)));
        // Index 0 opens the viewer on FIRST, which is why one swipe in the first test lands on
        // item 1.
        intent.putExtra("send_intent_key03", 0);
        intent.putExtra("send_intent_key04", 1);
        from.startActivity(intent);
        // settle lets the new activity reach the front before the type check.
        host.settle();
        assertTrue(host.current() instanceof ImageMultipleDisplayActivity);
        return host;
    }

    /**
     * Returns the first file in SAVE_DIR whose name is missing from the comma-joined listing taken
     * before the save, or null when there is none. For example, with before "a.png" and a listing
     * of a.png and snapshot-1.png, it returns snapshot-1.png. A missing directory counts as empty.
     */
    private static File saved(String before) {
        String[] names = new File(AppConstants.SAVE_DIR).list();
        for (String name : names == null ? new String[0] : names) {
            if (!Arrays.asList(before.split(",")).contains(name)) {
                return new File(AppConstants.SAVE_DIR, name);
            }
        }
        return null;
    }

    private static String savedNames() {
        String[] names = new File(AppConstants.SAVE_DIR).list();
        // An absent directory gives "", and splitting that yields one empty name that matches no
        // file.
        return names == null ? "" : String.join(",", names);
    }

    /**
     * Polls up to 100 times, 100 ms apart, until the latest toast contains part, then asserts it
     * with the toast text as the failure message. String.valueOf turns a missing toast into
     * "null", so contains never meets null.
     */
    private static void waitForToast(AppHost host, String part) {
        for (int i = 0; i < 100 && !String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part); i++) {
            host.waitMs(100);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
    }

    @Test
    public void viewerPagesAndSavesThePictureShown() throws IOException {
        // the forms pass their whole list, the empty add cell included
        AppHost host = openViewer(FIRST, SECOND, "");
        ViewPager pager = (ViewPager) host.find("iv_display_vp");
        // Three URLs come in but two pages are made, because the empty add-cell entry is not
        // paged.
        assertEquals(2, pager.getAdapter().getCount());
        // find throws if the save button is absent, so this proves the fourth extra turns it on.
        host.find("down_load_iv");

        host.swipe("iv_display_vp");
        assertEquals(1, pager.getCurrentItem());
        // The listing is taken right before the tap, so the new snapshot is the only difference.
        String before = savedNames();
        host.tap("down_load_iv");
        waitForToast(host, "图片已保存到 " + AppConstants.SAVE_DIR);
        File file = saved(before);
        assertNotNull(file);
        assertTrue(file.getName().matches("snapshot-\\d+\\.png"));
        // The success toast names the saved file.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(file.getName()));
        // the second picture (the server draws it orange), not the first
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(file)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        assertEquals(Color.parseColor("#FFA949"), bitmap.getPixel(2, 2));

        // Tapping the picture leaves the viewer.
        host.tap("img_iv");
        assertFalse(host.current() instanceof ImageMultipleDisplayActivity);
    }

    @Test
    public void aPictureTheServerLacksIsNotSaved() {
        // gone.png is not on the server, so the download fails.
        AppHost host = openViewer("https://files.example:8443/files/gone.png");
        String before = savedNames();
        host.tap("down_load_iv");
        waitForToast(host, "保存失败");
        // An unchanged listing shows that no file, not even a partial one, was left behind.
        assertEquals(before, savedNames());
    }

    @Test
    public void theSaveButtonShowsOnlyWhenAsked() {
        AppHost host = new AppHost().launch();
        Activity from = host.current();
        // Without the third and fourth extras the viewer is opened with saving left off.
        Intent intent = new Intent(from, ImageMultipleDisplayActivity.class);
        intent.putExtra("send_intent_key01", 1);
        intent.putStringArrayListExtra("send_intent_key02", new ArrayList<>(Arrays.asList(FIRST)));
        from.startActivity(intent);
        host.settle();
        assertEquals(View.GONE, host.current().findViewById(com.obdafen.commonlib.R.id.down_load_iv).getVisibility());
    }

    /**
     * Writes a 40x40 PNG filled with one colour into the cache directory and returns its file Uri,
     * which stands in for the album's answer.
     */
    private static Uri pictureFile(String name, int color) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static AppHost openUploadScreen() {
        AppHost host = new AppHost().launch();
        host.current().startActivity(new Intent(host.current(), UploadScreen.class));
        host.settle();
        return host;
    }

    /** Taps the add cell (the last one) and answers the album with a picture. */
    private static void addPicture(AppHost host, Uri picture) {
        host.waitMs(600); // taps closer than 500 ms are dropped
        host.tap("pic_iv");
        // host.outside keeps the intents sent outside the app; the last one is the album request
        // that answer replies to.
        Intent asked = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        host.answer(Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void uploadViewAddsPreviewsAndDeletesPictures() throws IOException {
        AppHost host = openUploadScreen();
        UploadScreen screen = (UploadScreen) host.current();
        RecyclerView cells = (RecyclerView) host.find("recycler_view");
        // Before any pick the grid holds one cell, the add cell.
        assertEquals(1, cells.getChildCount());

        Uri red = pictureFile("red.png", Color.RED);
        Uri blue = pictureFile("blue.png", Color.BLUE);
        addPicture(host, red);
        addPicture(host, blue);
        // Two pictures plus the add cell. UploadScreen inserts each pick at size minus one, so
        // picked stays [red, blue, ""].
        assertEquals(3, cells.getChildCount());

        // a picture opens the viewer on it; a local picture is not downloaded, its path is shown
        host.waitMs(600);
        cells.getChildAt(1).performClick();
        host.settle();
        assertTrue(host.current() instanceof ImageMultipleDisplayActivity);
        // The viewer gets the local paths in picked order, with the trailing empty add-cell entry.
        assertEquals(Arrays.asList(red.getPath(), blue.getPath(), ""),
                host.current().getIntent().getStringArrayListExtra("send_intent_key02"));
        // Child 1 is the blue picture, so the pager opens on item 1.
        assertEquals(1, ((ViewPager) host.find("iv_display_vp")).getCurrentItem());
        host.tap("down_load_iv");
        // For a local picture, the save button shows a toast with its path instead of downloading
        // it.
        assertEquals("图片在 " + blue.getPath() + "，请前往查看", ShadowToast.getTextOfLatestToast());
        host.back();
        // back returns to the same UploadScreen instance, not a new one.
        assertTrue(host.current() == screen);

        // the last picture's delete mark
        host.waitMs(600);
        host.tap("delete");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Three cells drop to two.
        assertEquals(2, cells.getChildCount());
        // onDeleted removed position 1 (blue), leaving red and the add-cell entry.
        assertEquals(Arrays.asList(red.getPath(), ""), Arrays.asList(screen.picked.get(0).url, screen.picked.get(1).url));
    }

    @Test
    public void aFullGridHidesTheAddCellUntilOneIsDeleted() throws IOException {
        AppHost host = openUploadScreen();
        RecyclerView cells = (RecyclerView) host.find("recycler_view");
        for (int i = 0; i < 8; i++) {
            addPicture(host, pictureFile("p" + i + ".png", Color.GREEN));
        }
        // Eight picks fill the grid, and the add cell is hidden, so eight children show.
        assertEquals(8, cells.getChildCount());
        // picked still holds nine entries, because its empty add-cell entry stays last.
        assertEquals(9, ((UploadScreen) host.current()).picked.size());
        host.waitMs(600);
        host.tap("delete");
        // After one delete there are seven pictures, and the add cell is back as the eighth child.
        assertEquals(8, cells.getChildCount());
        // Index 7, now the last of eight entries, is the add-cell entry.
        assertEquals("", ((UploadScreen) host.current()).picked.get(7).url);
    }

    @Test
    public void aRecordedVideoIsConfirmedThenPlays() {
        AppHost host = openUploadScreen();
        host.waitMs(600);
        // The video slot starts the recorder with request code 2 and the output path.
        host.tap("rc_video");
        assertTrue(host.current() instanceof RecordVideoUtilsActivity);
        host.tap("开始录制");
        host.tap("停止录制");
        // Stopping the recording opens the preview with the recorded file under filePath.
        assertTrue(host.current() instanceof PreviewVideoActivity);
        String path = host.current().getIntent().getStringExtra("filePath");
        assertTrue(path, path.startsWith(AppConstants.VIDEO_DIR + File.separator) && path.endsWith(".mp4"));
        host.tap("使用视频");
        // Confirming returns to UploadScreen, whose request-code-2 branch sets the video URL from
        // the result's send_intent_key01.
        assertTrue(host.current() instanceof UploadScreen);
        assertEquals(path, ((UploadScreen) host.current()).uploadView.getVideoUrl());

        host.waitMs(600);
        // Once a video is set, the same slot opens the player instead of the recorder and passes
        // the path under send_intent_key01.
        host.tap("rc_video");
        assertTrue(host.current() instanceof VideoPlayActivity);
        assertEquals(path, host.current().getIntent().getStringExtra("send_intent_key01"));
    }
}
