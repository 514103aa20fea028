/*
 * Lets a user enroll a face photo and bind it to chosen rooms. The photo path and an isSelf flag
 * arrive in the launching Intent, while the project id, token, name and phone come from
 * SharedPreferences. At startup the activity binds views, builds the room list, fetches the user's
 * rooms and, in self mode, preselects the family type. The user picks a type and rooms, then
 * submits. Submitting compresses the photo with Luban, uploads it with OkHttp, reads the image URL
 * from the JSON reply, and posts it with the form data through FaceApi.addFace. On success it
 * opens the face library and closes the earlier enrollment screens.
 */
package com.obdafen.module_face_info_login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.http.HttpUploader;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.module_property_report.view.ClearEditText;
import com.obdafen.commonlib.uiutils.PhoneValidator;
import com.obdafen.commonlib.uiutils.recyclerview.RecycleViewDivider;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_face_info_login.R;
import com.obdafen.module_face_info_login.R2;
import com.obdafen.module_face_info_login.model.FaceEntryModel;
import com.obdafen.module_face_info_login.adapter.InfoEntryUserRoomRvAdapter;
import com.obdafen.module_face_info_login.api.FaceApi;
import com.obdafen.module_my_device.bean.UserRoomInfo;
import com.zhy.autolayout.AutoLinearLayout;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Also handles taps on the child views of room rows through BaseQuickAdapter's item-child
 * callback, which is registered in initView.
 */
