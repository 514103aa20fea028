/*
 * Uploads one local file as a multipart form POST and reports the outcome through an OkHttp
 * Callback. The request runs on a client built inside uploadFile with 10-second connect and read
 * timeouts. The target address passes through HttpClient.url before use. When the file exists, the
 * result arrives asynchronously.
 */
package com.obdafen.commonlib.http;

import android.util.Log;

import com.obdafen.commonlib.uiutils.ToastUtils;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.TimeUnit;

public class HttpUploader {

    public static void uploadFile(String path, String url, OkHttpClient okHttpClient, Callback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        okHttpClient = builder.build();
        Log.e("file", path);
        File file = new File(path);
        // A missing file shows a toast and reports a failure to the callback on the calling thread.
        if (!file.exists()) {
            ToastUtils.showToastQuiet("文件不存在");
            // The Call handed to onFailure is built only to identify the request and is never
            // executed or enqueued.
            callback.onFailure(okHttpClient.newCall(new Request.Builder()
                    .url(com.obdafen.commonlib.http.callback.HttpClient.url(url)).build()),
                    new FileNotFoundException(path));
            return;
        }

        RequestBody filebody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Builder buider = new MultipartBody.Builder();
        buider.setType(MultipartBody.FORM);//添加表单类型
        buider.addFormDataPart("files", file.getName(), filebody);
        MultipartBody requestBody = buider.build();

        Request.Builder buider1 = new Request.Builder();
        buider1.url(com.obdafen.commonlib.http.callback.HttpClient.url(url));
        buider1.post(requestBody);
        // enqueue returns at once. The callback's onResponse or onFailure runs later on an OkHttp
        // worker thread, not the UI thread.
        okHttpClient.newCall(buider1.build()).enqueue(callback);
    }


}
