/*
 * Server stand-in for the app's backend: file uploads and downloads.
 *
 *   v1/appBase/filesUpload (multipart, file part "files"; AppApi.uploadFile, HttpUploader, and
 *     the absolute https://upload.example:8443/ssh/... and https://files.example:8443/ssh/...
 *     URLs, which land here too): keeps each file in memory and answers FileUrl {url} for the
 *     first file, plus urls[] for all of them.
 *   files/{id} (GET): the stored file's bytes, or HTTP 404.
 * URLs handed out point back at the host and port the upload was addressed to.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class FileEndpoints {

    private final Store store;

    private FileEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        FileEndpoints e = new FileEndpoints(store);
        r.register("v1/appBase/filesUpload", e::upload);
        r.register("files/{id}", e::download);
    }

    /** The URL at which a stored file is served, on the host and port of this request. */
    public static String urlOf(Request req, Store.StoredFile f) {
        return req.baseUrl() + "/files/" + f.id;
    }

    Object upload(Request req) {
        if (req.files().isEmpty()) throw ApiError.badData("数据有误：没有上传文件");
        JSONArray urls = new JSONArray();
        for (Request.UploadedFile u : req.files()) {
            Store.StoredFile f = store.putFile(u.fileName, u.contentType, u.data);
            urls.add(urlOf(req, f));
            Router.log("file stored: " + u.fileName + " (" + u.data.length + " bytes) -> " + urlOf(req, f));
        }
        JSONObject out = new JSONObject(true);
        out.put("url", urls.get(0));
        out.put("urls", urls);
        return Reply.ok(out, "上传成功");
    }

    Object download(Request req) {
        Store.StoredFile f = store.file(req.pathVar("id"));
        if (f == null) {
            return Reply.raw(404, "text/plain; charset=utf-8", "文件不存在".getBytes(StandardCharsets.UTF_8));
        }
        return Reply.raw(200, f.contentType, f.data);
    }
}
