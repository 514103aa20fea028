/*
 * Lets the user rate a report on four RatingBarView scores, write a comment and attach photos or a
 * video, then posts everything with PropertyReportApi.addEvaluate. Media starts at the action
 * sheet and passes a permission request before the gallery, camera or video recorder opens.
 * Results return to onActivityResult, where images are compressed with Luban and uploaded by
 * FileUploadPresenterImpl. The upload then calls onFileUploaded, which records the server URL in
 * fileUrls and updates mediaList. On submit the URLs are joined with commas and sent with the
 * record id. When the passed record is already evaluated, initData shows the saved values and
 * locks every input instead.
 */
package com.obdafen.module_property_report.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.k.FileUrlCallback;
import com.obdafen.commonlib.config.ImageFileUtils;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.presenter.FileUploadPresenter;
import com.obdafen.commonlib.presenter.FileUploadPresenterImpl;
import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.RecordVideoUtilsActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.ContentPathUtils;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.camera.CameraUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.uiutils.dialog.AlertView;
import com.obdafen.commonlib.uiutils.dialog.OnItemSelectListener;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.commonlib.uiutils.helper.VideoUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.adapter.ImgPickerGridViewNewAdapter;
import com.obdafen.module_property_report.api.PropertyReportApi;
import com.obdafen.module_property_report.bean.MediaBean;
import com.obdafen.module_property_report.bean.RecordBean;
import com.obdafen.module_property_report.view.RatingBarView;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PropertyEvaluateActivity extends BaseFuncActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnItemSelectListener, View.OnClickListener, FileUrlCallback {

    private static final String TAG = PropertyEvaluateActivity.class.getSimpleName();
    private AutoLinearLayout topBack;
    private TextView topTitle;
    private View titleLine;
    //评价内容
    private EditText contentEdit;
    private TextView countText;
    private RecyclerView recyclerView;
    /**
     * Grid data shared with imageAdapter. It starts with one empty-URL MediaBean that the grid
     * shows as the add slot, and new photos are inserted just before that last entry.
     */
    private ArrayList<MediaBean> mediaList;
    /**
     * Server URLs in upload order. joinUrls builds the submitted attachment string from this list,
     * and onItemChildClick removes from it at the same position as from mediaList.
     */
    private List<FileUrl> fileUrls;
    private ImgPickerGridViewNewAdapter imageAdapter;
    private FileUploadPresenter uploader;
    /**
     * The last picked or taken image. onFileUploaded uses its local path for the new grid item, so
     * it must still point at the uploaded image when that callback arrives.
     */
    private File imageFile;
    /**
     * Set while a recorded video is being uploaded or shown. It decides how onFileUploaded places
     * the result and whether deleting position 0 restores the add slot.
     */
    private boolean videoMode;
    private Button submitBtn;
    private String photoDir = AppConstants.IMAGE_DIR;
    /**
     * Set when the camera option runs. For request 258, onActivityResult reads it to load the
     * photo, or deletes the file after a cancel.
     */
    private String photoPath = "";
    /**
     * Labels of the action sheet. The selected index is passed to performMediaAction, so this
     * order must match that switch: 0 is gallery, 1 is camera.
     */
    private List<String> uploadWays = new ArrayList<>();
    /**
     * Reused list of every grid URL, rebuilt on each tap before the image viewer opens.
     */
    private List<String> urls = new ArrayList<>();

    private RatingBarView ratingEtiquette;
    private RatingBarView ratingAttitude;
    private RatingBarView ratingSkill;
    private RatingBarView ratingTimely;
    private RecordBean.ListBean record;
    /**
     * Copied from the record in initData. When true, the screen is read-only.
     */
    private boolean evaluated;
    private TextView topBtn;
    /**
     * Id of the record being rated, sent as warningId on submit.
     */
    private int recordId;

    /**
     * Rejects a comment that is empty after trimming, e.g. three spaces, and shows a toast. Submit
     * stops when this returns false.
     */
    private boolean checkContent() {
        if (contentEdit.getText().toString().trim().length() == 0) {
            ToastUtils.showToastQuiet(getString(R.string.property_safety_please_input_content));
            return false;
        }
        return true;
    }

    private void showUploadChoice() {
        // Registers this activity as the select listener, so a tapped option arrives in
        // onItemSelect with its index.
        AlertView alertView = new AlertView(App.getResString(R.string.common_select_upload_way), null, App.getResString(R.string.common_cancel), null,
                uploadWays.toArray(new String[0]), this, AlertView.AlertStyle.ActionSheet, this);
        alertView.setCancelOnTouchOutside(true);
        alertView.show();
    }

    private void performMediaAction(int index, int... grantResults) {//权限请求回调编辑照片或者视频操作
        String text = App.getResString(R.string.common_permission_camera_storage);
        // Nothing runs unless checkPermissions accepts the grant results for camera and storage.
        if (checkPermissions(text, grantResults)) {
            switch (index) {
                case 0://从相册获取
                    UriPathUtils.openGallery(this);
                    break;
                case 1://拍照
                    if (CameraUtils.isCameraAvailable()) {
                        photoPath = UriPathUtils.createPhotoPath(this, photoDir);
                    } else {
                        ToastUtils.showToastQuiet(App.getResString(R.string.common_request_camera_permission));
                    }
                    break;
                case 2://录制视频
                    Log.d("print", "onPermissionGranted: ---" + AppConstants.VIDEO_DIR + File.separator + DateUtils.formatNow() + ".mp4");
                    Intent intent = new Intent(this, RecordVideoUtilsActivity.class);
                    // The recorder receives the target directory under the extra outFilePath. Its
                    // result returns to onActivityResult under request code 2.
                    intent.putExtra("outFilePath", AppConstants.VIDEO_RECORD_DIR);
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    }

    @Override
    public void initViews() {
        topBack = findViewById(R.id.top_back);
        topTitle = findViewById(R.id.top_title);
        topBtn = findViewById(R.id.top_btn);
        titleLine = findViewById(R.id.title_line);
        titleLine.setVisibility(View.GONE);
        submitBtn = findViewById(R.id.submit_btn);
        topTitle.setText(App.getResString(R.string.property_property_evaluate));
        topTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleLine.setVisibility(View.GONE);
        contentEdit = findViewById(R.id.post_content_et);
        contentEdit.clearFocus();
        countText = findViewById(R.id.remark_text_count);
        recyclerView = findViewById(R.id.recycler_view);
        ratingEtiquette = findViewById(R.id.rl_service_etiquette);
        ratingAttitude = findViewById(R.id.rl_service_attitude);
        ratingSkill = findViewById(R.id.rl_service_skill);
        ratingTimely = findViewById(R.id.rl_service_timely);

        uploadWays.add(App.getResString(R.string.common_get_photo));
        uploadWays.add(App.getResString(R.string.common_take_photo));
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns with 7 dp spacing, so the add slot and thumbnails share one grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dp2px(this, 7.0F), true));
        mediaList = new ArrayList<>();
        // Seeds the empty-URL item, which stays last and acts as the add slot (item type 2).
        mediaList.add(new MediaBean(""));
        // imageAdapter is assigned here, so it already exists when initListeners and initData use
        // it.
        recyclerView.setAdapter(imageAdapter = new ImgPickerGridViewNewAdapter(mediaList));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled result shows a retry toast and returns early. For request 258, the file at
        // photoPath is deleted if it exists, and a failed delete is only logged.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, App.getResString(R.string.common_please_choose_again), Toast.LENGTH_SHORT).show();
            switch (requestCode) {
                case 258:
                    if (!StringUtils.isEmpty(photoPath)) {
                        File file = new File(photoPath);
                        if (file.exists())
                            if (!file.delete()) {
                                LogUtils.error(TAG, "delete file fail!!!");
                            }
                    }
                    break;
                default:
                    break;
            }
            return;
        }
        switch (requestCode) {
            case 257: // get image success
                Uri imageUri = data.getData();
                LogUtils.error(TAG, "imageUri === " + imageUri);
                // The chosen content is resolved to a file path. Compression, and therefore
                // upload, starts only if that file exists.
                imageFile = new File(ContentPathUtils.getPath(getBaseContext(), data));
                if (imageFile.exists()) {
                    compressImage(imageFile);
                }
                LogUtils.error(TAG, "path = " + imageFile.getPath() + "   " + imageFile.length());
                break;
            case 258://拍照成功
                imageFile = new File(photoPath);
                // Returns with no toast if no file was written. Otherwise the photo is passed to
                // UriPathUtils.scanMedia and then compressed.
                if (!imageFile.exists()) {
                    return;
                }
                UriPathUtils.scanMedia(this, photoPath);
                compressImage(imageFile);
                break;
            case 2://录制视频成功
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The recorder returns the file path under send_intent_key01. The video is
                    // uploaded without compression, and videoMode is set so onFileUploaded treats
                    // the result as a video.
                    String file = (String) bundle.get("send_intent_key01");
                    Log.d("print", "onActivityResult: " + file);
                    if (file != null) {
                        uploader.upload(new File(file));
                        videoMode = true;
                        showLoading(App.getResString(R.string.common_dialog_loading));
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            finish();
        } else if (v.getId() == R.id.submit_btn) {//提交按钮
            if (!checkContent()) {
                return;
            }
            // Each score is read straight from its RatingBarView. isMoney is always sent as 0.
            int etiquette = ratingEtiquette.getRatingNums();
            int attitude = ratingAttitude.getRatingNums();
            int skill = ratingSkill.getRatingNums();
            int timely = ratingTimely.getRatingNums();
            submitEvaluate(etiquette, attitude, skill, timely, 0,
                    contentEdit.getText().toString().trim(), recordId, joinUrls(fileUrls));

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // uploader is created only in initData, so it is null-checked before release.
        if (uploader != null) {
            uploader.onDestroy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.property_activity_property_evaluate;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The record passed under the extra item decides the mode. Its evaluate status and id
            // are copied here.
            record = (RecordBean.ListBean) intent.getSerializableExtra("item");
            evaluated = record.isEvaluateStatus();
            recordId=record.getId();
        }


        // Both objects are created on every open. fileUrls must exist before any upload callback
        // and before submit calls joinUrls on it.
        fileUrls = new ArrayList<>();
        uploader = new FileUploadPresenterImpl(this);

        // Read-only mode: the saved comment and scores are shown, the inputs are locked and the
        // submit button is disabled and greyed.
        if (evaluated) {
            contentEdit.setText(record.getComment());
            contentEdit.setFocusable(false);
            // Shows the saved comment length, e.g. a 20-character comment gives 20/140.
            countText.setText(contentEdit.getText().toString().length() + "/140");
            ratingEtiquette.setRatingNums(record.getEtiquette());
            ratingAttitude.setRatingNums(record.getAttitude());
            ratingSkill.setRatingNums(record.getSkill());
            ratingTimely.setRatingNums(record.getTimely());
            ratingEtiquette.setRatingClickable(false);
            ratingAttitude.setRatingClickable(false);
            ratingSkill.setRatingClickable(false);
            ratingTimely.setRatingClickable(false);
            submitBtn.setText(App.getResString(R.string.property_has_evaluate));
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.drawable.common_bg_base_gray_btn2);

            List<String> imagesUrls = new ArrayList<>();

            // Saved images arrive as one comma-separated string, e.g. a,b becomes two MediaBean
            // items.
            if (!TextUtils.isEmpty(record.getEvaluateImage())){
                imagesUrls = splitImages(record.getEvaluateImage());
            }
            List<MediaBean> list = new ArrayList<>();

            for (String url : imagesUrls) {
                list.add(new MediaBean(url));
            }
            // Replaces the grid data with only the saved images, with no empty add slot, and hides
            // the delete and add controls.
            imageAdapter.setNewData(list);
            imageAdapter.setShowDeleteIcon(false);
            imageAdapter.setShowAddButton(false);
            imageAdapter.refresh();
        }


    }

    /**
     * 解析url字符串
     */
    private List<String> splitImages(String images) {
        // Empty or null input gives an empty list. A string with commas is split into a fixed-size
        // list backed by the array, so a,b,c gives three entries. Without commas, the whole string
        // is the only entry.
        if (TextUtils.isEmpty(images)) {
            return new ArrayList<String>();
        }
        if (images.contains(",")) {
            String[] arrays = images.split(",");
            return Arrays.asList(arrays);
        } else {
            List<String> list = new ArrayList<>();
            list.add(images);
            return list;
        }
    }

    @Override
    protected void initListeners() {
        topBack.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        imageAdapter.setOnItemChildClickListener(this);
        imageAdapter.setOnItemClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates the counter on every edit, e.g. 12 characters show 12/140.
                countText.setText(contentEdit.getText().toString().length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onUploadError(String msg) {
        ToastUtils.showMessage(msg);
        // Clears videoMode so the next upload is handled as an image. The loading dialog is closed
        // in every case.
        if (videoMode) {
            videoMode = false;
        }
        hideLoading();
    }


    private void submitEvaluate(int etiquette, int attitude, int skill, int timely, int isMoney,String comment,int warningId,String evaluateImage) {
        // The loading dialog stays up until the request answers. Success shows a toast and closes
        // the screen. Failure lets the base callback handle the tip and leaves the input in place.
        showLoading(App.getResString(R.string.common_dialog_loading));
        PropertyReportApi.addEvaluate(etiquette, attitude, skill, timely, isMoney,comment,warningId,evaluateImage,new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult result) {
                hideLoading();
                ToastUtils.showMessage(App.getResString(R.string.property_commit_evaluate_success));
                finish();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                hideLoading();
            }
        });
    }

    /**
     * 拼接图片（视频）路径
     */
    private String joinUrls(List<FileUrl> fileUrls) {
        // Returns an empty string when nothing was uploaded.
        if (fileUrls.size() == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Appends a comma after each URL, then drops the trailing one. For example, [a, b] builds
        // "a,b," and returns "a,b".
        for (int i = 0; i < fileUrls.size(); i++) {
            sb.append(fileUrls.get(i).url);
            sb.append(",");
        }

        return sb.substring(0, sb.toString().length() - 1);
    }

    private void compressImage(File file) {
        // ignoreBy(100) sets Luban's size threshold in KB. Only non-empty, non-GIF paths pass the
        // filter. Each result goes straight to uploader.upload, and a compression error only
        // closes the loading dialog.
        Luban.with(this)
                .load(file) // 传入要压缩的图片
                .ignoreBy(100)
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() { // 设置回调
                    @Override
                    public void onStart() {
                        showLoadingMessage(false, true, App.getResString(R.string.common_dialog_loading));
                    }

                    @Override
                    public void onSuccess(File file) {

                        uploader.upload(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                }).launch();
    }

    @Override
    public void onFileUploaded(FileUrl fileUrl) {
        // The first frame is read on a background thread, and list changes are posted back to the
        // UI thread. If no frame is read, videoMode is reset, the media list is left unchanged and
        // the URL is taken out of fileUrls again.
        if (videoMode) {
            //保存视频封面
            String url = fileUrl.url;
            String fileName = VideoUtils.getFileName(url);
            //生成视频第一帧
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Passes the uploaded URL to VideoUtils.getFirstFrame. A null bitmap means no
                    // frame could be read.
                    Bitmap bitmap = VideoUtils.getFirstFrame(fileUrl.url);
                    if (bitmap == null) {
                        runOnUiThread(() -> {
                            ToastUtils.showToastQuiet(App.getResString(R.string.common_video_short_warning));
                            videoMode = false;
                            fileUrls.remove(fileUrl);
                        });
                        return;
                    }

                    runOnUiThread(() -> {
                        if (!TextUtils.isEmpty(url)) {
                            // The video URL replaces the item at position 0. Position 0 and the
                            // last cell are then redrawn; with only the seed entry in the list,
                            // these are the same cell.
                            mediaList.set(0, new MediaBean(url));
                        }
                        imageAdapter.notifyItemChanged(0);
                        imageAdapter.notifyItemChanged(mediaList.size() - 1);
                    });
                }
            }.start();
            // This toast, and the lines after the else branch, run at once on the UI thread,
            // before the frame thread finishes.
            ToastUtils.showMessage(App.getResString(R.string.common_upload_video_done));

        } else {
            ToastUtils.showMessage(App.getResString(R.string.common_upload_photo_done));
            // Inserts the local image path just before the add slot. With [add], the list becomes
            // [photo, add], notifyItemInserted gets size-2 = 0, and the add slot at size-1 = 1 is
            // redrawn.
            mediaList.add(mediaList.size() - 1, new MediaBean(imageFile.getAbsolutePath()));
            imageAdapter.notifyItemInserted(mediaList.size() - 2);
            imageAdapter.notifyItemChanged(mediaList.size() - 1);
        }

        // Records every successful upload, after the grid update, for joinUrls at submit.
        fileUrls.add(fileUrl);
        hideLoading();

    }



    /**
     * 提交删除图片
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a tap that comes within 500 ms of the previous one.
        if (!ClickUtils.isFastClick(500)) {
            ToastUtils.cancelToast(App.getResString(R.string.common_delete_success));
            // Deleting the video at position 0 first appends a new empty add slot and leaves video
            // mode. For example, [video] becomes [video, add] and then [add] after the removal.
            if (position == 0 & videoMode) {
                mediaList.add(new MediaBean(""));
                videoMode = false;
                imageAdapter.notifyItemInserted(1);
            }
            // The entry is removed at the same index from both mediaList and fileUrls.
            mediaList.remove(position);
            fileUrls.remove(position);
            imageAdapter.notifyItemRemoved(position);
            imageAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the adapter's current data. In read-only mode this is the saved image list set in
        // initData.
        List<MediaBean> data = adapter.getData();
        String url = data.get(position).url;
        if (!ClickUtils.isFastClick(500)) {//不能重复点
            // An empty URL marks the add slot: the keyboard is hidden and the action sheet opens.
            if (StringUtils.isEmpty(url)) {//添加选择图片或视频
                KeyboardUtils.hideKeyboard(view);
                showUploadChoice();
                return;
            }

            //查看图片或视频需要视频路径
            urls.clear();
            // The viewer receives every URL in the grid, with the tapped position as its start
            // index.
            for (int i = 0; i < data.size(); i++) {
                urls.add(data.get(i).url);
            }

            // Images open in the multi-image viewer, with a shared-element transition on the
            // tapped view under the name IMG_TRANSITION on Lollipop and later. URLs ending in .mp4
            // open the video player, and any other URL does nothing.
            if (ImageFileUtils.isImageFile(url)) {//查看图片
                Intent intent = new Intent(this, ImageMultipleDisplayActivity.class);
                intent.putExtra("send_intent_key01", 1);
                intent.putStringArrayListExtra("send_intent_key02", (ArrayList<String>) urls);
                intent.putExtra("send_intent_key03", position);
                intent.putExtra("send_intent_key04", 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptionsCompat activityOptionsCompat =
                            ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    this,

                                    new Pair<View, String>(view, "IMG_TRANSITION"));
                    // 启动 Activity
                    ContextCompat.startActivity(this, intent, activityOptionsCompat.toBundle());
                } else {
                    // Swap without transition
                    startActivity(intent);
                }

            } else if (url.endsWith(".mp4")) {//查看视频
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("send_intent_key01", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemSelect(Object o, int position) {//item位置点击回调
        // Captures the sheet position. Once camera and storage permissions are answered, it is
        // passed with the grant results to performMediaAction, which checks them again.
        final int tag = position;
        PermissionUtils.requestPermissions(this, (requestCode, grantResults) -> performMediaAction(tag, grantResults), new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        });
    }


}
