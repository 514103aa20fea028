/*
 * Adapts the FileUploadPresenter interface onto an UploadPresenterImpl built from the screen's
 * callback, passing each upload and the destroy call straight through to it.
 */
package com.obdafen.commonlib.presenter;

import com.obdafen.commonlib.k.FileUrlCallback;

import java.io.File;

public class FileUploadPresenterImpl implements FileUploadPresenter {
    private final UploadPresenterImpl uploader;

    public FileUploadPresenterImpl(FileUrlCallback callback) {
        uploader = new UploadPresenterImpl(callback);
    }

    @Override
    public void upload(File file) {
        uploader.uploadFile(file);
    }

    @Override
    public void onDestroy() {
        uploader.onDestroy();
    }
}
