/*
 * Callback run when a status view's retry control is tapped.
 */
package com.obdafen.commonlib.status;

public interface RetryListener {
    void onRetry();
}
