/*
 * Lets the user apply for a parking card for the car whose number and grant ID arrive in the
 * launching intent. ApplyCarCardPresenter loads parking lots and recharge rules, and the activity
 * exposes public callbacks for its results. The user picks a card category, then a fee item from
 * the matching list, and fills two driving-license slots. Each license image is picked or
 * captured, compressed with Luban and uploaded through UploadPresenter, whose callbacks store the
 * returned URL under the slot chosen by licenseType. Submitting checks both selections and both
 * URLs, serializes an ApplyCarCardBean into requestJson and asks the presenter to send it.
 */
package com.obdafen.module_parking_payment.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.bean.SingleBean;
import com.obdafen.commonlib.k.FileUrlCallback;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.presenter.UploadPresenter;
import com.obdafen.commonlib.presenter.UploadPresenterImpl;
import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.RecordVideoUtilsActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.KeyboardUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.PhotoUtils;
import com.obdafen.commonlib.uiutils.camera.CameraUtils;
import com.obdafen.commonlib.uiutils.dialog.AlertView;
import com.obdafen.commonlib.uiutils.dialog.OnItemSelectListener;
import com.obdafen.commonlib.uiutils.helper.PickerManager;
import com.obdafen.commonlib.uiutils.helper.UriPathUtils;
import com.obdafen.commonlib.uiutils.decoration.DividerItemDecoration;
import com.obdafen.commonlib.uiutils.picker.model.PickerItem;
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.module_parking_payment.R;
import com.obdafen.module_parking_payment.presenter.ApplyCarCardPresenter;
import com.obdafen.module_parking_payment.adapter.ApplyCarCardAdapter;
import com.obdafen.module_parking_payment.bean.ApplyCarCardBean;
import com.obdafen.module_parking_payment.bean.CarTypeBean;
import com.obdafen.module_parking_payment.bean.DrivingLicenseBean;
import com.obdafen.module_parking_payment.bean.MonthCardRechargeRuleBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Implements four listener roles: container clicks on the select rows, child clicks on license
 * list items, action-sheet item selection for the upload way, and file-upload results.
 */
public class ApplyCarCardActivity extends BaseTitleActivity implements SelectItemView.OnContainerClickListener, BaseQuickAdapter.OnItemChildClickListener, OnItemSelectListener, FileUrlCallback {

    private static final String TAG = ApplyCarCardActivity.class.getSimpleName();
    /**
     * Read from the launching intent and copied into the submitted bean as its grant ID.
     */
    private String grantId;

    private SelectItemView viewCarSite;
    private SelectItemView viewCarCardType;
    private SelectItemView viewCarPayItems;
    private TextView tvStandard;
    private TextView tvTopTips;
    private RecyclerView recyclerView;
    private LinearLayout llDes;
    private Button btnSubmit;
    private TextView tvCarNumber;
    private ApplyCarCardAdapter licenseAdapter;

    private ApplyCarCardPresenter applyPresenter;


    private String carNumber;
    private UploadPresenter uploadPresenter;
    private File imageFile;
    /**
     * Server URL of the front license, set only by onFileUploaded and emptied by removeLicense.
     * validateInput refuses to submit while it is empty.
     */
    private String frontLicenseUrl;
    private String backLicenseUrl;
    /**
     * Slot whose upload is in progress: 1 targets list index 0 (front URL), any other value
     * targets index 1 (back URL). It is recorded before the upload dialog opens because the upload
     * result arrives later in onFileUploaded.
     */
    private int licenseType;

    private List<String> carTypeNames;
    private List<SingleBean> carTypePickerData;
    
    
    /**
     * Holds "1" or "2", the same base type IDs buildCarTypeLists sorts rules by. It selects which
     * list the fee picker shows, and defaults to "2" so monthCardTypes is used before any category
     * is picked.
     */
    private String selectedBaseType = "2";
    private List<CarTypeBean> monthCardTypes = new ArrayList<>();
    private List<CarTypeBean> tempCardTypes = new ArrayList<>();
    private CarTypeBean selectedCardType;
    private List<String> uploadWays = new ArrayList<>();
    /**
     * Path returned by UriPathUtils.takePhoto; read again when request 258 completes or is
     * cancelled.
     */
    private String tempImagePath = "";
    private String tempImageDir = AppConstants.PHOTO_DIR;
    private List<DrivingLicenseBean> drivingLicenses = new ArrayList<>();
    /**
     * Reused for every preview and cleared first, so it only ever holds the tapped item's URL.
     */
    private List<String> previewUrls = new ArrayList<>();
    private ApplyCarCardBean applyBean = new ApplyCarCardBean();
    public String userId;
    /**
     * Filled by submitApplication just before applyPresenter.recharge() is called, which itself
     * takes no arguments.
     */
    public String requestJson;

