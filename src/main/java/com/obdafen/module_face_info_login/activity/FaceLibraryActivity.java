/*
 * Lists the user's stored faces and manages them. fetchFaceList fills faceList, the same list
 * object the adapter displays, and it is changed in place and followed by notifyDataSetChanged.
 * The static AppConfig.isDebug flag is the management mode. The top button toggles it, and it
 * decides whether tapping a row opens FaceDetailInfoActivity or asks to delete the row. The add
 * button asks for camera and storage permissions and then opens PhotoEntryInfoActivity, but only
 * when not in management mode. Deleting the last face sends the user to OpenFaceEntryActivity.
 * onDestroy resets the flag.
 */
package com.obdafen.module_face_info_login.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.bean.FaceInfoVo;
import com.obdafen.commonlib.config.AppConfig;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.PermissionUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.uiutils.dialog.ConfirmDialog;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_face_info_login.R;
import com.obdafen.module_face_info_login.R2;
import com.obdafen.module_face_info_login.adapter.FaceLibraryRvAdapter;
import com.obdafen.module_face_info_login.api.FaceApi;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸库
 */
@Route(path = "/FaceInfoLogin/faceList")
public class FaceLibraryActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R2.id.face_library_btn)
    Button mFaceLibraryBtn;
    @BindView(R2.id.face_library_rv)
    RecyclerView mFaceLibraryRv;
    @BindView(R2.id.top_back)
    AutoLinearLayout mTopBack;
    @BindView(R2.id.top_title)
    TextView mTopTitle;
    @BindView(R2.id.top_btn)
    TextView mTopBtn;
    @BindView(R2.id.title_line)
    View mTitleLine;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so an
     * older instance being destroyed does not clear a newer one.
     */
    public static FaceLibraryActivity instance = null;
    private FaceLibraryRvAdapter adapter;
    /**
     * 存放人脸集合
     */
    private List<FaceInfoVo.ListBean> faceList;
    /**
     * 用户令牌
     */
    private String userToken;

    /**
     * Holds the most recent getFaceList response.
     */
    private FaceInfoVo faceInfo;

    private void initViews() {

        new FaceInfoVo();
        userToken = SpUtils.getString2(this, "userToken", "");
        SpUtils.getString2(this, "proCode", "");
        // Created once and handed to the adapter, so later updates must clear and refill this
        // object rather than assign a new list.
        faceList = new ArrayList<FaceInfoVo.ListBean>();
        adapter = new FaceLibraryRvAdapter(R.layout.face_library_rv_item, faceList);
        mTopBtn.setText("管理人脸");
        mTopBtn.setVisibility(View.VISIBLE);
        mTopTitle.setText("人脸列表");
        mTitleLine.setVisibility(View.GONE);
        mFaceLibraryRv.setLayoutManager(new LinearLayoutManager(this));
        mFaceLibraryRv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    private void dismissLoadingDialog() {
        // The permission callback passes the grant results to openPhotoEntry, which checks them.
        PermissionUtils.requestPermissions(FaceLibraryActivity.this, (requestCode, grantResults) -> openPhotoEntry(grantResults), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 连接接口拿数据
     */
    private void fetchFaceList() {
        AppApi.getFaceList(new JsonCallback<FaceInfoVo>() {
            @Override
            public void onSuccess(ServerTip tip, FaceInfoVo result) {
                // Clearing and then adding all results replaces the rows instead of appending to
                // them, so repeated fetches do not duplicate entries.
                if (faceList.size() > 0)
                    faceList.clear();
                faceInfo = result;
                faceList.addAll(result.getList());
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onFailure(ServerTip tip) {
                int errorCode = tip.errorCode;
                // Either code is treated as an expired login: open the login route, clear the
                // stored login, close this screen.
                if (errorCode == 401 || errorCode == 400) {
                    //判断用户token失效
                    ARouter.getInstance().build("/login/login").navigation();
                    App.clearLoginState(FaceLibraryActivity.this);
                    FaceLibraryActivity.this.finish();
                }
            }
        });
    }

    private void loadData() {
        fetchFaceList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity_face_library);
        instance = this;
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the screen exits management mode, so the next screen that reads the flag starts
        // in normal mode.
        AppConfig.isDebug = false;
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Tapping a row asks to delete it in management mode. Otherwise it opens the detail screen
        // with the face's id and image URL.
        if (id == R.id.face_library_linear) {

            if (AppConfig.isDebug) {
                ConfirmDialog dialog = new ConfirmDialog(FaceLibraryActivity.this);
                dialog.setTitleText("删除提示");
                dialog.setContentText("确定删除该条记录？");
                dialog.setPositiveButton("确定", () -> {
                    // deleteFace is asynchronous, so this notify runs before anything is removed.
                    // The row goes away only when the success callback removes it and notifies
                    // again.
                    deleteFace(userToken, faceList.get(position).getId(), position);
                    this.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                });
                dialog.setNegativeButton("取消", () -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else {
                Intent intent = new Intent(FaceLibraryActivity.this, FaceDetailInfoActivity.class);
                intent.putExtra("image_id", faceList.get(position).getId());
                intent.putExtra("image_path", faceList.get(position).getImgUrl());
                startActivity(intent);
            }
        } else if (id == R.id.face_library_delect_layout) {
            // The delete area of a row does nothing outside management mode.
            if (AppConfig.isDebug) {
                ConfirmDialog dialog = new ConfirmDialog(FaceLibraryActivity.this);
                dialog.setTitleText("删除提示");
                dialog.setContentText("确定删除该条记录？");
                dialog.setPositiveButton("确定", () -> {
                    deleteFace(userToken, faceList.get(position).getId(), position);
                    this.adapter.notifyDataSetChanged();
                    dialog.dismiss();
                });
                dialog.setNegativeButton("取消", () -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        }
    }

    @OnClick({R2.id.face_library_btn, R2.id.top_back, R2.id.top_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.face_library_btn) {
            dismissLoadingDialog();
        } else if (id == R.id.top_back) {
            finish();
        } else if (id == R.id.top_btn) {
            // Toggles management mode and the button label together, then rebinds every row under
            // the new mode.
            if (!AppConfig.isDebug) {
                AppConfig.isDebug = true;
                mTopBtn.setText("完成");
                adapter.notifyDataSetChanged();
            } else {
                AppConfig.isDebug = false;
                mTopBtn.setText("管理人脸");
                adapter.notifyDataSetChanged();
            }
        }

    }

    private void openPhotoEntry(int... grantResults) {
        // Continues only when checkPermissions accepts the grant results. In management mode it
        // shows a toast asking the user to finish the current action first.
        if (checkPermissions(App.getResString(R.string.common_permission_camera_storage), grantResults)) {
            if (AppConfig.isDebug) {
                ToastUtils.showToastQuiet("请完成当前页面的操作");
            } else if (!AppConfig.isDebug) {
                Intent intent = new Intent(FaceLibraryActivity.this, PhotoEntryInfoActivity.class);
                // isSelf comes from the adapter's hasOwnerRelation.
                intent.putExtra("isSelf", adapter.hasOwnerRelation());
                startActivity(intent);
            }
        }
    }

    /**
     *  删除人脸接口
     */
    private void deleteFace(String userToken, int faceId, final int position) {
        FaceApi.deleteFace(userToken, faceId, new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult result) {
                // The response is dropped if the activity has already been destroyed, so the list
                // and views are not touched after destroy.
                if (isDestroyed()) {
                    return;
                }
                for (int i = 0; i < faceList.size(); i++) {
                    if (faceList.get(i).getId() == faceId) {
                        faceList.remove(i);
                        break;
                    }
                }
                adapter.notifyDataSetChanged();
                ToastUtils.showToastQuiet("删除成功");
                if (faceList.size() == 0) {
                    Intent intent = new Intent(FaceLibraryActivity.this, OpenFaceEntryActivity.class);
                    startActivity(intent);
                    FaceLibraryActivity.this.finish();
                }
            }
            @Override
            public void onFailure(ServerTip tip) {
                int errorCode = tip.errorCode;
                if (errorCode == 401 || errorCode == 400) {
                    //判断用户token失效
                    ARouter.getInstance().build("/login/login").navigation();
                    App.clearLoginState(FaceLibraryActivity.this);
                    FaceLibraryActivity.this.finish();
                }
            }
        });
    }

}
