package com.obdafen.commonlib.presenter;

import java.io.File;

/**
 * Uploads a picked file; the result goes to the screen's FileUrlCallback.
 */
public interface FileUploadPresenter {
    void upload(File file);

    void onDestroy();
}
