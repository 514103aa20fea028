/*
 * Turns an OkHttp response into a typed result for app code. onResponse runs on OkHttp's thread,
 * reads a 200 or 201 body and passes it to parseBody. parseBody reads the JSON envelope as
 * BaseResult and, when its errorCode is 200, converts its result field into the subclass's type
 * argument. Every outcome reaches the subclass through dispatchSuccess or dispatchError. These
 * post onSuccess or onFailure, followed by onFinish, to the UI thread.
 */
package com.obdafen.commonlib.http.callback;

import android.content.Context;
import android.text.TextUtils;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.uiutils.FastJsonUtils;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.net.SocketTimeoutException;

public abstract class JsonCallback<T> implements Callback {
    private final static String TAG = "f";
    protected Class<T> entityClass;
    protected Context context;
    /**
     * Counts timeout retries for this callback instance. It is never reset here, so all attempts
     * made through one instance share the count.
     */
    int retryCount = 0;

    public JsonCallback() {
        ResponseType responseType = ResponseType.object;
        context = App.getInstance();
        // 解析实体类对象
        try {
            // Reads T from the subclass's declared superclass, which works for, e.g., new
            // JsonCallback<User>(){}. A raw subclass, or a type argument that is not a plain
            // class, makes a cast fail, and the catch falls back to Object.
            this.entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
        } catch (Exception e) {
            e.printStackTrace();
            this.entityClass = (Class<T>) Object.class; // 无法取得实体类对象的情况下使用 Object
        }
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public abstract void onSuccess(ServerTip resultTip, T data);

    public void onFailure(ServerTip errorTip) {
        LogUtils.error(TAG,"Code:" + errorTip.errorCode() + "  Msg:" + errorTip.message());
        // Codes 301 and 302 both count as failure codes here, so their messages are shown as
        // toasts. Code 303 reaches the cancelToast branch, and 0 shows nothing.
        if (ErrorCodeChecker.isFailureCode(errorTip.errorCode())) {
            ToastUtils.showMessage(errorTip.message());
        } else if (302 == errorTip.errorCode()) {
            ToastUtils.cancelToast("数据解析错误");
        } else if (302 == errorTip.errorCode()) {
            ToastUtils.cancelToast("数据解析错误");
        } else if (303 == errorTip.errorCode()) {
            ToastUtils.cancelToast("网络连接失败，请稍后再试");
        }

    }


    private final void dispatchSuccess(final ServerTip resultTip, final T t) {
        App.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSuccess(resultTip, t);
                onFinish();
            }
        });
    }

    private final void dispatchError(final ServerTip errorTip) {
        App.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFailure(errorTip);
                onFinish();
            }
        });
    }

    protected void parseBody(String bodyStr) {

        try {
            BaseResult result = FastJsonUtils.parseObject(bodyStr, com.obdafen.commonlib.http.resp.BaseResult.class);

            if (result != null) {
                if (result.errorCode() == 200) {

                    // A 200 envelope without a result still counts as success, delivered with null
                    // data.
                    if (result.result == null) {
                        dispatchSuccess(result, null);
                    } else {
                        T data = (T) FastJsonUtils.parseObject(result.result, entityClass);
                        if (data != null) {
                            dispatchSuccess(result, data);
                        } else {
                            dispatchError(new ServerTip(302, context.getString(R.string.common_json_parse_error), false, ""));
                        }
                    }

                } else {
                    dispatchError(result);
                }
            } else {
                dispatchError(new ServerTip(302, context.getString(R.string.common_json_parse_error), false, ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            dispatchError(new ServerTip(302, context.getString(R.string.common_json_parse_error), false, ""));
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (e instanceof SocketTimeoutException) {//判断超时异常
            if (retryCount < 2) {
                retryCount++;
                // Timeout example: the first and second timeouts raise retryCount to 1 and 2 and
                // resend the same request. The third fails the check and falls through to a 301
                // error, so at most three attempts are made.
                HttpClient.getInstance().newCall(call.request()).enqueue(this);//重新请求
                LogUtils.error(TAG, "服务器响应超时,重新请求...");
                return;
            }
        }
        dispatchError(new ServerTip(301, "网络连接失败", false, ""));
        LogUtils.error(TAG, "服务器请求超时");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        String absoluteUrl = response.request().url().toString();

        if (response.code() == 200 || response.code() == 201) {

            // string() consumes and closes the body, so it can be read only once.
            String respBodyStr = response.body().string();

            Headers headers = response.request().headers();
            LogUtils.debug(TAG, "respBodyStr    " + absoluteUrl + "\r\n  header:" + headers + "\r\n");
            LogUtils.debug(TAG, "respBodyStr  result=:" + respBodyStr);

            if (!TextUtils.isEmpty(respBodyStr)) {
                parseBody(respBodyStr);
            } else {
                // 数据未获取异常
                dispatchError(new ServerTip(301, "网络连接失败", false, ""));
            }

        } else {
            // 请求失败
            response.close();
            dispatchError(new ServerTip(301, "网络连接失败", false, ""));
        }

    }

    public enum ResponseType {
        object,
        array
    }


}
