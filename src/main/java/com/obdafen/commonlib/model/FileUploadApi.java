/*
 * Contract for uploading a file and reporting back either the resulting FileUrl or an error
 * string.
 */
package com.obdafen.commonlib.model;

import com.obdafen.commonlib.bean.FileUrl;

import java.io.File;

public interface FileUploadApi {

    public void upload(File file, UploadListener listener);

    public interface UploadListener {
        public void onUploadSuccess(FileUrl photo);

        public void onUploadFailure(String err);
    }
}
