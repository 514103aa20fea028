/*
 * Turns the server's pay info, a JSON string, into a WeChat PayReq and sends it through a WeChat
 * API object registered with the same appid; no result is returned here.
 */
package com.obdafen.commonlib.uiutils.helper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obdafen.commonlib.bean.PayResultBean;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order to WeChat Pay; WeChat reports the outcome to WXPayEntryActivity.
 */
public class PayManager {

    private static final PayManager INSTANCE = new PayManager();

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /** payInfo holds WeChat's pay request: appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
    public void pay(PayResultBean result) {
        JSONObject info = JSON.parseObject(result.getPayInfo());
        // The appid from the pay info is used both to create the API object and inside the
        // request.
        IWXAPI api = WXAPIFactory.createWXAPI(App.getAppContext(), info.getString("appid"));
        PayReq req = new PayReq();
        req.appId = info.getString("appid");
        req.partnerId = info.getString("partnerid");
        req.prepayId = info.getString("prepayid");
        req.packageValue = info.getString("package");
        req.nonceStr = info.getString("noncestr");
        req.timeStamp = info.getString("timestamp");
        req.sign = info.getString("sign");
        // This short-circuits: without WeChat installed nothing is sent, and if sendReq returns
        // false the same install prompt is shown.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            ToastUtils.showMessage("请先安装微信");
        }
    }
}
