package com.obdafen.commonlib.presenter;

import java.io.File;

/**
 * Uploads files for a screen and reports each URL back to it.
 */
public interface UploadPresenter {

    void uploadFile(File file);

    /** The screen is gone: later answers are dropped. */
    void onDestroy();
}
