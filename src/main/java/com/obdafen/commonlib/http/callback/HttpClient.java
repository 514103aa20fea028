/*
 * Turns a path and a body into an OkHttp request and queues it on one shared client. Each public
 * method ends in send. send copies the non-null headers, runs the callback's onStart on the main
 * thread, and enqueues the request with the callback as OkHttp's response handler. OkHttp delivers
 * the answer on its own worker thread. url decides whether a path goes to the base URL or stays as
 * it is.
 */
package com.obdafen.commonlib.http.callback;

import com.obdafen.commonlib.user.App;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends the app's requests: relative paths go to the base URL (system property "app.baseUrl"),
 * absolute URLs as they are. Form posts carry RequestParams, uploads them as multipart, and the
 * answer reaches the JsonCallback.
 */
public class HttpClient {

    /**
     * Read once when the class loads, so setting the property later has no effect. Without the
     * property, the default host is used.
     */
    private static final String BASE_URL = System.getProperty("app.baseUrl", "https://app.example:8443/");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    /**
     * Built on first use and then shared by every request; synchronized so that two threads cannot
     * both build one. The connect, read and write timeouts are each 10 seconds.
     */
    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // One leading slash is dropped, so "/v1/a" and "v1/a" both become BASE_URL + "v1/a" with
        // no double slash when the base ends in one.
        return BASE_URL + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A GET of a path that carries its own query. */
    public static <T> void request(String path, JsonCallback<T> callback) {
        get(path, callback);
    }

    /**
     * The two-argument request, requestWithParams and the params form of post all end in the same
     * form post, with no extra headers.
     */
    public static <T> void request(String path, RequestParams params, JsonCallback<T> callback) {
        request(path, params, null, callback);
    }

    public static <T> void request(String path, RequestParams params, Map<String, String> headers, JsonCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Only the text params go into the form; file params are not sent here, so use upload for
        // them.
        for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        send(new Request.Builder().url(url(path)).post(form.build()), headers, callback);
    }

    public static <T> void requestWithParams(String path, RequestParams params, JsonCallback<T> callback) {
        request(path, params, null, callback);
    }

    public static <T> void post(String path, RequestParams params, JsonCallback<T> callback) {
        request(path, params, null, callback);
    }

    /** Posts a JSON body. */
    public static <T> void post(String path, String json, JsonCallback<T> callback) {
        postBody(path, json, callback);
    }

    public static <T> void postBody(String path, String json, JsonCallback<T> callback) {
        // The JSON string is sent as given, with a UTF-8 JSON content type. Nothing here validates
        // it.
        send(new Request.Builder().url(url(path)).post(RequestBody.create(JSON, json)), null, callback);
    }

    public static <T> void get(String path, JsonCallback<T> callback) {
        send(new Request.Builder().url(url(path)).get(), null, callback);
    }

    /** Posts the params as multipart/form-data, files as their parts. */
    public static <T> void upload(String path, RequestParams params, JsonCallback<T> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.getStringParams().entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        // Each file becomes a part named by its key, carrying the file's own name and a generic
        // binary type.
        for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
            File file = entry.getValue();
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        send(new Request.Builder().url(url(path)).post(body.build()), null, callback);
    }

    private static <T> void send(Request.Builder builder, Map<String, String> headers, JsonCallback<T> callback) {
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // A null header value is skipped, so callers may pass maps with unset entries.
                if (entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        // onStart goes through App.runOnMainThread, so UI work done there stays on the main
        // thread.
        App.runOnMainThread(callback::onStart);
        // Asynchronous: this returns at once, and the callback later receives the response or the
        // failure.
        getInstance().newCall(builder.build()).enqueue(callback);
    }
}
