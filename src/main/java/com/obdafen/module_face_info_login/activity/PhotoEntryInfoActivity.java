/*
 * Lets the user take a face photo and pass its path on. The take button asks
 * UriPathUtils.openCamera to capture into the image directory and keeps the path it returns. When
 * the camera returns OK and the file exists, onActivityResult shows the photo and only then
 * enables Next. Next starts InfoEntryActivity with that path and the isSelf flag this screen was
 * started with. A static instance field points at the live screen between onCreate and onDestroy.
 */
package com.obdafen.module_face_info_login.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.module_face_info_login.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Takes the face photo: the camera writes it, the screen shows it, and Next hands its path
 * (picpath) and isSelf on to InfoEntryActivity.
 */
public class PhotoEntryInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Cleared in onDestroy only while it still points at this screen, so an older screen that is
     * destroyed after a newer one was created does not wipe the newer reference.
     */
    public static PhotoEntryInfoActivity instance;
    private ImageView photoView;
    private Button nextButton;
    /**
     * Each tap of the take button replaces this with the path openCamera returns.
     */
    private String photoPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity_photo_entry);
        instance = this;
        ((TextView) findViewById(R.id.top_title)).setText("拍摄人脸");
        photoView = findViewById(R.id.photo_entry_img);
        nextButton = findViewById(R.id.photo_entry_next);
        findViewById(R.id.top_back).setOnClickListener(this);
        findViewById(R.id.photo_entry_take).setOnClickListener(this);
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.photo_entry_take) {
            photoPath = UriPathUtils.openCamera(this, AppConstants.IMAGE_DIR);
        } else if (id == R.id.photo_entry_next) {
            Intent intent = new Intent(this, InfoEntryActivity.class);
            intent.putExtra("picpath", photoPath);
            intent.putExtra("isSelf", getIntent().getBooleanExtra("isSelf", false));
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three tests must hold. A cancelled capture, another request code or a missing file
        // leaves the preview and the Next button as they were.
        if (requestCode == UriPathUtils.REQUEST_CAMERA && resultCode == RESULT_OK && new File(photoPath).exists()) {
            try (FileInputStream in = new FileInputStream(photoPath)) {
                photoView.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // Returns before Next is enabled, so a photo that could not be read keeps Next
                // off.
                return;
            }
            nextButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
