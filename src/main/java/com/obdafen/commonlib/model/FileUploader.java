/*
 * Uploads a file through AppApi and turns the JSON callback into FileUploadApi listener calls. A
 * server reply becomes onUploadSuccess with the parsed FileUrl, or onUploadFailure with the server
 * message. A transport IOException is logged and reported as a fixed network error string by a
 * task handed to App.post.
 */
package com.obdafen.commonlib.model;

import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.user.App;

import okhttp3.Call;

import java.io.File;
import java.io.IOException;

public class FileUploader implements FileUploadApi {
    @Override
    public void upload(File file, UploadListener listener) {
        AppApi.uploadFile(file, new UploadCallback(listener));
    }

    static class UploadCallback extends JsonCallback<FileUrl> {
        final UploadListener listener;

        /**
         * The listener is stored without a null check and dereferenced in every outcome, so it
         * must be non-null.
         */
        UploadCallback(UploadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(ServerTip tip, FileUrl data) {
            listener.onUploadSuccess(data);
        }

        @Override
        public void onFailure(Call call, IOException e) {
            LogUtils.error("aaa", "onFailure:" + e.getMessage());
            App.post(new NetworkErrorTask(this));
        }

        @Override
        public void onFailure(ServerTip tip) {
            listener.onUploadFailure(tip.message);
        }

        static class NetworkErrorTask implements Runnable {
            private final UploadCallback owner;

            /**
             * Holds the callback rather than the listener and reads owner.listener only when run.
             */
            NetworkErrorTask(UploadCallback owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                owner.listener.onUploadFailure("网路异常");
            }
        }
    }
}
