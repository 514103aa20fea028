/*
 * Lets the user add a new car or edit an existing one: the "type" extra picks the mode, and edit
 * mode fills the form from the passed ParkingPayBean.RecordsBean. Photos come from the album or
 * camera, are compressed with Luban and sent through UploadPresenter, whose callbacks keep
 * mediaList (what the grid shows) and fileUrlList (uploaded URLs) in step. AddCarPresenter loads
 * parking lots, then car types for the chosen lot, and receives the final save once addCarBean and
 * carJson are built. In add mode a one-off Baidu location fix fills the plate's province prefix.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.bean.MediaBean;
import com.obdafen.commonlib.k.FileUrlCallback;
import com.obdafen.commonlib.config.ImageFileUtils;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.RecordVideoUtilsActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.PhotoUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.camera.CameraUtils;
import com.obdafen.commonlib.uiutils.dialog.AlertView;
import com.obdafen.commonlib.uiutils.dialog.OnItemSelectListener;
import com.obdafen.commonlib.uiutils.helper.PickerManager;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.commonlib.uiutils.helper.VideoUtils;
import com.obdafen.commonlib.uiutils.decoration.GridSpacingItemDecoration;
import com.obdafen.commonlib.uiutils.picker.model.PickerItem;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.commonlib.presenter.UploadPresenter;
import com.obdafen.commonlib.presenter.UploadPresenterImpl;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.adapter.ImgPickerGridViewParkingAdapter;
import com.obdafen.module_parking_payment.bean.AddCarBean;
import com.obdafen.module_parking_payment.bean.CarTypeSelectBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.obdafen.module_parking_payment.util.car.plate.PlateProvinceMapper;
import com.obdafen.module_parking_payment.presenter.AddCarPresenter;
import com.obdafen.module_parking_payment.view.itemview.SelectCarNumberItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddCarActivity extends BaseTitleActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        FileUrlCallback, OnItemSelectListener, View.OnFocusChangeListener, SelectItemView.OnContainerClickListener {

    /**
     * Log tag used when deleting a cancelled camera file and when logging album results.
     */
    private static final String TAG = AddCarActivity.class.getSimpleName();
    //车辆类型
    private SelectItemView carTypeItemView;
    //车辆颜色
    private SelectItemView carColorItemView;
    //车牌号
    private SelectCarNumberItemView numberItemView;
    private RecyclerView recyclerView;
    private Button confirmButton;
    /**
     * Backs the photo grid; by the rules below it always ends with a MediaBean whose url is empty,
     * which shows as the add tile.
     */
    private List<MediaBean> mediaList;
    private ImgPickerGridViewParkingAdapter imgAdapter;
    /**
     * Uploaded URLs kept by index next to mediaList, minus the trailing empty tile, so a grid
     * position also indexes this list on delete.
     */
    private List<FileUrl> fileUrlList;
    private UploadPresenter uploader;
    private File imageFile;
    /**
     * Set when a recorded video is being uploaded; it sends onFileUploaded down the video path and
     * changes what a delete at position 0 does.
     */
    private boolean videoMode;
    private String saveDir = AppConstants.IMAGE_SAVE_DIR;
    /**
     * Filled when the camera is opened and read back when its result arrives, so it must survive
     * between those two calls.
     */
    private String cameraFilePath = "";
    /**
     * Labels for the upload action sheet; their order matches the album (0) and camera (1) cases
     * in handlePermissionResult.
     */
    private List<String> uploadOptions = new ArrayList<>();

    //停车场名称、项目编码、项目名称、手机号、车主姓名、停车场ID、车型ID、车牌号码
    public String parkName, itemCode, itemName, mobile, ownerName, carOwnerDefault,
            carTypeId, plateNumber;
    /**
     * Last car type picked in the picker; its IDs and park name are copied into the submission
     * fields.
     */
    private CarTypeSelectBean selectedCarType;
    /**
     * Only created in add mode by initLocation, so it stays null when editing and onDestroy checks
     * for that.
     */
    public LocationClient locationClient = null;
    public LocationReceiver locationReceiver = new LocationReceiver();

    /**
     * 1 means edit an existing record; any other value, including the default 0 when the extra is
     * missing, means add.
     */
    private int type;
    public String grantId;
    private String title;
    private ParkingPayBean.RecordsBean recordBean;
    /**
     * "1" for add and "2" for edit, set in initData.
     */
    public String actionType;
    /**
     * JSON form of addCarBean, rebuilt on each submit just before presenter.save().
     */
    public String carJson;

    /**
     * Created only in initLocation, so LocationReceiver relies on add mode having run first.
     */
    private PlateProvinceMapper provinceResolver;
    private String province;
    /**
     * Reused buffer of every grid URL handed to the image viewer; cleared before each fill.
     */
    private List<String> mediaUrls = new ArrayList<>();

    /**
     * Single instance whose setters are chained on each submit, so fields from a previous attempt
     * are overwritten, not added to.
     */
    public AddCarBean addCarBean = new AddCarBean();
    /**
     * Options shown by the car type picker; replaced in place by setCarTypes so the picker sees
     * the new contents.
     */
    private List<CarTypeSelectBean> carTypeList = new ArrayList<>();
    private AddCarPresenter presenter;

    @Override
    protected void initView() {
        carTypeItemView = findViewById(R.id.view_car_owner_type);
        carColorItemView = findViewById(R.id.view_car_owner_color);
        numberItemView = findViewById(R.id.view_car_owner_number);
        recyclerView = findViewById(R.id.recycler_view);
        confirmButton = findViewById(R.id.btn_confirm);
        uploadOptions.add(App.getResString(R.string.common_get_photo));
        uploadOptions.add(App.getResString(R.string.common_take_photo));
        recyclerView.setNestedScrollingEnabled(false);
        // Four columns, matching the span count given to the spacing decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DimensionUtils.dp2px(this, 5.0F), false));
        // The adapter is given this same list, so later add, set and remove calls on mediaList
        // change what it shows once notified.
        mediaList = new ArrayList<>();
        imgAdapter = new ImgPickerGridViewParkingAdapter(mediaList);
        recyclerView.setAdapter(imgAdapter);
        presenter = new AddCarPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_add_car;
    }

    /**
     * Reads the user's item and contact data, then sets up the form for the chosen mode;
     * presenter.loadParkingLots() runs in both modes and starts the lot and car type chain.
     */
    @Override
    protected void initData() {
        itemCode = App.getUserInfo().getItemCode();
        itemName = SpUtils.getString2(AddCarActivity.this, "proName", "");
        mobile = App.getUserInfo().getMobile();
        ownerName = SpUtils.getString2(AddCarActivity.this, "userName", "");
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            title = intent.getStringExtra("title");
            recordBean = (ParkingPayBean.RecordsBean) intent.getSerializableExtra("recordBean");
            if (recordBean != null) {
                grantId = recordBean.getGrantID();
            }
        }
        fileUrlList = new ArrayList<>();
        // Edit mode reads recordBean without a null check, so the caller must pass "recordBean"
        // whenever type is 1.
        if (type == 1) {//编辑车辆
            topTitle.setText(title);
            actionType = "2";
            confirmButton.setText(App.getResString(R.string.parking_save));
            //分离车牌
            String plateNum = recordBean.getPlateNumber();
            if (!TextUtils.isEmpty(plateNum)) {
                // The first character goes into the prefix field and the rest into the text field;
                // for example "A12345" gives prefix "A" and text "12345".
                String numPrefix = plateNum.substring(0, 1);
                String numSuffix = plateNum.substring(1);
                numberItemView.setInputText(numPrefix);
                numberItemView.setText(numSuffix);
            }
            carTypeItemView.setText(recordBean.getCarTypeName());
            carColorItemView.setText(recordBean.getCarColor());
            // For each stored URL one FileUrl and one MediaBean are added in the same order,
            // keeping both lists index-aligned before the empty add tile is appended.
            List<String> imgUrls = StringUtils.split(recordBean.getCarImgUrl());
            if (StringUtils.isEmptyList(imgUrls)) {
                mediaList.add(new MediaBean(""));
            } else {
                for (String imgUrl : imgUrls) {
                    FileUrl fileUrl = new FileUrl();
                    fileUrl.setUrl(imgUrl);
                    fileUrlList.add(fileUrl);
                    mediaList.add(new MediaBean(imgUrl));
                }
                mediaList.add(new MediaBean(""));
            }
            imgAdapter.setNewData(mediaList);
        } else {//添加车辆
            topTitle.setText(App.getResString(R.string.parking_add_car));
            actionType = "1";
            grantId = "";
            mediaList.add(new MediaBean(""));
            imgAdapter.notifyDataSetChanged();
            // Only add mode asks for a location, so the prefix is filled automatically only for
            // new cars.
            initLocation();
        }
        // Created after the mode set-up; the upload paths use it only after a picker or recorder
        // result comes back.
        uploader = new UploadPresenterImpl(this);
        presenter.loadParkingLots();
    }

    /**
     * Listeners are attached here, after initData has filled the lists they act on.
     */
    @Override
    protected void afterInit() {
        imgAdapter.setOnItemChildClickListener(this);
        imgAdapter.setOnItemClickListener(this);
        numberItemView.editView.setOnFocusChangeListener(this);
        carTypeItemView.setOnContainerClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Clearing videoMode keeps the next upload from being treated as a video.
     */
    @Override
    public void onUploadError(String errorMessage) {
        ToastUtils.showMessage(errorMessage);
        if (videoMode) {
            videoMode = false;
        }
        hideLoading();
    }

    /**
     * Called after a successful upload; a video replaces grid item 0 once its first frame is read,
     * while a photo is inserted just before the add tile.
     */
    @Override
    public void onFileUploaded(final FileUrl fileUrl) {
        if (videoMode) {
            final String videoUrl = fileUrl.url;
            VideoUtils.getFileName(videoUrl);
            // The first frame is read on a worker thread and the list is changed only through
            // runOnUiThread. If no frame can be read, videoMode is cleared and mediaList is left
            // untouched.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    Bitmap bitmap = VideoUtils.getFirstFrame(fileUrl.url);
                    if (bitmap == null) {
                        runOnUiThread(() -> {
                            ToastUtils.showToastQuiet(App.getResString(R.string.common_video_short_warning));
                            videoMode = false;
                            fileUrlList.remove(fileUrl);
                        });
                        return;
                    }
                    runOnUiThread(() -> {
                        if (!TextUtils.isEmpty(videoUrl)) {
                            // Item 0 is overwritten rather than inserted, so a video takes the
                            // first grid slot.
                            mediaList.set(0, new MediaBean(videoUrl));
                        }
                        imgAdapter.notifyItemChanged(0);
                        imgAdapter.notifyItemChanged(mediaList.size() - 1);
                    });
                }
            }.start();
            ToastUtils.showMessage(App.getResString(R.string.common_upload_video_done));
        } else {
            ToastUtils.showMessage(App.getResString(R.string.common_upload_photo_done));
            // Shows the local file path while fileUrlList gets the server URL; for example with
            // [a, ""] the new item goes to index 1, giving [a, new, ""], then index 1 is marked
            // inserted and index 2 (the tile) changed.
            mediaList.add(mediaList.size() - 1, new MediaBean(imageFile.getAbsolutePath()));
            imgAdapter.notifyItemInserted(mediaList.size() - 2);
            imgAdapter.notifyItemChanged(mediaList.size() - 1);
        }
        // This runs on both paths and before the frame thread finishes; a video whose first frame
        // cannot be read is taken out again on the UI thread.
        fileUrlList.add(fileUrl);
        hideLoading();
    }

    /**
     * Once true, losing focus on the plate field no longer calls presenter.submit().
     */
    private boolean isSuccess;

    /**
     * Sets isSuccess, which stops further plate checks from onFocusChange.
     */
    public void buildStatusView() {
        isSuccess = true;
    }

    /**
     * Announces success, tells parking home screens to refresh through EventBus, then leaves for
     * the car list.
     */
    public void showSuccessAndExit() {
        ToastUtils.showCustomToast(App.getResString(R.string.parking_add_success), R.drawable.common_icon_toast_success);
        EventBus.getDefault().post(new CommonEvent(CommonEvent.PARKING_HOME));
        // Blocks touches for the 3-second delay so the form cannot be submitted again before the
        // activity finishes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        App.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AddCarActivity.this, CarManagementActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000L);
    }

    public void onServerTipNoop(ServerTip serverTip) {

    }

    /**
     * Ends the loading dialog when the server returns a tip; onServerTipNoop takes the same
     * argument and does nothing.
     */
    public void onServerTip(ServerTip serverTip) {
        hideLoading();
    }

    /**
     * Compresses one image and hands the result to the uploader; the loading dialog shown at start
     * is hidden on compression failure here, or later by the upload callbacks.
     */
    private void compressAndUpload(File file) {
        // Luban leaves files under 100 KB uncompressed, and the filter keeps empty paths and GIFs
        // out of compression.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onStart() {
                        showLoadingMessage(false, true, App.getResString(R.string.common_dialog_loading));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compressed file is the one uploaded; onFileUploaded still shows
                        // imageFile's path in the grid.
                        uploader.uploadFile(file);
                    }
                }).launch();
    }

    /**
     * Runs when an action sheet option is picked; camera and storage permission are both requested
     * before any source is opened.
     */
    @Override
    public void onItemSelect(Object o, int position) {
        PermissionUtils.requestPermissions(this, (requestCode, permissions) -> {
            handlePermissionResult(position, permissions);
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Stops if checkPermissions rejects the result, otherwise opens the source for the chosen
     * sheet position.
     */
    private void handlePermissionResult(int position, int... args) {
        if (!checkPermissions(App.getResString(R.string.common_permission_camera_storage), args)) {
            return;
        }
        switch (position) {
            //相册
            case 0:
                UriPathUtils.openAlbum(this);
                break;
            //相机
            case 1:
                if (CameraUtils.isCameraAvailable()) {
                    cameraFilePath = UriPathUtils.openCamera(this, saveDir);
                } else {
                    ToastUtils.showToastQuiet(App.getResString(R.string.common_request_camera_permission));
                }
                break;
            // Opens the recorder with request code 2, which onActivityResult handles by uploading
            // the returned file as a video.
            case 2:
                Log.d("print", "onPermissionGranted: ---" + AppConstants.VIDEO_SAVE_DIR + File.separator + DateUtils.formatNow() + ".mp4");
                Intent intent = new Intent(this, RecordVideoUtilsActivity.class);
                intent.putExtra("outFilePath", AppConstants.RECORD_VIDEO_PATH);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Remembers the lot's ID as the parking ID to submit, then asks for that lot's car types,
     * which come back through setCarTypes.
     */
    public void onParkingLotSelected(ParkingLotBean parkingLotBean) {
        carOwnerDefault = parkingLotBean.getParkingID();
        presenter.loadCarTypes();
    }

    /**
     * Cancelled results only show a toast, and a cancelled camera result also deletes the file
     * made for the shot; other results are routed by request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, App.getResString(R.string.common_please_choose_again), Toast.LENGTH_SHORT).show();
            // The 258 branch owns the file at cameraFilePath, so a cancel there removes the empty
            // file left by the camera.
            if (requestCode == 258) {
                if (StringUtils.isEmpty(cameraFilePath)) {
                    return;
                }
                File file = new File(cameraFilePath);
                if (file.exists()) {
                    if (!file.delete()) {
                        LogUtils.error(TAG, "delete file fail!!!");
                    }
                }
            }
            return;
        }
        switch (requestCode) {
            // The picture is already written to cameraFilePath; the gallery is refreshed before
            // compressing so the new file shows up there.
            case 258:
                imageFile = new File(cameraFilePath);
                if (imageFile.exists()) {
                    UriPathUtils.refreshGallery(this, cameraFilePath);
                    compressAndUpload(imageFile);
                }
                break;
            // The album result gives a content URI, which PhotoUtils turns into a file path before
            // the same compress-and-upload step.
            case 257:
                Uri imageUri = data.getData();
                LogUtils.error(TAG, "imageUri === " + imageUri);
                String path = PhotoUtils.getPath(getBaseContext(), data);
                imageFile = new File(path);
                if (imageFile.exists()) {
                    compressAndUpload(imageFile);
                }
                LogUtils.error(TAG, "path = " + imageFile.getPath() + "   " + imageFile.length());
                break;
            // The recorder returns the video path under "send_intent_key01"; the video is uploaded
            // as is, without Luban.
            case 2:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String videoFilePath = (String) extras.get("send_intent_key01");
                    Log.d("print", "onActivityResult: " + videoFilePath);
                    if (videoFilePath != null) {
                        // videoMode is set after the upload call but before its callback can run,
                        // so onFileUploaded takes the video branch.
                        uploader.uploadFile(new File(videoFilePath));
                        videoMode = true;
                        hideLoading();
                    }
                }
                break;
        }
    }

    /**
     * Only the confirm button is handled here; it submits when validateInput passes.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == confirmButton) {
            if (validateInput()) {
                submitCar();
            }
        }
    }

    /**
     * Requires plate text and a car type; color and photos are optional, and the first missing
     * field shows its own toast.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(numberItemView.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_input_full_car_number));
            return false;
        }
        if (TextUtils.isEmpty(carTypeItemView.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_input_car_type));
            return false;
        }
        return true;
    }

    /**
     * Copies the form, the joined photo URLs and the picked IDs into addCarBean, serializes it to
     * carJson and asks the presenter to save.
     */
    private void submitCar() {
        addCarBean.setCarColor(carColorItemView.getText())
                .setCarImgUrl(joinUrls(fileUrlList))
                .setCarTypeId(carTypeId)
                .setCarTypeName(carTypeItemView.getText())
                .setItemCode(itemCode)
                .setItemName(itemName)
                .setMobile(mobile)
                .setOwnerName(ownerName)
                .setParkName(parkName)
                .setParkingId(carOwnerDefault)
                .setPlateNumber(numberItemView.getText())
                .setSysUserId(App.getUserInfo().getSysUserId());
        carJson = JSON.toJSONString(addCarBean);
        LogUtils.error("aaa", "json:" + JSON.toJSONString(carJson));

        presenter.save();
    }

    /**
     * Joins the uploaded URLs with commas; for example "a" and "b" become "a,b," and the last
     * comma is cut to give "a,b", and an empty list gives "".
     */
    private String joinUrls(List<FileUrl> fileUrlList) {
        if (fileUrlList.size() == 0) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < fileUrlList.size(); i++) {
            stringBuffer.append(fileUrlList.get(i).url);
            stringBuffer.append(",");
        }
        return stringBuffer.substring(0, stringBuffer.toString().length() - 1);
    }

    /**
     * Opens the car type picker over the current carTypeList, which stays empty until setCarTypes
     * has run.
     */
    @Override
    public void onContainerClick(View v) {
        if (v == carTypeItemView) {
            PickerManager.getInstance().showOptionsPickerInView(this, v, carTypeList,
                    new PickerManager.OptionSelectListener() {
                        @Override
                        public void onOptionSelected(PickerItem pickerItem) {
                            selectedCarType = (CarTypeSelectBean) pickerItem;
                            carTypeItemView.setText(selectedCarType.getPickerViewText());
                            carTypeId = selectedCarType.getCarTypeID();
                            parkName = selectedCarType.getParkName();
                            // The picked type's parking ID replaces the one stored by
                            // onParkingLotSelected.
                            carOwnerDefault = selectedCarType.getParkingID();
                        }
                    });
        }
    }

    /**
     * Releases the uploader and, in add mode, stops location updates so the receiver no longer
     * touches the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploader != null) {
            uploader.onDestroy();
        }
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationReceiver);
            locationClient.stop();
        }
    }

    /**
     * When the plate field loses focus, and until buildStatusView has run, the typed plate is
     * stored and sent to the presenter for a check.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.error("aaa", "hasFocus:" + hasFocus);
        LogUtils.error("aaa", "isSuccess:" + isSuccess);
        if (!hasFocus && !isSuccess) {
            LogUtils.error("aaa", "请求接口...");
            plateNumber = numberItemView.getText();
            presenter.submit();
        }
    }

    /**
     * Turns the province from a location fix into a plate prefix and puts it in the prefix field.
     */
    public class LocationReceiver extends BDAbstractLocationListener {

        @Override
        public void onLocDiagnosticMessage(int i, int i1, String s) {
            super.onLocDiagnosticMessage(i, i1, s);
        }

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Needs the address enabled in initLocation; without it the province, and so the
            // prefix, would be missing.
            province = bdLocation.getProvince();
            String identifier = provinceResolver.toPlatePrefix(province);
            numberItemView.setInputText(identifier);
        }
    }

    /**
     * Sets up a single high-accuracy fix with address data; the receiver must be registered before
     * start() so the first result is caught.
     */
    private void initLocation() {
        provinceResolver = new PlateProvinceMapper();
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationReceiver);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        option.setLocationNotify(false);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks the SDK for a one-off fix rather than periodic updates.
        option.setScanSpan(0);

        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Clears and refills the list in place so the picker, which holds the same list, sees the new
     * types.
     */
    public void setCarTypes(List<CarTypeSelectBean> carTypes) {
        carTypeList.clear();
        carTypeList.addAll(carTypes);
    }

    /**
     * Deletes the grid item whose child view was tapped, and its URL at the same index in
     * fileUrlList; taps within 500 ms of the last are ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickUtils.isFastClick(500)) {
            ToastUtils.cancelToast(App.getResString(R.string.common_delete_success));
            // Removing the video in slot 0 first appends a new empty tile and clears videoMode, so
            // the grid keeps an add tile after the removal.
            if ((position == 0) & videoMode) {
                mediaList.add(new MediaBean(""));
                videoMode = false;
                imgAdapter.notifyItemInserted(1);
            }
            // Both lists are cut at the same index, which relies on them staying aligned as
            // described at fileUrlList.
            mediaList.remove(position);
            fileUrlList.remove(position);
            imgAdapter.notifyItemRemoved(position);
            imgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The empty add tile opens the upload sheet; any other item opens the image viewer for images
     * or the player for .mp4 files.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MediaBean> data = adapter.getData();
        String url = data.get(position).url;
        if (!ClickUtils.isFastClick(500)) {
            if (StringUtils.isEmpty(url)) {
                KeyboardUtils.hideKeyboard(view);
                showUploadDialog();
            } else {
                // Every grid URL, the empty tile's included, goes to the viewer, so the tapped
                // position indexes the same list.
                mediaUrls.clear();
                for (int i = 0; i < data.size(); i++) {
                    String mediaUrl = data.get(i).url;
                    mediaUrls.add(mediaUrl);
                }
                if (ImageFileUtils.isImageFile(url)) {
                    Intent intent = new Intent(this, ImageMultipleDisplayActivity.class);
                    intent.putExtra("send_intent_key01", 1);
                    intent.putStringArrayListExtra("send_intent_key02", (ArrayList<String>) mediaUrls);
                    intent.putExtra("send_intent_key03", position);
                    intent.putExtra("send_intent_key04", 1);
                    // Scene transitions need Lollipop or later; older versions open the viewer
                    // without the shared image animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, new Pair<>(view, "IMG_TRANSITION"));
                        ContextCompat.startActivity(this, intent, options.toBundle());
                    } else {
                        startActivity(intent);
                    }
                } else {
                    if (url.endsWith(".mp4")) {
                        Intent intent = new Intent(this, VideoPlayActivity.class);
                        intent.putExtra("send_intent_key01", url);
                        startActivity(intent);
                    }
                }
            }

        }
    }

    /**
     * Shows the action sheet built from uploadOptions; this activity gets the pick through
     * onItemSelect.
     */
    private void showUploadDialog() {
        AlertView alertView = new AlertView(App.getResString(R.string.common_select_upload_way), null, App.getResString(R.string.common_cancel), null, uploadOptions.toArray(new String[]{}), this, AlertView.AlertStyle.ActionSheet, this);
        alertView.setCancelOnTouchOutside(true);
        alertView.show();
    }
}
