/*
 * Shows the signed-in user's avatar, nickname and sex from App.getAppInfo(), and lets the user
 * replace the avatar through a chain of activity results. A gallery pick or camera shot is sent to
 * an external crop activity, and the crop's output is decoded and saved as a JPEG in the cache
 * directory. That file is uploaded, and the returned URL is then saved to the server as the new
 * head URL. The request codes SELECT, TAKE_PHOTO and CROP_PHOTO tie each started activity to its
 * branch in onActivityResult, while cameraImageUri and cropOutputUri carry the target URIs between
 * those steps. Nickname and sex are edited in separate screens and reloaded by onRestart; leaving
 * by the top bar or the BACK key posts the current head URL, nickname and sex on the default
 * EventBus as a ParamBuilder.
 */
package com.obdafen.module_main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.bean.KingdeeTokenVo;
import com.obdafen.commonlib.c.builder.ParamBuilder;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.CircleImageView;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_main.R;
import com.obdafen.module_main.api.MainApi;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    private AutoLinearLayout topBack;
    private TextView topTitle;
    private TextView userNameView;
    private CircleImageView headImageView;
    private LinearLayout headImageLayout;
    private TextView nicknameView;
    private LinearLayout nicknameLayout;
    private TextView sexView;
    private LinearLayout sexLayout;
    private String headDirPath;
    /**
     * Read by loadHeadImage to choose the image; set from sexValue in loadUserInfo and false until
     * a non-empty sex has been loaded.
     */
    private Boolean isMale = false;
    private int defaultMaleHeadRes = R.drawable.common_headimg_man;
    /**
     * Equal to defaultMaleHeadRes; loadUserInfo passes it as loadHeadImage's male image and
     * defaultMaleHeadRes as the unset image, so both cases show the same drawable.
     */
    private int fallbackHeadRes = defaultMaleHeadRes;
    private int defaultFemaleHeadRes = R.drawable.common_headimg_woman;
    /**
     * Current head URL; replaced after a successful profile update and posted on EventBus when the
     * screen is left.
     */
    private String avatarUrl;
    private String nickName;

    /**
     * Raw sex string from App info; parsed with Boolean.parseBoolean, so only "true" in any letter
     * case counts as male.
     */
    private String sexValue;



    /**
     * 读取用户信息并显示
     */
    private void loadUserInfo() {
        // Everything is read from App.getAppInfo() on each call, so running this again from
        // onRestart picks up changes made in SetNickNameActivity or SetSexActivity.
        avatarUrl = App.getAppInfo().getHeadUrl();
        SpUtils.getString2(this, "userName", "");
        nickName = App.getAppInfo().getNickName();
        sexValue = App.getAppInfo().getSex();
        App.getAppInfo().getUserId();
        if (!StringUtils.isEmpty(nickName)) {
            nicknameView.setText(nickName);
        } else {
            nicknameView.setText("小主");
        }

        if (!StringUtils.isEmpty(sexValue)) {
            // Worked example: "true" or "TRUE" gives 男, while any other non-empty string, such as
            // "1" or "false", gives 女.
            isMale = sexValue == null ? null : Boolean.parseBoolean(sexValue);
            if (isMale) {
                sexView.setText("男");
            } else if (!isMale) {
                sexView.setText("女");
            } else {
                sexView.setText("未设置");
            }
        } else {
            sexView.setText("未设置");
            headImageView.setImageResource(defaultMaleHeadRes);
        }
        // loadHeadImage picks its image from isMale, so this call has to come after the sex branch
        // above has set it.
        loadHeadImage(defaultMaleHeadRes, fallbackHeadRes, defaultFemaleHeadRes);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        /**
         * init top view
         */
        topBack = findViewById(R.id.top_back);
        topBack.setOnClickListener(this);
        topTitle = findViewById(R.id.top_title);
        topTitle.setText("个人信息");

        userNameView = findViewById(R.id.user_info_username);

        headImageView = findViewById(R.id.user_info_headimg);
        headImageLayout = findViewById(R.id.user_info_headimg_liner);
        headImageLayout.setOnClickListener(this);

        nicknameView = findViewById(R.id.user_info_nikename);
        nicknameLayout = findViewById(R.id.user_info_nikename_liner);
        nicknameLayout.setOnClickListener(this);
        sexView = findViewById(R.id.user_info_sex);
        sexLayout = findViewById(R.id.user_info_sex_liner);
        sexLayout.setOnClickListener(this);
        // Runs last because it writes into nicknameView, sexView and headImageView, which must
        // already be found.
        loadUserInfo();

    }

    private void showPhotoDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        //设置对话框的布局
        View view = View.inflate(this, R.layout.common_dialog_select_photo, null);
        TextView tv_gallery = view.findViewById(R.id.tv_select_gallery);
        TextView tv_camera = view.findViewById(R.id.tv_select_camera);
        // The gallery needs only storage permission, while the camera below also needs CAMERA; the
        // tags from the permission callback are handed on to checkPermissions, and the dialog is
        // dismissed inside the callback after the pick or capture has been started.
        tv_gallery.setOnClickListener((v) -> {
            PermissionUtils.requestPermissions(this, (permissionType, tags) -> {
                pickFromGallery(tags);
                dlg.dismiss();
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });

        tv_camera.setOnClickListener((v) -> {
            PermissionUtils.requestPermissions(this, (permissionType, tags) -> {
                takePhoto(tags);
                dlg.dismiss();
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        });

        dlg.setView(view);
        dlg.show();
    }

    /**
     * Request codes that route each result in onActivityResult: 1 for the gallery pick, 2 for the
     * camera capture, 3 for the crop.
     */
    private static final int SELECT = 1;
    private static final int TAKE_PHOTO = 2;
    private static final int CROP_PHOTO = 3;
    /**
     * Set by takePhoto to the place the camera writes its full-size image; read in the TAKE_PHOTO
     * branch to start cropping that image.
     */
    private Uri cameraImageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, capture or crop shows a retry toast and returns before
        // super.onActivityResult; results for other request codes skip the switch cases and still
        // reach super.
        if (resultCode == RESULT_CANCELED && (requestCode == SELECT || requestCode == TAKE_PHOTO || requestCode == CROP_PHOTO)) {

            Toast.makeText(this, "请重新选择或者拍照", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (requestCode) {
            case SELECT:
                if (resultCode == RESULT_OK) {
                    // A pick that returns no URI is ignored without a message.
                    if (data.getData() == null) {
                        return;
                    }
                    Uri result = null;
                    result = data.getData();
                    cropImage(result);
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == Activity.RESULT_CANCELED) {
                    ToastUtils.showToastQuiet("取消修改");
                    return;
                } else if (resultCode == Activity.RESULT_OK) {
                    cropImage(cameraImageUri);
                }
                break;
            case CROP_PHOTO:

                // Reads the image from cropOutputUri, the target that cropImage gave the crop
                // activity; try-with-resources closes the stream even if decoding or saving
                // throws.
                try (InputStream cropInput = getContentResolver().openInputStream(cropOutputUri)) {
                    Bitmap bitmap = BitmapFactory.decodeStream(cropInput);
                    saveHeadBitmap(bitmap);
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void takePhoto(int... tags) {
        // Runs only when checkPermissions accepts the tags. The shot goes to head.png in the
        // external cache directory, which is the same path getHeadTempFile uses as the crop
        // output.
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), tags)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File file = null;
            try {
                file = new File(getExternalCacheDir().getCanonicalFile() + "/head.png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            //适配安卓7.0
            if (Build.VERSION.SDK_INT >= 24) {
                cameraImageUri = FileProvider.getUriForFile(this,
                        getPackageName() + ".fileProvider",
                        file);
            } else {
                cameraImageUri = Uri.fromFile(file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, TAKE_PHOTO);
        }
    }

    private void pickFromGallery(int... tags) {
        if (checkPermissions(App.getResString(R.string.common_permission_storage), tags)) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, SELECT);
        }
    }

    /**
     * Where the crop activity writes its result: a file URI for the cached head.png or, when that
     * file does not exist yet, the MediaStore entry held in mediaInsertUri.
     */
    private Uri cropOutputUri;
    /**
     * Static, so every instance shares it; written only by getHeadTempFile, when head.png is
     * missing.
     */
    private static Uri mediaInsertUri;

    public void cropImage(Uri uri) {
        if (uri.toString().equals("file:///")) {
            Toast.makeText(this, "此文件不可用", Toast.LENGTH_SHORT).show();
            return;
        }
        File cropFile = null;
        try {
            cropFile = getHeadTempFile(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Example: when a camera shot has already written head.png, the crop writes back over that
        // file; after a gallery pick with no such file, the crop targets the MediaStore entry that
        // getHeadTempFile has just inserted.
        cropOutputUri = Uri.fromFile(cropFile);
        if (!cropFile.exists()){
            cropOutputUri = mediaInsertUri;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");//裁剪
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Asks for a square crop scaled to 1200 by 1200 pixels; with return-data false the result
        // is written to the output URI rather than returned in the result Intent, which is why
        // CROP_PHOTO reads it from cropOutputUri.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 1200);
        intent.putExtra("outputY", 1200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", false);
        // Replaces the EXTRA_OUTPUT put earlier, since a later putExtra with the same key
        // overwrites it, so the crop writes to cropOutputUri rather than the source uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // Not every device handles the crop action, and starting it anyway would throw
        // ActivityNotFoundException, so in that case the request is only logged.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, CROP_PHOTO);
        } else {
            Log.e("MyInfoActivity", "无法解析intent，捕获崩溃");
        }
    }

    public static File getHeadTempFile(Context context) throws IOException {
        // Returns head.png in the external cache directory whether or not the file exists; when it
        // is missing, a JPEG entry named head.png is also inserted into external MediaStore images
        // and its URI is kept in mediaInsertUri as the fallback crop target.
        File takeFile = new File(context.getExternalCacheDir().getCanonicalFile() + "/head.png");
        if (!takeFile.exists()){
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "head.png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            mediaInsertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return takeFile;
    }

    private void saveHeadBitmap(Bitmap bitmap) {
        try {

            // The cropped bitmap is written as a quality-100 JPEG to myHead/head.png, a separate
            // file from the camera and crop head.png; mkdirs returns false when the folder already
            // exists, which does not stop the write.
            String filePath = getExternalCacheDir().getCanonicalFile() + "/myHead/";
            File fileDir = new File(filePath);
            fileDir.mkdirs();// 创建文件夹

            String stringPath = filePath + "head.png";
            headDirPath = filePath;

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(stringPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);// 把数据写入文件
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The loading indicator is hidden in the upload's success and failure callbacks.
            showLoading("加载中...");
            String updateUrl = "https://files.example:8443/ssh/v1/appBase/filesUpload";
            uploadHeadImage(headDirPath, updateUrl);
            // uploadHeadImage only starts the request, so this runs before the upload result
            // arrives.
            if (fileDir.exists()) {
                AppConstants.handleImageUri(this, cropOutputUri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Server URL of the last uploaded avatar; set in the upload success callback and read back in
     * updateAvatarUrl's callback.
     */
    private String uploadedUrl;

    private void uploadHeadImage(String path, String picUrl) {
        Log.e("file", path);
        // path ends in "/myHead/", so this resolves to the file saveHeadBitmap has just written.
        File file = new File(path, "head.png");
        if (!file.exists()) {
            ToastUtils.showToastQuiet("文件不存在");
        } else {
            AppApi.uploadFile(file, new JsonCallback<FileUrl>() {
                @Override
                public void onSuccess(ServerTip tip, FileUrl data) {
                    // Chains a second request: the returned file URL is saved to the user profile
                    // by updateAvatarUrl.
                    uploadedUrl = data.getUrl();
                    updateAvatarUrl(uploadedUrl);
                    hideLoading();
                }

                @Override
                public void onFailure(ServerTip serverTip) {
                    super.onFailure(serverTip);
                    hideLoading();
                }

            });
        }
    }


    private void updateAvatarUrl(String uploadedUrl) {
        // Sends only the head URL, with nickname and sex passed as null. On success the new URL
        // goes into avatarUrl and App info, the profile is posted on EventBus in the same way as
        // on leaving, and Glide shows the new image.
        MainApi.updateUserInfo(uploadedUrl, null, null, new JsonCallback<KingdeeTokenVo>() {
            @Override
            public void onSuccess(ServerTip tip, KingdeeTokenVo kingdeeTokenVo) {
                ToastUtils.showToastQuiet("修改成功");
                avatarUrl = MyInfoActivity.this.uploadedUrl;
                App.getAppInfo().setHeadUrl(MyInfoActivity.this.uploadedUrl);
                ParamBuilder param = new ParamBuilder();
                param.putHeadUrl(MyInfoActivity.this.uploadedUrl);
                param.putNickName(nickName);
                param.putSex(sexValue);
                EventBus.getDefault().post(param);
                Glide.with(MyInfoActivity.this).load(MyInfoActivity.this.uploadedUrl)
                        .apply(new RequestOptions().placeholder(defaultMaleHeadRes))
                        .into(headImageView);
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                int errCode = serverTip.errorCode();
                // Both 401 and 400 end the session: the login route is opened, the user is logged
                // out and this screen closes; other errors go to JsonCallback's default handling.
                if (errCode == 401) {
                    ToastUtils.showToastQuiet("token已经过期，请重新登录");
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(MyInfoActivity.this);
                    finish();
                } else if (errCode == 400) {
                    ToastUtils.showToastQuiet("您已退出登陆");
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(MyInfoActivity.this);
                    finish();
                } else {
                    super.onFailure(serverTip);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        int id = v.getId();
        if (id == R.id.top_back) {
            // Posts the same ParamBuilder as the BACK key in onKeyDown before finishing.
            ParamBuilder param = new ParamBuilder();
            param.putHeadUrl(avatarUrl);
            param.putNickName(nickName);
            param.putSex(sexValue);
            EventBus.getDefault().post(param);
            finish();
        } else if (id == R.id.user_info_headimg_liner) {
            showPhotoDialog();
        } else if (id == R.id.user_info_nikename_liner) {
            intent.setClass(MyInfoActivity.this, SetNickNameActivity.class);
            // The text currently shown is passed on, so for sex the edit screen receives the label
            // 男, 女 or 未设置 rather than the raw value.
            intent.putExtra("mUserInfoNikename", nicknameView.getText().toString());
            startActivity(intent);
        } else if (id == R.id.user_info_sex_liner) {
            intent.setClass(MyInfoActivity.this, SetSexActivity.class);
            intent.putExtra("mUserInfoSex", sexView.getText().toString());
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_my_info);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only BACK down is handled here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ParamBuilder param = new ParamBuilder();
            param.putHeadUrl(avatarUrl);
            param.putNickName(nickName);
            param.putSex(sexValue);
            EventBus.getDefault().post(param);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the profile after returning from the nickname or sex screens.
        loadUserInfo();
    }


    /**
     * With a head URL, Glide loads it and shows the drawable chosen by isMale as a placeholder
     * until the image arrives; without one, that drawable is set directly. As called from
     * loadUserInfo, true gives the male drawable and false the female one.
     */
    private void loadHeadImage(int nullSexRes, int maleRes, int femaleRes) {
        if (!StringUtils.isEmpty(avatarUrl)) {
            if (isMale) {
                Glide.with(MyInfoActivity.this).load(avatarUrl).apply(new RequestOptions().placeholder(maleRes)).into(headImageView);
            } else if (!isMale) {
                Glide.with(MyInfoActivity.this).load(avatarUrl).apply(new RequestOptions().placeholder(femaleRes)).into(headImageView);
            } else {
                Glide.with(MyInfoActivity.this).load(avatarUrl).apply(new RequestOptions().placeholder(nullSexRes)).into(headImageView);
            }
        } else {
            if (isMale) {
                headImageView.setImageResource(maleRes);
            } else if (!isMale) {
                headImageView.setImageResource(femaleRes);
            } else {
                headImageView.setImageResource(nullSexRes);
            }
        }
    }


}
