/*
 * Loads the user's QR code for opening the gate and hands it to the view as a one-item list. start
 * shows the loading indicator and issues the request. The response is handled by overriding
 * onResponse and parsing the raw body as JSON; onSuccess is left empty. The JSON parsing and view
 * updates are posted through App.runOnUiThread.
 */
package com.obdafen.module_ble_opendoor.presenter;

import android.text.TextUtils;

import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_ble_opendoor.activity.QRCodeOpenDoorActivity;
import com.obdafen.module_ble_opendoor.bean.QRCodeOpenDoorBean;
import com.obdafen.module_ble_opendoor.request.DoorApi;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodeOpenDoorPresenter extends BasePresenter<QRCodeOpenDoorActivity> {
    public QRCodeOpenDoorPresenter(QRCodeOpenDoorActivity qrCodeOpenDoorActivity) {
        super(qrCodeOpenDoorActivity);
    }

    public void start() {
        view.showLoading("");
        fetchQRCode();
    }

    private void fetchQRCode() {
        DoorApi.queryQrCode(new JsonCallback<String>() {
            @Override
            public void onSuccess(ServerTip serverTip, String data) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The loading indicator is hidden first, whatever the outcome, including non-2xx
                // responses and bodies that fail to parse.
                view.hideLoading();
                // An OkHttp body can be read only once, so it is read here into a final string
                // that the posted lambda captures.
                final String result = response.body().string();
                if (response.isSuccessful()) {
                    App.runOnUiThread(() -> {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int requestCode = jsonObject.getInt("code");
                            // Only the body codes 200 and 201 update the view; any other code
                            // leaves the screen unchanged with no message.
                            if (requestCode == 200 || requestCode == 201) {
                                String data = jsonObject.getString("data");
                                LogUtils.error("aaa", "result:" + data);
                                ArrayList<QRCodeOpenDoorBean> datas = new ArrayList<>();
                                QRCodeOpenDoorBean qrCodeOpenDoorBean = new QRCodeOpenDoorBean();
                                // A non-empty data string becomes the code with an empty message.
                                // Empty data gives an empty code plus a message saying there is no
                                // QR-code permission and that it can be requested at the property
                                // management office.
                                if (!TextUtils.isEmpty(data)) {
                                    qrCodeOpenDoorBean.setCode(data);
                                    qrCodeOpenDoorBean.setMessage("");
                                } else {
                                    qrCodeOpenDoorBean.setCode("");
                                    qrCodeOpenDoorBean.setMessage("暂无二维码开门权限，可以前往 物业管理处申请权限");
                                }
                                // Every item is named "大门" (main gate), whether or not a code was
                                // returned.
                                qrCodeOpenDoorBean.setName("大门");
                                datas.add(qrCodeOpenDoorBean);
                                view.showQrCodes(datas);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body or a missing "code" or "data" key lands here and
                            // shows a "data parsing error" toast.
                            App.runOnUiThread(() -> ToastUtils.cancelToast("数据解析错误"));
                        }
                    });
                } else {
                    // A non-2xx HTTP status shows a "network connection failed, try again later"
                    // toast without parsing the body.
                    App.runOnUiThread(() -> ToastUtils.cancelToast("网络连接失败，请稍后再试"));
                }
            }
        });
    }

}
