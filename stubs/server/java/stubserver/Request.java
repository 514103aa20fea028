/*
 * Server stand-in for the app's backend: one request, its parameters merged from every place the
 * app's HttpClient puts them:
 *   - the query string (HttpClient.get),
 *   - an application/x-www-form-urlencoded body (HttpClient.request / post),
 *   - a JSON object body (HttpClient.postBody; nested values are kept as JSON text),
 *   - multipart/form-data text parts (HttpClient.upload); its file parts are kept in files().
 * Later sources win over earlier ones for the same name. Header lookups ignore case.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Request {

    /** A file part of a multipart body, held in memory. */
    public static class UploadedFile {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        UploadedFile(String field, String fileName, String contentType, byte[] data) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** Normalised path: no leading or trailing slash, no "ssh/" prefix, e.g. "v2/appBase/login". */
    public final String path;
    /** The path as sent. */
    public final String rawPath;
    /** Host name as sent (without port), e.g. "app.example". */
    public final String host;
    /** "https" or "http". */
    public final String scheme;
    /** "host:port" as the client addressed it, for building URLs back to this server. */
    public final String authority;
    private final HttpExchange exchange;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<UploadedFile> files = new ArrayList<>();
    private final byte[] body;
    private JSONObject jsonBody;
    /** Values captured by {name} segments of the route that matched. */
    final Map<String, String> pathVars = new LinkedHashMap<>();

    Request(HttpExchange ex, String scheme, int localPort) throws IOException {
        this.exchange = ex;
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        this.scheme = scheme;
        this.rawPath = ex.getRequestURI().getPath() == null ? "/" : ex.getRequestURI().getPath();
        this.path = normalisePath(rawPath);
        String hostHeader = ex.getRequestHeaders().getFirst("Host");
        if (hostHeader == null || hostHeader.isEmpty()) {
            hostHeader = "127.0.0.1:" + localPort;
        }
        int colon = hostHeader.lastIndexOf(':');
        boolean hasPort = colon > 0 && hostHeader.indexOf(']') < colon;
        this.host = hasPort ? hostHeader.substring(0, colon) : hostHeader;
        boolean defaultPort = ("https".equals(scheme) && localPort == 443) || ("http".equals(scheme) && localPort == 80);
        this.authority = hasPort || defaultPort ? hostHeader : hostHeader + ":" + localPort;

        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        this.body = readAll(ex.getRequestBody());
        parseBody();
    }

    /** Strips slashes at both ends, collapses doubled slashes and drops a leading "ssh/" (the
     *  absolute URLs in the app put the API under /ssh/). */
    static String normalisePath(String p) {
        String s = p.replaceAll("/{2,}", "/");
        while (s.startsWith("/")) s = s.substring(1);
        while (s.endsWith("/")) s = s.substring(0, s.length() - 1);
        if (s.equals("ssh")) return "";
        if (s.startsWith("ssh/")) s = s.substring(4);
        return s;
    }

    // ---------------------------------------------------------------- parameters

    public String param(String name) {
        return params.get(name);
    }

    /** The parameter, or null when it is missing or blank (also the text "null"). */
    public String opt(String name) {
        String v = params.get(name);
        if (v == null) return null;
        v = v.trim();
        return v.isEmpty() || "null".equals(v) ? null : v;
    }

    /** The first of several names that is present (the app is not uniform with its keys). */
    public String opt(String... names) {
        for (String n : names) {
            String v = opt(n);
            if (v != null) return v;
        }
        return null;
    }

    /** The parameter; a missing one is answered with 111 "数据有误". */
    public String require(String name) {
        String v = opt(name);
        if (v == null) {
            throw ApiError.badData("数据有误：缺少参数 " + name);
        }
        return v;
    }

    public int optInt(String name, int dflt) {
        String v = opt(name);
        if (v == null) return dflt;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e2) {
                throw ApiError.badData("数据有误：参数 " + name + " 不是数字");
            }
        }
    }

    public Map<String, String> params() {
        return Collections.unmodifiableMap(params);
    }

    /** A value captured by a {name} segment of the route's path. */
    public String pathVar(String name) {
        return pathVars.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token from the parameters, or else from a "token" / "Authorization" header. */
    public String token() {
        String t = opt("token");
        if (t == null) t = blankToNull(header("token"));
        if (t == null) {
            String auth = blankToNull(header("Authorization"));
            if (auth != null) {
                t = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
            }
        }
        return t;
    }

    public List<UploadedFile> files() {
        return Collections.unmodifiableList(files);
    }

    public byte[] body() {
        return body;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The body when it was a JSON object, else null. */
    public JSONObject jsonBody() {
        return jsonBody;
    }

    /** "scheme://host:port" of this server as the client addressed it. */
    public String baseUrl() {
        return scheme + "://" + authority;
    }

    // ---------------------------------------------------------------- parsing

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void parseUrlEncoded(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseBody() {
        if (body.length == 0) return;
        String ct = header("Content-Type");
        String type = ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            String boundary = contentTypeParam(ct, "boundary");
            if (boundary != null) parseMultipart(boundary);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(bodyText());
        } else {
            String text = bodyText().trim();
            if (text.startsWith("{")) {
                try {
                    jsonBody = JSON.parseObject(text);
                    for (Map.Entry<String, Object> e : jsonBody.entrySet()) {
                        Object v = e.getValue();
                        if (v == null) continue;
                        params.put(e.getKey(), (v instanceof JSONObject || v instanceof JSONArray)
                                ? JSON.toJSONString(v) : String.valueOf(v));
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: the raw body stays available through body()
                }
            } else if (type.isEmpty() && text.contains("=") && !text.contains(" ")) {
                parseUrlEncoded(text);
            }
        }
    }

    private static String contentTypeParam(String contentType, String name) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(name + "=")) {
                String v = p.substring(name.length() + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing
            // skip the CRLF after the delimiter
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') start += 2;
            else if (start < body.length && body[start] == '\n') start += 1;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int sepLen = 4;
            if (headerEnd < 0) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                sepLen = 2;
            }
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + sepLen;
            int next = indexOf(body, delim, contentStart);
            if (next < 0) break;
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') contentEnd -= 2;
            else if (contentEnd >= 1 && body[contentEnd - 1] == '\n') contentEnd -= 1;
            if (contentEnd < contentStart) contentEnd = contentStart;
            addPart(headers, java.util.Arrays.copyOfRange(body, contentStart, contentEnd));
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String fileName = null;
        String partType = null;
        for (String line : headers.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String value = line.substring(colon + 1).trim();
            if (key.equals("content-disposition")) {
                name = contentTypeParam(value, "name");
                fileName = contentTypeParam(value, "filename");
            } else if (key.equals("content-type")) {
                partType = value;
            }
        }
        if (name == null) return;
        if (fileName != null) {
            files.add(new UploadedFile(name, fileName, partType, content));
        } else {
            params.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** For the log: the parameters, passwords masked. */
    String describe() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append(", ");
            String k = e.getKey();
            String lk = k.toLowerCase(Locale.ROOT);
            boolean secret = lk.contains("password") || lk.contains("psw") || lk.contains("pwd");
            String v = e.getValue();
            if (!secret && v != null && v.length() > 200) v = v.substring(0, 200) + "...";
            sb.append(k).append('=').append(secret ? "***" : v);
        }
        for (UploadedFile f : files) {
            if (sb.length() > 0) sb.append(", ");
            sb.append(f.field).append("=<file ").append(f.fileName).append(", ").append(f.data.length).append(" bytes>");
        }
        return sb.toString();
    }
}
