// Stand-in for the backend's order calls (mobilev2/app_order, my orders, cancel, returns, reviews, vendor updates,
// quick orders, Paytm/Razorpay settings and callbacks) and for generateChecksum.php.
package com.rentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.rentevel.server.Store.*;

final class Orders {
    static final String[] STATUS = {"Pending", "Processing", "Delivered", "Cancelled", "Shipped"};
    static final String[] VENDOR_STATUS = {"Pending", "Processing", "Shipped", "Delivered", "Cancelled"};
    private static final String[] VENDOR_TO_ORDER = {"0", "1", "4", "2", "3"};

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("app_order", Orders::place);
        r.put("app_my_orders", q -> {
            List<JsonObject> l = q.s.where("orders", "user_id", q.uid());
            if (!q.get("date").isEmpty()) {
                int n = 0;
                for (JsonObject ord : l) if (s(ord, "date").startsWith(q.get("date")) && !s(ord, "status_id").equals("3")) n++;
                return o("success", 0, "count", n, "data", new JsonArray());
            }
            JsonArray d = new JsonArray();
            for (int i = l.size() - 1; i >= 0; i--) d.add(orderJson(q.s, l.get(i)));
            return o("success", d.size() > 0 ? 0 : 1, "count", d.size(), "data", d);
        });
        r.put("app_cancel_order", q -> {
            JsonObject ord = q.s.find("orders", "id", q.get("oid"));
            String st = s(ord, "status_id");
            if (ord == null || !s(ord, "user_id").equals(q.get("uid"))) return o("success", 0, "order", o("msg", "Order not found"));
            if (!q.s.set("CANCEL_ORDER").equals("1") || !(st.equals("0") || st.equals("1")))
                return o("success", 0, "order", o("msg", "This order can no longer be cancelled"));
            for (JsonObject line : lines(ord)) {
                restock(q.s, line, num(s(line, "quantity")));
                line.addProperty("vendor_status_id", "4");
            }
            ord.addProperty("status_id", "3");
            BigDecimal refund = dec(s(ord, "wallet_price"));
            if (s(ord, "pay_status").equals("paid") && !s(ord, "pay_method").equals("cod")) refund = refund.add(dec(s(ord, "total_price")));
            if (refund.signum() > 0) q.s.walletAdd(s(ord, "user_id"), refund, "Refund for cancelled order #" + s(ord, "id"), "1");
            return o("success", 1, "data", o("msg", "Order cancelled"));
        });
        r.put("app_my_quick_orders", q -> {
            JsonArray d = new JsonArray();
            List<JsonObject> l = q.s.where("quick_orders", "user_id", q.uid());
            Collections.reverse(l);
            for (JsonObject x : l) {
                JsonObject a = q.s.find("addresses", "id", s(x, "add_id"));
                d.add(o("id", s(x, "id"), "created", s(x, "created"), "status", s(x, "status"), "comment", s(x, "comment"),
                        "address", a == null ? "" : s(a, "address") + ", " + s(a, "city") + ", " + s(a, "state") + " - " + s(a, "pin_code"),
                        "mobile_no", s(a, "mobile"), "image", q.s.img(s(x, "image"))));
            }
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_add_quick_order", q -> {
            String image = q.upload("image");
            if (q.s.user(q.uid()) == null || image.isEmpty()) return o("success", 0, "msg", "Please login and choose a photo");
            q.s.a("quick_orders").add(o("id", q.s.newId("quick_orders"), "user_id", q.uid(), "add_id", q.get("add_id"), "image", image,
                    "comment", "", "status", "1", "created", now()));
            return o("success", 1, "msg", "Quick order received");
        });
        r.put("app_return", Orders::returns);
        r.put("app_list_review", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject rv : q.s.where("reviews", "user_id", q.uid())) d.add(Catalogue.review(q.s, rv));
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_add_review", Orders::review);
        r.put("app_vendor_order_update", Orders::vendorUpdate);
        r.put("app_vendor_orders", Orders::vendorOrders);
        r.put("app_paytm_settings", q -> {
            JsonObject p = q.s.cfg.getAsJsonObject("paytm");
            return o("success", 1, "mid", s(p, "mid"), "website", s(p, "website"), "type", s(p, "type"), "mod", s(p, "mod"));
        });
        // Paytm's published checksum library adds a random salt to the SHA-256 hash of the values,
        // then AES-encrypts the hash and salt with the merchant key into base64. This stub instead
        // returns the plain hex SHA-256 of the key-sorted values, each followed by '|', with the
        // merchant key appended, so its CHECKSUMHASH will not match one that Paytm's library makes
        // or verifies.
        r.put("generateChecksum", q -> {
            Map<String, String> sorted = new TreeMap<>(q.p);
            sorted.remove("CHECKSUMHASH");
            StringBuilder b = new StringBuilder();
            for (String v : sorted.values()) b.append(v).append('|');
            b.append(s(q.s.cfg.getAsJsonObject("paytm"), "merchant_key"));
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(b.toString().getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return o("CHECKSUMHASH", hex.toString(), "ORDER_ID", q.get("ORDER_ID"), "payt_STATUS", "1");
        });
        r.put("app_paytm_update", q -> o("success", payment(q.s, q.get("ORDERID"), q.get("TXNID"), q.get("STATUS"), "paytm") ? 1 : 0));
        r.put("app_order_update", q -> {
            boolean ok = payment(q.s, q.get("orderid"), q.get("pay_txid"), q.get("pay_status"), q.get("pay_method"));
            return o("success", ok ? 1 : 0, "msg", ok ? "Payment status saved" : "Order not found");
        });
        r.put("app_razorpay_settings", q -> o("success", 1, "mid", s(q.s.cfg.getAsJsonObject("razorpay"), "key_id")));
        r.put("app_razor_pay", q -> {
            JsonObject ord = q.s.find("orders", "razor_order_id", q.get("razorpay_order_id"));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(s(q.s.cfg.getAsJsonObject("razorpay"), "key_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte x : mac.doFinal((q.get("razorpay_order_id") + "|" + q.get("razorpay_payment_id")).getBytes(StandardCharsets.UTF_8)))
                hex.append(String.format("%02x", x));
            boolean ok = ord != null && hex.toString().equals(q.get("razorpay_signature"));
            if (ok) payment(q.s, s(ord, "id"), q.get("razorpay_payment_id"), "TXN_SUCCESS", "razor");
            return o("success", ok ? 1 : 0);
        });
    }

    static List<JsonObject> lines(JsonObject ord) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(ord, "products")) l.add(e.getAsJsonObject());
        return l;
    }

