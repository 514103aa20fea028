/*
 * Collects a feedback form (category check boxes, a note of up to 140 characters and up to four
 * images) and submits it. Images picked from the album or camera come back in onActivityResult,
 * are compressed with Luban, rewritten to one cache file and uploaded. Each returned URL is
 * inserted into imagePaths just before a trailing empty placeholder, while picUrlList and fileUrls
 * grow in step. These index-aligned lists drive deletion and the Handler's four-image cap. On
 * submit, the checked categories and the uploaded URLs are each joined and sent with the user id
 * and note.
 */
package com.obdafen.module_main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.MaxLengthInputFilter;
import com.obdafen.commonlib.uiutils.PhotoUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.camera.CameraUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.uiutils.dialog.AlertView;
import com.obdafen.commonlib.uiutils.dialog.OnItemSelectListener;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_main.R;
import com.obdafen.module_main.R2;
import com.obdafen.module_main.adapter.ImgPickerGridViewAdapter;
import com.obdafen.module_main.api.MainApi;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/***
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity implements OnItemSelectListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views are assigned directly by FeedBackActivity_ViewBinding, so the fields must not be
     * private.
     */
    @BindView(R2.id.top_back)
    AutoLinearLayout mTopBack;
    @BindView(R2.id.top_title)
    TextView mTopTitle;
    @BindView(R2.id.prodect_recommend_linear)
    LinearLayout mProdectRecommendLinear;
    @BindView(R2.id.problems_of_use_linear)
    LinearLayout mProblemsOfUseLinear;
    @BindView(R2.id.abnormal_login_linear)
    LinearLayout mAbnormalLoginLinear;
    @BindView(R2.id.other_linear)
    LinearLayout mOtherLinear;
    @BindView(R2.id.feed_back_add_info_edit)
    EditText mFeedBackAddInfoEdit;
    @BindView(R2.id.feed_back_add_img_rv)
    RecyclerView mFeedBackAddImgRv;
    @BindView(R2.id.feed_back_submit)
    Button mFeedBackSubmit;
    @BindView(R2.id.prodect_recommend)
    CheckBox mProdectRecommend;
    @BindView(R2.id.problems_of_use)
    CheckBox mProblemsOfUse;
    @BindView(R2.id.abnormal_login)
    CheckBox mAbnormalLogin;
    @BindView(R2.id.other)
    CheckBox mOther;
    @BindView(R2.id.input_word_number)
    TextView mInputWordNumber;



    /**
     * Shown inside previewDialog when an uploaded image is tapped; tapping it closes the dialog.
     */
    private ImageView previewImage;

    private Dialog previewDialog;

    /**
     * Entries of the upload action sheet; an entry's index is the which value that pickImage
     * switches on.
     */
    private List<String> uploadOptions = new ArrayList<>();

    private File imageFile;

    /**
     * Set from openCamera's return value; the camera result branch reads this path, and a
     * cancelled camera request deletes the file at it.
     */
    private String tempImagePath = "";

    private ImgPickerGridViewAdapter imageAdapter;

    private String photoFileName = AppConstants.DEFAULT_FILE_NAME;

    /**
     * Grid data: the uploaded URLs followed by one empty placeholder cell that opens the chooser,
     * for example [u1, u2, placeholder]. The placeholder is dropped once four URLs are present.
     */
    private List<String> imagePaths;

    /**
     * Added to and removed from in step with picUrlList; only its size and indices are read, by
     * the delete path.
     */
    private List<FileUrl> fileUrls;

    /**
     * A single instance: its url is overwritten after every upload, and this same object is added
     * to fileUrls each time.
     */
    private FileUrl fileUrl = new FileUrl();

    /**
     * This flag and the three below mirror their check boxes through listeners and are read only
     * on submit.
     */
    private boolean productChecked = false;

    private boolean useProblemChecked = false;

    private boolean loginAbnormalChecked = false;

    private boolean otherChecked = false;

    /**
     * Category codes, rebuilt on every submit from the checked flags in the order 1, 2, 3, 4.
     */
    private List<String> typeSnList = new ArrayList<>();

    private String userId;

    /**
     * Uploaded image URLs in grid order; they are joined into the pictures argument of
     * submitFeedback.
     */
    private List<String> picUrlList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_feed_back);
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews(){
        userId = App.getUserInfo().getUserId();
        previewDialog = new Dialog(this, R.style.Theme_AppCompat_Light_NoActionBar);
        // The returned view becomes the preview dialog's content; it is built once and reused for
        // every preview.
        previewImage = dismissLoadingDialog();

        mTopTitle.setText("");
        fileUrls = new ArrayList<>();


        uploadOptions.add("");
        uploadOptions.add("");
        // Four columns with 5 dp spacing, so the maximum of four images fills exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mFeedBackAddImgRv.setLayoutManager(gridLayoutManager);
        imagePaths = new ArrayList<>();
        // The list starts with only the placeholder, so the first cell opens the upload chooser.
        imagePaths.add("");
        imageAdapter = new ImgPickerGridViewAdapter(R.layout.main_grid_item, imagePaths);
        mFeedBackAddImgRv.addItemDecoration(new GridSpacingItemDecoration(4, DimensionUtils.dp2px(this, 5.0F), false));
        mFeedBackAddImgRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(this);
        mFeedBackAddInfoEdit.addTextChangedListener(textWatcher);
        // Caps the note at 140 characters, the same limit the counter in textWatcher displays.
        mFeedBackAddInfoEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(140)});

        mProdectRecommend.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                productChecked = true;
            }else {
                productChecked = false;
            }
        });

        mProblemsOfUse.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                useProblemChecked = true;
            }else {
                useProblemChecked = false;
            }
        });

        mAbnormalLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                loginAbnormalChecked = true;
            }else {
                loginAbnormalChecked = false;
            }
        });

        mOther.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                otherChecked = true;
            }else {
                otherChecked = false;
            }
        });

        previewImage.setOnClickListener(view -> previewDialog.dismiss());


    }

    private void showUploadChooser() {
        AlertView alertView;
        alertView = new AlertView("选择上传方式", null, "", null,
                uploadOptions.toArray(new String[]{}), this, AlertView.AlertStyle.ActionSheet, this);
        alertView.setCancelOnTouchOutside(true);
        alertView.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result only shows a toast and returns without uploading. For request 258 the
        // file at tempImagePath is also deleted if it exists, so an unused camera file does not
        // stay behind.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(FeedBackActivity.this, "", Toast.LENGTH_SHORT).show();
            if (requestCode == 258) {
                //清理文件
                if (!StringUtils.isEmpty(tempImagePath)) {
                    File imageFile = new File(tempImagePath);
                    if (imageFile.exists()) {
                        boolean delete = imageFile.delete();
                        if (!delete) {
                            LogUtils.error("FeedBackActivity", "delete file fail!!!");
                        }
                    }
                }
            }
            return;
        }
        // Request 257 resolves a file path from the returned Intent. Request 258 reads the file
        // the camera wrote to tempImagePath and has the media scanner index it. Either path
        // uploads only when the file exists.
        if (requestCode == 257) {
            LogUtils.error("FeedBackActivity", "imageUri === " + data.getData());
            imageFile = new File(PhotoUtils.getPath(getBaseContext(), data));
            if (imageFile.exists()) {
                compressAndUpload(imageFile);
            }
            LogUtils.error("FeedBackActivity", "path = " + imageFile.getPath() + "   " + imageFile.length());
        } else if (requestCode == 258) {
            imageFile = new File(tempImagePath);
            if (imageFile.exists()) {
                UriPathUtils.scanFile(this, tempImagePath);
                compressAndUpload(imageFile);
            }
        }
    }

    /**
     * Builds a full-width, wrap-height ImageView with 20 px padding to serve as the preview
     * dialog's content.
     */
    private ImageView dismissLoadingDialog() {
        ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(params);
        imageView.setPadding(20, 20, 20, 20);
        return imageView;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("")
        @Override
        public void afterTextChanged(Editable s) {
            // The counter updates only while the length is at most 140. For example, 37 characters
            // show 37/140, while a length of 141 would leave the text unchanged.
            int number = 140 - s.length();
            if (number >= 0) {
                mInputWordNumber.setText(s.length() + "/140");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 200) {
                    // uploadFile inserts the new URL just before the placeholder, so it sits at
                    // size - 2; for [u1, u2, placeholder] index 1 is notified. At size 5 (four
                    // URLs plus the placeholder) the placeholder is removed, so no fifth image can
                    // be chosen.
                    imageAdapter.notifyItemInserted(imagePaths.size() - 2);
                    if (imagePaths.size() == 5) {
                        imagePaths.remove(imagePaths.size() - 1);
                        imageAdapter.notifyDataSetChanged();
                    }
            }
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if(id == R.id.pic_iv){
            if (StringUtils.isEmpty(imagePaths.get(position))) {
                if (ClickUtils.isFastClick(500)) {
                    return;
                }
                if(position < 0){
                    return;
                }
                // Index 4 would be a fifth image, so the chooser is not opened for it.
                if (position == 4) {
                    ToastUtils.showToastQuiet("图片最多上传四张");
                    return;
                }
                if (StringUtils.isEmpty(imagePaths.get(position))) {
                    KeyboardUtils.hideKeyboard(view);
                    showUploadChooser();
                }
            } else {
                Glide.with(this).load(imagePaths.get(position)).into(previewImage);
                previewDialog.setContentView(previewImage);
                previewDialog.show();
            }
        }else if (id == R.id.delete){
            if (ClickUtils.isFastClick(500)) {
                return;
            }
            if(position == -1){
                return;
            }
            ToastUtils.showToastQuiet("");
            // The same index is removed from all three lists, which keeps them aligned: the URL at
            // index i of imagePaths was added together with entry i of fileUrls and of picUrlList.
            imagePaths.remove(position);
            fileUrls.remove(position);
            picUrlList.remove(position);
            imageAdapter.notifyItemRemoved(position);
            // Going from four images to three restores the placeholder the Handler removed. For
            // example, deleting one of [u1, u2, u3, u4] leaves three URLs and puts the placeholder
            // back at index 3.
            if (fileUrls.size() == 3) {
                imagePaths.add("");
                imageAdapter.notifyItemInserted(3);
            }
        }

    }

    /**
     * Only top_back and feed_back_submit reach this method, through the binding's click listeners;
     * top_back simply finishes the activity.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R2.id.top_back, R2.id.feed_back_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.top_back){
            finish();
        }else if (id == R.id.feed_back_submit){

            // The list is cleared first so that repeated submits do not pile up codes.
            if (typeSnList.size() > 0) {
                typeSnList.clear();
            }
            String s1 = "";
            String s2 = "";
            String s3 = "";
            String s4 = "";
            if (productChecked) {
                s2 = "";
                typeSnList.add("1");
            }

            if (useProblemChecked) {
                s3 = "";
                typeSnList.add("2");
            }

            if (loginAbnormalChecked) {
                s4 = "";
                typeSnList.add("3");
            }

            if (otherChecked) {
                s1 = "";
                typeSnList.add("4");
            }
            if (StringUtils.isEmpty(s2) && StringUtils.isEmpty(s3) && StringUtils.isEmpty(s4) && StringUtils.isEmpty(s1)) {
                ToastUtils.showToastQuiet("");
                return;
            }

            // The category codes and the picture URLs are each joined into one string for the
            // request; the URLs keep their grid order.
            String type = TextUtils.join("", typeSnList);
            Log.w("FeedBackActivity", "onViewClicked: " + type);
            String pics = TextUtils.join("", picUrlList);
            Log.w("FeedBackActivity", "onViewClicked: " + pics);
            String info = mFeedBackAddInfoEdit.getText().toString().trim();
            submitFeedback(userId, type, info, pics);
        }
    }

    /**
     * Camera and storage permissions are requested for both choices; pickImage runs from the
     * callback with the callback's result values.
     */
    private void requestPickPermission(final int which) {
        PermissionUtils.requestPermissions(this, (code, selectedList) -> pickImage(which,selectedList),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    @Override
    public void onItemSelect(Object choiceInfo, int which) {
        requestPickPermission(which);
    }

    /**
     * Returns early unless checkPermissions accepts the callback's codes. which is the
     * action-sheet index: 0 opens the album and 1 opens the camera.
     */
    private void pickImage(int which,int... requestCode) {
        if (!checkPermissions(App.getResString(R.string.common_permission_camera_storage), requestCode)) {
            return;
        }

        switch (which) {
            case 0:
                UriPathUtils.openAlbum(this);
                break;
            case 1:
                if (CameraUtils.isCameraAvailable()) {
                    // The path is kept so onActivityResult can find the photo, or delete it when
                    // the capture is cancelled.
                    tempImagePath = UriPathUtils.openCamera(this, photoFileName);
                } else {
                    ToastUtils.showToastQuiet("请打开此应用的摄像头权限！");
                }
                break;
            default:
                break;
        }
    }

    private void compressAndUpload(File file) {
        // The filter leaves empty and .gif paths out of compression, and files below Luban's
        // ignoreBy size of 100 are not compressed. onStart shows the loading indicator and onError
        // hides it; after a successful compression, uploadFile's callbacks hide it instead.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .filter(path -> !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //显示加载loading提示
                        showLoading("请稍后...上传照片中");
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Decodes the compressed file into a Bitmap and passes it to
                        // saveAndUpload; if the file cannot be opened, only the stack trace is
                        // printed.
                        Uri uri = Uri.fromFile(file);
                        try {
                            //通过路径打开文件的输入流
                            InputStream inputStream = getContentResolver().openInputStream(uri);
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            saveAndUpload(bitmap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                }).launch();
    }

    /**
     * Every image is written as JPEG at quality 100 to the same feedback.png in the external
     * cache's myHead folder, so each upload overwrites the previous file. uploadFile then reads
     * that file back. An IOException from resolving the cache directory skips the upload.
     */
    private void saveAndUpload(Bitmap bitmap) {
        try {
            String imagePathDir = getExternalCacheDir().getCanonicalFile() + "/myHead/";
            //创建保存图片的文件夹
            File destDir = new File(imagePathDir);
            destDir.mkdirs();
            //将图片文件压缩完后并保存
            String imagePath = imagePathDir + "feedback.png";
            FileOutputStream fos = null;

            try {
                fos = new FileOutputStream(imagePath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                // Flushing and closing in finally releases the stream even when compress fails,
                // before uploadFile reads the file.
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // 执行上传文件的操作
            uploadFile(imagePathDir, "https://upload.example:8443/ssh/v1/appBase/filesUpload");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads path/feedback.png through AppApi.uploadFile. On success the returned URL goes into
     * imagePaths before the placeholder and into picUrlList, fileUrl is added to fileUrls, and
     * message 200 tells the Handler to refresh the grid. Both outcomes hide the loading indicator.
     */
    private void uploadFile(String path, String url) {
        Log.e("file", path);
        File file = new File(path, "feedback.png");
        AppApi.uploadFile(file, new JsonCallback<FileUrl>() {

            @Override
            public void onSuccess(ServerTip tip, FileUrl fileUrl) {
                hideLoading();
                FeedBackActivity.this.fileUrl.setUrl(fileUrl.getUrl());
                Log.w("FeedBackActivity", "onResponse: " + imagePaths.size());
                imagePaths.add(imagePaths.size() - 1, fileUrl.getUrl());
                fileUrls.add(FeedBackActivity.this.fileUrl);
                picUrlList.add(fileUrl.getUrl());
                handler.sendEmptyMessage(200);
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                hideLoading();
            }
        });
    }


    /***
     * 反馈提交
     */
    private void submitFeedback(String userId, String type, String info, String pictures) {
        // On success the user is thanked and the screen closes; on failure the screen stays open
        // unless the error code calls for logging in again.
        MainApi.submitInfoFeedback(userId, type, info, pictures, new JsonCallback<BaseResult>() {

            @Override
            public void onSuccess(ServerTip tip, BaseResult result) {
                ToastUtils.showToastQuiet("提交成功，感谢您的反馈");
                FeedBackActivity.this.finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                int statusCode = tip.errorCode;
                // An error code of 400 or 401 opens the login route, logs the user out and closes
                // this screen.
                if (statusCode == 401||statusCode==400) {
                    ARouter.getInstance().build("/login/login").navigation();
                    App.logout(FeedBackActivity.this);
                    FeedBackActivity.this.finish();
                }
            }
        });
    }

}
