// Stand-in for the backend's catalogue calls (mobilev2/app_setting, categories, products, deals, search, wishlist, pages).
package com.rentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.rentevel.server.Store.*;

/**
 * Registers action-named request handlers that answer catalogue, deal, search, page and wishlist
 * calls from the shared in-memory Store, mostly with JSON objects carrying a "success" flag.
 * Products hold attribute groups and variants keyed by comma-joined "group_value" tokens; keyOf
 * and extraOfKey convert between such keys and main/sub name pairs, and unit and tiered derive
 * prices from them. card builds the product shape reused by lists, home sections, deals and
 * details. Listings and search go through query, which filters active products newest first by
 * category subtree, vendor, text, attribute filters and delivery area before sorting.
 */
final class Catalogue {

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("app_setting", q -> {
            JsonObject o = o("success", 1);
            for (Map.Entry<String, JsonElement> e : q.s.app.entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        });
        r.put("app_slider", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject b : q.s.where("sliders", null, null))
                d.add(o("id", s(b, "id"), "name", s(b, "name"), "image", q.s.img(s(b, "image")), "type", s(b, "type"), "redirection_id", s(b, "redirection_id")));
            return o("data", d);
        });
        r.put("app_banners", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject b : q.s.where("banners", null, null))
                if (q.s.find("categories", "id", s(b, "category_id")) == null) d.add(banner(q.s, b));
            return o("success", 1, "data", d);
        });
        r.put("app_home_product", Catalogue::home);
        r.put("app_categories", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject c : q.s.where("categories", "parent_id", "0")) {
                JsonObject n = catNode(q, c);
                if (arr(n, "sub").size() > 0) d.add(n);
            }
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_products_list", Catalogue::list);
        r.put("app_search_list", Catalogue::suggest);
        r.put("app_deal_product_list", q -> {
            JsonObject d = activeDeal(q.s);
            JsonArray cards = new JsonArray();
            if (d != null) for (String id : strs(d, "products")) {
                JsonObject p = q.s.product(id);
                if (p != null && available(q, p)) cards.add(card(q.s, p));
            }
            return o("success", cards.size() > 0 ? 1 : 0, "data", o("start_date", s(d, "start_date"), "end_date", s(d, "end_date"), "products", cards));
        });
        r.put("app_prod_filters", Catalogue::filters);
        r.put("app_prod_id_by_url", q -> {
            String url = q.get("url"), id = "";
            int qi = url.indexOf("prod_id=");
            if (qi >= 0) id = url.substring(qi + 8).split("[&#]")[0];
            String path = url.split("[?#]")[0];
            String last = path.substring(path.lastIndexOf('/') + 1);
            JsonObject p = q.s.product(id);
            if (p == null) p = q.s.find("products", "slug", last);
            if (p == null) p = q.s.product(last);
            return p == null ? o("success", 0, "data", o("msg", "Product not found")) : o("success", 1, "data", o("id", s(p, "id")));
        });
        r.put("app_products_detail", Catalogue::detail);
        r.put("app_product_discount", q -> {
            List<JsonObject> items = Cart.items(q.get("cart_product"));
            JsonObject it = items.isEmpty() ? null : items.get(0);
            JsonObject p = it == null ? null : q.s.product(s(it, "prod_id"));
            if (p == null) return o("success", 0, "price", "0");
            JsonObject v = variant(p, keyOf(q.s, p, Cart.extraOf(it)));
            BigDecimal base = unit(p, v), d = tiered(q.s, p, v, num(s(it, "qty")));
            return d.compareTo(base) < 0 ? o("success", 1, "price", money(d)) : o("success", 0, "price", "0");
        });
        r.put("app_get_products_image", q -> {
            JsonObject p = q.s.product(q.get("prod_id"));
            JsonArray d = new JsonArray();
            String tok = q.get("main_id") + "_" + q.get("filter_id");
            if (p != null) for (JsonObject v : variants(p))
                if (tokens(s(v, "key")).contains(tok)) for (String im : strs(v, "images")) if (!d.contains(o("image", q.s.img(im)))) d.add(o("image", q.s.img(im)));
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_check_pincode", q -> {
            JsonObject p = q.s.product(q.get("product_id"));
            String pin = q.get("pincode");
            if (p == null || !pin.matches("\\d{6}")) return msg(0, "Please enter a valid pincode");
            return available(q.s, p, pin, "") ? msg(1, "Delivery available at " + pin) : msg(0, "Not deliverable to " + pin);
        });
        r.put("app_product_inq", q -> {
            if (q.s.product(q.get("pid")) == null || q.get("name").isEmpty() || q.get("desc").isEmpty()) return msg(0, "Please fill in your name and message");
            q.s.a("enquiries").add(o("id", q.s.newId("enquiries"), "pid", q.get("pid"), "name", q.get("name"), "desc", q.get("desc"),
                    "mobile", q.get("mobile"), "email", q.get("email"), "created", now()));
            return msg(1, "Thank you, we will contact you soon.");
        });
        r.put("app_wishlist", Catalogue::wishlist);
        r.put("app_page_list", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject pg : q.s.where("pages", null, null))
                if (q.get("cat_id").isEmpty() || s(pg, "cat_id").equals(q.get("cat_id")))
                    d.add(o("id", s(pg, "id"), "name", s(pg, "name"), "type", s(pg, "type"), "cat_id", s(pg, "cat_id"), "description", s(pg, "description")));
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_page_cat", q -> {
            JsonObject o = q.s.db.getAsJsonObject("page_cats").deepCopy();
            o.addProperty("success", 1);
            return o;
        });
        r.put("app_page_detail", q -> {
            JsonObject pg = q.s.find("pages", "id", q.get("id"));
            return pg == null ? msg(0, "Page not found")
                    : o("success", 1, "data", o("id", s(pg, "id"), "name", s(pg, "name"), "description", s(pg, "description")));
        });
    }

    // ---- products ----

    static List<JsonObject> groups(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(p, "attrs")) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> variants(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(p, "variants")) l.add(e.getAsJsonObject());
        return l;
    }

    static boolean hasVariants(JsonObject p) {
        return !groups(p).isEmpty();
    }

    static JsonObject variant(JsonObject p, String key) {
        if (key == null || key.isEmpty()) return null;
        for (JsonObject v : variants(p)) if (s(v, "key").equals(key)) return v;
        return null;
    }

    static List<String> tokens(String key) {
        List<String> l = new ArrayList<>();
        Collections.addAll(l, key.split(","));
        return l;
    }

    static String valName(Store s, String gid, String vid) {
        for (JsonElement e : arr(s.find("attributes", "id", gid), "values"))
            if (s(e.getAsJsonObject(), "id").equals(vid)) return s(e.getAsJsonObject(), "name");
        return "";
    }

    /** The variant key ("1_102,2_201") chosen by a [{main,sub}] list; "" for plain products, null if incomplete. */
    static String keyOf(Store s, JsonObject p, JsonArray extra) {
        List<String> toks = new ArrayList<>();
        for (JsonObject g : groups(p)) {
            String gid = s(g, "id"), gname = s(s.find("attributes", "id", gid), "name"), tok = null;
            for (JsonElement e : extra) {
                JsonObject x = e.getAsJsonObject();
                if (s(x, "main").equalsIgnoreCase(gname))
                    for (String vid : strs(g, "values")) if (valName(s, gid, vid).equalsIgnoreCase(s(x, "sub"))) tok = gid + "_" + vid;
            }
            if (tok == null) return null;
            toks.add(tok);
        }
        return String.join(",", toks);
    }

    /** [{main,sub}] for a variant key, in group order. */
    static JsonArray extraOfKey(Store s, String key) {
        JsonArray a = new JsonArray();
        if (key != null && !key.isEmpty()) for (String t : tokens(key)) {
            String[] gv = t.split("_");
            a.add(o("main", s(s.find("attributes", "id", gv[0]), "name"), "sub", valName(s, gv[0], gv[1])));
        }
        return a;
    }

    static BigDecimal unit(JsonObject p, JsonObject v) {
        BigDecimal sp = dec(v != null ? s(v, "sale_price") : s(p, "sprice"));
        return sp.signum() > 0 ? sp : dec(v != null ? s(v, "price") : s(p, "price"));
    }

    /** Unit price after the quantity-tier discount (DISCOUNT_SYSTEM=1). */
    static BigDecimal tiered(Store s, JsonObject p, JsonObject v, long qty) {
        BigDecimal base = unit(p, v);
        if (!s.set("DISCOUNT_SYSTEM").equals("1")) return base;
        for (JsonElement e : arr(p, "qty_discount")) {
            JsonObject t = e.getAsJsonObject();
            if (qty >= num(s(t, "min_qty")) && qty <= num(s(t, "max_qty"))) {
                BigDecimal amt = dec(s(t, "amts"));
                BigDecimal d = s(t, "types").equals("2") ? base.subtract(amt)
                        : base.subtract(base.multiply(amt).divide(new BigDecimal(100), 2, RoundingMode.HALF_UP));
                return d.max(BigDecimal.ZERO);
            }
        }
        return base;
    }

    static long stock(Store s, JsonObject p, JsonObject v) {
        if (s.set("MANAGE_STOCK").equals("0")) return 9999;
        return v != null ? num(s(v, "qty")) : qtyOf(p);
    }

    static long qtyOf(JsonObject p) {
        if (!hasVariants(p)) return num(s(p, "qty"));
        long n = 0;
        for (JsonObject v : variants(p)) n += num(s(v, "qty"));
        return n;
    }

    static long minOf(JsonObject p, JsonObject v) {
        return num(s(v != null ? v : p, "min_qty"));
    }

    static long maxOf(JsonObject p, JsonObject v) {
        return num(s(v != null ? v : p, "max_qty"));
    }

    static String link(JsonObject p) {
        return "https://backend.example/product/" + s(p, "slug");
    }

    static String vendorName(Store s, JsonObject p) {
        JsonObject v = s.user(s(p, "vendor_id"));
        return v == null ? s.cfg("store_name") : s(v, "store_name");
    }

    static String firstImage(Store s, JsonObject p) {
        List<String> im = strs(p, "images");
        return im.isEmpty() ? "" : s.img(im.get(0));
    }

    /** ProductCard: the product shape of lists, home sections, deals and related products. */
    static JsonObject card(Store s, JsonObject p) {
        String im = firstImage(s, p);
        JsonObject c = o("id", s(p, "id"), "name", s(p, "name"), "prod_type", s(p, "prod_type"), "price", money(dec(s(p, "price"))),
                "sprice", money(unit(p, null)), "qty", String.valueOf(qtyOf(p)), "image", im, "featured_image", im, "featured_image_small", im,
                "min_qty", String.valueOf(minOf(p, null)), "max_qty", String.valueOf(maxOf(p, null)), "vendor_id", s(p, "vendor_id"),
                "vendor_name", vendorName(s, p), "product_link", link(p));
        JsonArray groups = new JsonArray();
        for (JsonObject g : groups(p)) {
            String gid = s(g, "id");
            JsonObject def = s.find("attributes", "id", gid);
            JsonArray vals = new JsonArray();
            for (String vid : strs(g, "values")) {
                JsonObject v = null;
                for (JsonObject x : variants(p)) if (v == null && tokens(s(x, "key")).contains(gid + "_" + vid)) v = x;
                vals.add(o("id", vid, "name", valName(s, gid, vid), "main_name", s(def, "name"), "main_id", gid, "filter_id", vid,
                        "price", money(dec(s(v != null ? v : p, "price"))), "sprice", money(unit(p, v))));
            }
            groups.add(o("id", gid, "name", s(def, "name"), "type", s(def, "type"), "values", o("success", 1, "data", vals)));
        }
        JsonObject prices = new JsonObject(), images = new JsonObject();
        for (JsonObject v : variants(p)) {
            prices.add(s(v, "key"), o("price", money(dec(s(v, "price"))), "sale_price", money(unit(p, v)), "qty", String.valueOf(num(s(v, "qty"))),
                    "min_qty", String.valueOf(minOf(p, v)), "max_qty", String.valueOf(maxOf(p, v))));
            JsonArray ims = new JsonArray();
            for (String n : strs(v, "images")) ims.add(o("image", s.img(n), "thumb", s.img(n)));
            if (ims.size() > 0) images.add(s(v, "key"), ims);
        }
        c.add("attribute", o("success", groups.size() > 0 ? 1 : 0, "data", groups));
        c.add("attribute_price", o("success", prices.size() > 0 ? 1 : 0, "data", prices));
        c.add("attribute_image", o("success", images.size() > 0 ? 1 : 0, "data", images));
        return c;
    }

    static JsonArray cards(Store s, List<JsonObject> ps) {
        JsonArray a = new JsonArray();
        for (JsonObject p : ps) a.add(card(s, p));
        return a;
    }

    static JsonObject review(Store s, JsonObject rv) {
        return o("id", s(rv, "id"), "product_id", s(rv, "product_id"), "o_id", s(rv, "o_id"),
                "rate", s(rv, "rate"), "desc", s(rv, "desc"), "name", s(rv, "name"), "image", s.img(s(rv, "image")),
                "status", s(rv, "status"), "created", s(rv, "created"));
    }

    // ---- categories and location ----

    static List<String> subtree(Store s, String cid) {
        List<String> l = new ArrayList<>();
        l.add(cid);
        for (JsonObject c : s.where("categories", "parent_id", cid)) l.addAll(subtree(s, s(c, "id")));
        return l;
    }

    static List<JsonObject> chain(Store s, String cid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c = s.find("categories", "id", cid); c != null; c = s.find("categories", "id", s(c, "parent_id"))) l.add(0, c);
        return l;
    }

    /** Whether the product's seller delivers to the pincode / city (both "" = anywhere). */
    static boolean available(Store s, JsonObject p, String pin, String city) {
        if (pin.isEmpty() && city.isEmpty()) return true;
        List<String> vp = strs(s.user(s(p, "vendor_id")), "pincodes");
        for (JsonObject pc : s.where("pincodes", "status", "1")) {
            if (!pin.isEmpty() && !s(pc, "pincode").equals(pin)) continue;
            if (!city.isEmpty() && !s(pc, "city").equalsIgnoreCase(city)) continue;
            if (vp.isEmpty() || vp.contains(s(pc, "pincode"))) return true;
        }
        return false;
    }

    static boolean available(StubServer.Req r, JsonObject p) {
        return available(r.s, p, r.get("pincode"), r.get("citi_name"));
    }

    static JsonObject banner(Store s, JsonObject b) {
        return o("name", s(b, "name"), "text1", s(b, "text1"), "text2", s(b, "text2"), "btn_text", s(b, "btn_text"),
                "image", s.img(s(b, "image")), "type", s(b, "type"), "redirection_id", s(b, "redirection_id"),
                "category_id", s(b, "category_id"));
    }

    /** A category with its sub-categories (type "0"), or for a leaf its products (type "1"). */
    static JsonObject catNode(StubServer.Req r, JsonObject c) {
        Store s = r.s;
        String id = s(c, "id");
        JsonArray sub = new JsonArray(), banners = new JsonArray();
        List<JsonObject> kids = s.where("categories", "parent_id", id);
        for (JsonObject k : kids) {
            JsonObject n = catNode(r, k);
            if (arr(n, "sub").size() > 0) sub.add(n);
        }
        if (kids.isEmpty()) for (JsonObject p : s.where("products", "cat_id", id))
            if (s(p, "status").equals("1") && available(r, p))
                sub.add(o("id", s(p, "id"), "name", s(p, "name"), "image", firstImage(s, p), "inquiry_button", s(c, "inquiry_button"),
                        "type", "1", "sub", new JsonArray(), "banners", new JsonArray()));
        for (JsonObject b : s.where("banners", "category_id", id)) banners.add(banner(s, b));
        return o("id", id, "name", s(c, "name"), "image", s.img(s(c, "image")), "inquiry_button", s(c, "inquiry_button"), "type", "0",
                "sub", sub, "banners", banners);
    }

    static JsonObject activeDeal(Store s) {
        String t = today();
        for (JsonObject d : s.where("deals", null, null))
            if (s(d, "start_date").compareTo(t) <= 0 && s(d, "end_date").compareTo(t) >= 0) return d;
        return null;
    }

    // ---- handlers ----

    static Object home(StubServer.Req r) {
        Store s = r.s;
        JsonArray data = new JsonArray();
        for (JsonObject d : s.where("deals", null, null)) {
            List<JsonObject> ps = new ArrayList<>();
            for (String id : strs(d, "products")) {
                JsonObject p = s.product(id);
                if (p != null && available(r, p)) ps.add(p);
            }
            data.add(o("id", s(d, "id"), "name", "Deal of Day", "start_date", s(d, "start_date"), "end_date", s(d, "end_date"),
                    "products", o("success", ps.isEmpty() ? 0 : 1, "data", cards(s, ps))));
        }
        for (JsonObject c : s.where("categories", "home", "1")) {
            List<JsonObject> ps = new ArrayList<>();
            List<String> ids = subtree(s, s(c, "id"));
            for (JsonObject p : newest(s)) if (ids.contains(s(p, "cat_id")) && available(r, p) && ps.size() < 6) ps.add(p);
            data.add(o("id", s(c, "id"), "name", s(c, "name"), "products", o("success", ps.isEmpty() ? 0 : 1, "data", cards(s, ps))));
        }
        return o("success", 1, "data", data);
    }

    static List<JsonObject> newest(Store s) {
        List<JsonObject> l = s.where("products", "status", "1");
        l.sort(Comparator.comparing((JsonObject p) -> s(p, "created")).reversed());
        return l;
    }

    /** Products matching cat_id (with sub-categories), vendor_id, srch, filters and location, sorted as asked. */
    static List<JsonObject> query(StubServer.Req r) {
        Store s = r.s;
        String srch = r.get("srch").toLowerCase(), vendor = r.get("vendor_id");
        List<String> cats = r.get("cat_id").isEmpty() ? null : subtree(s, r.get("cat_id"));
        Map<String, Set<String>> f = new HashMap<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.get("filters")).getAsJsonArray())
                if (e.isJsonObject()) f.computeIfAbsent(s(e.getAsJsonObject(), "main_id"), k -> new HashSet<>()).add(s(e.getAsJsonObject(), "filter_id"));
        } catch (Exception ignored) {
            // no filters
        }
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : newest(s)) {
            if (cats != null && !cats.contains(s(p, "cat_id")) || !vendor.isEmpty() && !s(p, "vendor_id").equals(vendor)
                    || !srch.isEmpty() && !s(p, "name").toLowerCase().contains(srch) || !available(r, p)) continue;
            boolean ok = true;
            for (Map.Entry<String, Set<String>> g : f.entrySet()) {
                boolean any = false;
                for (JsonObject pg : groups(p)) if (s(pg, "id").equals(g.getKey())) for (String v : strs(pg, "values")) any |= g.getValue().contains(v);
                ok &= any;
            }
            if (ok) l.add(p);
        }
        String by = r.get("ord_name");
        Comparator<JsonObject> cmp = by.equals("name") ? Comparator.comparing((JsonObject p) -> s(p, "name").toLowerCase())
                : by.equals("price") ? Comparator.comparing((JsonObject p) -> unit(p, null)) : null;
        if (cmp != null) l.sort(r.get("ord_by").equalsIgnoreCase("desc") ? cmp.reversed() : cmp);
        return l;
    }

    static Object list(StubServer.Req r) {
        List<JsonObject> all = query(r);
        int from = (int) Math.min(num(r.get("ofstr")), all.size());
        int to = r.get("ofend").isEmpty() ? all.size() : (int) Math.min(all.size(), from + num(r.get("ofend")));
        JsonObject cat = r.s.find("categories", "id", r.get("cat_id"));
        String name = cat != null ? s(cat, "name") : r.get("srch").isEmpty() ? "Products" : r.get("srch");
        JsonArray page = cards(r.s, all.subList(from, to));
        JsonObject block = o("name", name, "products", o("success", page.size() > 0 ? 1 : 0, "total_prods", all.size(), "data", page));
        return o("success", all.isEmpty() ? 0 : 1, "data", Collections.singletonList(block));
    }

    static Object suggest(StubServer.Req r) {
        Store s = r.s;
        String q = r.get("srch").toLowerCase();
        long max = r.get("ofend").isEmpty() ? 5 : num(r.get("ofend"));
        JsonArray d = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject c : s.where("categories", null, null))
                if (d.size() < max && s(c, "name").toLowerCase().contains(q)) {
                    String im = s.img(s(c, "image"));
                    d.add(o("is_cat", "1", "id", s(c, "id"), "name", s(c, "name"), "price", "0.00", "sprice", "0.00", "featured_image", im, "image", im,
                            "qty", "0", "vendor_id", "", "vendor_name", ""));
                }
            for (JsonObject p : query(r))
                if (d.size() < max) {
                    JsonObject c = card(s, p);
                    d.add(o("is_cat", "0", "id", s(c, "id"), "name", s(c, "name"), "price", s(c, "price"), "sprice", s(c, "sprice"),
                            "featured_image", s(c, "featured_image"), "image", s(c, "image"), "qty", s(c, "qty"),
                            "vendor_id", s(c, "vendor_id"), "vendor_name", s(c, "vendor_name")));
                }
        }
        return o("success", d.size() > 0 ? 1 : 0, "data", d);
    }

    static Object filters(StubServer.Req r) {
        Store s = r.s;
        List<String> cats = subtree(s, r.get("catid"));
        Map<String, Set<String>> used = new HashMap<>();
        for (JsonObject p : s.where("products", "status", "1"))
            if (r.get("catid").isEmpty() || cats.contains(s(p, "cat_id")))
                for (JsonObject g : groups(p)) used.computeIfAbsent(s(g, "id"), k -> new HashSet<>()).addAll(strs(g, "values"));
        JsonArray d = new JsonArray();
        for (JsonObject a : s.where("attributes", null, null)) {
            Set<String> vals = used.get(s(a, "id"));
            if (vals == null) continue;
            JsonArray sub = new JsonArray();
            for (JsonElement v : arr(a, "values"))
                if (vals.contains(s(v.getAsJsonObject(), "id"))) sub.add(o("id", s(v.getAsJsonObject(), "id"), "name", s(v.getAsJsonObject(), "name")));
            d.add(o("id", s(a, "id"), "name", s(a, "name"), "sub_filters", o("success", 1, "data", sub)));
        }
        return o("success", d.size() > 0 ? 1 : 0, "data", d);
    }

    static Object detail(StubServer.Req r) {
        Store s = r.s;
        JsonObject p = s.product(r.get("prod_id"));
        if (p == null || !s(p, "status").equals("1")) return msg(0, "Product not found");
        JsonObject d = card(s, p);
        List<String> im = strs(p, "images");
        JsonArray gallery = new JsonArray(), extras = new JsonArray(), reviews = new JsonArray(), tiers = new JsonArray();
        for (int i = 1; i < im.size(); i++) gallery.add(o("image", s.img(im.get(i))));
        for (String id : strs(p, "extras")) {
            JsonObject x = s.product(id);
            if (x != null) extras.add(o("id", id, "name", s(x, "name"), "price", money(dec(s(x, "price"))), "sprice", money(unit(x, null)),
                    "qty", String.valueOf(stock(s, x, null))));
        }
        for (JsonObject rv : s.where("reviews", "product_id", s(p, "id"))) if (s(rv, "status").equals("1")) reviews.add(review(s, rv));
        for (JsonElement e : arr(p, "qty_discount")) {
            JsonObject t = e.getAsJsonObject();
            tiers.add(o("min_qty", s(t, "min_qty"), "max_qty", s(t, "max_qty"),
                    "amts", s(t, "amts"), "types", s(t, "types")));
        }
        List<JsonObject> like = new ArrayList<>();
        for (JsonObject x : newest(s)) if (x != p && s(x, "cat_id").equals(s(p, "cat_id"))) like.add(x);
        List<JsonObject> chain = chain(s, s(p, "cat_id"));
        String catInq = "0";
        for (JsonObject c : chain) if (s(c, "inquiry_button").equals("1")) catInq = "1";
        boolean wish = !r.uid().equals("0") && s.where("wishlist", "user_id", r.uid()).stream().anyMatch(w -> s(w, "prod_id").equals(s(p, "id")));
        d.addProperty("desc", s(p, "desc"));
        d.addProperty("sdesc", s(p, "sdesc"));
        d.addProperty("wishlist", wish ? 1 : 0);
        d.addProperty("prod_inquiry", s(p, "prod_inquiry"));
        d.addProperty("cat_inquiry", Integer.parseInt(catInq));
        d.addProperty("catalog_image", s.img(s(p, "catalog_image")));
        d.addProperty("catalog_pdf", s(p, "catalog_pdf"));
        d.add("images", o("success", 1, "data", gallery));
        d.add("product_extra", extras);
        d.add("review", o("success", reviews.size() > 0 ? 1 : 0, "data", reviews));
        d.addProperty("youtube_link", s(p, "youtube_link"));
        d.add("like_data", o("success", like.isEmpty() ? 0 : 1, "total_prods", like.size(), "data", cards(s, like)));
        d.addProperty("m_cat_id", chain.size() > 0 ? s(chain.get(0), "id") : "0");
        d.addProperty("sub_cat_id", chain.size() > 1 ? s(chain.get(1), "id") : "0");
        d.addProperty("sub_cat_tw_id", chain.size() > 2 ? s(chain.get(2), "id") : "0");
        d.addProperty("is_upload", s(p, "is_upload"));
        d.add("product_qty_discount", tiers);
        d.addProperty("gst_per", s(p, "gst_per"));
        return o("success", 1, "data", d);
    }

    static Object wishlist(StubServer.Req r) {
        Store s = r.s;
        String uid = r.uid(), flag = r.get("flag"), pid = r.get("prod_id");
        if (flag.equals("1")) {
            JsonArray d = new JsonArray();
            for (JsonObject w : s.where("wishlist", "user_id", uid)) {
                JsonObject p = s.product(s(w, "prod_id"));
                if (p != null && !uid.equals("0")) d.add(o("id", s(p, "id"), "name", s(p, "name"), "price", money(dec(s(p, "price"))),
                        "sprice", money(unit(p, null)), "image", firstImage(s, p)));
            }
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        }
        if (s.user(uid) == null) return msg(0, "Please login to use your wishlist");
        JsonObject w = null;
        for (JsonObject x : s.where("wishlist", "user_id", uid)) if (s(x, "prod_id").equals(pid)) w = x;
        if (flag.equals("2")) {
            if (s.product(pid) == null) return msg(0, "Product not found");
            if (w == null) s.a("wishlist").add(o("user_id", uid, "prod_id", pid));
            return msg(1, "Added to your wishlist");
        }
        if (flag.equals("3")) {
            if (w == null) return msg(0, "This product is not in your wishlist");
            s.remove("wishlist", w);
            return msg(1, "Removed from your wishlist");
        }
        return msg(0, "Unknown wishlist action");
    }
}
