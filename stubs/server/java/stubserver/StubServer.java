/*
 * StubServer: the stand-in for the app's backend (the real one cannot be had).
 *
 * One small program on the JDK's HTTP server: it listens on 127.0.0.1 on every port the app's
 * URLs use, all ports sharing one Router, and answers every endpoint the app calls from an
 * in-memory Store seeded from stubs/server/data.json. Answers are the JSON envelope the app's
 * JsonCallback parses: {"errorCode":200,"message":"...","result":"<payload as JSON text>"}.
 * SMS codes are made up and printed to this program's standard output
 * ("SMS code for 13800138001: 123456"), as is one line per request.
 *
 * The app reaches it through its own host names: relative paths go to https://app.example:8443/
 * and absolute URLs keep their *.example hosts; the app's JVM maps those names to 127.0.0.1 with
 * -Djdk.net.hosts.file=stubs/hosts and trusts the key store below.
 *
 * Build and run (from the project root):
 *   keytool -genkeypair -alias stub -keyalg RSA -dname CN=stub \
 *     -ext SAN=dns:app.example,dns:portal.example,... (every host in stubs/hosts) \
 *     -keystore target/stub.jks -storepass changeit -keypass changeit -validity 3650
 *   javac -d target/stubserver -cp <fastjson-1.2.83.jar> $(find stubs/server -name '*.java')
 *   java -cp target/stubserver:<fastjson-1.2.83.jar> stubserver.StubServer
 * It prints "stub server ready" once every port listens, and runs until killed.
 * Tests start it in-process with StubServer.start() and end it with StubServer.stop().
 *
 * System properties it reads:
 *   stubserver.keyStore, stubserver.keyStorePassword  the TLS key store (JKS or PKCS12) and its
 *       password; when unset, javax.net.ssl.keyStore / javax.net.ssl.keyStorePassword; when
 *       those are unset too, target/stub.jks with "changeit". The key password is the same.
 *   stubserver.httpsPorts  comma list, default 8443,8761,8181,8093,9443,443
 *   stubserver.httpPorts   comma list, default 8888,80
 *       (ports below 1024 that cannot be bound, e.g. when not root, are logged and skipped;
 *       any other port that cannot be bound stops the start)
 *   stubserver.data        the seed file, default stubs/server/data.json (see Store)
 *   stubserver.smsInterval, stubserver.smsTtl  SMS code spacing and lifetime in seconds
 *       (default 60 and 300)
 *
 * Adding endpoints: one class per module area with a static register(Router, Store), called
 * from buildRouter() below (AccountEndpoints is the model).
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    /** The loopback address the app's host names map to in this JVM (its hosts file), else
     *  127.0.0.1: each work tree's build maps them to an address of its own (build/prepare.sh). */
    public static final String BIND_ADDRESS = bindAddress();
    static final String DEFAULT_HTTPS_PORTS = "8443,8761,8181,8093,9443,443";
    static final String DEFAULT_HTTP_PORTS = "8888,80";

    private static final List<HttpServer> servers = new ArrayList<>();
    private static ExecutorService executor;
    private static Store store;
    private static Router router;

    private StubServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop, "stubserver-stop"));
        System.out.println("stub server ready");
        System.out.flush();
        new CountDownLatch(1).await(); // serve until the process is killed
    }

    /** Starts every port with a fresh store from the seed; does nothing when already running. */
    public static synchronized void start() throws IOException {
        if (!servers.isEmpty()) return;
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        store = Store.load();
        router = buildRouter(store);
        SSLContext ssl = sslContext();
        final AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        try {
            for (int port : ports("stubserver.httpsPorts", DEFAULT_HTTPS_PORTS)) {
                listen(port, ssl);
            }
            for (int port : ports("stubserver.httpPorts", DEFAULT_HTTP_PORTS)) {
                listen(port, null);
            }
        } catch (IOException | RuntimeException e) {
            stop();
            throw e;
        }
        Router.log("seed data: " + store.source() + "; " + router.routes().size() + " endpoints");
    }

    /** Stops every port. */
    public static synchronized void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        if (!servers.isEmpty()) Router.log("stopped");
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The running server's store (for tests), or null. */
    public static synchronized Store store() {
        return store;
    }

    /** Every endpoint of the stand-in. */
    static Router buildRouter(Store store) {
        Router r = new Router(store);
        AccountEndpoints.register(r, store);
        FileEndpoints.register(r, store);
        PageEndpoints.register(r, store);
        PropertyEndpoints.register(r, store);
        DoorEndpoints.register(r, store);
        FaceEndpoints.register(r, store);
        DeviceEndpoints.register(r, store);
        ParkingEndpoints.register(r, store);
        MessageEndpoints.register(r, store);
        ActiveEndpoints.register(r, store);
        QuestionEndpoints.register(r, store);
        PreventLossEndpoints.register(r, store);
        EstatePayEndpoints.register(r, store);
        MainEndpoints.register(r, store);
        IntercomEndpoints.register(r, store);
        TripEndpoints.register(r, store);
        return r;
    }

    private static void listen(int port, SSLContext ssl) throws IOException {
        InetSocketAddress addr = new InetSocketAddress(InetAddress.getByName(BIND_ADDRESS), port);
        HttpServer server;
        try {
            if (ssl != null) {
                HttpsServer https = HttpsServer.create(addr, 64);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server = https;
            } else {
                server = HttpServer.create(addr, 64);
            }
        } catch (IOException e) {
            if (port < 1024) {
                Router.log("cannot listen on " + BIND_ADDRESS + ":" + port + " (" + e.getMessage() + "), skipped");
                return;
            }
            throw new IOException("cannot listen on " + BIND_ADDRESS + ":" + port + ": " + e.getMessage(), e);
        }
        String scheme = ssl != null ? "https" : "http";
        server.createContext("/", router.handlerFor(scheme, port));
        server.setExecutor(executor);
        server.start();
        servers.add(server);
        Router.log("listening on " + scheme + "://" + BIND_ADDRESS + ":" + port);
    }

    private static String bindAddress() {
        try {
            InetAddress app = InetAddress.getByName("app.example");
            if (app.isLoopbackAddress()) return app.getHostAddress();
        } catch (IOException e) {
            // no hosts file: the default
        }
        return "127.0.0.1";
    }

    private static List<Integer> ports(String property, String dflt) {
        List<Integer> out = new ArrayList<>();
        for (String s : System.getProperty(property, dflt).split(",")) {
            if (!s.trim().isEmpty()) out.add(Integer.parseInt(s.trim()));
        }
        return out;
    }

    private static SSLContext sslContext() throws IOException {
        String path = System.getProperty("stubserver.keyStore");
        String pass = System.getProperty("stubserver.keyStorePassword");
        if (path == null) {
            path = System.getProperty("javax.net.ssl.keyStore");
            if (pass == null) pass = System.getProperty("javax.net.ssl.keyStorePassword");
        }
        if (path == null) path = "target/stub.jks";
        if (pass == null) pass = "changeit";
        File f = new File(path);
        if (!f.isFile()) {
            throw new IOException("TLS key store not found: " + f.getAbsolutePath()
                    + " (set -Dstubserver.keyStore=... or -Djavax.net.ssl.keyStore=...)");
        }
        char[] pw = pass.toCharArray();
        Exception last = null;
        for (String type : new String[]{"JKS", "PKCS12"}) {
            try (InputStream in = new FileInputStream(f)) {
                KeyStore ks = KeyStore.getInstance(type);
                ks.load(in, pw);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, pw);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(kmf.getKeyManagers(), null, null);
                return ctx;
            } catch (Exception e) {
                last = e;
            }
        }
        throw new IOException("cannot load TLS key store " + f.getAbsolutePath() + ": " + last, last);
    }
}