    static void restock(Store s, JsonObject line, long by) {
        JsonObject p = s.product(s(line, "prod_id"));
        if (p == null) return;
        JsonObject v = Catalogue.variant(p, s(line, "variant"));
        JsonObject target = v != null ? v : p;
        target.addProperty("qty", String.valueOf(num(s(target, "qty")) + by));
    }

    /** Records what the payment service reported: "paid" only for TXN_SUCCESS, otherwise the reported status. */
    static boolean payment(Store s, String orderId, String txid, String status, String method) {
        JsonObject ord = s.find("orders", "id", orderId);
        if (ord == null) return false;
        if (s(ord, "pay_status").equals("paid")) return true;
        ord.addProperty("pay_status", status.equals("TXN_SUCCESS") ? "paid" : status.isEmpty() ? "unpaid" : status);
        ord.addProperty("pay_txid", txid);
        if (!method.isEmpty()) ord.addProperty("pay_method", method);
        return true;
    }

    static Object fail(String msg) {
        return o("success", 0, "order", o("orderid", "", "msg", msg));
    }

    /** Places the order from the server-side cart, with the totals of the checkout screen. */
    static Object place(StubServer.Req r) {
        Store s = r.s;
        String owner = r.owner(), uid = r.uid();
        Object[] last = s.recent.get(owner);
        if (last != null && last[0].equals(r.raw) && System.currentTimeMillis() - (Long) last[1] < 10000) return last[2];
        JsonObject user = s.user(uid), addr = s.find("addresses", "id", r.get("add_id"));
        List<JsonObject> cart = Cart.lines(s, owner);
        if (user == null) return fail("Please login to place an order");
        if (cart.isEmpty()) return fail("Your cart is empty");
        if (addr == null || !s(addr, "user_id").equals(uid)) return fail("Please select a delivery address");
        for (JsonObject x : cart) {
            JsonObject p = s.product(s(x, "prod_id"));
            String bad = Cart.check(s, p, p == null ? null : Catalogue.variant(p, s(x, "variant")), num(s(x, "qty")));
            if (bad != null) return fail(bad);
            if (!Catalogue.available(s, p, r.get("pincode"), r.get("product_city"))) return fail(s(p, "name") + " is not delivered to your area");
        }
        BigDecimal sub = Cart.subtotal(s, cart);
        if (sub.compareTo(dec(s.set("CART_TOTAL_LIMIT"))) < 0) return fail("Order total must be more than ₹ " + money(dec(s.set("CART_TOTAL_LIMIT"))));
        String method = r.get("pay_method").isEmpty() ? "cod" : r.get("pay_method");
        boolean pickup = r.get("store_pickup").equals("1"), online = !method.equals("cod");
        BigDecimal ship = Cart.ship(s, sub, pickup), cod = !online && !pickup ? dec(s.set("COD_CHARGE")) : BigDecimal.ZERO, prepaid = BigDecimal.ZERO;
        long qtys = 0;
        for (JsonObject x : cart) qtys += num(s(x, "qty"));
        if (online && s.set("PAYONLINE_BY").equals("1")) prepaid = dec(s.set("PAYONLINE_AMT")).multiply(BigDecimal.valueOf(qtys));
        if (online && s.set("PAYONLINE_BY").equals("2")) prepaid = dec(s.set("PAYONLINE_AMT"));
        JsonObject coupon = r.get("code").isEmpty() ? null : s.find("coupons", "code", r.get("code"));
        if (coupon == null && !r.get("code").isEmpty() || coupon != null && Cart.couponError(s, coupon, uid, sub) != null)
            return fail(coupon == null ? "Invalid coupon code" : Cart.couponError(s, coupon, uid, sub));
        BigDecimal disc = coupon == null ? BigDecimal.ZERO : Cart.discount(coupon, sub);
        BigDecimal total = sub.add(cod).subtract(prepaid).subtract(disc).add(ship), wallet = BigDecimal.ZERO;
        if (!r.get("wallet").isEmpty() && s.set("WLT_ON_OFF").equals("1"))
            wallet = dec(r.get("wallet")).min(s.balance(uid)).min(total).max(BigDecimal.ZERO);
        total = total.subtract(wallet);
        String id = String.valueOf(Math.max(1000, num(s.newId("orders")))), store = pickup ? r.get("store_location_id") : "0";
        long lineId = 0;
        for (JsonObject ord : s.where("orders", null, null)) for (JsonObject l : lines(ord)) lineId = Math.max(lineId, num(s(l, "id")));
        JsonArray prods = new JsonArray();
        for (JsonObject x : cart) {
            JsonObject lj = Cart.lineJson(s, x), p = s.product(s(x, "prod_id")), cp = lj.getAsJsonObject("cart_product");
            prods.add(o("id", String.valueOf(++lineId), "prod_id", s(x, "prod_id"), "vendor_id", s(p, "vendor_id"), "name", s(p, "name"),
                    "quantity", s(x, "qty"), "price", s(lj, "price"), "total_price", s(lj, "total_price"), "image", s(lj, "image"), "extra", arr(x, "extra"),
                    "variant", s(x, "variant"), "cart_image", s(x, "cart_image"), "file_text", s(x, "file_text"), "gst_per", s(cp, "gst_per"),
                    "gst_charge", s(cp, "gst_charge"), "admin_charge", s(cp, "admin_charge"), "review", "0", "vendor_status_id", "0",
                    "order_track_link", "", "order_track_info", "", "order_track_id", "", "allow_return", s(p, "allow_return"),
                    "return_type", s(p, "return_type"), "return_amt", s(p, "return_amt")));
            restock(s, prods.get(prods.size() - 1).getAsJsonObject(), -num(s(x, "qty")));
        }
        JsonObject ord = o("id", id, "user_id", uid, "add_id", s(addr, "id"), "name", s(addr, "first_name"), "lname", s(addr, "last_name"),
                "email", s(addr, "email"), "mobile", s(addr, "mobile"), "add", s(addr, "address"), "city", s(addr, "city"), "state", s(addr, "state"),
                "pincode", s(addr, "pin_code"), "bill_gst", s(addr, "gst"), "note", r.get("note"), "date", now(), "subtotal", money(sub),
                "ship_chrg", money(ship), "cod_charge", money(cod), "pay_dicount", money(prepaid), "code", coupon == null ? "" : s(coupon, "code"),
                "discoun_amt", money(disc), "wallet_price", money(wallet), "total_price", money(total), "pay_method", method,
                "pay_status", "unpaid", "pay_txid", "", "razor_order_id", method.equals("razor") ? "order_stub" + id : "", "status_id", "0",
                "store_pickup", pickup ? "1" : "0", "store_location_id", store.isEmpty() ? "0" : store,
                "delivery_date", r.get("delivery_date"), "delivery_time", r.get("delivery_time"), "products", prods);
        s.a("orders").add(ord);
        if (wallet.signum() > 0) s.walletAdd(uid, wallet, "Used for order #" + id, "2");
        for (JsonObject x : cart) s.remove("cart", x);
        JsonObject rz = s.cfg.getAsJsonObject("razorpay");
        Object out = o("success", 1, "order", o("orderid", id, "msg", "Order placed successfully", "total_price", money(total),
                "razor_order_id", s(ord, "razor_order_id"), "razor_key", s(rz, "key_id"), "razor_secret", s(rz, "key_secret")));
        s.recent.put(owner, new Object[]{r.raw, System.currentTimeMillis(), out});
        return out;
    }

