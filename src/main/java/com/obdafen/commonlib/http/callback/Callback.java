package com.obdafen.commonlib.http.callback;

/**
 * A JsonCallback under the name presenters use.
 */
public abstract class Callback<T> extends JsonCallback<T> {
}
