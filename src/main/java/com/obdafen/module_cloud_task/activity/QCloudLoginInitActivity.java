/*
 * Starts the cloud talk SDK and then opens the main screen through the route /main/MainActivity.
 * initViews calls startTencentCloudService. That method loads project info; when no project code
 * is known, it parses the stored userInfo JSON and stores the first project in preferences. It
 * then initialises QCloudSDk and, outside guest mode, logs in a User built from preferences and
 * registers a CloudTalkListener. The listener opens a satisfaction page after calls with staff
 * peers, and logs out when a page finishes with open_door_failed. onDestroy releases App state and
 * removes that same listener.
 */
package com.obdafen.module_cloud_task.activity;

import android.content.Intent;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseFuncActivity;
import com.obdafen.commonlib.bean.Project;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_cloud_task.R;
import com.obdafen.qcloudsdk.Account;
import com.obdafen.qcloudsdk.QCloudSDk;
import com.obdafen.qcloudsdk.cloudtalk.CloudTalkListener;
import com.obdafen.qcloudsdk.cloudtalk.CloudTalkManager;
import com.obdafen.qcloudsdk.net.vo.CallTypeBean;
import com.obdafen.qcloudsdk.net.vo.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/qcloud/loginInit")
public class QCloudLoginInitActivity extends BaseFuncActivity {


    /**
     * loadProjects adds every parsed project here, but writes only element 0 to preferences.
     */
    private List<Project> projectList = new ArrayList<>();
    private Project project;
    private String proName;
    private String projectCode;
    private String nodeId;
    private String nodeType;
    private String resultJson;
    private JSONObject projectJson;
    private String entranceCode;
    /**
     * Taken from the launching intent's isLogin extra, false when it is absent, and passed on to
     * MainActivity.
     */
    private boolean isLogin;
    private boolean isWorkstation;
    private int talkbackType;
    /**
     * Held in a field so onDestroy can remove the same instance that was added; it stays null in
     * guest mode.
     */
    private CloudTalkListener cloudTalkListener;

    @Override
    protected void initViews() {
        // The SDK setup is started before the navigation below.
        startTencentCloudService();
        App.addActivity(this, QCloudLoginInitActivity.class.getSimpleName());

        Intent intent2 = getIntent();
        // When getIntent returns null, isLogin keeps its default of false.
        if(intent2!=null){
            isLogin = intent2.getBooleanExtra("isLogin",false);
        }
        ARouter.getInstance().build("/main/MainActivity").withBoolean("isLogin",isLogin).navigation();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_activity_qcloud_login_init;
    }