    static String vendorStatus(JsonObject line) {
        return VENDOR_STATUS[(int) Math.min(4, num(s(line, "vendor_status_id")))];
    }

    /** OrderRow of app_my_orders. */
    static JsonObject orderJson(Store s, JsonObject ord) {
        JsonArray prods = new JsonArray();
        for (JsonObject l : lines(ord)) prods.add(o("order_prod_id", s(l, "id"), "prod_id", s(l, "prod_id"), "name", s(l, "name"),
                "quantity", s(l, "quantity"), "price", money(dec(s(l, "price"))), "total_price", money(dec(s(l, "total_price"))), "image", s.img(s(l, "image")),
                "cart_image", s.img(s(l, "cart_image")), "file_text", s(l, "file_text"), "review", s(l, "review"), "invoice", "",
                "order_track_link", s(l, "order_track_link"), "order_track_info", s(l, "order_track_info"), "order_track_id", s(l, "order_track_id"),
                "extra", arr(l, "extra"), "allow_return", s(l, "allow_return"), "return_type", s(l, "return_type"), "return_amt", money(dec(s(l, "return_amt"))),
                "return_status", returnStatus(s, ord, l), "vendor_status_id", s(l, "vendor_status_id"), "vendor_status", vendorStatus(l)));
        JsonObject st = s.find("stores", "id", s(ord, "store_location_id"));
        String sid = s(ord, "status_id");
        String[] delivery = {"1", "1", "3", "4", "2"};
        return o("id", s(ord, "id"), "name", s(ord, "name"), "lname", s(ord, "lname"), "email", s(ord, "email"), "mobile", s(ord, "mobile"),
                "add", s(ord, "add"), "city", s(ord, "city"), "state", s(ord, "state"), "pincode", s(ord, "pincode"), "bill_gst", s(ord, "bill_gst"),
                "note", s(ord, "note"), "date", s(ord, "date"), "total_price", money(dec(s(ord, "total_price"))), "status_id", sid,
                "status_name", STATUS[(int) Math.min(4, num(sid))], "store_pickup", s(ord, "store_pickup"), "store_location_id", s(ord, "store_location_id"),
                "store_location", st == null ? null : Cart.store(st), "pay_method", s(ord, "pay_method"), "pay_status", s(ord, "pay_status"),
                "delivery_date", s(ord, "delivery_date"), "delivery_time", s(ord, "delivery_time"), "ship_chrg", money(dec(s(ord, "ship_chrg"))),
                "cod_charge", money(dec(s(ord, "cod_charge"))), "wallet_price", money(dec(s(ord, "wallet_price"))),
                "discoun_amt", money(dec(s(ord, "discoun_amt"))), "delivery_id", "", "delivery_status_id", delivery[(int) Math.min(4, num(sid))],
                "delivery_paid", s(ord, "pay_status").equals("paid") ? "1" : "0", "delivery_status_date_time", s(ord, "date"), "del_name", "",
                "del_mobile", "", "latitude", "", "longitude", "", "products", prods);
    }

