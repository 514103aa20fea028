package com.obdafen.commonlib.ui.media;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.obdafen.commonlib.base.BaseActivity;

import java.io.File;

/**
 * Records a video with the camera app into the extra "outFilePath" and answers that path under
 * "send_intent_key01".
 */
public class RecordVideoUtilsActivity extends BaseActivity {

    private static final int REQUEST_VIDEO = 1;
    private String outFilePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outFilePath = getIntent().getStringExtra("outFilePath");
        File file = new File(outFilePath);
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, new Intent().putExtra("send_intent_key01", outFilePath));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
