package com.obdafen.xiyuelife.media;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.commonlib.ui.media.RecordVideoUtilsActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.picturelib.view.AutoUploadView;
import com.obdafen.xiyuelife.R;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A form holding an AutoUploadView as the app's forms hold their pickers (no screen of the tree
 * holds one yet): "+" opens the album, the video slot the recorder; what comes back is added.
 * Test code: Robolectric builds its attributes.
 */
public class UploadScreen extends BaseActivity implements AutoUploadView.AddClickListener, AutoUploadView.DeleteListener {
    final List<MediaBean> picked = new ArrayList<>();
    AutoUploadView uploadView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // as a form's layout would declare it, with the video slot
        uploadView = new AutoUploadView(this, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.picture_can_upload_video, "true").build());
        setContentView(uploadView);
        uploadView.setOnClickCallBackListener(this);
        uploadView.setOnDelClickListener(this);
        picked.add(new MediaBean(""));
    }

    @Override
    public void onAddPicClick() {
        UriPathUtils.openAlbum(this);
    }

    @Override
    public void onAddVideoClick() {
        Intent intent = new Intent(this, RecordVideoUtilsActivity.class);
        intent.putExtra("outFilePath", AppConstants.VIDEO_OUT_PATH);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onDeleted(int position) {
        picked.remove(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == UriPathUtils.REQUEST_ALBUM) {
            picked.add(picked.size() - 1, new MediaBean(UriPathUtils.getPath(this, data.getData())));
            uploadView.setNewData(picked);
        } else if (requestCode == 2) {
            uploadView.setVideoUrl(data.getStringExtra("send_intent_key01"));
        }
    }
}