    private void loadProjects() {
        // Reads the stored userInfo JSON; malformed text raises JSONException, which is only
        // printed, and leaves projectList empty so nothing is stored.
        resultJson = SpUtils.getString2(this, "userInfo", "");
        try {
            projectJson = new JSONObject(resultJson);
            JSONArray jsonArray = projectJson.optJSONArray("projectList");
            // Without a projectList array, nothing is parsed or written to preferences.
            if (jsonArray == null)
                return;
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry gets a new Project; the opt* calls turn missing keys into empty
                // strings, false or 0.
                project = new Project();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                project.setProName(jsonObject.optString("name"));
                project.setCode(jsonObject.optString("code"));
                project.setDivisionName(jsonObject.optString("divisionName"));
                project.setProjectCode(jsonObject.optString("projectCode"));
                project.setNodeID(jsonObject.optString("nodeID"));
                project.setNodeType(jsonObject.optString("nodeType"));
                project.setProId(jsonObject.optString("id"));
                project.setEntranceCode(jsonObject.optString("entranceCode"));
                project.setIsWorkstation(jsonObject.optBoolean("isWorkstation"));
                project.setTalkbackType(jsonObject.optInt("talkbackType"));
                projectList.add(project);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first project is cached and stored; for example, with projects A and B, proCode
        // and talkbackType come from A.
        if (projectList.size() != 0) {
            //默认取第一个项目
            proName = projectList.get(0).getProName();
            projectCode = projectList.get(0).getProjectCode();
            nodeId = projectList.get(0).getNodeID();
            nodeType = projectList.get(0).getNodeType();
            entranceCode = projectList.get(0).getEntranceCode();
            isWorkstation = projectList.get(0).getIsWorkstation();
            talkbackType = projectList.get(0).getTalkbackType();
            SpUtils.put(this, "proCode", projectCode);
            SpUtils.put(this, "proName", proName);
            SpUtils.put(this, "nodeType", nodeType);
            SpUtils.put(this, "nodeID", nodeId);
            SpUtils.put(this, "entranceCode", entranceCode);
            SpUtils.put(this, "isWorkstation", isWorkstation);
            SpUtils.put(this, "talkbackType", talkbackType);
        }
    }

    /**
     * 启动腾讯云服务
     */
    private void startTencentCloudService() {
        // getProjectCode is read after loadProjectInfo; when it is empty, loadProjects fills the
        // project fields from userInfo.
        App.getInstance().loadProjectInfo();
        projectCode = App.getInstance().getProjectCode();
        // Read before loadProjects, which can then overwrite this field with the first project's
        // value.
        talkbackType = SpUtils.getInt2(QCloudLoginInitActivity.this, "talkbackType", 0);
        Log.i("QCloudLoginInitActivity","startTencentCloudService: "+talkbackType);
        if(StringUtils.isEmpty(projectCode)){
            loadProjects();
        }
        String userTelephone = SpUtils.getString2(QCloudLoginInitActivity.this, "userTelephone", "");

        QCloudSDk.getInstance().init(this);
        // In guest mode the SDK is initialised but there is no login and no listener.
        if (!App.getInstance().isGuestMode()) {
            QCloudSDk.getInstance().setDebug(false);
            User user = new User();
            // The values come from preferences, so any proName and proCode that loadProjects just
            // wrote are included.
            user.setName(SpUtils.getString2(App.getInstance(), "userName", ""));
            user.setTelephone(SpUtils.getString2(App.getInstance(), "userTelephone", ""));
            user.setProjectName(SpUtils.getString2(App.getInstance(), "proName", ""));
            user.setProjectCode(SpUtils.getString2(App.getInstance(), "proCode", ""));
            QCloudSDk.getInstance().login(this, user);
            cloudTalkListener = new CloudTalkListener() {
                @Override
                public void onCallEnded(String page, boolean needReviewOnThisDevice, CallTypeBean bean) {
                    String touid = page;
                    // Only peer ids that contain -staffphone- or -staffweb- open the satisfaction
                    // page; SINGLE_TOP with CLEAR_TOP reuses an existing instance of that page in
                    // the task and clears the activities above it.
                    if (touid.contains("-staffphone-") || touid.contains("-staffweb-")) {
                        ARouter.getInstance().build("/tencent/SatisfactionActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withString("projectCode", bean.getProjectCode())
                                .withString("uid", Account.getUid())
                                .withBoolean("isCall", needReviewOnThisDevice)
                                .navigation();
                    }
                }

                @Override
                public void onCloudTalkPageFinish(String reason) {
                    Log.i("CloudTalk", "onCloudTalkPageFinish reason:" + reason);
                    // Only the reason open_door_failed leads to the login screen and a logout;
                    // other reasons are just logged.
                    if ("open_door_failed".equals(reason)) {
                        ARouter.getInstance().build("/login/login").navigation();
                        App.logout(QCloudLoginInitActivity.this);
                    }
                }
            };
            CloudTalkManager.addListener(cloudTalkListener);
        }
    }

    @Override
    protected void onDestroy() {
        Log.e("zz","onDestory unbind()");
        App.release();
        // Removes the listener added in startTencentCloudService, which refers to this activity,
        // so it stops getting callbacks after destruction.
        CloudTalkManager.removeListener(cloudTalkListener);
        super.onDestroy();
    }
}
