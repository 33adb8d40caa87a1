// Stand-in for the backend's cart and checkout calls (mobilev2/app_my_cart, app_add_cart, ..., app_coupons, app_delivery_blocks).
package com.rentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.rentevel.server.Store.*;

final class Cart {
    private static final Pattern PAIR = Pattern.compile("\"main\"\\s*:\\s*\"([^\"]*)\"\\s*,\\s*\"sub\"\\s*:\\s*\"([^\"]*)\"");

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("app_my_cart", q -> {
            List<JsonObject> l = lines(q.s, q.owner());
            BigDecimal total = subtotal(q.s, l);
            int from = (int) Math.min(num(q.get("ofstr")), l.size());
            int to = q.get("ofend").isEmpty() ? l.size() : (int) Math.min(l.size(), from + num(q.get("ofend")));
            JsonArray d = new JsonArray();
            for (JsonObject x : l.subList(from, to)) d.add(lineJson(q.s, x));
            return o("success", l.isEmpty() ? 0 : 1, "count", l.size(), "total", money(total), "ship_charge", money(ship(q.s, total, false)), "data", d);
        });
        r.put("app_cart_check", q -> {
            List<String> ids = new ArrayList<>();
            for (String id : q.get("prod_id").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            if (ids.isEmpty()) for (JsonObject it : items(q.get("cart_product"))) ids.add(s(it, "prod_id"));
            List<JsonObject> l = lines(q.s, q.owner());
            JsonArray in = new JsonArray();
            for (String id : ids) for (JsonObject x : l) if (s(x, "prod_id").equals(id) && !in.contains(el(o("id", id)))) in.add(o("id", id));
            return o("success", in.size() > 0 ? 1 : 0, "available_products", in,
                    "data", o("add", String.valueOf(l.size()), "msg", in.size() > 0 ? "Product already in cart" : "Product not in cart"));
        });
        r.put("app_add_cart", Cart::add);
        r.put("app_update_cart", q -> {
            String owner = q.owner();
            JsonObject line = line(q.s, owner, q.get("cart_id"));
            List<JsonObject> items = items(q.get("cart_product"));
            long qty = items.isEmpty() ? 0 : num(s(items.get(0), "qty"));
            String err = line == null ? "Cart item not found" : qty < 1 ? "Quantity must be at least 1" : null;
            if (err == null) {
                JsonObject p = q.s.product(s(line, "prod_id"));
                err = check(q.s, p, Catalogue.variant(p, s(line, "variant")), qty);
            }
            if (err == null) line.addProperty("qty", String.valueOf(qty));
            JsonArray data = new JsonArray();
            List<JsonObject> l = lines(q.s, owner);
            for (JsonObject x : l) {
                JsonObject j = lineJson(q.s, x);
                data.add(o("id", s(j, "id"), "price", s(j, "price"), "qty", s(j, "qty"), "total_price", s(j, "total_price")));
            }
            return o("success", err == null ? 1 : 0, "count", String.valueOf(l.size()), "data", o("cart_data", data, "msg", err == null ? "Cart updated" : err));
        });
        r.put("app_delete_cart", q -> {
            JsonObject line = line(q.s, q.owner(), q.get("cart_id"));
            if (line != null) q.s.remove("cart", line);
            List<JsonObject> l = lines(q.s, q.owner());
            String total = subtotal(q.s, l).stripTrailingZeros().toPlainString();
            return o("success", line == null ? 0 : 1, "count", l.size(), "total", total, "data", o("msg", line == null ? "Cart item not found" : "Item removed from cart"));
        });
        r.put("app_clear_cart", q -> {
            for (JsonObject x : lines(q.s, q.owner())) q.s.remove("cart", x);
            return o("success", 1);
        });
        r.put("app_stock_check", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject x : lines(q.s, q.owner())) {
                JsonObject p = q.s.product(s(x, "prod_id"));
                long st = p == null || !s(p, "status").equals("1") ? 0 : Catalogue.stock(q.s, p, Catalogue.variant(p, s(x, "variant")));
                d.add(o("prod_id", s(x, "prod_id"), "name", p == null ? "" : s(p, "name"), "qty", String.valueOf(st), "available", st > 0 ? 1 : 0));
            }
            return o("success", 1, "data", d);
        });
        r.put("app_shipping_checkout", q -> {
            List<JsonObject> l = lines(q.s, q.owner());
            BigDecimal sub = subtotal(q.s, l), ship = ship(q.s, sub, q.get("store_pickup").equals("1"));
            return o("success", 1, "count", l.size(), "total", money(sub.add(ship)), "ship_charge", money(ship), "ship_method", "1", "ship_info", o("status", "200"));
        });
        r.put("app_coupons", q -> {
            BigDecimal sub = subtotal(q.s, lines(q.s, "u:" + q.uid()));
            JsonObject c = q.s.find("coupons", "code", q.get("code"));
            String err = couponError(q.s, c, q.uid(), sub);
            if (err != null) return o("error", 0, "code", "", "discoun_amt", "0.00", "order_total", money(sub), "msg", err);
            BigDecimal d = discount(c, sub);
            return o("error", 1, "code", s(c, "code"), "discoun_amt", money(d), "order_total", money(sub.subtract(d)), "msg", "Coupon applied");
        });
        r.put("app_check_cod", q -> o("success", 1, "data", o("code_on_off", s(q.s.user(q.uid()), "cod_blocked").equals("1") ? 1 : 0)));
        r.put("app_store_locations", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject st : q.s.where("stores", null, null))
                if (strs(st, "pincodes").contains(q.get("pin_code"))) d.add(o("store_location", store(st)));
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_delivery_blocks", q -> {
            JsonArray dates = new JsonArray();
            long cap = num(q.s.cfg("slot_capacity"));
            for (int i = 1; i <= num(q.s.cfg("delivery_days")); i++) {
                String day = fmt("yyyy-MM-dd", new Date(System.currentTimeMillis() + i * 86400000L));
                JsonArray times = new JsonArray();
                for (String t : strs(q.s.cfg, "slots")) {
                    long used = 0;
                    for (JsonObject ord : q.s.where("orders", "delivery_date", day)) if (s(ord, "delivery_time").equals(t) && !s(ord, "status_id").equals("3")) used++;
                    if (used < cap) times.add(o("time", t));
                }
                if (times.size() > 0) dates.add(o("date", day, "available_times", times));
            }
            return o("success", 1, "data", o("available_dates", dates));
        });
    }

    static JsonObject store(JsonObject st) {
        JsonObject c = st.deepCopy();
        c.remove("pincodes");
        return c;
    }

    // ---- cart lines ----

    static List<JsonObject> lines(Store s, String owner) {
        return s.where("cart", "owner", owner);
    }

    static JsonObject line(Store s, String owner, String id) {
        for (JsonObject x : lines(s, owner)) if (s(x, "id").equals(id)) return x;
        return null;
    }

    static BigDecimal lineTotal(Store s, JsonObject x) {
        JsonObject p = s.product(s(x, "prod_id"));
        long qty = num(s(x, "qty"));
        return p == null ? BigDecimal.ZERO : Catalogue.tiered(s, p, Catalogue.variant(p, s(x, "variant")), qty).multiply(BigDecimal.valueOf(qty));
    }

    static BigDecimal subtotal(Store s, List<JsonObject> l) {
        BigDecimal t = BigDecimal.ZERO;
        for (JsonObject x : l) t = t.add(lineTotal(s, x));
        return t;
    }

    /** Flat charge; free for store pickup, an empty cart, shipping off, or a subtotal of SHIP_FREE_ORDER or more. */
    static BigDecimal ship(Store s, BigDecimal sub, boolean pickup) {
        BigDecimal free = dec(s.set("SHIP_FREE_ORDER"));
        if (pickup || sub.signum() == 0 || !s.set("SHIPPING_ON_OFF").equals("1") || free.signum() > 0 && sub.compareTo(free) >= 0) return BigDecimal.ZERO;
        return dec(s.cfg("ship_charge"));
    }

    /** CartLine as app_my_cart returns it. GST is included in the price. */
    static JsonObject lineJson(Store s, JsonObject x) {
        JsonObject p = s.product(s(x, "prod_id"));
        JsonObject v = Catalogue.variant(p, s(x, "variant"));
        long qty = num(s(x, "qty"));
        BigDecimal unit = Catalogue.tiered(s, p, v, qty), total = unit.multiply(BigDecimal.valueOf(qty)), gst = dec(s(p, "gst_per"));
        BigDecimal gstCharge = total.multiply(gst).divide(gst.add(new BigDecimal(100)), 2, BigDecimal.ROUND_HALF_UP);
        List<String> vim = strs(v, "images");
        String image = vim.isEmpty() ? Catalogue.firstImage(s, p) : s.img(vim.get(0));
        JsonArray extra = arr(x, "extra");
        return o("id", s(x, "id"), "name", s(p, "name"), "product_link", Catalogue.link(p), "prod_id", s(x, "prod_id"), "qty", String.valueOf(qty),
                "price", money(unit), "total_price", money(total), "extra", extra.toString(), "image", image, "cart_image", s.img(s(x, "cart_image")),
                "cart_image_name", s(x, "cart_image_name"), "file_text", s(x, "file_text"),
                "cart_product", o("prod_id", s(x, "prod_id"), "price", money(unit), "qty", String.valueOf(qty), "gst_per", s(p, "gst_per"),
                        "gst_charge", money(gstCharge), "admin_charge", money(dec(s(p, "admin_charge")).multiply(BigDecimal.valueOf(qty))),
                        "min_qty", String.valueOf(Catalogue.minOf(p, v)), "max_qty", String.valueOf(Catalogue.maxOf(p, v)), "extra", extra));
    }

    /** Why qty of this product/variant can't be in the cart, or null. */
    static String check(Store s, JsonObject p, JsonObject v, long qty) {
        if (p == null || !s(p, "status").equals("1")) return "Product is not available";
        String name = s(p, "name");
        long st = Catalogue.stock(s, p, v);
        if (qty > st) return st <= 0 ? name + " is out of stock" : "Only " + st + " of " + name + " left in stock";
        if (!s.set("PROD_MIN_MAX_ON").equals("0")) {
            long min = Catalogue.minOf(p, v), max = Catalogue.maxOf(p, v);
            if (max > 0 && qty > max) return "You can buy at most " + max + " of " + name;
            if (min > 0 && qty < min) return "You must buy at least " + min + " of " + name;
        }
        return null;
    }

    static Object add(StubServer.Req r) {
        Store s = r.s;
        String owner = r.owner(), err = null, image = r.upload("file");
        boolean main = true;
        int added = 0;
        for (JsonObject it : items(r.get("cart_product"))) {
            JsonObject p = s.product(s(it, "prod_id"));
            String key = p == null ? "" : Catalogue.keyOf(s, p, extraOf(it));
            JsonObject v = p == null ? null : Catalogue.variant(p, key);
            boolean first = main;
            main = false;
            if (p != null && Catalogue.hasVariants(p) && v == null) {
                err = "Please choose the options of " + s(p, "name");
                continue;
            }
            long qty = Math.max(1, num(s(it, "qty")));
            if (p != null && !s.set("PROD_MIN_MAX_ON").equals("0")) qty = Math.max(qty, Catalogue.minOf(p, v));
            JsonObject line = null;
            for (JsonObject x : lines(s, owner)) if (s(x, "prod_id").equals(s(it, "prod_id")) && s(x, "variant").equals(key)) line = x;
            long total = qty + (line == null ? 0 : num(s(line, "qty")));
            String bad = check(s, p, v, total);
            if (bad != null) {
                err = bad;
                continue;
            }
            if (line == null) {
                line = o("id", s.newId("cart"), "owner", owner, "prod_id", s(p, "id"), "variant", key, "extra", Catalogue.extraOfKey(s, key),
                        "cart_image", first ? image : "", "cart_image_name", first && !image.isEmpty() ? r.fileNames.get("file") : "", "file_text", first ? r.get("file_text") : "");
                s.a("cart").add(line);
            }
            line.addProperty("qty", String.valueOf(total));
            added++;
        }
        if (added == 0 && err == null) err = "Nothing to add";
        String count = String.valueOf(lines(s, owner).size());
        return o("success", err == null ? 1 : 0, "count", count, "data", o("msg", err == null ? "Product added to cart" : err));
    }

    /** Merges the guest cart of a token into the user's cart (login / registration). */
    static void merge(Store s, String token, String uid) {
        for (JsonObject g : lines(s, "t:" + token)) {
            JsonObject same = null;
            for (JsonObject x : lines(s, "u:" + uid)) if (s(x, "prod_id").equals(s(g, "prod_id")) && s(x, "variant").equals(s(g, "variant"))) same = x;
            if (same == null) g.addProperty("owner", "u:" + uid);
            else {
                same.addProperty("qty", String.valueOf(num(s(same, "qty")) + num(s(g, "qty"))));
                s.remove("cart", g);
            }
        }
    }

    // ---- the cart_product parameter ----

    /** The posted cart_product items. The client's un-escaping often breaks the JSON: then the fields are picked out by pattern. */
    static List<JsonObject> items(String raw) {
        List<JsonObject> out = new ArrayList<>();
        if (raw.isEmpty()) return out;
        try {
            JsonElement e = JsonParser.parseString(raw);
            if (e.isJsonObject()) out.add(e.getAsJsonObject());
            else for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
            return out;
        } catch (Exception ignored) {
            // lenient below
        }
        JsonObject it = o("id", find(raw, "[{,]\\s*\"id\"\\s*:\\s*\"?(\\d+)"), "prod_id", find(raw, "\"prod_id\"\\s*:\\s*\"?(\\d+)"),
                "qty", find(raw, "\"qty\"\\s*:\\s*\"?(\\d+)"));
        JsonArray ex = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Matcher m = PAIR.matcher(raw); m.find(); )
            if (!seen.contains(m.group(1))) {
                seen.add(m.group(1));
                ex.add(o("main", m.group(1), "sub", m.group(2)));
            }
        it.add("extra", ex);
        out.add(it);
        return out;
    }

    private static String find(String raw, String re) {
        Matcher m = Pattern.compile(re).matcher(raw);
        return m.find() ? m.group(1) : "";
    }

    /** An item's extra as [{main,sub}]: from {"Size":"M"}, its text, a [{main,sub}] array, or listExtra. */
    static JsonArray extraOf(JsonObject it) {
        JsonArray out = new JsonArray();
        for (String k : new String[]{"extra", "listExtra"}) {
            JsonElement e = it == null ? null : it.get(k);
            if (e != null && e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (Exception x) {
                    e = null;
                }
            }
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                    out.add(o("main", en.getKey(), "sub", en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : ""));
            } else if (e != null && e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray())
                    if (x.isJsonObject()) out.add(o("main", s(x.getAsJsonObject(), "main"), "sub", s(x.getAsJsonObject(), "sub")));
            }
            if (out.size() > 0) break;
        }
        return out;
    }

    // ---- coupons ----

    static String couponError(Store s, JsonObject c, String uid, BigDecimal sub) {
        if (c == null) return "Invalid coupon code";
        String t = today();
        if (s(c, "start").compareTo(t) > 0) return "This coupon is not active yet";
        if (s(c, "end").compareTo(t) < 0) return "This coupon has expired";
        if (sub.compareTo(dec(s(c, "min_order"))) < 0) return "Coupon needs an order of at least ₹" + money(dec(s(c, "min_order")));
        long mine = 0, all = 0;
        for (JsonObject ord : s.where("orders", "code", s(c, "code")))
            if (!s(ord, "status_id").equals("3")) {
                all++;
                if (s(ord, "user_id").equals(uid)) mine++;
            }
        if (mine >= num(s(c, "per_user"))) return "You have already used this coupon";
        if (all >= num(s(c, "usage_limit"))) return "This coupon is no longer available";
        return null;
    }

    static BigDecimal discount(JsonObject c, BigDecimal sub) {
        BigDecimal v = dec(s(c, "value")), max = dec(s(c, "max_discount"));
        BigDecimal d = s(c, "type").equals("percent") ? sub.multiply(v).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP) : v;
        if (max.signum() > 0) d = d.min(max);
        return d.min(sub);
    }
}
