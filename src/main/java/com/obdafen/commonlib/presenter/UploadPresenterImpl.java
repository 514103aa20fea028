/*
 * Registers itself as the listener for every upload it starts, so the success URL or error message
 * comes back here and is passed on only while a callback is still set.
 */
package com.obdafen.commonlib.presenter;

import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.k.FileUrlCallback;
import com.obdafen.commonlib.model.FileUploadApi;
import com.obdafen.commonlib.model.FileUploader;

import java.io.File;

/**
 * Uploads through FileUploader and hands the result to the screen's FileUrlCallback.
 */
public class UploadPresenterImpl implements UploadPresenter, FileUploadApi.UploadListener {

    private final FileUploadApi uploader = new FileUploader();
    private FileUrlCallback callback;

    public UploadPresenterImpl(FileUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void uploadFile(File file) {
        uploader.upload(file, this);
    }

    @Override
    public void onDestroy() {
        // An upload already started may still answer later; the null checks below then drop that
        // answer.
        callback = null;
    }

    @Override
    public void onUploadSuccess(FileUrl fileUrl) {
        if (callback != null) {
            callback.onFileUploaded(fileUrl);
        }
    }

    @Override
    public void onUploadFailure(String error) {
        if (callback != null) {
            callback.onUploadError(error);
        }
    }
}
