// Data of the stand-in backend (mobilev2/*.php): seed.json and settings.json held in memory, plus shared helpers.
package com.rentevel.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final Pattern REL = Pattern.compile("(today|now)([+-]\\d+)?");

    final String base;
    JsonObject db, app, cfg;
    final Map<String, byte[]> uploads = new HashMap<>();
    /** Last app_order answer per cart owner: {body, time, answer}, for Volley's retries. */
    final Map<String, Object[]> recent = new HashMap<>();

    Store(String base) {
        this.base = base;
        load();
    }

    void load() {
        db = dates(read("seed.json")).getAsJsonObject();
        JsonObject st = read("settings.json");
        app = st.getAsJsonObject("app");
        cfg = st.getAsJsonObject("server");
        uploads.clear();
        recent.clear();
    }

    /** -Dstub.dir, else stubs/server found upwards from the working directory or from these classes. */
    static File dir() {
        String d = System.getProperty("stub.dir");
        if (d != null) return new File(d);
        List<File> starts = new ArrayList<>();
        starts.add(new File("").getAbsoluteFile());
        try {
            starts.add(new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // working directory only
        }
        for (File start : starts)
            for (File f = start; f != null; f = f.getParentFile()) {
                File c = new File(f, "stubs/server");
                if (new File(c, "seed.json").exists()) return c;
            }
        return new File("stubs/server");
    }

    private static JsonObject read(String name) {
        try (Reader r = new InputStreamReader(new FileInputStream(new File(dir(), name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + name, e);
        }
    }

    /** "today+N" becomes a yyyy-MM-dd date and "now-N" a date-time, N days from now. */
    private static JsonElement dates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(dates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, dates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                long days = m.group(2) == null ? 0 : Long.parseLong(m.group(2).replace("+", ""));
                Date d = new Date(System.currentTimeMillis() + days * 86400000L);
                return new JsonPrimitive(fmt(m.group(1).equals("today") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss", d));
            }
        }
        return e;
    }

    // ---- JSON helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject msg(int success, String msg) {
        return o("success", success, "data", o("msg", msg));
    }

    /** The value as text ("" when missing or null). */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : arr(o, k)) l.add(e.getAsString());
        return l;
    }

    JsonArray a(String coll) {
        if (!db.has(coll)) db.add(coll, new JsonArray());
        return db.getAsJsonArray(coll);
    }

    List<JsonObject> where(String coll, String k, String v) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a(coll)) if (k == null || s(e.getAsJsonObject(), k).equalsIgnoreCase(v)) l.add(e.getAsJsonObject());
        return l;
    }

    JsonObject find(String coll, String k, String v) {
        if (v == null || v.isEmpty()) return null;
        List<JsonObject> l = where(coll, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    void remove(String coll, JsonObject x) {
        a(coll).remove(x);
    }

    String newId(String coll) {
        long max = 0;
        for (JsonObject x : where(coll, null, null)) max = Math.max(max, num(s(x, "id")));
        return String.valueOf(max + 1);
    }

    JsonObject user(String id) {
        return id == null || id.equals("0") ? null : find("users", "id", id);
    }

    JsonObject product(String id) {
        return find("products", "id", id);
    }

    String set(String k) {
        return s(app, k);
    }

    String cfg(String k) {
        return s(cfg, k);
    }

    String img(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) return name == null ? "" : name;
        return base + "/images/" + name + (name.contains(".") ? "" : ".png");
    }

    // ---- numbers and dates ----

    static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String fmt(String pattern, Date d) {
        return new SimpleDateFormat(pattern).format(d);
    }

    static String now() {
        return fmt("yyyy-MM-dd HH:mm:ss", new Date());
    }

    static String today() {
        return fmt("yyyy-MM-dd", new Date());
    }

    // ---- wallet ----

    BigDecimal balance(String uid) {
        BigDecimal b = BigDecimal.ZERO;
        for (JsonObject t : where("wallet", "user_id", uid)) b = s(t, "status").equals("2") ? b.subtract(dec(s(t, "amt"))) : b.add(dec(s(t, "amt")));
        return b;
    }

    /** status "2" = debit, "1" = credit. */
    void walletAdd(String uid, BigDecimal amt, String comment, String status) {
        a("wallet").add(o("id", newId("wallet"), "user_id", uid, "amt", money(amt), "comment", comment, "status", status, "created", now()));
    }

    // ---- images ----

    String saveUpload(byte[] data, String fileName) {
        String name = "upload" + (uploads.size() + 1) + ".png";
        uploads.put(name, data);
        return name;
    }

    /** An uploaded file, or a small solid-colour PNG made from the name. */
    byte[] image(String name) throws IOException {
        byte[] up = uploads.get(name);
        if (up != null) return up;
        BufferedImage bi = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (name.hashCode() & 0x7f7f7f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) bi.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(bi, "png", out);
        return out.toByteArray();
    }
}