    static String returnStatus(Store s, JsonObject ord, JsonObject line) {
        String st = "";
        for (JsonObject rt : s.where("returns", "order_id", s(ord, "id"))) if (s(rt, "prod_id").equals(s(line, "prod_id"))) st = s(rt, "status_name");
        return st;
    }

    /** app_return: submits a return (with subject/message) or lists the return requests of an order's product. */
    static Object returns(StubServer.Req r) throws Exception {
        Store s = r.s;
        String oid = r.get("oid").isEmpty() ? r.get("order_id") : r.get("oid");
        String uid = r.get("uid").isEmpty() ? r.uid() : r.get("uid");
        String pid = r.get("prod_id").isEmpty() ? r.get("product_id") : r.get("prod_id");
        JsonObject ord = s.find("orders", "id", oid);
        if (r.p.containsKey("subject") || r.p.containsKey("message")) {
            JsonObject line = null;
            if (ord != null && s(ord, "user_id").equals(uid)) for (JsonObject l : lines(ord)) if (s(l, "prod_id").equals(pid)) line = l;
            if (line == null) return msg(0, "Order product not found");
            if (!s(ord, "status_id").equals("2") || !s(line, "allow_return").equals("1") || !s.set("RETURN_ALLOW").equals("1"))
                return msg(0, "This product can't be returned");
            long days = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd").parse(s(ord, "date")).getTime()) / 86400000L;
            if (days >= num(s.set("RETURN_DAYS"))) return msg(0, "The return period of this order is over");
            if (!returnStatus(s, ord, line).isEmpty()) return msg(0, "A return was already requested for this product");
            if (r.get("subject").isEmpty() || r.get("message").isEmpty()) return msg(0, "Please enter a subject and a message");
            s.a("returns").add(o("id", s.newId("returns"), "order_id", oid, "prod_id", pid, "user_id", uid, "name", r.get("name"), "email", r.get("email"),
                    "mobile", r.get("mobile"), "subject", r.get("subject"), "message", r.get("message"), "bank_detail", r.get("bank_detail"),
                    "image_1", r.upload("image_1"), "image_2", r.upload("image_2"), "image_3", r.upload("image_3"), "status_name", "Requested",
                    "created", now()));
            return msg(1, "Return request submitted");
        }
        JsonArray d = new JsonArray();
        if (ord != null && s(ord, "user_id").equals(uid) || ord != null && isVendorOf(s, uid, ord))
            for (JsonObject rt : s.where("returns", "order_id", oid))
                if (s(rt, "prod_id").equals(pid)) d.add(o("status_name", s(rt, "status_name"), "subject", s(rt, "subject"), "message", s(rt, "message"),
                        "bank_detail", s(rt, "bank_detail"), "image_1", s.img(s(rt, "image_1")), "image_2", s.img(s(rt, "image_2")),
                        "image_3", s.img(s(rt, "image_3")), "created", s(rt, "created")));
        return o("success", d.size() > 0 ? 1 : 0, "data", d);
    }

