package com.obdafen.commonlib.presenter;

import com.obdafen.commonlib.bean.FileUrl;
import com.obdafen.commonlib.k.FileUrlCallback;
import com.obdafen.commonlib.model.FileUploadApi;
import com.obdafen.commonlib.model.FileUploader;

import java.io.File;

public class UploadPresenterImpl implements UploadPresenter, FileUploadApi.UploadListener {
    private FileUrlCallback callback;
    private final FileUploadApi uploader = new FileUploader();

    public UploadPresenterImpl(FileUrlCallback callback) {
        this.callback = callback;
    }

    @Override
    public void uploadFile(File file) {
        uploader.upload(file, this);
    }

    @Override
    public void onDestroy() {
        callback = null;
    }

    @Override
    public void onUploadSuccess(FileUrl photo) {
        if (callback != null) {
            callback.onFileUploaded(photo);
        }
    }

    @Override
    public void onUploadFailure(String err) {
        if (callback != null) {
            callback.onUploadError(err);
        }
    }
}
