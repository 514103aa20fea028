/*
 * Shows the entry screen for face capture and opens the photo entry screen after permissions are
 * checked. onCreate inflates the layout, records the activity in the static instance field, binds
 * the views and hides the title line. A tap on back finishes the screen. A tap on the start button
 * requests camera and storage-write permission, and the callback opens PhotoEntryInfoActivity only
 * when checkPermissions agrees.
 */
package com.obdafen.module_face_info_login.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.module_face_info_login.R;
import com.obdafen.module_face_info_login.R2;
import com.zhy.autolayout.AutoLinearLayout;

@Route(path = "/FaceInfoLogin/login")
public class OpenFaceEntryActivity extends BaseActivity {


    /**
     * A newer screen overwrites this; onDestroy clears it only while it still points at the screen
     * being destroyed.
     */
    public static OpenFaceEntryActivity instance;


    @BindView(R2.id.top_back)
    AutoLinearLayout mTopBack;
    @BindView(R2.id.face_entry_start_btn)
    Button mFaceEntryStartBtn;
    @BindView(R2.id.face_entry_privacy_agreement)
    TextView mFaceEntryPrivacyAgreement;
    @BindView(R2.id.title_line)
    View mTitleLine;


    /**
     * The codes go to checkPermissions together with the localized camera and storage message;
     * when it returns false nothing starts.
     */
    private void startPhotoEntryIfGranted(int... code) {
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), code)) {
            Intent i = new Intent(OpenFaceEntryActivity.this, PhotoEntryInfoActivity.class);
            startActivity(i);
        }
    }

    private void dismissLoadingDialog() {
        String[] pressionArr = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The callback ignores the granted flag and leaves the decision to
        // startPhotoEntryIfGranted.
        PermissionUtils.requestPermissions(this, (granted, perms) -> {
            startPhotoEntryIfGranted(perms);
        }, pressionArr);
    }

    /**
     * GONE also frees the line's layout space, unlike INVISIBLE.
     */
    private void hideTitleLine() {
            mTitleLine.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound ids up in the
        // content view and throws if any is missing.
        setContentView(R.layout.face_activity_open_face_entry);
        instance = OpenFaceEntryActivity.this;
        ButterKnife.bind(this);
        // Runs after bind, since mTitleLine is null until then.
        hideTitleLine();

    }

    @Override
    protected void onDestroy() {
        // Skips the reset when a newer screen has already replaced this one in instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


    /**
     * The three listed ids are the click sources the binding class wires to this method.
     */
    @OnClick({R2.id.top_back,
            R2.id.face_entry_start_btn,
            R2.id.face_entry_privacy_agreement})
    public void onViewClicked(View view) {
        // getId returns the R.id value, so the checks compare against R.id, while the annotations
        // above use R2 ids.
        int id = view.getId();
        if (id == R.id.top_back
        ) {
            finish();
        } else if (id == R.id.face_entry_start_btn) {
            dismissLoadingDialog();
        }
    }

}