public class InfoEntryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R2.id.top_back)
    AutoLinearLayout mTopBack;
    @BindView(R2.id.top_title)
    TextView mTopTitle;
    @BindView(R2.id.title_line)
    View mTitleLine;
    @BindView(R2.id.info_entry_family_img)
    ImageView mInfoEntryFamilImg;
    @BindView(R2.id.info_entry_family_text)
    TextView mInfoEntryFamilyText;
    @BindView(R2.id.info_entry_family_linear)
    LinearLayout mInfoEntryFamilyLinear;
    @BindView(R2.id.info_entry_tenant_img)
    ImageView mInfoEntryTenantImg;
    @BindView(R2.id.info_entry_tenant_text)
    TextView mInfoEntryTenantText;
    @BindView(R2.id.info_entry_tenant_linear)
    LinearLayout mInfoEntryTenantLinear;
    @BindView(R2.id.info_entry_owner_img)
    ImageView mInfoEntryOwnerImg;
    @BindView(R2.id.info_entry_owner_text)
    TextView mInfoEntryOwnerText;
    @BindView(R2.id.info_entry_owner_linear)
    LinearLayout mInfoEntryOwnerLinear;
    @BindView(R2.id.info_entry_name)
    EditText mInfoEntryName;
    @BindView(R2.id.info_entry_name_edit)
    ClearEditText mInfoEntryNameEdit;
    @BindView(R2.id.info_entry_phone_edit)
    ClearEditText mInfoEntryPhoneEdit;
    @BindView(R2.id.info_entry_layout)
    LinearLayout mInfoEntryLayout;
    @BindView(R2.id.info_entry_room_rv)
    RecyclerView mInfoEntryRoomRv;
    @BindView(R2.id.info_entry_room_check_all)
    TextView mInfoEntryRoomCheckAll;
    @BindView(R2.id.info_entry_room_btn)
    Button mInfoEntryRoomBtn;
    @BindView(R2.id.info_entry_user_type)
    TextView mInfoEntryUserType;
    @BindView(R2.id.info_entry_title)
    LinearLayout mInfoEntryTitle;
    /**
     * Created in initView and used by isPhoneValid to check the phone format.
     */
    private PhoneValidator phoneValidator;
    /**
     * File path of the photo to enroll, taken from the "picpath" Intent extra; submit builds a
     * File from it without a null check.
     */
    private String picPath;

    /**
     * Holds the same row objects that the adapter displays, so calling setCheck on an element here
     * also changes what the adapter reports as checked.
     */
    private List<UserRoomInfo.RowsBean> roomList = new ArrayList<>();

    private InfoEntryUserRoomRvAdapter roomAdapter;

    /**
     * True when the user enrolls their own face: the owner row can't be chosen and the family row
     * starts highlighted.
     */
    private boolean isSelf;
    /**
     * Cleared and refilled on each submit from the adapter's checked rows, then joined into
     * roomCodesJson.
     */
    private List<String> selectedRoomCodes;
    private String roomCodesJson;
    private String projectId;
    private String userName;
    private String userPhone;
    private String userToken;

    private String resultUrl;

    /**
     * Sent to the server as the type; the name and phone inputs are only read when it equals "2"
     * or "3".
     */
    private String userType = "";
    /**
     * Mirrors whether every room is checked; the check-all button reads it to decide whether to
     * select or clear.
     */
    private boolean allRoomsChecked = false;

    /**
     * Passed to HttpUploader together with uploadUrl when the compressed photo is uploaded.
     */
    private OkHttpClient httpClient;
    private String uploadUrl = "";

    public InfoEntryActivity() {
        new Gson();
    }

    /**
     * Returns false with a toast when the trimmed phone is empty. Otherwise it returns whatever
     * PhoneValidator.checkPhone gives for the untrimmed text, and shows no message of its own.
     */
    private boolean isPhoneValid() {
        if (TextUtils.isEmpty(mInfoEntryPhoneEdit.getText().toString().trim())) {
            ToastUtils.showToastQuiet("请填写录入人脸用户电话");
            return false;
        }
        if (!phoneValidator.checkPhone(mInfoEntryPhoneEdit.getText().toString())) {
            return false;
        }
        return true;
    }

    /**
     * Despite its name, it starts the asynchronous room fetch. In self mode it also greys all type
     * rows and then highlights family. The owner icon is set again afterwards so it keeps the
     * self-mode unchecked drawable.
     */
    private void dismissLoadingDialog() {

        loadUserRooms(projectId, userToken);
        if (isSelf) {
            resetTypeSelection();
            userType = "";
            mInfoEntryUserType.setText("");
            mInfoEntryFamilyText.setTextColor(getResources().getColor(R.color.common_base_blue));
            mInfoEntryFamilImg.setBackgroundResource(R.drawable.face_hk_img_delect);
            mInfoEntryTitle.setVisibility(View.GONE);
            mInfoEntryLayout.setVisibility(View.VISIBLE);
            mInfoEntryOwnerText.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            mInfoEntryOwnerImg.setBackgroundResource(R.drawable.face_icon_iot_no_choose);
        }
    }

    /**
     * Greys all three type rows before one is highlighted. Only the owner icon depends on isSelf:
     * self mode uses a distinct unchecked drawable.
     */
    private void resetTypeSelection() {
        if (isSelf) {
            mInfoEntryOwnerText.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            mInfoEntryOwnerImg.setBackgroundResource(R.drawable.face_icon_iot_no_choose);
        } else {
            mInfoEntryOwnerText.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            mInfoEntryOwnerImg.setBackgroundResource(R.drawable.common_gray_uncheck);
        }
        mInfoEntryFamilyText.setTextColor(getResources().getColor(R.color.color_9E9E9E));
        mInfoEntryFamilImg.setBackgroundResource(R.drawable.common_gray_uncheck);
        mInfoEntryTenantText.setTextColor(getResources().getColor(R.color.color_9E9E9E));
        mInfoEntryTenantImg.setBackgroundResource(R.drawable.common_gray_uncheck);
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views. The adapter is built over
     * roomList itself, which is still empty here until loadUserRooms fills it.
     */
    private void initView() {
        phoneValidator = new PhoneValidator(this);
        new FaceEntryModel();
        picPath = getIntent().getStringExtra("picpath");
        isSelf = getIntent().getBooleanExtra("isSelf", false);
        userName = SpUtils.getString2(this, "user_name", "");
        userPhone = SpUtils.getString2(this, "user_phone", "");
// 获取项目id和用户token
        projectId = SpUtils.getString2(this, "", "");
        Log.w("InfoEntryActivity", "initView: " + picPath);
        userToken = SpUtils.getString2(this, "userToken", "");
        SpUtils.getString2(this, "projectList", "");
        mTopTitle.setText("");
        mInfoEntryRoomRv.setLayoutManager(new LinearLayoutManager(this));
        mInfoEntryRoomRv.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.color_99151515)));

        // Created once here and reused: each submit clears it before adding codes.
        selectedRoomCodes = new ArrayList<>();
        roomAdapter = new InfoEntryUserRoomRvAdapter(R.layout.face_info_entry_rv_item, roomList);
        roomAdapter.setOnItemChildClickListener(this);
        mInfoEntryRoomRv.setAdapter(roomAdapter);


        mTitleLine.setVisibility(View.GONE);


    }

    /**
     * The order matters: views are bound, then fields and the adapter are set up, then rooms are
     * loaded into the adapter built in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity_info_entry);
        ButterKnife.bind(this);
        initView();
        dismissLoadingDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.room_rv_item) {
            if (roomList.get(position).isCheck()) {
                roomList.get(position).setCheck(false);
                roomAdapter.notifyDataSetChanged();
            } else {
                roomList.get(position).setCheck(true);
                roomAdapter.notifyDataSetChanged();
            }
            if (roomAdapter.getCheckedRooms().size() == roomList.size() && roomAdapter.getCheckedRooms().containsAll(roomList)) {
                allRoomsChecked = true;
                mInfoEntryRoomCheckAll.setText("");
            } else {
                allRoomsChecked = false;
                mInfoEntryRoomCheckAll.setText("");
            }
        }

    }

    /**
     * One handler for the type rows, check-all, submit and back. It dispatches on the tapped
     * view's id.
     */
    @OnClick({R2.id.info_entry_owner_linear, R2.id.info_entry_family_linear, R2.id.info_entry_room_check_all, R2.id.info_entry_room_btn, 3394, R2.id.info_entry_tenant_linear})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.info_entry_owner_linear) {
            // In self mode the owner type can't be chosen, so the tap does nothing.
            if (isSelf) {
                return;
            }
            resetTypeSelection();
            userType = "";
            // Marks the adapter as owner and hides the name and phone layout, because an owner
            // submits the stored profile values.
            roomAdapter.setOwner(true);
            mInfoEntryUserType.setText("");
            mInfoEntryOwnerText.setTextColor(getResources().getColor(R.color.color_FFA949));
            mInfoEntryOwnerImg.setBackgroundResource(R.drawable.face_hk_img_delect);
            mInfoEntryTitle.setVisibility(View.GONE);
            mInfoEntryLayout.setVisibility(View.GONE);

        } else if (view.getId() == R.id.info_entry_family_linear) {
            // Family and tenant both clear the adapter's owner flag and show the name and phone
            // inputs.
            roomAdapter.setOwner(false);
            resetTypeSelection();
            userType = "";
            mInfoEntryUserType.setText("");
            mInfoEntryFamilyText.setTextColor(getResources().getColor(R.color.color_FFA949));
            mInfoEntryFamilImg.setBackgroundResource(R.drawable.face_hk_img_delect);
            mInfoEntryTitle.setVisibility(View.GONE);
            mInfoEntryLayout.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.info_entry_tenant_linear) {
            resetTypeSelection();
            roomAdapter.setOwner(false);
            userType = "";
            mInfoEntryUserType.setText("");
            mInfoEntryTenantText.setTextColor(getResources().getColor(R.color.color_FFA949));
            mInfoEntryTenantImg.setBackgroundResource(R.drawable.face_hk_img_delect);
            mInfoEntryTitle.setVisibility(View.GONE);
            mInfoEntryLayout.setVisibility(View.VISIBLE);

        } else if (view.getId() == R.id.info_entry_room_check_all) {
            // Sets every row to the same state, based on the current flag rather than on per-row
            // state, then does one notifyDataSetChanged for all rows.
            if (!allRoomsChecked) {
                // 当前未全选，执行全选操作
                for (int i = 0; i < roomList.size(); i++) {
                    roomList.get(i).setCheck(true);
                }
                allRoomsChecked = true;
                mInfoEntryRoomCheckAll.setText("");
            } else {
                // 当前已全选，执行清除全选操作
                for (int i = 0; i < roomList.size(); i++) {
                    roomList.get(i).setCheck(false);
                }
                allRoomsChecked = false;
                mInfoEntryRoomCheckAll.setText("");
            }
            roomAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.info_entry_room_btn) {
            // Only these types take the name and phone from the inputs, overwriting the preference
            // values. The name is checked before the phone, and either failure stops the submit
            // before any loading is shown.
            if ("2".equals(userType) || "3".equals(userType)) {
                if (StringUtils.isEmpty(mInfoEntryNameEdit.getText().toString())) {
                    ToastUtils.showMessage("请填写录入人脸用户姓名");
                    return;
                } else {
                    userName = mInfoEntryNameEdit.getText().toString();
                    userPhone = mInfoEntryPhoneEdit.getText().toString().trim();
                    if (!isPhoneValid()) return;
                }
            }
            // Cleared first so that a second tap doesn't append codes from an earlier attempt.
            selectedRoomCodes.clear();
            List<UserRoomInfo.RowsBean> roomLists = roomAdapter.getCheckedRooms();
            // Returns before showLoading, so no loading indicator is left open when no room is
            // chosen.
            if (roomLists.size() == 0) {
                ToastUtils.showToastQuiet("");
                return;
            }
            showLoading(new String[]{""});
            for (int i = 0; i < roomLists.size(); i++) {
                selectedRoomCodes.add(roomLists.get(i).getCode());
            }
            // Joins the selected room codes into the single string that submitFaceEntry sends.
            roomCodesJson = TextUtils.join("", selectedRoomCodes);
            Log.w("InfoEntryActivity", "onViewClicked: "+picPath+"  "+projectId+"   "+mInfoEntryName.getText().toString()+"   "+ userType);
            compressAndUpload(new File(picPath));
        } else if (view.getId() == R.id.top_back) {
            finish();
        }
    }

    /**
     * Each failure path (compression error, transport failure, non-2xx response, bad JSON, wrong
     * errorCode, empty url) ends with hideLoading, closing the dialog opened in onViewClicked.
     * Only a usable url moves on to submitFaceEntry, which hides it itself.
     */
    private void compressAndUpload(File file) {
        // With ignoreBy(100), Luban leaves files under 100 KB uncompressed and passes them
        // straight to onSuccess.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file1) {
                        Log.e("InfoEntryActivity", "onSuccess:file " + file1.getAbsolutePath());
                        Log.d("InfoEntryActivity", "onSuccess: " + uploadUrl);
                        HttpUploader.uploadFile(file1.getAbsolutePath(), uploadUrl, httpClient, new Callback() {
                            @Override

                            public void onFailure(Call call, IOException e) {

                                Log.e("", "onFailure");
                                hideLoading();
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The reply must be JSON with an integer errorCode of 200 and a
                                // "result" field. That field holds a JSON string whose "url" is
                                // the uploaded image address. Missing keys throw JSONException,
                                // which is handled as a failure.
                                if (response.isSuccessful()) {
                                    String result = response.body().string();
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        int errorCode = jsonObject.getInt("errorCode");
                                        if (errorCode == 200) {
                                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("result"));
                                            resultUrl = jsonObject1.getString("url");
                                            Log.e("InfoEntryActivity", "onSuccess: " + resultUrl);
                                            if (!StringUtils.isEmpty(resultUrl)) {
                                                // 请求接口绑定
                                                submitFaceEntry(resultUrl, userToken, projectId, userType, userName, userPhone, roomCodesJson);
                                            } else {
                                                hideLoading();
                                                ToastUtils.showToast("人脸录入失败");
                                            }
                                        } else {
                                            hideLoading();
                                            ToastUtils.showToast("人脸录入失败");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        hideLoading();
                                        ToastUtils.showToast("人脸录入失败");
                                    }
                                } else {
                                    hideLoading();
                                    ToastUtils.showToast("人脸录入失败");
                                    Log.e("", response.message() + " error : body " + response.body().string());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }
                }).launch();

    }

    /**
     * Replaces roomList's contents with the fetched rows and hands the same rows to the adapter.
     * The isDestroyed checks stop a late callback from touching a closed screen.
     */
    private void loadUserRooms(String projectId, String userToken) {
        FaceApi.getUserRoomInfo(projectId, userToken, new JsonCallback<UserRoomInfo>() {
            @Override
            public void onSuccess(ServerTip tip, UserRoomInfo data) {
                if (isDestroyed()) return;
                if (roomList.size() > 0) {
                    roomList.clear();
                }
                roomList.addAll(data.getRows());
                roomAdapter.setNewData(data.getRows());
                // Re-applies the owner flag after setNewData, because the new rows arrive after a
                // type may already have been chosen.
                if ("1".equals(userType)) {
                    roomAdapter.setOwner(true);
                }
            }

            @Override
            public void onFailure(ServerTip tip) {
                if (isDestroyed()) return;
                super.onFailure(tip);
                int errorCode = tip.errorCode;
                // A 400 or 401 answer clears the stored user, routes to the login screen and
                // closes this one.
                if (errorCode == 401 ||
                        errorCode == 400) {
                    ARouter.getInstance().build("/login/login").navigation();
                    App.clearUserInfo(InfoEntryActivity.this);
                    finish();
                }
            }
        });

    }

    /**
     * Posts the uploaded image URL with the type, person and joined room codes. Loading is hidden
     * on both success and failure, after the destroyed check.
     */
    private void submitFaceEntry(String imgPath, String userToken, String projectId, String type,
                                 String userName, String userPhone, String roomCode) {
        FaceApi.addFace(imgPath, userToken,
                projectId, type,
                userName, userPhone, roomCode,
                new JsonCallback<BaseResult>() {
                    @Override
                    public void onSuccess(ServerTip tip, BaseResult data) {
                        if (isDestroyed()) return;
                        hideLoading();
                        ToastUtils.showMessage("");
                        // Opens the face library first. It then closes any earlier enrollment
                        // screens held in their static instance fields, and finally closes itself.
                        Intent intent = new Intent(InfoEntryActivity.this, FaceLibraryActivity.class);
                        startActivity(intent);
                        if (PhotoEntryInfoActivity.instance != null) {
                            PhotoEntryInfoActivity.instance.finish();
                        }
                        if (FaceLibraryActivity.instance != null) {
                            Log.d("print", "onSuccess: faceLibraryActivity.finish()");
                            FaceLibraryActivity.instance.finish();
                        }
                        if (OpenFaceEntryActivity.instance != null) {
                            OpenFaceEntryActivity.instance.finish();
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(ServerTip tip) {
                        if (isDestroyed()) return;
                        super.onFailure(tip);
                        hideLoading();
                        int errorCode = tip.errorCode;
                        // The same 400/401 handling as in loadUserRooms: the user info is cleared
                        // and the login screen is opened.
                        if (errorCode == 401 ||
                                errorCode == 400) {
                            ARouter.getInstance().build("/login/login").navigation();
                            App.clearUserInfo(InfoEntryActivity.this);
                            finish();
                        }
                    }
                });
    }

}
