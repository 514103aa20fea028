/*
 * Reports a file upload's result: its FileUrl, or an error text.
 */
package com.obdafen.commonlib.k;

import com.obdafen.commonlib.bean.FileUrl;

public interface FileUrlCallback {
    void onFileUploaded(FileUrl fileUrl);

    void onUploadError(String error);
}
