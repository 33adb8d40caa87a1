// Stand-in for the app's backend (mobilev2/*.php and generateChecksum.php): a small HTTP server on 127.0.0.1.
package com.rentevel.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One call: its form fields (query, urlencoded or multipart text parts) and uploaded files. */
    static final class Req {
        final Store s;
        final String raw;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();

        Req(Store s, String raw) {
            this.s = s;
            this.raw = raw;
        }

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String uid() {
            String u = get("user_id");
            return u.isEmpty() ? "0" : u;
        }

        /** Cart owner: the user, or for guests ("0") the device token. */
        String owner() {
            return uid().equals("0") ? "t:" + get("token") : "u:" + uid();
        }

        /** Keeps an uploaded file part and returns its image name ("" when absent). */
        String upload(String part) {
            byte[] b = files.get(part);
            return b == null || b.length == 0 ? "" : s.saveUpload(b, fileNames.get(part));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final HttpServer http;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        Users.routes(routes);
        Catalogue.routes(routes);
        Cart.routes(routes);
        Orders.routes(routes);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    /** Reloads seed.json and settings.json: every test starts from the same data. */
    public void reset() {
        synchronized (store) {
            store.load();
        }
    }

    /** Changes one of app_setting's switches until the next reset(), as the shop's admin would. */
    public void setting(String key, String value) {
        synchronized (store) {
            store.app.addProperty(key, value);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last OTP that app_send_otp sent to this mobile, as its owner reads it in the SMS ("" if none). */
    public String otp(String mobile) {
        synchronized (store) {
            List<JsonObject> l = store.where("otps", "mobile", mobile);
            return l.isEmpty() ? "" : Store.s(l.get(l.size() - 1), "otp");
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("StubServer listening on http://127.0.0.1:" + port);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                byte[] img = store.image(path.substring(8));
                send(ex, "image/png", img);
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".php", "");
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Req r = new Req(store, new String(body, StandardCharsets.UTF_8));
            form(ex.getRequestURI().getRawQuery(), r.p);
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
            } else {
                form(r.raw, r.p);
            }
            if (System.getProperty("stub.log") != null) System.err.println("stub " + name + " " + r.p + " files=" + r.files.keySet());
            Handler h = routes.get(name);
            Object out;
            synchronized (store) {
                out = h == null ? Store.o("success", 0, "data", Store.o("msg", "Unknown call " + path)) : h.handle(r);
            }
            send(ex, "application/json; charset=utf-8", Store.G.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json; charset=utf-8", "{\"success\":0,\"data\":{\"msg\":\"Server error\"}}".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts become fields, parts with a filename become files. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String data = part.substring(h + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher n = NAME.matcher(head);
            if (!n.find()) continue;
            Matcher f = FILE.matcher(head);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                r.files.put(n.group(1), bytes);
                r.fileNames.put(n.group(1), f.group(1));
            } else {
                r.p.put(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
