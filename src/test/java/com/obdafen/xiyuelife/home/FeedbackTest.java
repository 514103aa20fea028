/*
 * Opens feedback from the me tab in setUp, then fills in a type, a text and one album picture. The
 * album is answered with a JPEG made by picture(). The test checks that the grid holds the
 * uploaded URL and that the stub store has that file. Deleting the picture then leaves only the
 * add slot.
 */
package com.obdafen.xiyuelife.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdafen.module_main.activity.FeedBackActivity;
import com.obdafen.xiyuelife.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Feedback takes types, a text of at most 140 characters and pictures from the album, which
 * are uploaded as they are added and can be taken away again.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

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
        host.tap("意见反馈");
        assertTrue(host.current() instanceof FeedBackActivity);
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndCanBeTakenAway() throws IOException {
        host.tap("prodect_recommend");
        host.type("feed_back_add_info_edit", "电梯经常停在5楼不动");
        // The counter shows the typed length over 140: the text has 10 characters, so it reads
        // 10/140.
        assertEquals("10/140", ((TextView) host.find("input_word_number")).getText().toString());

        host.tap("pic_iv");
        // the upload ways (album, camera) are rows without words: the first is the album
        ListView ways = (ListView) host.find("alertButtonListView");
        host.tap(ways.getChildAt(0));
        Intent pick = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album answers with a file URI to the generated JPEG, and the wait covers its upload.
        host.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        host.waitMs(1500);

        RecyclerView grid = (RecyclerView) host.find("feed_back_add_img_rv");
        // One picture gives two items: the uploaded picture plus an add slot, which is the single
        // item left after the deletion below.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Position 0 holds the URL returned by the upload; its file name, the part after the last
        // slash, must be present in the stub store.
        String url = ((com.obdafen.module_main.adapter.ImgPickerGridViewAdapter) grid.getAdapter()).getData().get(0);
        assertTrue(url, url.contains("/files/f"));
        assertTrue(StubServer.store().file(url.substring(url.lastIndexOf('/') + 1)) != null);

        host.tap(grid.getChildAt(0).findViewById(com.obdafen.module_main.R.id.delete));
        assertEquals(1, grid.getAdapter().getItemCount());
        // The remaining slot's delete icon is INVISIBLE, so it is hidden but still takes up its
        // space in the layout.
        assertEquals(View.INVISIBLE, grid.getChildAt(0).findViewById(com.obdafen.module_main.R.id.delete).getVisibility());
    }

    /**
     * Writes a 200 by 200 single-colour JPEG at quality 90 into the app's cache dir, overwriting
     * any earlier lift.jpg; the stream is closed before the file is returned.
     */
    private static File picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 169, 73));
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lift.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
