/*
 * Android screen for filing a property report, also reused as a read-only view of an existing
 * record when the intent marks it as coming from the detail screen. In the new-report flow,
 * initData loads the user's rooms and creates the upload presenter. Choosing a mode in
 * onModeSelected sets modeType and decides whether the location comes from rooms or from a lazily
 * fetched public address list. Media moves from the grid's add slot through the upload-way sheet,
 * permissions, album, camera or recorder, and onActivityResult, then through compression to
 * presenter.uploadFile, and finally into onFileUploaded. That last step grows fileUrls and
 * mediaList together. On submit, checkInput runs before submitReport, which sends either the
 * joined image URLs or the first URL as a video, depending on isVideoPending.
 */
package com.obdafen.module_property_report.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.bean.SingleBean;
import com.obdafen.commonlib.k.FileUrlCallback;
import com.obdafen.commonlib.config.ImageFileUtils;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.presenter.UploadPresenter;
import com.obdafen.commonlib.presenter.UploadPresenterImpl;
import com.obdafen.commonlib.ui.media.ImageMultipleDisplayActivity;
import com.obdafen.commonlib.ui.media.RecordVideoUtilsActivity;
import com.obdafen.commonlib.ui.media.VideoPlayActivity;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.ClickUtils;
import com.obdafen.commonlib.uiutils.DateUtils;
import com.obdafen.commonlib.uiutils.DimensionUtils;
import com.obdafen.commonlib.uiutils.FilePathUtils;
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
import com.obdafen.commonlib.uiutils.view.SelectItemView;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.adapter.ImgPickerGridViewNewAdapter;
import com.obdafen.module_property_report.api.PropertyReportApi;
import com.obdafen.module_property_report.bean.AddressBean;
import com.obdafen.module_property_report.bean.MediaBean;
import com.obdafen.module_property_report.bean.PropertyReportBean;
import com.obdafen.module_property_report.bean.PublicAddressBean;
import com.obdafen.module_property_report.bean.RecordBean;
import com.obdafen.module_property_report.view.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * A single instance serves as listener for clicks, grid item and child clicks, action-sheet
 * selections, the mode container and upload results, so all of these callbacks share the fields
 * below on the UI thread.
 */
@Route(path = "/Property/property_report")
public class PropertyReportActivity extends BaseFuncActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, OnItemSelectListener, SelectItemView.OnContainerClickListener, FileUrlCallback {
    private static final String TAG = PropertyReportActivity.class.getSimpleName();
    /**
     * When true, initData fills the form from recordItem and disables it, so the intent must also
     * carry the "data" extra.
     */
    private boolean isPropertyDetail; // 是否从报事详情过来的
    private AutoLinearLayout backView;
    private TextView titleView;
    private TextView rightButton;
    private View titleLine;
    private SelectItemView modeView;
    private SelectItemView locationView;
    private ClearEditText contentEdit;
    private TextView countText;
    private RecyclerView recyclerView;
    private Button submitButton;
    private SelectItemView contactView;
    private SelectItemView phoneView;
    /**
     * Picker wrappers built from modeNames in initData and shown by the mode picker.
     */
    private List<SingleBean> modeItems = new ArrayList<>();
    /**
     * Directory handed to the camera helper when a photo is taken.
     */
    private String photoDir = AppConstants.IMAGE_DIR;
    /**
     * Path returned by the camera helper. onActivityResult reads it to find the captured file, or
     * deletes that file on cancel. It stays empty until the camera has been opened once.
     */
    private String photoPath = "";
    /**
     * Action-sheet labels, where the order is the contract: the selected index reaches
     * onPermissionGranted, where 0 opens the album and 1 opens the camera.
     */
    private List<String> uploadWays = new ArrayList<>();
    /**
     * Backing list of the grid adapter, in which the trailing item with an empty URL acts as the
     * add button. Uploaded photos are inserted just before it, while an uploaded video replaces
     * index 0.
     */
    private List<MediaBean> mediaList;
    private ImgPickerGridViewNewAdapter imageAdapter;
    private RecordBean.ListBean recordItem;
    /**
     * Created only for a new report, so upload callbacks and onDestroy cleanup happen only in that
     * mode.
     */
    private UploadPresenter presenter;
    private String communityId;
    /**
     * Fixed to 70 in initData and passed unchanged to the server.
     */
    private int reportType;
    /**
     * Server URLs of successful uploads in arrival order. Delete handling removes entries by the
     * same position as mediaList, so the two lists are expected to line up.
     */
    private List<FileUrl> fileUrls;
    /**
     * Most recent local file sent for upload. The photo branch of onFileUploaded shows its
     * absolute path in the grid.
     */
    private File photoFile;
    /**
     * Set once a recorded video is sent for upload. It switches both onFileUploaded and submit to
     * the video path, where fileUrls.get(0) becomes the video URL.
     */
    private boolean isVideoPending;
    private String userPhone;
    private String userName;
    /**
     * Mode labels from R.array.property_type. onModeSelected maps index 0 to type 9, 1 to 10, 2 to
     * 15 and 3 to 17, matching the labels initData shows for those types in detail mode.
     */
    private List<String> modeNames;
    private String ownerId;
    /**
     * The public address list is fetched at most once per successful call: success clears this
     * flag, and failure sets it again so the next selection of that mode retries.
     */
    private boolean needLoadPublicAddress = true;
    private List<AddressBean.RoomBean> roomBeans = new ArrayList<>();
    private List<PublicAddressBean> publicAddresses = new ArrayList<>();
    /**
     * Code of the chosen location, as a string for both rooms and public addresses, or empty when
     * none is chosen. submit sends it as the room field or the public field, depending on
     * isRoomMode.
     */
    public String selectedCode;
    /**
     * Starts at 9 to agree with modeNames.get(0), which initData puts in the mode view for a new
     * report.
     */
    private int modeType = 9;
    /**
     * Reused buffer handed to the image viewer, refilled on each item click.
     */
    private List<String> mediaUrls = new ArrayList<>();