    static boolean isVendorOf(Store s, String uid, JsonObject ord) {
        for (JsonObject l : lines(ord)) if (s(l, "vendor_id").equals(uid) && !uid.equals("0")) return true;
        return false;
    }

    static Object review(StubServer.Req r) {
        Store s = r.s;
        String uid = r.uid(), pid = r.get("product_id");
        JsonObject ord = s.find("orders", "id", r.get("o_id")), line = null;
        if (ord != null && s(ord, "user_id").equals(uid)) for (JsonObject l : lines(ord)) if (s(l, "prod_id").equals(pid)) line = l;
        if (line == null || !s(ord, "status_id").equals("2")) return msg(0, "You can review delivered products only");
        float rate;
        try {
            rate = Float.parseFloat(r.get("rate"));
        } catch (NumberFormatException e) {
            rate = 0;
        }
        if (rate < 1 || rate > 5) return msg(0, "Please give 1 to 5 stars");
        String image = r.upload("review_image");
        JsonObject rv = r.get("id").isEmpty() || r.get("id").equals("0") ? null : s.find("reviews", "id", r.get("id"));
        if (rv != null && !s(rv, "user_id").equals(uid)) return msg(0, "Review not found");
        if (rv == null) {
            rv = o("id", s.newId("reviews"), "user_id", uid, "o_id", s(ord, "id"), "product_id", pid, "image", "", "created", now());
            s.a("reviews").add(rv);
        }
        rv.addProperty("name", r.get("user_name").isEmpty() ? s(s.user(uid), "user_name") : r.get("user_name"));
        rv.addProperty("rate", String.valueOf(Math.round(rate)));
        rv.addProperty("desc", r.get("desc"));
        rv.addProperty("status", "1");
        if (!image.isEmpty()) rv.addProperty("image", image);
        line.addProperty("review", "1");
        return msg(1, "Thank you for your review");
    }

