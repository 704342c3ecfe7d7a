// Stand-in for the app's backend (not reachable): HTTP server on 127.0.0.1 (plain sockets, so raw UTF-8 in a request line is read too), routing, request parsing and answer envelopes.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Serves HTTP on the loopback address: an accept loop on a daemon thread hands each connection to
 * a pooled daemon thread, which reads one request (headers, then a chunked or Content-Length body)
 * and closes the socket after one reply. Path, query, and JSON, form or multipart bodies are
 * gathered into a Req. A handler is chosen by exact key first, then by the longest matching prefix
 * route, and it runs while holding the lock of the current Store. Its result is sent as is when it
 * is a Raw; otherwise it is wrapped in an errcode/errmsg/result/tokenId envelope. reset() swaps in
 * a fresh Store and registers the routes again, and the test hooks read or change that Store under
 * the same lock.
 */
public class StubServer {

    public static final int SysEmpty = 20001;
    public static final int SysAgain = 20002;
    public static final int LoginExpired = 20003;
    public static final int NotEnough = 20004;
    public static final int Refused = 40000;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A finished answer of its own kind (HTML, image, upload JSON) that skips the envelope. */
    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Raw json(Object o) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Raw html(String s) {
            return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An envelope answer: errcode, errmsg and result. */
    static class Ans {
        final int code;
        final String msg;
        final Object result;
        String token;

        Ans(int code, String msg, Object result) {
            this.code = code;
            this.msg = msg;
            this.result = result;
        }
    }

    static Ans ok(Object result) {
        return new Ans(0, "ok", result);
    }

    static Ans fail(int code, String msg) {
        return new Ans(code, msg, null);
    }

    static Ans refuse(String msg) {
        return new Ans(Refused, msg, null);
    }

    static class LoginExpiredException extends RuntimeException {
    }

    static class Part {
        String name;
        String fileName;
        byte[] data;
    }

    static class Req {
        String method;
        String path;
        String tail;
        String token;
        Map<String, String> params = new LinkedHashMap<>();
        Map<String, List<Part>> files = new LinkedHashMap<>();
        Store store;

        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                return (int) Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double dbl(String name, double def) {
            try {
                return Double.parseDouble(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        int tailInt() {
            try {
                return Integer.parseInt(tail.replaceAll("[^0-9].*$", ""));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        Store.Customer customer() {
            return store.byToken(token);
        }

        Store.Customer need() {
            Store.Customer c = customer();
            if (c == null) throw new LoginExpiredException();
            return c;
        }

        int page() {
            return Math.max(1, num("page", 1));
        }
    }

    private final ServerSocket socket;
    private final ExecutorService pool;
    volatile Store store;
    private final Map<String, Handler> exact = new HashMap<>();
    private final Map<String, Handler> prefix = new LinkedHashMap<>();

    private StubServer(ServerSocket socket) {
        this.socket = socket;
        this.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server-request");
                t.setDaemon(true);
                return t;
            }
        });
        reset();
    }

    public static StubServer start(int port) {
        try {
            final StubServer s = new StubServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
            Thread t = new Thread(new Runnable() {
                public void run() {
                    s.accept();
                }
            }, "stub-server");
            t.setDaemon(true);
            t.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Forgets every change: the state is seeded anew from stub-data.json (each test starts from it). */
    public synchronized void reset() {
        store = new Store();
        store.base = baseUrl();
        new AccountRoutes(this).register();
        new ContentRoutes(this).register();
        new ServiceRoutes(this).register();
    }

    /** The SMS a phone last received: the code the server sent to it (null when none is pending). */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /** A doctor opens a consultation room with this phone's customer (the doctors' side is not the app's). */
    public void openConsultation(String phone, String roomId) {
        synchronized (store) {
            Store.Consultation room = new Store.Consultation();
            room.consultationRoomId = roomId;
            room.state = 1;
            store.byPhone(phone).consultations.add(room);
        }
    }

    /** What customers sent through the feedback form (SuggestActivity: feedback "yijian" and complaints "tousu"). */
    public List<Map<String, String>> feedback() {
        synchronized (store) {
            return new ArrayList<>(store.feedback);
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                final Socket c = socket.accept();
                pool.execute(new Runnable() {
                    public void run() {
                        serve(c);
                    }
                });
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
        try {
            new java.util.concurrent.CountDownLatch(1).await();
        } catch (InterruptedException e) {
            s.stop();
        }
    }

    /** A path ending in "/" also takes any tail after it (an id, "2_1", ...). */
    void on(String method, String path, Handler h) {
        if (path.endsWith("/")) prefix.put(method + " " + path, h);
        else exact.put(method + " " + path, h);
    }

    private Handler find(Req req) {
        req.tail = "";
        Handler h = exact.get(req.method + " " + req.path);
        if (h != null) return h;
        String best = null;
        for (String key : prefix.keySet()) {
            if (!key.startsWith(req.method + " ")) continue;
            String pre = key.substring(req.method.length() + 1);
            if (req.path.startsWith(pre) && req.path.length() > pre.length() && (best == null || pre.length() > best.length())) best = pre;
        }
        if (best == null) return null;
        req.tail = req.path.substring(best.length());
        return prefix.get(req.method + " " + best);
    }

    private void serve(Socket sock) {
        try {
            sock.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(sock.getInputStream());
            OutputStream os = sock.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] parts = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            String h;
            while ((h = readLine(in)) != null && !h.isEmpty()) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                os.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                os.flush();
            }
            byte[] body = readBody(in, headers);
            Raw raw = answer(parts[0], parts.length > 1 ? parts[1] : "/", headers, body);
            String head = "HTTP/1.1 " + raw.status + (raw.status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + raw.type
                    + "\r\nContent-Length: " + raw.body.length + "\r\nConnection: close\r\n\r\n";
            os.write(head.getBytes(StandardCharsets.ISO_8859_1));
            os.write(raw.body);
            os.flush();
        } catch (IOException e) {
            // the client went away
        } finally {
            try {
                sock.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') break;
            if (b != '\r') sb.append((char) b);
        }
        return b < 0 && sb.length() == 0 ? null : sb.toString();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            String size;
            while ((size = readLine(in)) != null) {
                int n = Integer.parseInt(size.split(";")[0].trim(), 16);
                if (n == 0) {
                    while ((size = readLine(in)) != null && !size.isEmpty()) {
                    }
                    break;
                }
                copy(in, bo, n);
                readLine(in);
            }
        } else if (headers.containsKey("content-length")) {
            copy(in, bo, Integer.parseInt(headers.get("content-length")));
        }
        return bo.toByteArray();
    }

    private static void copy(InputStream in, ByteArrayOutputStream bo, int n) throws IOException {
        byte[] buf = new byte[8192];
        while (n > 0) {
            int r = in.read(buf, 0, Math.min(buf.length, n));
            if (r < 0) break;
            bo.write(buf, 0, r);
            n -= r;
        }
    }

    private Raw answer(String method, String target, Map<String, String> headers, byte[] body) {
        String token = "";
        try {
            Req req = new Req();
            req.store = store;
            req.method = method.toUpperCase();
            int q = target.indexOf('?');
            String path = utf8(q < 0 ? target : target.substring(0, q));
            int hash = path.indexOf('#');
            if (hash >= 0) path = path.substring(0, hash);
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            req.path = path;
            String auth = headers.get("authorization");
            req.token = auth == null ? "" : auth.trim();
            token = req.token;
            if (q >= 0) parseQuery(target.substring(q + 1), req.params);
            String ctype = headers.get("content-type");
            parseBody(ctype == null ? "" : ctype, body, req);
            Handler h = find(req);
            Object out;
            if (h == null) {
                return new Raw(404, "application/json; charset=utf-8",
                        GSON.toJson(envelope(fail(404, "not found: " + path), token)).getBytes(StandardCharsets.UTF_8));
            }
            synchronized (store) {
                try {
                    out = h.handle(req);
                } catch (LoginExpiredException e) {
                    out = fail(LoginExpired, "登录已过期，请重新登录");
                }
            }
            if (out instanceof Raw) return (Raw) out;
            Ans a = out instanceof Ans ? (Ans) out : ok(out);
            return Raw.json(envelope(a, a.token != null ? a.token : token));
        } catch (Exception e) {
            e.printStackTrace();
            Raw raw = Raw.json(envelope(fail(500, "server error: " + e), token));
            return new Raw(500, raw.type, raw.body);
        }
    }

    private static Map<String, Object> envelope(Ans a, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", a.code);
        m.put("errmsg", a.msg);
        m.put("result", a.result);
        m.put("tokenId", token == null ? "" : token);
        return m;
    }

    /** The request line reaches us byte by byte as ISO-8859-1; raw UTF-8 bytes are turned back into text. */
    private static String utf8(String s) {
        if (s == null) return "";
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) > 0x7f) return new String(s.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }
        return s;
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        q = utf8(q);
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseBody(String ctype, byte[] body, Req req) {
        if (body.length == 0) return;
        String lower = ctype.toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8);
        if (lower.startsWith("multipart/") || text.startsWith("--")) {
            parseMultipart(ctype, body, req);
        } else if (lower.contains("json") || text.trim().startsWith("{")) {
            JsonElement el = new JsonParser().parse(text);
            if (el.isJsonObject()) {
                JsonObject o = el.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    JsonElement v = e.getValue();
                    req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            parseQuery(new String(body, StandardCharsets.ISO_8859_1), req.params);
        }
    }

    private static void parseMultipart(String ctype, byte[] body, Req req) {
        String boundary = null;
        int bi = ctype.indexOf("boundary=");
        if (bi >= 0) {
            boundary = ctype.substring(bi + 9).split(";")[0].trim().replace("\"", "");
        } else {
            String first = new String(body, 0, Math.min(body.length, 200), StandardCharsets.ISO_8859_1);
            int nl = first.indexOf("\r\n");
            if (nl > 2) boundary = first.substring(2, nl);
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i <= body.length - delim.length; i++) {
            boolean m = true;
            for (int j = 0; j < delim.length && m; j++) m = body[i + j] == delim[j];
            if (m) {
                marks.add(i);
                i += delim.length - 1;
            }
        }
        for (int k = 0; k + 1 < marks.size(); k++) {
            int start = marks.get(k) + delim.length + 2;
            int end = marks.get(k + 1) - 2;
            if (end <= start) continue;
            int headEnd = -1;
            for (int i = start; i + 3 < end + 1; i++) {
                if (body[i] == '\r' && body[i + 1] == '\n' && body[i + 2] == '\r' && body[i + 3] == '\n') {
                    headEnd = i;
                    break;
                }
            }
            if (headEnd < 0) continue;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    p.name = attr(line, "name");
                    p.fileName = attr(line, "filename");
                }
            }
            int ds = headEnd + 4;
            p.data = new byte[Math.max(0, end - ds)];
            System.arraycopy(body, ds, p.data, 0, p.data.length);
            if (p.name == null) continue;
            if (p.fileName != null) {
                List<Part> list = req.files.get(p.name);
                if (list == null) req.files.put(p.name, list = new ArrayList<>());
                list.add(p);
            } else {
                req.params.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String line, String key) {
        int i = line.indexOf("; " + key + "=\"");
        if (i < 0) i = line.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = line.indexOf('"', i) + 1;
        int e = line.indexOf('"', s);
        return e < 0 ? null : line.substring(s, e);
    }
}