    /**
     * Decides room mode by comparing the mode view's text with the room-property string resource.
     * submit uses the result to put selectedCode in roomName and leave publicName empty, or the
     * reverse.
     */
    private boolean isRoomMode() {
        if (App.getResString(R.string.property_room_property).equals(modeView.getText().toString())) {
            return true;
        }
        return false;
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one with its own toast. Location
     * is required only for types 9 and 10, because onModeSelected hides it for 15 and 17. Content
     * is trimmed, so whitespace alone counts as empty.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(modeView.getText())) {
            ToastUtils.showToastQuiet(getString(R.string.property_please_input_mode));
            return false;
        } else if ((modeType == 9 || modeType == 10) && TextUtils.isEmpty(locationView.getText())) {
            ToastUtils.showToastQuiet(getString(R.string.property_please_input_location));
            return false;
        } else if (TextUtils.isEmpty(contactView.getText())) {
            ToastUtils.showToastQuiet(getString(R.string.property_please_input_contacts));
            return false;
        } else if (TextUtils.isEmpty(phoneView.getText())) {
            ToastUtils.showToastQuiet(getString(R.string.property_please_input_phone));
            return false;
        } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            ToastUtils.showToastQuiet(getString(R.string.property_please_input_property_detail_hint));
            return false;
        }
        return true;
    }

    /**
     * Both branches send the same fields and differ only in media: the video branch passes an
     * empty images string and fileUrls.get(0).url as the video, while the other passes
     * joinFileUrls(fileUrls) and an empty video. For example, in room mode with selectedCode "R1",
     * roomName is "R1" and publicName is "".
     */
    private void submit() {
        if (isVideoPending) {
            // Relies on fileUrls holding at least one entry; get(0) throws
            // IndexOutOfBoundsException on an empty list.
            submitReport(reportType, communityId, isRoomMode() ? selectedCode : "",
                    isRoomMode() ? "" : selectedCode,
                    getDefaultCategory(),
                    contentEdit.getText().toString(),
                    "",
                    fileUrls.get(0).url,
                    userName,
                    userPhone,
                    TextUtils.isEmpty(contactView.getText().toString()) ? userName : contactView.getText().toString(),
                    TextUtils.isEmpty(phoneView.getText().toString()) ? userPhone : phoneView.getText().toString(),
                    modeType,
                    locationView.getText(),
                    ownerId);
        } else {
            submitReport(reportType, communityId, isRoomMode() ? selectedCode : "",
                    isRoomMode() ? "" : selectedCode,
                    getDefaultCategory(),
                    contentEdit.getText().toString().trim(),
                    joinFileUrls(fileUrls),
                    "",
                    userName,
                    userPhone,
                    TextUtils.isEmpty(contactView.getText().toString()) ? userName : contactView.getText().toString(),
                    TextUtils.isEmpty(phoneView.getText().toString()) ? userPhone : phoneView.getText().toString(),
                    modeType,
                    locationView.getText(),
                    ownerId);
        }
    }

    private void showUploadWayDialog() {
        // Builds an action sheet over uploadWays with a cancel entry. This activity is the
        // selection listener, so the chosen index arrives in onItemSelect.
        AlertView alertView = new AlertView(App.getResString(R.string.common_select_upload_way),
                null,
                App.getResString(R.string.common_cancel),
                null,
                uploadWays.toArray(new String[0]),
                this, AlertView.AlertStyle.ActionSheet,
                this);
        alertView.setCancelOnTouchOutside(true);
        alertView.show();
    }

    @Override
    public void initViews() {
        //title
        backView = findViewById(R.id.top_back);
        titleView = findViewById(R.id.top_title);
        rightButton = findViewById(R.id.top_btn);
        rightButton.setTextColor(ContextCompat.getColor(this, R.color.color_202020));
        titleLine = findViewById(R.id.title_line);
        titleLine.setVisibility(View.GONE);

        modeView = findViewById(R.id.view_mode);
        locationView = findViewById(R.id.view_location);
        contactView = findViewById(R.id.view_contact);
        phoneView = findViewById(R.id.view_telephone);
        contactView.clearFocus();
        phoneView.clearFocus();
        contentEdit = findViewById(R.id.post_content_et);
        countText = findViewById(R.id.remark_text_count);
        recyclerView = findViewById(R.id.recycler_view);
        submitButton = findViewById(R.id.submit_btn);

        titleView.setText("报事");
        rightButton.setText(App.getResString(R.string.property_property_record));
        // Album is added first and camera second, which fixes the indices that onPermissionGranted
        // switches on.
        uploadWays.add(App.getResString(R.string.common_get_photo));
        uploadWays.add(App.getResString(R.string.common_take_photo));

        recyclerView.setNestedScrollingEnabled(false);
        // Three columns with a 7 dp gap; the false argument leaves outer edges without spacing.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimensionUtils.dp2px(this, 7), false));
        mediaList = new ArrayList<>();
        // The single empty-URL item is the add slot, which onItemClick recognizes by its empty
        // URL.
        mediaList.add(new MediaBean(""));
        imageAdapter = new ImgPickerGridViewNewAdapter(mediaList);
        recyclerView.setAdapter(imageAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        modeView.setOnContainerClickListener(this);
        // The list shown depends on whether the mode text equals modeNames.get(0): rooms in that
        // case, public addresses otherwise. A pick updates both selectedCode and the visible text,
        // and public codes are turned into strings with String.valueOf.
        locationView.setOnEditRightArrowClickListener(v -> {
            KeyboardUtils.hideKeyboard(v);
            if (modeNames.get(0).equals(modeView.getText().toString())) {
                PickerManager.getInstance().showOptionsPicker(this, roomBeans, bean -> {
                    String pickerViewText = bean.getPickerViewText();
                    selectedCode = bean.getCode();
                    locationView.setText(pickerViewText);
                });
            } else {
                PickerManager.getInstance().showOptionsPicker(this, publicAddresses, bean -> {
                    String pickerViewText = bean.getPickerViewText();
                    selectedCode = String.valueOf(bean.getCode());
                    locationView.setText(pickerViewText);
                });
            }
        });
        imageAdapter.setOnItemChildClickListener(this);
        imageAdapter.setOnItemClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 140; for example, 25 characters display
                // "25/140". This listener only displays the count and does not cap the input.
                countText.setText(contentEdit.getText().toString().length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // While the content can scroll, the parent is asked not to intercept touches so the
        // EditText scrolls itself, and on ACTION_UP interception is allowed again. Returning false
        // keeps normal touch handling such as focus and the cursor.
        contentEdit.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.post_content_et && isContentScrollable(contentEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            isPropertyDetail = intent.getBooleanExtra("isPropertyDetail", false);
            recordItem = (RecordBean.ListBean) intent.getSerializableExtra("data");
        }

        // The report type is the constant 70, parsed from a string literal.
        reportType = Integer.parseInt("70");
        ownerId = App.getUserInfo().getOwnerId();
        communityId = App.getUserInfo().getCommunityId();
        // Contact name and phone default to values saved in SpUtils, and each defaults to "" when
        // absent.
        userPhone = SpUtils.getString2(this, "userTelephone", "");
        userName = SpUtils.getString2(this, "userName", "");
        modeNames = Arrays.asList(App.getAppResources().getStringArray(R.array.property_type));
        modeItems = PickerManager.getInstance().convertToSingleBeans(modeNames);
        contactView.setText(userName);
        phoneView.setText(userPhone);

        // New report: starts in mode index 0, matching modeType 9, and fetches rooms
        // asynchronously; loadRooms fills the location when it returns.
        if (!isPropertyDetail) {
            modeView.setText(modeNames.get(0));
            loadRooms(communityId, userPhone);
            contentEdit.setVisibility(View.VISIBLE);
            contentEdit.clearFocus();
            fileUrls = new ArrayList<>();
            presenter = new UploadPresenterImpl(this);
        } else {
            // Detail mode disables every input and hides submit and the top button; nothing in
            // this branch creates the presenter.
            modeView.setEnableItem(false);
            locationView.setEnableItem(false);
            contactView.setEnableItem(false);
            phoneView.setEnableItem(false);
            contentEdit.setFocusable(false);
            submitButton.setVisibility(View.GONE);

            String image = recordItem.getImage();
            String video = recordItem.getVideo();
            modeView.setRightArrowVisible(false);
            locationView.setRightArrowVisible(false);
            locationView.setEditArrowVisible(false);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(App.getResString(R.string.property_detail));
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            rightButton.setVisibility(View.GONE);
            // Maps the record's type back to a mode label; any other value leaves the mode view
            // empty.
            switch (recordItem.getWarningType()) {
                case 9:
                    modeView.setText(App.getResString(R.string.property_room_property));
                    break;
                case 10:
                    modeView.setText(App.getResString(R.string.property_public_property));
                    break;
                case 15:
                    modeView.setText(App.getResString(R.string.property_complaint_property));
                    break;
                case 17:
                    modeView.setText(App.getResString(R.string.property_proposal_property));
                    break;
                default:
                    break;
            }
            locationView.setText(recordItem.getAddress());
            // A record without contact name or phone shows the current user's stored values
            // instead.
            contactView.setText(TextUtils.isEmpty(recordItem.getContactPerson()) ? userName : recordItem.getContactPerson());
            phoneView.setText(TextUtils.isEmpty(recordItem.getContactPhone()) ? userPhone : recordItem.getContactPhone());
            contentEdit.setText(recordItem.getRemarks());
            countText.setText(contentEdit.getText().toString().length() + "/140");
            List<String> urls = new ArrayList<>();

            // The image list takes precedence, and the video field is read only when the record
            // has no images.
            if (!TextUtils.isEmpty(image)) {
                urls = splitUrls(image);
            } else {
                urls = splitUrls(video);
            }

            List<MediaBean> mediaItems = new ArrayList<>();
            for (String url : urls) {
                mediaItems.add(new MediaBean(url));
            }
            imageAdapter.setNewData(mediaItems);
            // The grid shows the record's media without delete icons or an add slot.
            imageAdapter.setShowDeleteIcon(false);
            imageAdapter.setShowAddButton(false);
            imageAdapter.refresh();
        }
    }

    /**
     * Returns an empty list for null or empty input, the comma-separated parts otherwise, or a
     * one-item list. For example, "a.jpg,b.jpg" gives ["a.jpg","b.jpg"]. String.split drops
     * trailing empty parts, so "a,b," gives two items, and the list from Arrays.asList cannot
     * change size.
     */
    private List<String> splitUrls(String urls) {
        if (TextUtils.isEmpty(urls)) {
            return new ArrayList<>();
        }
        if (urls.contains(",")) {
            return Arrays.asList(urls.split(","));
        }
        List<String> list = new ArrayList<>();
        list.add(urls);
        return list;
    }


    @Override
    public int getLayoutId() {
        return R.layout.property_activity_property_report;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.submit_btn) {
            if (checkInput()) {
                submit();
            }
        } else if (id == R.id.top_btn) {
            startActivity(new Intent(this, PropertyDetailActivity.class));
        }
    }

    @Override
    public void onContainerClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.view_mode) {
            KeyboardUtils.hideKeyboard(view);

            PickerManager.getInstance()
                    .showOptionsPicker(PropertyReportActivity.this, modeItems,
                            bean -> {
                                String pickerViewText = bean.getPickerViewText();
                                // The previous location code is cleared before onModeSelected
                                // picks a default for the new mode, so a room code is never
                                // submitted as a public one.
                                selectedCode = "";
                                modeView.setText(pickerViewText);
                                onModeSelected(pickerViewText);
                            });
        }
    }

    /**
     * On success, an empty result clears the location and hides its arrow; otherwise the first
     * address is preselected. Either way the cursor moves to the end and the mode text is set to
     * modeNames.get(1). On failure the location is cleared and the flag stays true so the fetch
     * can be retried.
     */
    private void loadPublicAddresses(String communityId) {
        showLoading(App.getResString(R.string.common_dialog_loading));
        PropertyReportApi.getPublicList(communityId, new JsonCallback<List<PublicAddressBean>>() {
            @Override
            public void onSuccess(ServerTip data, List<PublicAddressBean> items) {
                hideLoading();
                needLoadPublicAddress = false;
                if (StringUtils.isEmptyList(items)) {
                    selectedCode = "";
                    locationView.setText("");
                    locationView.setEditArrowVisible(false);
                } else {
                    // The items are converted through a JSON string into PublicAddressBean
                    // instances before replacing publicAddresses.
                    String json = JSON.toJSONString(items);
                    publicAddresses.clear();
                    publicAddresses.addAll(JSON.parseArray(json, PublicAddressBean.class));
                    selectedCode = String.valueOf(publicAddresses.get(0).getCode());
                    locationView.setText(publicAddresses.get(0).getName());
                    locationView.setEditArrowVisible(true);
                }
                locationView.setEditSelection(locationView.getText().length());
                modeView.setText(modeNames.get(1));
            }

            @Override
            public void onFailure(ServerTip errorResponse) {
                hideLoading();
                needLoadPublicAddress = true;
                selectedCode = "";
                locationView.setText("");
                locationView.setEditArrowVisible(false);
            }
        });
    }

    /**
     * Sets modeType and the default location for the chosen label. For the public mode on first
     * use, it starts loadPublicAddresses and returns early, and the callback then sets the
     * location, code and mode text. Labels matching none of the four entries leave modeType
     * unchanged.
     */
    private void onModeSelected(String modeName) {
        if (modeNames.get(0).equals(modeName)) {
            locationView.setCurrentItemVisible(0);
            modeType = 9;
            modeView.setText(modeNames.get(0));
            // Room mode reuses whatever loadRooms stored; with no rooms, both the text and the
            // code are empty.
            locationView.setText(StringUtils.isEmptyList(roomBeans) ? "" : roomBeans.get(0).getName());
            selectedCode = StringUtils.isEmptyList(roomBeans) ? "" : roomBeans.get(0).getCode();
            locationView.setVisibility(View.VISIBLE);
        } else if (modeNames.get(1).equals(modeName)) {
            locationView.setCurrentItemVisible(1);
            modeType = 10;

            if (needLoadPublicAddress) {
                locationView.setVisibility(View.VISIBLE);
                loadPublicAddresses(communityId);
                return;
            } else {
                // Cached public addresses are reused without another request, and the first one
                // becomes the default.
                selectedCode = StringUtils.isEmptyList(publicAddresses) ? "" : String.valueOf(publicAddresses.get(0).getCode());
                modeView.setText(modeNames.get(1));
                locationView.setText(StringUtils.isEmptyList(publicAddresses) ? "" : publicAddresses.get(0).getName());
                locationView.setEditSelection(locationView.getText().length());
                locationView.setVisibility(View.VISIBLE);
            }
        } else if (modeNames.get(2).equals(modeName)) {
            modeType = 15;
            modeView.setText(modeNames.get(2));
            // Types 15 and 17 hide the location, and checkInput does not require it for them.
            locationView.setVisibility(View.GONE);
        } else if (modeNames.get(3).equals(modeName)) {
            modeType = 17;
            modeView.setText(modeNames.get(3));
            locationView.setVisibility(View.GONE);
        }

        LogUtils.error("aaa", "click mode code:" + selectedCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);

        // A cancelled request still shows a toast. For request code 258, the file at photoPath is
        // removed so no empty capture file is left behind.
        if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, App.getResString(R.string.common_please_choose_again), Toast.LENGTH_SHORT).show();
            if (requestCode == 258) {    //如果点击了取消，把预先新建的图片文件删除
                if (StringUtils.isEmpty(photoPath)) {
                    return;
                }
                File photo = new File(photoPath);
                if (photo.exists() && !photo.delete()) {
                    LogUtils.error(TAG, "delete file fail!!!");
                }
            }
            return;
        }

        Uri imageUri;
        switch (requestCode) {
            case 258:
                // The 258 branch reads the file at photoPath, which the camera helper returned.
                // The gallery is notified before compression so the new image appears there.
                photoFile = new File(photoPath);
                if (photoFile.exists()) {
                    UriPathUtils.notifyGallery(this, photoPath);
                    compressAndUpload(photoFile);
                }
                break;
            case 257:
                imageUri = resultData.getData();
                LogUtils.error(TAG, "imageUri === " + imageUri);
                // The 257 branch resolves a filesystem path from the returned data and compresses
                // that file only if it exists.
                photoFile = new File(FilePathUtils.getPath(getBaseContext(), resultData));

                if (photoFile.exists()) {
                    compressAndUpload(photoFile);
                }
                LogUtils.error(TAG, "path = " + photoFile.getPath() + "   " + photoFile.length());
                break;
            case 2:
                // The 2 branch reads the video path from the extras under "send_intent_key01" and
                // uploads it without compression. It then sets isVideoPending so the upload
                // callbacks take the video path.
                Bundle bundle = resultData.getExtras();
                if (bundle != null) {
                    String videoPath = (String) bundle.get("send_intent_key01");
                    Log.d("print", "onActivityResult: " + videoPath);
                    if (null != videoPath) {
                        File file = new File(videoPath);
                        presenter.uploadFile(file);
                        isVideoPending = true;
                        hideLoading();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!ClickUtils.isFastClick(500)) {
            ToastUtils.showToast(App.getResString(R.string.common_delete_success));
            if (position == 0 & isVideoPending) {
                mediaList.add(new MediaBean(""));
                isVideoPending = false;
                imageAdapter.notifyItemInserted(1);
            }
            mediaList.remove(position);
            fileUrls.remove(position);
            imageAdapter.notifyItemRemoved(position);
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MediaBean> data = adapter.getData();
        String url = data.get(position).url;

        if (!ClickUtils.isFastClick(500)) {
            if (StringUtils.isEmpty(url)) {
                KeyboardUtils.hideKeyboard(view);
                showUploadWayDialog();
                return;
            }

            mediaUrls.clear();
            for (int i = 0; i < data.size(); i++) {
                mediaUrls.add(data.get(i).url);
            }

            if (ImageFileUtils.isImageFile(url)) {
                Intent intent = new Intent(this, ImageMultipleDisplayActivity.class);
                intent.putExtra("send_intent_key01", 1);
                intent.putStringArrayListExtra("send_intent_key02", (ArrayList<String>) mediaUrls);
                intent.putExtra("send_intent_key03", position);
                intent.putExtra("send_intent_key04", 1);
                // The shared-element transition named "IMG_TRANSITION" is used only on API 21 and
                // above; older versions start the viewer plainly.
                if (Build.VERSION.SDK_INT >= 21) {
                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat
                            .makeSceneTransitionAnimation(this, new Pair<View, String>(view, "IMG_TRANSITION"));
                    ContextCompat.startActivity(this, intent, optionsCompat.toBundle());
                } else {
                    startActivity(intent);
                }
            } else if (url.endsWith(".mp4")) {
                Intent intent = new Intent(this, VideoPlayActivity.class);
                intent.putExtra("send_intent_key01", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemSelect(Object object, int position) {
        PermissionUtils.requestPermissions(PropertyReportActivity.this,
                (permission, grantResults) -> onPermissionGranted(position, grantResults),
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    private void onPermissionGranted(int position, int... grantResults) {
        // Acts only when checkPermissions accepts the results, which it is given together with a
        // camera-and-storage message. Index 0 opens the album, and 1 opens the camera after a
        // usability check. Index 2 starts the recorder with request code 2, so its result reaches
        // the video branch of onActivityResult.
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), grantResults)) {
            switch (position) {
                case 0:
                    UriPathUtils.openAlbum(this);
                    break;
                case 1:
                    if (CameraUtils.isCameraUsable()) {
                        // The returned path is kept so onActivityResult can locate the capture, or
                        // delete it on cancel.
                        photoPath = UriPathUtils.openCamera(this, photoDir);
                    } else {
                        ToastUtils.showToastQuiet(App.getResString(R.string.common_request_camera_permission));
                    }
                    break;
                case 2:
                    Log.d("print", "onPermissionGranted: ---" + AppConstants.VIDEO_DIR + File.separator + DateUtils.formatNow() + ".mp4");
                    Intent intent = new Intent(PropertyReportActivity.this, RecordVideoUtilsActivity.class);
                    // The recorder gets a fixed output path; the path it reports back is read from
                    // the result extras, not from here.
                    intent.putExtra("outFilePath", AppConstants.VIDEO_OUT_PATH);/*指定outFilePath路径*/
                    startActivityForResult(intent, 2);
                    break;
            }
        }
    }


    /**
     * Fetches rooms for this community and phone. With rooms present, it fills roomBeans and
     * preselects the first one; with a null or empty result, or on failure, only selectedCode is
     * cleared and the location text is left alone.
     */
    private void loadRooms(String communityId, String userPhone) {
        showLoadingMessage(false, true, new String[]{App.getResString(R.string.common_dialog_loading)});
        PropertyReportApi.getWarningAddress(communityId, userPhone, new JsonCallback<AddressBean>() {
            @Override
            public void onSuccess(ServerTip data, AddressBean addressBean) {
                hideLoading();
                if (addressBean != null && !StringUtils.isEmptyList(addressBean.getRoom())) {
                    roomBeans.clear();
                    roomBeans.addAll(addressBean.getRoom());
                    locationView.setText(roomBeans.get(0).getName());
                    selectedCode = roomBeans.get(0).getCode();
                } else {
                    selectedCode = "";
                }
                LogUtils.error("aaa", "roomBeans:" + JSON.toJSONString(roomBeans));
            }

            @Override
            public void onFailure(ServerTip errorResponse) {
                hideLoading();
                selectedCode = "";
            }
        });
    }

    /**
     * Sends the report with a loading dialog. Success opens PropertyDetailActivity and finishes
     * this screen so Back does not return to a submitted form. Failure shows the server message
     * and keeps the form for another attempt.
     */
    private void submitReport(int reportType, String communityId, String roomName, String publicName,
                              int category, String content, String images, String video,
                              String userName, String userPhone, String contactUserName, String contactPhone, int modeType, String address, String ownerId) {
        showLoading(App.getResString(R.string.common_dialog_loading));
        PropertyReportApi.addWarning(reportType, communityId, roomName, publicName, category, content,
                images, video, userName, userPhone, contactUserName, contactPhone, modeType, address,
                ownerId, new JsonCallback<PropertyReportBean>() {
                    @Override
                    public void onSuccess(ServerTip data, PropertyReportBean propertyReportBean) {
                        hideLoading();
                        //跳转到详情列表
                        startActivity(new Intent(PropertyReportActivity.this, PropertyDetailActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailure(ServerTip errorResponse) {
                        hideLoading();
                        ToastUtils.showMessage(errorResponse.message);
                    }
                });
    }

    /**
     * Joins URLs with commas by appending a comma after each and cutting off the last one: [a, b]
     * builds "a,b," and returns "a,b". The empty-list case returns "" early because substring(0,
     * -1) would throw.
     */
    private String joinFileUrls(List<FileUrl> fileUrls) {
        if (fileUrls.size() == 0) {
            return "";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < fileUrls.size(); i++) {
                stringBuffer.append(fileUrls.get(i).url);
                stringBuffer.append(",");
            }
            return stringBuffer.substring(0, stringBuffer.toString().length() - 1);
        }
    }

    /**
     * Always returns 0, which submit sends as the category.
     */
    private int getDefaultCategory() {
        return 0;
    }

    /**
     * Compresses an image with Luban and uploads the result. Files below the ignoreBy threshold of
     * 100 KB stay as they are, and the filter keeps empty paths and .gif files out of compression.
     * Loading is shown in onStart; onError only hides it, so no upload happens for that file.
     */
    private void compressAndUpload(File photoFile) {
        Luban.with(this).load(photoFile).ignoreBy(100)
                .filter(path -> {
                    if (!TextUtils.isEmpty(path)) {
                        return !path.toLowerCase().endsWith(".gif");
                    }
                    return false;
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onStart() {
                        showLoadingMessage(false, true, new String[]{App.getResString(R.string.common_dialog_loading)});
                    }

                    @Override
                    public void onSuccess(File file) {
                        presenter.uploadFile(file);
                    }
                }).launch();
    }


    @Override
    public void onFileUploaded(FileUrl fileUrl) {
        if (isVideoPending) {
            String url = fileUrl.url;
            VideoUtils.getFileName(url);
            // The worker thread's removal is posted to the UI thread, and this callback is already
            // running there, so the fileUrls.add below runs before that removal does.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Reading the first frame of the uploaded video runs on a worker thread. A
                    // null frame is treated as a video that is too short: the pending-video state is
                    // dropped and its URL taken out again on the UI thread.
                    if (VideoUtils.getFirstFrame(fileUrl.url) == null) {
                        runOnUiThread(() -> {
                            ToastUtils.showToastQuiet(App.getResString(R.string.common_video_short_warning));
                            isVideoPending = false;
                            fileUrls.remove(fileUrl);
                        });
                        return;
                    }
                    runOnUiThread(() -> {
                        if (!TextUtils.isEmpty(url)) {
                            // The video takes index 0, which is the add slot when no photos are
                            // present, and both the first and last rows are refreshed.
                            mediaList.set(0, new MediaBean(url));
                        }
                        imageAdapter.notifyItemChanged(0);
                        imageAdapter.notifyItemChanged(mediaList.size() - 1);
                    });
                }
            }.start();
            ToastUtils.showMessage(App.getResString(R.string.common_upload_video_done));

        } else {
            ToastUtils.showMessage(App.getResString(R.string.common_upload_photo_done));
            // The photo goes just before the trailing add slot and shows the local file path: [a,
            // ""] becomes [a, b, ""], then row 1 is inserted and row 2 refreshed.
            mediaList.add(mediaList.size() - 1, new MediaBean(photoFile.getAbsolutePath()));
            imageAdapter.notifyItemInserted(mediaList.size() - 2);
            imageAdapter.notifyItemChanged(mediaList.size() - 1);
        }
        fileUrls.add(fileUrl);
        hideLoading();
    }

    @Override
    public void onUploadError(String msg) {
        ToastUtils.showMessage(msg);
        if (isVideoPending) {
            isVideoPending = false;
        }
        hideLoading();
    }

    private boolean isContentScrollable(EditText et) {
        // Scrollable range is the content height minus the inner visible height. With content 300,
        // view 200 and padding 10 + 10, the range is 120, so scrollY 0 gives true. With content
        // 180 the range is 0 and the result is false, and with content 100 the range is -80, which
        // also gives false.
        int scrollY = et.getScrollY();
        // 获取EditText的高度
        int height = et.getHeight();
        // 获取EditText内容的高度
        int contentHeight = et.getLayout().getHeight();
        // 获取EditText的可滚动范围
        int scrollRange = contentHeight - (height - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom());
        // 如果EditText内容可以滚动，返回true，否则返回false
        return scrollRange == 0 ? false : scrollY > 0 || scrollY < scrollRange - 1;
    }
}
