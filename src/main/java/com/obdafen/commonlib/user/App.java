package com.obdafen.commonlib.user;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.bean.Project;
import com.obdafen.commonlib.uiutils.FastJsonUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.helper.AppInitializer;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: resources and the main thread for code without a Context, and the signed-in
 * user's session, kept in the "config" preferences.
 */
public class App extends Application {

    private static App instance;
    private static Handler mainHandler;
    /** Activities registered under a name, so that another screen can close them. */
    private static final List<Object[]> namedActivities = new ArrayList<>();

    private UserInfo userInfo;
    private long lastInteraction;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mainHandler = new Handler(Looper.getMainLooper());
        // Once the protocol was accepted, later launches initialise at start.
        if (!SpUtils.getBoolean2(this, "firstProtocol", true)) {
            AppInitializer.init();
        }
    }

    public static App getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static String getResString(int resId) {
        return instance.getResources().getString(resId);
    }

    public static Drawable getResDrawable(int resId) {
        return instance.getResources().getDrawable(resId, null);
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /** Asks the user again for permissions refused before; Resume asks the system anew. */
    public static void showRationaleDialog(Activity activity, Rationale rationale) {
        AndPermission.rationaleDialog(activity, rationale).show();
    }

    public static UserInfo getAccount() {
        return getUserInfo();
    }

    /** The signed-in user as the login answer described them, in the current project. */
    public static UserInfo getUserInfo() {
        if (instance.userInfo == null) {
            String json = SpUtils.getString2(instance, "userInfo", "");
            UserInfo info = StringUtils.isEmpty(json) ? null : FastJsonUtils.parseObject(json, UserInfo.class);
            instance.userInfo = info == null ? new UserInfo() : info;
        }
        instance.userInfo.setProjectCode(SpUtils.getString2(instance, "proCode", instance.userInfo.getProjectCode()));
        return instance.userInfo;
    }

    /**
     * Keeps the login answer: the whole of it under "userInfo", and the pieces other screens read
     * under their own keys. The current project stays when the user still belongs to it.
     */
    public void saveUserInfo(Context context, String json) {
        JSONObject user = JSON.parseObject(json);
        SpUtils.put(context, "userInfo", json);
        SpUtils.put(context, "userToken", valueOf(user.getString("token")));
        SpUtils.put(context, "userTelephone", valueOf(user.getString("telephone")));
        SpUtils.put(context, "userSysAccount", valueOf(user.getString("sysUserName")));
        SpUtils.put(context, "userName", valueOf(user.getString("name")));
        // the same two, under the keys the face, device, activity and trip screens read
        SpUtils.put(context, "user_phone", valueOf(user.getString("telephone")));
        SpUtils.put(context, "user_name", valueOf(user.getString("name")));
        SpUtils.put(context, "userType", valueOf(user.getString("userType")));
        SpUtils.put(context, "platform_id", valueOf(user.getString("platformId")));
        SpUtils.put(context, "userWechatNickName", valueOf(user.getString("weChatNickName")));
        SpUtils.put(context, "userQQNickName", valueOf(user.getString("qqnickName")));
        SpUtils.put(context, "userWeiboNickName", valueOf(user.getString("weiboNickName")));
        JSONArray projects = user.getJSONArray("projectList");
        SpUtils.put(context, "projectList", projects == null ? "[]" : projects.toJSONString());
        SpUtils.put(context, "userProject", valueOf(user.getString("userProject")));
        String current = SpUtils.getString2(context, "proCode", "");
        boolean stillMember = false;
        for (int i = 0; projects != null && i < projects.size(); i++) {
            stillMember |= current.equals(projects.getJSONObject(i).getString("projectCode"));
        }
        if (!stillMember) {
            SpUtils.put(context, "proCode", valueOf(user.getString("projectCode")));
            SpUtils.put(context, "proName", valueOf(user.getString("projectName")));
        }
        userInfo = null;
    }

    public void saveLoginInfo(Context context, String json) {
        saveUserInfo(context, json);
    }

    /** Forgets the session on this device; the caller opens the login screen. */
    public static void clearUserInfo(Context context) {
        for (String key : new String[]{"userInfo", "userToken", "userTelephone", "userSysAccount", "userName", "user_phone", "user_name", "userType",
                "platform_id", "userWechatNickName", "userQQNickName", "userWeiboNickName", "userProject", "projectList"}) {
            SpUtils.put(context, key, "");
        }
        instance.userInfo = null;
    }

    /** Forgets the session after the server refused the token. */
    public static void clearLoginState(Context context) {
        clearUserInfo(context);
    }

    public static void logout(Context context) {
        clearUserInfo(context);
    }

    public static void onLogout(Activity activity) {
        logout(activity);
    }

    /** The signed-in user's profile (avatar, nickname, sex) and projects. */
    public static UserInfo getAppInfo() {
        return getUserInfo();
    }

    /** Writes the profile back into the stored login answer, so that it outlives the process. */
    static void storeUserInfo(UserInfo info) {
        if (info != instance.userInfo) {
            return;
        }
        JSONObject user = JSON.parseObject(SpUtils.getString2(instance, "userInfo", "{}"));
        user.put("imageUrl", info.getHeadUrl());
        user.put("headUrl", info.getHeadUrl());
        user.put("nickName", info.getNickName());
        user.put("sex", info.getSex());
        SpUtils.put(instance, "userInfo", user.toJSONString());
    }

    /**
     * Forgets the current project and its settings; the caller sets the next one. The session
     * (token, user) stays.
     */
    public static void clearSession() {
        for (String key : new String[]{"proCode", "proName", "nodeType", "nodeID", "entranceCode"}) {
            SpUtils.put(instance, key, "");
        }
        SpUtils.put(instance, "isWorkstation", false);
        SpUtils.put(instance, "talkbackType", 0);
    }

    public static void resetData() {
        clearSession();
    }

    public static void addActivity(Activity activity, String name) {
        namedActivities.add(new Object[]{name, activity});
    }

    /** Finishes every activity registered under the name. */
    public static void finishActivityByName(String name) {
        for (Object[] entry : new ArrayList<>(namedActivities)) {
            if (name.equals(entry[0])) {
                namedActivities.remove(entry);
                ((Activity) entry[1]).finish();
            }
        }
    }

    /** Drops the references to registered activities (the session's first screen is gone). */
    public static void release() {
        namedActivities.clear();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static String formatString(int resId, Object... args) {
        return instance.getResources().getString(resId, args);
    }

    public static String getStringRes(int resId) {
        return getResString(resId);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void onUserInteraction() {
        lastInteraction = System.currentTimeMillis();
    }

    public boolean isLoggedOut() {
        return StringUtils.isEmpty(getToken());
    }

    public String getToken() {
        return SpUtils.getString2(this, "userToken", "");
    }

    /** The configuration the app's resources are in now. */
    public Configuration getCurrentConfig() {
        return getResources().getConfiguration();
    }

    public String getPhone() {
        return SpUtils.getString2(this, "userTelephone", "");
    }

    public String getProjectCode() {
        return SpUtils.getString2(this, "proCode", "");
    }

    public String getProCode() {
        return getProjectCode();
    }

    public String getProjectName() {
        return SpUtils.getString2(this, "proName", "");
    }

    /** The name shown for the user: the nickname, else the name. */
    public String getUserName() {
        UserInfo info = getUserInfo();
        return StringUtils.isEmpty(info.getNickName()) ? info.getName() : info.getNickName();
    }

    public String getHeadImageUrl() {
        return getUserInfo().getHeadUrl();
    }

    /** "true" male, "false" female, null unknown. */
    public String getGender() {
        return getUserInfo().getSex();
    }

    public boolean isPasswordChecked() {
        return getUserInfo().isPasswordChecked();
    }

    public boolean isGuestMode() {
        return SpUtils.getBoolean2(this, "isGuest", false);
    }

    /** The projects the user belongs to, from the login answer. */
    public List<Project> getProjectList() {
        List<Project> projects = JSON.parseArray(SpUtils.getString2(this, "projectList", "[]"), Project.class);
        return projects == null ? new ArrayList<>() : projects;
    }

    public List<Project> getProjects() {
        return getProjectList();
    }

    /** Makes the project the current one: its code, name and intercom settings. */
    public void setProject(Project project) {
        SpUtils.put(this, "proCode", valueOf(project.getProjectCode()));
        SpUtils.put(this, "proName", valueOf(project.getProName()));
        SpUtils.put(this, "nodeType", valueOf(project.getNodeType()));
        SpUtils.put(this, "nodeID", valueOf(project.getNodeID()));
        SpUtils.put(this, "entranceCode", valueOf(project.getEntranceCode()));
        SpUtils.put(this, "isWorkstation", project.getIsWorkstation());
        SpUtils.put(this, "talkbackType", project.getTalkbackType());
    }

    public void setCurrentProject(Project project) {
        setProject(project);
    }

    /** Loads the current project's settings from the user's project list. */
    public void loadProjectInfo() {
        for (Project project : getProjectList()) {
            if (getProjectCode().equals(project.getProjectCode())) {
                setProject(project);
                return;
            }
        }
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