    /**
     * The first entry of the parking_car_type array maps to base type "2", any other entry to "1".
     * The fee text is cleared so validateInput forces a new fee pick after the category changes.
     */
    private void updateBaseType(String selectedCardName) {
        if (carTypeNames.get(0).equals(selectedCardName)) {
            selectedBaseType = "2";
        } else {
            selectedBaseType = "1";
        }
        viewCarPayItems.setText("");
    }

    /**
     * Adds type 1 at index 0 and type 2 at index 1. removeLicense and onFileUploaded rely on this
     * order when mapping positions and types to the front and back URLs.
     */
    private void initLicenseItems() {
        drivingLicenses.add(new DrivingLicenseBean(1));
        drivingLicenses.add(new DrivingLicenseBean(2));
        licenseAdapter.setNewData(drivingLicenses);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.parking_activity_apply_car_card;
    }

    @Override
    protected void initView() {
        topTitle.setText(App.getResString(R.string.parking_apply_car_card));
        tvStandard = findViewById(R.id.tv_standard);
        viewCarSite = findViewById(R.id.view_car_site);
        viewCarCardType = findViewById(R.id.view_car_card_type);
        viewCarPayItems = findViewById(R.id.view_car_pay_items);
        tvTopTips = findViewById(R.id.tv_top_tips);
        tvCarNumber = findViewById(R.id.tv_car_number);
        recyclerView = findViewById(R.id.recycler_view);
        llDes = findViewById(R.id.ll_des);
        btnSubmit = findViewById(R.id.btn_submit);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DividerItemDecoration.create(this, 26, R.color.common_white));
        recyclerView.setNestedScrollingEnabled(false);
        // Created with no data; initLicenseItems fills it with the two license slots right after
        // it is attached.
        licenseAdapter = new ApplyCarCardAdapter(null);
        recyclerView.setAdapter(licenseAdapter);
        applyPresenter = new ApplyCarCardPresenter(this);
        initLicenseItems();
        uploadPresenter = new UploadPresenterImpl(this);
    }

    @Override
    protected void initData() {
        userId = App.getUserInfo().getUserId();
        Intent intent = getIntent();
        if (intent != null) {
            grantId = intent.getStringExtra("grantId");
            carNumber = intent.getStringExtra("carNumber");
        }
        tvCarNumber.setText(carNumber);
        // carTypeNames must be set before updateBaseType runs, because that method compares
        // against its first entry.
        carTypeNames = Arrays.asList(App.getAppResources().getStringArray(R.array.parking_car_type));
        carTypePickerData = PickerManager.getInstance().convertToSingleBeans(carTypeNames);

        SpannableStringBuilder topTipsSpanStrBuilder = new SpannableStringBuilder();
        topTipsSpanStrBuilder.append(App.getResString(R.string.parking_apply_card_top_tips1))
                .append(StringUtils.getColoredText(App.getResString(R.string.parking_driving_license), R.color.color_ffa949))
                .append(App.getResString(R.string.parking_apply_card_top_tips2));
        tvTopTips.setText(topTipsSpanStrBuilder);

        // The order matters: position 0 opens the album and position 1 takes a photo in
        // handlePermissionResult.
        uploadWays.add(App.getResString(R.string.common_get_photo));
        uploadWays.add(App.getResString(R.string.common_take_photo));
        applyPresenter.loadParkingLots();
    }

    @Override
    protected void afterInit() {
        viewCarCardType.setOnContainerClickListener(this);
        viewCarPayItems.setOnContainerClickListener(this);
        licenseAdapter.setOnItemChildClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvStandard.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel the user is told to choose again. For request 258 the file already created at
        // tempImagePath is deleted, if it exists, so an empty capture file is not left behind.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, App.getResString(R.string.common_please_choose_again), Toast.LENGTH_SHORT).show();
            if (requestCode == 258) {
                if (StringUtils.isEmpty(tempImagePath)) {
                    return;
                }

                File tempFile = new File(tempImagePath);
                if (tempFile.exists()) {
                    if (!tempFile.delete()) {
                        LogUtils.error(TAG, "delete file fail!!!");
                    }
                }
            }

            return;
        }

        String path;
        Uri imageUri;

        // 257 resolves the picked image's path from the result intent, 258 uses tempImagePath and
        // refreshes the gallery first, and 2 reads a video path from the extras and uploads it
        // without compression.
        switch (requestCode) {
            case 257:
                imageUri = data.getData();
                LogUtils.error(TAG, "imageUri === " + imageUri);
                path = PhotoUtils.getPath(getBaseContext(), data);
                imageFile = new File(path);
                // If the resolved file does not exist, nothing is compressed or uploaded; only the
                // log line below runs.
                if (imageFile.exists()) {
                    compressImage(imageFile);
                }
                LogUtils.error(TAG, "path = " + imageFile.getPath() + "   " + imageFile.length());
                break;
            case 258:
                imageFile = new File(tempImagePath);
                if (imageFile.exists()) {
                    UriPathUtils.refreshGallery(this, tempImagePath);
                    compressImage(imageFile);
                }
                break;
            case 2:
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String videoPath = (String) extras.get("send_intent_key01");
                    Log.d("print", "onActivityResult: " + videoPath);
                    if (videoPath != null) {
                        uploadPresenter.uploadFile(new File(videoPath));
                        hideLoading();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The application is submitted only when validateInput passes; otherwise it has already
        // shown a toast.
        if (view == btnSubmit) {
            if (validateInput()) {
                submitApplication();
            }
        } else if (view == tvStandard) {
            Intent intent = new Intent(this, RechargeStandardH5Activity.class);
            intent.putExtra("key.page", (byte) 1);
            intent.putExtra("title", "\u6536\u8d39\u6807\u51c6");
            startActivity(intent);
        }
    }

    @Override
    public void onContainerClick(View view) {
        // The category picker writes the chosen name into the row, highlights it, and resets the
        // base type and fee text through updateBaseType.
        if (view == viewCarCardType) {
            PickerManager.getInstance().showOptionsPickerInView(this, view, carTypePickerData, new PickerManager.OptionSelectListener() {
                @Override
                public void onOptionSelected(PickerItem item) {
                    String selectedCardName = ((SingleBean) item).getPickerViewText();
                    viewCarCardType.setText(selectedCardName);
                    viewCarCardType.setPropertyTextColor(App.getAppResources().getColor(R.color.color_ffa949));
                    updateBaseType(selectedCardName);
                }
            });
        } else if (view == viewCarPayItems) {
            // The list offered depends on selectedBaseType: "2" shows monthCardTypes, anything
            // else shows tempCardTypes. The chosen CarTypeBean is kept for submitApplication.
            PickerManager.getInstance().showOptionsPickerInView(this, view, "2".equals(selectedBaseType) ? monthCardTypes : tempCardTypes, new PickerManager.OptionSelectListener() {
                @Override
                public void onOptionSelected(PickerItem item) {
                    selectedCardType = (CarTypeBean) item;
                    viewCarPayItems.setText(selectedCardType.getCardTypeName());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the upload presenter release its resources along with the activity.
        if (uploadPresenter != null) {
            uploadPresenter.onDestroy();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on the clicked child view: delete, preview, or open the upload-way menu.
        int id = view.getId();
        DrivingLicenseBean item = (DrivingLicenseBean) adapter.getItem(position);
        if (id == R.id.iv_del) {
            removeLicense(adapter, item, position);
        } else if (id == R.id.iv_search) {
            previewLicense(adapter, item, view, position);
        } else if (id == R.id.iv_camera) {
            showLicenseUploadMenu(adapter, view, item);
        }
    }

    private void removeLicense(BaseQuickAdapter adapter, DrivingLicenseBean item, int position) {
        // Ignored when clicked again within 500 ms. Position 0 clears the front URL and any other
        // position clears the back URL, so validateInput again requires that slot.
        if (!ClickUtils.isFastClick(500)) {
            ToastUtils.cancelToast(App.getResString(R.string.common_delete_success));
            if (position == 0) {
                frontLicenseUrl = "";
            } else {
                backLicenseUrl = "";
            }
            item.setDel(true);
            licenseAdapter.notifyDataSetChanged();
        }
    }

    private void previewLicense(BaseQuickAdapter adapter, DrivingLicenseBean item, View view, int position) {
        previewUrls.clear();
        // The item's URL is the local image path that onFileUploaded stored for display, not the
        // server URL.
        previewUrls.add(item.getUrl());
        Intent intent = new Intent(this, ImageMultipleDisplayActivity.class);
        intent.putExtra("send_intent_key01", 1);
        intent.putStringArrayListExtra("send_intent_key02", (ArrayList<String>) previewUrls);
        intent.putExtra("send_intent_key03", position);
        intent.putExtra("send_intent_key04", 1);

        // From API 21 on, the tapped view becomes a shared element named "IMG_TRANSITION"; older
        // versions start the activity without a transition.
        if (Build.VERSION.SDK_INT >= 21) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    this,
                    new Pair<View, String>(view, "IMG_TRANSITION"));
            ContextCompat.startActivity(this, intent, optionsCompat.toBundle());
        } else {
            startActivity(intent);
        }
    }

    private void showLicenseUploadMenu(BaseQuickAdapter adapter, View view, DrivingLicenseBean item) {
        // Debounced for 500 ms. The slot type is stored first, so the asynchronous upload result
        // knows which slot to fill.
        if (!ClickUtils.isFastClick(500)) {
            licenseType = item.getDrivingLicenseType();
            KeyboardUtils.hideKeyboard(view);
            showUploadWayDialog();
        }
    }

    private void showUploadWayDialog() {
        // The action sheet lists the uploadWays entries; this activity receives the selection in
        // onItemSelect.
        AlertView alertView = new AlertView(App.getResString(R.string.common_select_upload_way),
                null,
                App.getResString(R.string.common_cancel),
                null,
                uploadWays.toArray(new String[0]),
                this,
                AlertView.AlertStyle.ActionSheet,
                this);
        alertView.setCancelOnTouchOutside(true);
        alertView.show();
    }

    @Override
    public void onItemSelect(Object item, int position) {
        // Camera and storage permissions are requested for every choice; the selected position is
        // carried into the result handler through the lambda.
        PermissionUtils.requestPermissions(this, (requestCode, results) -> handlePermissionResult(position, results), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void handlePermissionResult(int position, int... results) {
        // When checkPermissions reports a denial, nothing is opened.
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), results)) {
            switch (position) {
                case 0:
                    UriPathUtils.openAlbum(this);
                    break;
                case 1:
                    if (CameraUtils.isCameraAvailable()) {
                        // The returned path is saved so onActivityResult can find or delete the
                        // captured file for request 258.
                        tempImagePath = UriPathUtils.takePhoto(this, tempImageDir);
                    } else {
                        ToastUtils.showToastQuiet(App.getResString(R.string.common_request_camera_permission));
                    }
                    break;
                case 2:
                    Log.d("print", "onPermissionGranted: ---" + AppConstants.VIDEO_DIR + File.separator + DateUtils.formatNow() + ".mp4");
                    Intent intent = new Intent(this, RecordVideoUtilsActivity.class);
                    // Starts the recorder with request code 2, which onActivityResult handles by
                    // uploading the returned video path.
                    intent.putExtra("outFilePath", AppConstants.VIDEO_OUT_PATH);
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    }

    private void compressImage(File file) {
        // Luban skips compression for files under 100 KB, and the filter excludes empty paths and
        // GIFs. onStart shows the loading dialog, onSuccess uploads the output file, and onError
        // only hides the dialog, so a failed compression uploads nothing.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoadingMessage(false, true, App.getResString(R.string.common_dialog_loading));
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadPresenter.uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                })
                .launch();
    }

    @Override
    public void onFileUploaded(FileUrl mFileUrl) {
        ToastUtils.showMessage(App.getResString(R.string.common_upload_photo_done));
        DrivingLicenseBean drivingLicenseBean = drivingLicenses.get(licenseType == 1 ? 0 : 1);
        // The absolute path of imageFile is the original, not the compressed copy that was
        // uploaded.
        drivingLicenseBean.setUrl(imageFile.getAbsolutePath());
        drivingLicenseBean.setCamera(true);
        licenseAdapter.notifyDataSetChanged();

        if (licenseType == 1) {
            frontLicenseUrl = mFileUrl.getUrl();
        } else {
            backLicenseUrl = mFileUrl.getUrl();
        }
        hideLoading();
    }

    @Override
    public void onUploadError(String tip) {
        // Shows the server's tip and closes the loading dialog; the slot and URL fields stay
        // unchanged.
        ToastUtils.showMessage(tip);
        hideLoading();
    }

    private boolean validateInput() {
        // Checks run in form order, and only the first missing item gets a toast: card type, fee
        // item, front license, then back license.
        if (TextUtils.isEmpty(viewCarCardType.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_select_card_type));
            return false;
        } else if (TextUtils.isEmpty(viewCarPayItems.getText())) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_please_select_rates));
            return false;
        } else if (TextUtils.isEmpty(frontLicenseUrl)) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_upload_front_driving_license));
            return false;
        } else if (TextUtils.isEmpty(backLicenseUrl)) {
            ToastUtils.showToastQuiet(App.getResString(R.string.parking_upload_background_driving_license));
            return false;
        }
        return true;
    }

    private void submitApplication() {
        // IDs and name come from selectedCardType, the object chosen in the fee picker, not from
        // the displayed row text. The setters chain on the same bean.
        applyBean.setBaseTypeId(String.valueOf(selectedCardType.getBaseTypeID()))
                .setCardTypeId(selectedCardType.getCardTypeID())
                .setCardTypeName(selectedCardType.getCardTypeName())
                .setDrivingLicenseImgUrln(frontLicenseUrl)
                .setDrivingLicenseImgUrlp(backLicenseUrl)
                .setGrantID(grantId);

        requestJson = JSON.toJSONString(applyBean);
        applyPresenter.recharge();
    }

    /**
     * Shows the lot's name and requests that lot's recharge rules, using an empty string as the
     * second argument.
     */
    public void onParkingSelected(ParkingLotBean firstLot) {
        viewCarSite.setText(firstLot.getParkName());
        applyPresenter.loadRechargeRules(firstLot.getParkingID(), "");
    }

    public void onSubmitSuccess(ServerTip serverTip) {
        ToastUtils.showCustomToast(App.getResString(R.string.parking_submit_success), R.drawable.common_icon_toast_success);
        // Posts a PARKING_HOME event so other screens subscribed on EventBus can react to the new
        // application.
        EventBus.getDefault().post(new CommonEvent(CommonEvent.PARKING_HOME));
        // Ignore touches until the page is closed
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // After 3000 ms the activity opens CarManagementActivity and finishes; until then the
        // window ignores touches, so the form cannot be resubmitted.
        App.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(ApplyCarCardActivity.this, CarManagementActivity.class));
                finish();
            }
        }, 3000L);
    }

    public void onSubmitError(ServerTip serverTip) {
        // Only closes the loading dialog; the form keeps its values so the user can submit again.
        hideLoading();
    }

    public void buildStatusView() {

    }

    /**
     * Rules with base type 2 go into monthCardTypes, base type 1 into tempCardTypes, and rules
     * with any other base type are skipped. The lists are appended to, not cleared.
     */
    public void buildCarTypeLists(List<MonthCardRechargeRuleBean> mCardRechargeRuleBeans) {
        for (MonthCardRechargeRuleBean ruleBean : mCardRechargeRuleBeans) {
            if (ruleBean.getBaseTypeID() == 2) {
                CarTypeBean typeBean = new CarTypeBean();
                typeBean.setBaseTypeID(ruleBean.getBaseTypeID())
                        .setCardTypeID(ruleBean.getCardTypeID())
                        .setCardTypeName(ruleBean.getCardTypeName());
                monthCardTypes.add(typeBean);
            } else if (ruleBean.getBaseTypeID() == 1) {
                CarTypeBean typeBean = new CarTypeBean();
                typeBean.setBaseTypeID(ruleBean.getBaseTypeID())
                        .setCardTypeID(ruleBean.getCardTypeID())
                        .setCardTypeName(ruleBean.getCardTypeName());
                tempCardTypes.add(typeBean);
            }
        }
    }
}
