/*
 * Receives the outcome of a WeChat Pay request and turns it into app feedback. The SDK handle
 * created in onCreate parses each incoming intent, including those delivered to a reused instance
 * through onNewIntent, and then calls back onResp. A pay response with error code 0 posts a
 * WECHAT_PAY_RESULT CommonEvent on the default EventBus. Any other code shows a failure toast, and
 * the activity finishes either way.
 */
package com.obdafen.commonlib.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // This reuses the api set in onCreate. setIntent first makes getIntent() return this
        // newest intent instead of the original launch intent.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.error("aaa", "code:"+resp.errCode);
        // Responses of any other type neither show a toast nor finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case 0:
                    EventBus.getDefault().post(new CommonEvent(CommonEvent.WECHAT_PAY_RESULT));
                    finish();
                    break;
                case -1:
                    ToastUtils.showMessage("支付失败");
                    finish();
                    break;
                case -2:
                    ToastUtils.showMessage("支付失败");
                    finish();
                    break;
                default:
                    ToastUtils.showMessage("支付失败");
                    finish();
                    break;
            }
        }
    }
}
