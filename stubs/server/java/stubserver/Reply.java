/*
 * Server stand-in for the app's backend: what an endpoint answers.
 *
 * Normal answers are the envelope the app's JsonCallback parses (HTTP 200):
 *   {"errorCode":200,"message":"...","result":"<payload as JSON text, or a plain string>"}
 * result is a String field; it is null when there is no payload. Endpoints may also return a raw
 * answer (files, HTML pages) through Reply.raw.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    public static final int OK = 200;

    final int httpStatus;
    final String contentType;
    final byte[] body;

    private Reply(int httpStatus, String contentType, byte[] body) {
        this.httpStatus = httpStatus;
        this.contentType = contentType;
        this.body = body;
    }

    /** Success with a payload: a String goes into result as it is, anything else as JSON text. */
    public static Reply ok(Object payload) {
        return ok(payload, "操作成功");
    }

    public static Reply ok(Object payload, String message) {
        return envelope(OK, message, resultText(payload));
    }

    public static Reply error(int code, String message) {
        return envelope(code, message, null);
    }

    public static Reply raw(int httpStatus, String contentType, byte[] body) {
        return new Reply(httpStatus, contentType, body);
    }

    public static Reply html(String html) {
        return raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The envelope with a given HTTP status (used for unknown paths). */
    static Reply envelope(int httpStatus, int code, String message, String result) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("errorCode", code);
        env.put("message", message);
        env.put("result", result);
        String text = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(httpStatus, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply envelope(int code, String message, String result) {
        return envelope(200, code, message, result);
    }

    static String resultText(Object payload) {
        if (payload == null) {
            return null;
        }
        if (payload instanceof String) {
            return (String) payload;
        }
        return JSON.toJSONString(payload, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
    }

    /** For the log: the body as text when it is text. */
    String describe() {
        if (contentType != null && (contentType.startsWith("application/json") || contentType.startsWith("text/"))) {
            String s = new String(body, StandardCharsets.UTF_8);
            return s.length() > 600 ? s.substring(0, 600) + "..." : s;
        }
        return contentType + ", " + body.length + " bytes";
    }
}
