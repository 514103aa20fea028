/*
 * Wraps Umeng analytics and sharing setup in a lazily created singleton. Every setter forwards to
 * UMConfigure, MobclickAgent or PlatformConfig and returns the same instance, so the configuration
 * can be written as one chain of calls.
 */
package com.obdafen.umenglib;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

/**
 * 友盟统计和分享的初始化配置
 */

public class UmengConfig {

    private static UmengConfig instance;

    private UmengConfig(){}

    /**
     * Creates the instance on the first call; the class lock is taken only while instance is still
     * null.
     */
    public static UmengConfig getInstance(){
        if (instance == null) {
            synchronized (UmengConfig.class) {
                if (instance == null) {
                    instance = new UmengConfig();
                }
            }
        }
        return instance;
    }

    public UmengConfig init(Context context){
        // Registers a phone device type and passes null for the other three arguments.
        UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        return this;
    }

    public UmengConfig disableEncryption(boolean bool){
        UMConfigure.setEncryptEnabled(false);
        return this;
    }

    public UmengConfig setLogEnabled(boolean bool){
        UMConfigure.setLogEnabled(bool);
        return this;
    }

    public UmengConfig setWeixin(String appId,String appSccret){
        PlatformConfig.setWeixin(appId, appSccret);
        return this;
    }


    public UmengConfig setDebugMode(boolean bool){
        MobclickAgent.setDebugMode(bool);
        return this;
    }

    public UmengConfig setCatchUncaughtExceptions(boolean bool){
        MobclickAgent.setCatchUncaughtExceptions(bool);
        return this;
    }

    public UmengConfig setQQZone(String appId,String appkey){
        PlatformConfig.setQQZone(appId, appkey);
        return this;
    }

    public UmengConfig setSinaWeibo(String appKey,String appSecret,String redirectUrl){
        PlatformConfig.setSinaWeibo(appKey, appSecret, redirectUrl);
        return this;
    }

    public UmengConfig initShare(Context context){
        // The returned share API is discarded; the call is made only so the share API is set up
        // for this context.
        UMShareAPI.get(context);
        return this;
    }

    public  UmengConfig setPageCollectionMode(MobclickAgent.PageMode mode){
        MobclickAgent.setPageCollectionMode(mode);
        return this;
    }


}
