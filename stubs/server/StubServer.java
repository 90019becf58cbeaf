// Backend stand-in for the tests and the start command (not the real server). The app's URLs
// stay as they are; the JVM's proxy settings send every request to this process on 127.0.0.1:
// plain http arrives with the absolute URL, https arrives as CONNECT and is handed to a local
// HttpsServer whose certificate target/trust.p12 holds. Requests are routed by host and path to
// the handlers the site classes register. Nothing here connects anywhere but 127.0.0.1.
//
// Start from the repository root: java -cp target/server StubServer 18181

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    /** The repository root: two levels above target/server, where this class is compiled to. */
    static final Path ROOT = findRoot();
    static final Path DATA = ROOT.resolve("stubs/server/data");

    private final Http.Router router = new Http.Router();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18181;
        new StubServer().start(port);
    }

    private void start(int port) throws Exception {
        Dictionary dict = new Dictionary(ROOT.resolve("src/main/res/raw/english"), DATA.resolve("irregular.txt"));
        Users users = new Users();

        // Each site registers its handlers; a new endpoint is a new handler (and data file) there.
        Media.register(router);
        new MyEnglishApi(users).register(router);
        new IcibaDict(dict).register(router);
        new IcibaCommunity().register(router);
        new VideoSearch().register(router);
        new BaiduAi().register(router);
        new HelpEdu().register(router);
        new Freerice(dict).register(router);
        new RiceRanks(users).register(router);
        new IcibaListen().register(router);
        new IcibaOldApi(dict).register(router);
        OldCommunity community = new OldCommunity();
        community.register(router);
        new OldVideos(community).register(router);
        new IcibaNews().register(router);
        new Comments(users).register(router);
        new HelpRequests().register(router);
        new Downloads().register(router);

        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        http.createContext("/", ex -> serve(ex, false));
        http.setExecutor(pool);
        http.start();

        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(ROOT.resolve("target/server.p12"))));
        https.createContext("/", ex -> serve(ex, true));
        https.setExecutor(pool);
        https.start();

        ServerSocket front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stub server ready on " + port);
        int httpPort = http.getAddress().getPort();
        int httpsPort = https.getAddress().getPort();
        while (true) {
            Socket client = front.accept();
            pool.execute(() -> front(client, httpPort, httpsPort));
        }
    }

    private static SSLContext sslContext(Path keyStore) throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ---- the proxy front ----

    /**
     * Reads the request line. CONNECT (https) is answered "established" and the tunnel is joined
     * to the internal HttpsServer; anything else (plain http with an absolute URL) is passed on,
     * request line included, to the internal HttpServer.
     */
    private void front(Socket client, int httpPort, int httpsPort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String line = readLine(in);
            if (line.isEmpty()) {
                return;
            }
            Socket target;
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // skip the CONNECT request's headers
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                target = new Socket(InetAddress.getLoopbackAddress(), httpsPort);
            } else {
                target = new Socket(InetAddress.getLoopbackAddress(), httpPort);
                target.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            try (Socket t = target) {
                Thread up = new Thread(() -> pipe(c, t));
                up.start();
                pipe(t, c);
                up.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client or the internal server closed the connection
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') {
                b.write(ch);
            }
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed; the other direction ends on its own
        }
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex, boolean secure) throws IOException {
        URI uri = ex.getRequestURI();
        String host = host(ex.getRequestHeaders().getFirst("Host"), uri, secure);
        String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
        String query = uri.getRawQuery();
        Http.Response resp;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            Http.Request req = new Http.Request(ex.getRequestMethod(), host, Http.decode(path), query, body, headers);
            Http.Handler h = router.find(host, req.path);
            resp = h == null ? Http.Response.text(404, "no stub for " + host + req.path) : h.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Http.Response.text(500, "stub error: " + e);
        }
        System.out.println(ex.getRequestMethod() + " " + host + " " + path + (query == null ? "" : "?" + query)
                + " -> " + resp.status);
        ex.getResponseHeaders().set("Content-Type", resp.type);
        boolean noBody = ex.getRequestMethod().equals("HEAD") || resp.body.length == 0;
        ex.sendResponseHeaders(resp.status, noBody ? -1 : resp.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                Http.send(out, resp);
            }
        }
        ex.close();
    }

    /** "M.ICIBA.COM:80" gives "m.iciba.com"; the default port of the scheme is dropped. */
    static String host(String header, URI uri, boolean secure) {
        String h = header != null ? header : uri.getHost() == null ? "" : uri.getAuthority();
        h = h.toLowerCase();
        String defaultPort = secure ? ":443" : ":80";
        return h.endsWith(defaultPort) ? h.substring(0, h.length() - defaultPort.length()) : h;
    }

    // ---- shared helpers for the site classes ----

    /** Parses a JSON data file from stubs/server/data. */
    static Object json(String name) throws IOException {
        return Json.parse(Files.readString(DATA.resolve(name), StandardCharsets.UTF_8));
    }

    private static Path findRoot() {
        try {
            Path classes = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            Path root = classes.getParent().getParent();
            if (Files.isDirectory(root.resolve("stubs/server"))) {
                return root;
            }
        } catch (Exception e) {
            // fall back to the working directory
        }
        return Paths.get("").toAbsolutePath();
    }
}
