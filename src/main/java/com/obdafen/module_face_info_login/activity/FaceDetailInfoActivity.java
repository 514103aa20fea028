/*
 * Shows the detail of one stored face: the picture from the image_path extra, loaded with Glide,
 * and a list fetched from FaceApi.getFaceDetail using the image_id extra. onCreate calls
 * dismissLoadingDialog, which reads the extras, binds the views, starts the request and loads the
 * picture. A successful response builds a new list adapter. A 400 or 401 failure opens the login
 * route, clears the login state and closes the screen.
 */
package com.obdafen.module_face_info_login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.obdafen.commonlib.base.BaseActivity;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.CircleImageView;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_face_info_login.R;
import com.obdafen.module_face_info_login.adapter.FaceDetailRvAdapter;
import com.obdafen.module_face_info_login.api.FaceApi;
import com.obdafen.module_face_info_login.bean.FaceDetailVo;
import com.zhy.autolayout.AutoLinearLayout;

public class FaceDetailInfoActivity extends BaseActivity implements View.OnClickListener {

    private AutoLinearLayout topBack;
    private TextView topTitle;
    private String imagePath;
    private int imageId;
    private CircleImageView faceImage;
    private RecyclerView recyclerView;
    private View titleLine;
    private FaceDetailRvAdapter adapter;

    /**
     * Asynchronous. The result is dropped when the activity was destroyed before the response
     * arrived, so the views are never touched after destroy.
     */
    private void loadFaceDetail(int id) {
        FaceApi.getFaceDetail(id, new JsonCallback<FaceDetailVo>() {
            @Override
            public void onSuccess(ServerTip tip, FaceDetailVo result) {
                if (isDestroyed()) {
                    return;
                }
                // A new adapter is built for each response and replaces the old one.
                adapter = new FaceDetailRvAdapter(result.getList());
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                int errorCode = tip.errorCode;
                // Either code is treated as an expired login. Any other code only gets the base
                // class's failure handling.
                if (errorCode == 401 || errorCode == 400) {
                    //判断用户token失效
                    ARouter.getInstance().build("/login/login").navigation();
                    App.clearLoginState(FaceDetailInfoActivity.this);
                    FaceDetailInfoActivity.this.finish();
                }
            }
        });
    }

    private void dismissLoadingDialog() {
        imagePath = getIntent().getStringExtra("image_path");
        // A missing extra gives -1, which is sent to the API unchanged.
        imageId = getIntent().getIntExtra("image_id", -1);
        LogUtils.info("Face", "image_path = " + imagePath);
        LogUtils.info("Face", "image_id = " + imageId);
        SpUtils.getString2(this, "userToken", "");
        //初始化
        topBack = findViewById(R.id.top_back);
        topBack.setOnClickListener(this);
        titleLine = findViewById(R.id.title_line);
        faceImage = findViewById(R.id.face_detail_img);
        topTitle = findViewById(R.id.top_title);
        recyclerView = findViewById(R.id.face_detail_project_rv);
        topTitle.setText("人脸详情");
        titleLine.setVisibility(View.GONE);
        // The layout manager is set now so the RecyclerView is ready when the adapter arrives
        // later from the callback.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //请求接口
        loadFaceDetail(imageId);
        // face image, with the default head drawable
        Glide.with(this).load(imagePath).placeholder(R.drawable.common_headimg_man).into(faceImage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.top_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_activity_face_detail_info);
        dismissLoadingDialog();
    }
}