    /** Vendor status of the whole order (their lines) or of one line; the customer's order status follows the lines. */
    static Object vendorUpdate(StubServer.Req r) {
        Store s = r.s;
        JsonObject ord = s.find("orders", "id", r.get("order_id"));
        String vid = r.uid(), lineId = r.get("order_prod_id");
        long st = num(r.get("status"));
        if (ord == null || !isVendorOf(s, vid, ord) || st < 0 || st > 4 || r.get("status").isEmpty()) return o("success", 0, "msg", "Order not found");
        int n = 0;
        for (JsonObject l : lines(ord))
            if (s(l, "vendor_id").equals(vid) && (lineId.isEmpty() || s(l, "id").equals(lineId) || s(l, "prod_id").equals(lineId))) {
                l.addProperty("vendor_status_id", String.valueOf(st));
                for (String k : new String[]{"track_company", "track_link", "track_id"})
                    if (!r.get(k).isEmpty()) l.addProperty(k.equals("track_company") ? "order_track_info" : "order_track_" + k.substring(6), r.get(k));
                n++;
            }
        if (n == 0) return o("success", 0, "msg", "Order line not found");
        long min = 9;
        for (JsonObject l : lines(ord)) if (!s(l, "vendor_status_id").equals("4")) min = Math.min(min, num(s(l, "vendor_status_id")));
        String before = s(ord, "status_id"), after = min == 9 ? "3" : VENDOR_TO_ORDER[(int) min];
        ord.addProperty("status_id", after);
        if (after.equals("2") && s(ord, "pay_method").equals("cod")) ord.addProperty("pay_status", "paid");
        if (after.equals("3") && !before.equals("3")) for (JsonObject l : lines(ord)) restock(s, l, num(s(l, "quantity")));
        return o("success", 1, "msg", "Status updated");
    }

    /** The orders holding the vendor's products, with only those lines (CustomerOrderNewModelClass / ProductOrderNewModelClass). */
    static Object vendorOrders(StubServer.Req r) {
        Store s = r.s;
        String vid = r.uid();
        JsonArray d = new JsonArray();
        List<JsonObject> all = s.where("orders", null, null);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject ord = all.get(i);
            if (!isVendorOf(s, vid, ord)) continue;
            JsonArray prods = new JsonArray();
            BigDecimal total = BigDecimal.ZERO;
            long min = 9, max = -1;
            boolean others = false;
            for (JsonObject l : lines(ord)) {
                if (!s(l, "vendor_id").equals(vid)) {
                    others = true;
                    continue;
                }
                long vs = num(s(l, "vendor_status_id"));
                min = Math.min(min, vs);
                max = Math.max(max, vs);
                total = total.add(dec(s(l, "total_price")));
                prods.add(o("order_prod_id", s(l, "id"), "prod_id", s(l, "prod_id"), "prod_name", s(l, "name"), "price", money(dec(s(l, "price"))),
                        "quantity", s(l, "quantity"), "total_price", money(dec(s(l, "total_price"))), "extra", arr(l, "extra"), "image", s.img(s(l, "image")),
                        "cart_image", s.img(s(l, "cart_image")), "allow_return", s(l, "allow_return"), "return_type", s(l, "return_type"),
                        "return_amt", dec(s(l, "return_amt")).intValue(), "return_status", returnStatus(s, ord, l), "invoice", "",
                        "order_track_link", s(l, "order_track_link"), "order_track_info", s(l, "order_track_info"), "order_track_id", s(l, "order_track_id"),
                        "vendor_status_id", s(l, "vendor_status_id"), "vendor_status", vendorStatus(l)));
            }
            String sid = s(ord, "status_id");
            d.add(o("id", s(ord, "id"), "date", s(ord, "date"), "total_price", money(total), "status_id", sid, "status_name", STATUS[(int) Math.min(4, num(sid))],
                    "name", (s(ord, "name") + " " + s(ord, "lname")).trim(), "add", s(ord, "add"), "city", s(ord, "city"), "state", s(ord, "state"),
                    "pincode", s(ord, "pincode"), "bill_gst", s(ord, "bill_gst"), "note", s(ord, "note"), "email", s(ord, "email"), "mobile", s(ord, "mobile"),
                    "pay_method", s(ord, "pay_method"), "vem_order_status_id", String.valueOf(min), "vem_order_status_name", VENDOR_STATUS[(int) min],
                    "is_multi_vendor", others || min != max ? 1 : 0, "products", prods));
        }
        return o("success", d.size() > 0 ? 1 : 0, "data", d);
    }
}
