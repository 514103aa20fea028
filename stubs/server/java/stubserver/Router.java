/*
 * Server stand-in for the app's backend: the one router every port shares.
 *
 * Endpoints are registered by path, without leading slash, e.g. "v2/appBase/login"; a segment
 * written {name} matches any one segment and is read back with Request.pathVar(name). Paths are
 * matched after Request.normalisePath (so "/ssh/v1/appBase/filesUpload/" finds
 * "v1/appBase/filesUpload"). The HTTP method and host are not part of the match; an endpoint
 * that cares reads Request.method / Request.host.
 *
 * Adding a module's endpoints: write a class like AccountEndpoints with a
 * static register(Router, Store) and call it from StubServer.buildRouter().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Router {

    /** One endpoint. It returns a Reply, or any other object (or null) as the payload of a
     *  success envelope; it throws ApiError for an error envelope. */
    public interface Endpoint {
        Object handle(Request req) throws Exception;
    }

    private final Map<String, Endpoint> exact = new LinkedHashMap<>();
    private final List<String[]> patterns = new ArrayList<>();
    private final Map<String, Endpoint> patternEndpoints = new LinkedHashMap<>();
    /** Every endpoint runs under this lock, so the store sees one request at a time. */
    private final Object lock;

    public Router(Object lock) {
        this.lock = lock;
    }

    public Router register(String path, Endpoint endpoint) {
        String p = Request.normalisePath(path);
        if (p.contains("{")) {
            if (patternEndpoints.put(p, endpoint) != null) throw new IllegalStateException("route twice: " + p);
            patterns.add(p.split("/"));
        } else {
            if (exact.put(p, endpoint) != null) throw new IllegalStateException("route twice: " + p);
        }
        return this;
    }

    public List<String> routes() {
        List<String> all = new ArrayList<>(exact.keySet());
        all.addAll(patternEndpoints.keySet());
        return all;
    }

    private Endpoint find(Request req) {
        Endpoint e = exact.get(req.path);
        if (e != null) return e;
        String[] segs = req.path.split("/");
        for (String[] pat : patterns) {
            if (pat.length != segs.length) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].startsWith("{") && pat[i].endsWith("}")) {
                    vars.put(pat[i].substring(1, pat[i].length() - 1), segs[i]);
                } else {
                    ok = pat[i].equals(segs[i]);
                }
            }
            if (ok) {
                req.pathVars.putAll(vars);
                return patternEndpoints.get(String.join("/", pat));
            }
        }
        return null;
    }

    /** The HttpHandler for one listening port. */
    HttpHandler handlerFor(final String scheme, final int port) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                dispatch(ex, scheme, port);
            }
        };
    }

    private void dispatch(HttpExchange ex, String scheme, int port) throws IOException {
        Reply reply;
        Request req = null;
        boolean routed = false;
        try {
            req = new Request(ex, scheme, port);
            Endpoint endpoint = find(req);
            if (endpoint == null) {
                reply = Reply.envelope(404, 404, "接口不存在: " + req.rawPath, null);
                log("UNHANDLED " + req.method + " " + scheme + "://" + req.authority + req.rawPath
                        + " {" + req.describe() + "}");
            } else {
                routed = true;
                Object out;
                synchronized (lock) {
                    out = endpoint.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            }
        } catch (ApiError e) {
            reply = Reply.error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(500, 500, "服务器内部错误: " + e, null);
        }
        if (req != null && routed) {
            log(req.method + " " + req.authority + "/" + req.path + " {" + req.describe() + "} -> "
                    + reply.httpStatus + " " + reply.describe());
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
            ex.sendResponseHeaders(reply.httpStatus, head ? -1 : (reply.body.length == 0 ? -1 : reply.body.length));
            if (!head && reply.body.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply.body);
                }
            }
        } finally {
            ex.close();
        }
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss.SSS");

    /** The server's log: standard output, one line each. */
    public static void log(String line) {
        synchronized (System.out) {
            System.out.println("[stub " + LocalTime.now().format(TIME) + "] " + line);
            System.out.flush();
        }
    }
}
