// Stand-in for the backend's account calls (mobilev2/app_login, app_register, app_send_otp, addresses, pincodes, wallet, ...).
package com.rentevel.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.rentevel.server.Store.*;

final class Users {
    private static final SecureRandom RND = new SecureRandom();

    static void routes(Map<String, StubServer.Handler> r) {
        r.put("app_login", q -> {
            JsonObject u = byLogin(q.s, q.get("username"));
            if (u == null || !s(u, "password").equals(q.p.get("password")))
                return o("success", 0, "count", String.valueOf(Cart.lines(q.s, "t:" + q.get("token")).size()), "data", o("msg", "Invalid credentials"));
            return loggedIn(q, u, false);
        });
        r.put("app_register", q -> register(q, "1"));
        r.put("app_vendor_register", q -> register(q, "2"));
        r.put("app_check", q -> {
            String mobile = q.get("mobile"), email = q.get("email");
            if (!mobile.isEmpty()) return q.s.find("users", "mobile", mobile) == null ? msg(1, "Mobile number is available") : msg(0, "Mobile number already registered");
            if (!email.isEmpty()) return q.s.find("users", "email", email) == null ? msg(1, "Email is available") : msg(0, "Email already registered");
            return msg(0, "Please enter a mobile number or email");
        });
        r.put("app_check_store_url", q -> {
            String url = q.get("store_url"), slug = url.substring(url.lastIndexOf('/') + 1);
            return o("success", slug.isEmpty() || q.s.find("users", "store_url", slug) != null ? 0 : 1);
        });
        r.put("app_send_otp", q -> {
            if (!q.get("mobile").matches("\\d{10,12}")) return msg(0, "Please enter a valid mobile number");
            String otp = String.valueOf(1000 + RND.nextInt(9000));
            q.s.a("otps").add(o("mobile", q.get("mobile"), "otp", otp, "created", now()));
            return o("success", 1, "data", o("otp", otp, "sender", q.s.cfg("otp_sender"), "msg", "OTP sent"));
        });
        r.put("app_forgot_pw", q -> {
            JsonObject u = byLogin(q.s, q.get("mobile"));
            if (u == null) return msg(0, "No account found for " + q.get("mobile"));
            if (q.get("mobile").contains("@")) {
                String pw = "pw" + (100000 + RND.nextInt(900000));
                u.addProperty("password", pw);
                q.s.a("outbox").add(o("to", s(u, "email"), "text", "Your new password: " + pw, "created", now()));
                return o("success", 1, "data", o("msg", "A new password has been mailed to you", "user_id", s(u, "id")));
            }
            return o("success", 1, "data", o("msg", "OTP will be sent to your mobile", "user_id", s(u, "id")));
        });
        r.put("app_change_pw", q -> {
            JsonObject u = q.s.user(q.uid());
            if (u == null || q.get("password").length() < 4) return o("success", 0, "data", o("msg", "Password could not be changed", "id", ""));
            u.addProperty("password", q.get("password"));
            return o("success", 1, "data", o("id", s(u, "id"), "msg", "Password changed"));
        });
        r.put("app_mobile_data", q -> {
            JsonObject u = q.s.find("users", "mobile", q.get("mobile"));
            if (u == null) return o("success", 0, "count", String.valueOf(Cart.lines(q.s, "t:" + q.get("token")).size()), "data", o("msg", "Not registered"));
            return loggedIn(q, u, true);
        });
        r.put("app_add_device", q -> {
            JsonObject d = q.s.find("devices", "token", q.get("token"));
            if (d == null && !q.get("token").isEmpty()) q.s.a("devices").add(o("token", q.get("token"), "device", q.get("device"), "user_id", "0"));
            return o("success", q.get("token").isEmpty() ? 0 : 1);
        });
        r.put("app_myacc", q -> {
            JsonObject u = q.s.user(q.uid());
            if (u == null) return o("success", 0, "data", o("msg", "User not found"));
            JsonArray ads = new JsonArray();
            List<JsonObject> l = q.s.where("addresses", "user_id", s(u, "id"));
            Collections.reverse(l);
            for (JsonObject a : l) ads.add(a);
            return o("success", 1, "data", o("id", s(u, "id"), "fname", s(u, "fname"), "lname", s(u, "lname"), "mobile", s(u, "mobile"),
                    "email", s(u, "email"), "gst", s(u, "gst"), "address", ads));
        });
        r.put("app_add_address", q -> {
            if (q.s.user(q.uid()) == null) return msg(0, "Please login first");
            return saveAddress(q, o("id", q.s.newId("addresses"), "user_id", q.uid()), true);
        });
        r.put("app_update_address", q -> {
            JsonObject a = q.s.find("addresses", "id", q.get("id"));
            return a == null ? msg(0, "Address not found") : saveAddress(q, a, false);
        });
        r.put("app_delete_address", q -> {
            JsonObject a = q.s.find("addresses", "id", q.get("id"));
            if (a == null) return msg(0, "Address not found");
            q.s.remove("addresses", a);
            return msg(1, "Address deleted");
        });
        r.put("app_pincode", q -> {
            JsonObject pc = q.s.find("pincodes", "pincode", q.get("pin_code"));
            return pc == null ? o("success", 0, "data", new JsonArray(), "msg", "Unknown pincode") : o("success", 1, "data", Collections.singletonList(pc));
        });
        r.put("app_area_pincode", q -> {
            JsonArray d = new JsonArray();
            for (JsonObject a : q.s.where("areas", "pincode", q.get("pincode"))) d.add(o("area", s(a, "area"), "pincode", s(a, "pincode")));
            return o("success", d.size() > 0 ? 1 : 0, "data", d);
        });
        r.put("app_cities", q -> o("success", 1, "data", q.s.a("cities")));
        r.put("app_wallet", q -> {
            JsonArray d = new JsonArray();
            java.math.BigDecimal bal = java.math.BigDecimal.ZERO;
            for (JsonObject t : q.s.where("wallet", "user_id", q.uid())) {
                bal = s(t, "status").equals("2") ? bal.subtract(dec(s(t, "amt"))) : bal.add(dec(s(t, "amt")));
                d.add(o("amt", money(dec(s(t, "amt"))), "balance", money(bal), "comment", s(t, "comment"), "created", s(t, "created"), "status", s(t, "status")));
            }
            return o("success", d.size() > 0 ? 1 : 0, "wallet_balance", money(bal), "data", d);
        });
        r.put("app_add_whole_sale", q -> {
            if (q.get("name").isEmpty() || q.get("contact").isEmpty()) return msg(0, "Please fill in your name and contact number");
            JsonObject lead = o("id", q.s.newId("wholesale"), "created", now());
            for (String k : new String[]{"name", "shop_name", "shop_product", "gst", "address", "pincode", "contact", "watsapp"}) lead.addProperty(k, q.get(k));
            q.s.a("wholesale").add(lead);
            return msg(1, "Request received");
        });
    }

    static JsonObject byLogin(Store s, String login) {
        if (login.isEmpty()) return null;
        return login.contains("@") ? s.find("users", "email", login) : s.find("users", "mobile", login);
    }

    /** Login answer (app_login; app_mobile_data, which also carries the password): merges the guest cart of the token and remembers the device. */
    static JsonObject loggedIn(StubServer.Req q, JsonObject u, boolean withPassword) {
        String id = s(u, "id"), token = q.get("token");
        Cart.merge(q.s, token, id);
        if (!token.isEmpty()) {
            JsonObject d = q.s.find("devices", "token", token);
            if (d == null) q.s.a("devices").add(d = o("token", token, "device", q.get("device")));
            d.addProperty("user_id", id);
        }
        int count = Cart.lines(q.s, "u:" + id).size();
        JsonObject out = o("success", 1, "count", String.valueOf(count), "data", o("id", id, "role", s(u, "role"), "fname", s(u, "fname"), "lname", s(u, "lname"),
                "mobile", s(u, "mobile"), "email", s(u, "email"), "user_name", s(u, "user_name"), "gst", s(u, "gst"), "cart", count > 0,
                "address", s(u, "address"), "code", s(u, "code"), "wallet_balance", money(q.s.balance(id))));
        if (withPassword) out.getAsJsonObject("data").addProperty("password", s(u, "password"));
        return out;
    }

    static Object register(StubServer.Req q, String role) {
        Store s = q.s;
        String mobile = q.get("mobile"), email = q.get("email");
        if (!mobile.matches("\\d{10,12}")) return msg(0, "Please enter a valid mobile number");
        if (s.find("users", "mobile", mobile) != null) return msg(0, "Mobile number already registered");
        if (!email.isEmpty() && s.find("users", "email", email) != null) return msg(0, "Email already registered");
        if (q.get("password").isEmpty()) return msg(0, "Please enter a password");
        String id = s.newId("users"), fname = q.get("fname");
        JsonObject u = o("id", id, "role", role, "fname", fname, "lname", "", "user_name", fname.isEmpty() ? mobile : fname, "mobile", mobile,
                "email", email, "password", q.get("password"), "gst", "", "address", q.get("address"), "code", "REF" + id + mobile.substring(6),
                "cod_blocked", "0", "created", now());
        if (role.equals("2")) {
            String slug = q.get("store_url").replaceAll("\\s+", "-");
            if (slug.isEmpty() || s.find("users", "store_url", slug) != null) return msg(0, "This store URL is taken");
            u.addProperty("store_name", q.get("store_name"));
            u.addProperty("store_url", slug);
            for (String k : new String[]{"pin_code", "city", "state", "gst_no"}) u.addProperty(k, q.get(k));
            u.addProperty("gst", q.get("gst_no"));
            u.add("pincodes", el(Collections.singletonList(q.get("pin_code"))));
        }
        JsonObject ref = q.get("ref_code").isEmpty() ? null : s.find("users", "code", q.get("ref_code"));
        if (ref != null) {
            u.addProperty("referred_by", s(ref, "id"));
            s.walletAdd(s(ref, "id"), dec(s.cfg("referral_reward")), "Referral bonus for " + mobile, "1");
        }
        s.a("users").add(u);
        return o("success", 1, "data", o("id", id, "msg", "Registered"));
    }

    static Object saveAddress(StubServer.Req q, JsonObject a, boolean isNew) {
        if (!q.get("pin_code").matches("\\d{6}")) return msg(0, "Please enter a valid 6 digit pincode");
        if (q.get("fname").isEmpty() || q.get("address").isEmpty() || q.get("mobile").isEmpty()) return msg(0, "Please fill in name, address and mobile");
        String[][] map = {{"fname", "first_name"}, {"lname", "last_name"}, {"email", "email"}, {"mobile", "mobile"}, {"address", "address"}, {"city", "city"},
                {"state", "state"}, {"pin_code", "pin_code"}, {"area", "area"}, {"company_name", "company_name"}, {"gst", "gst"}, {"latitude", "latitude"},
                {"longitude", "longitude"}, {"is_shipping", "is_shipping"}};
        for (String[] m : map) if (isNew || q.p.containsKey(m[0])) a.addProperty(m[1], q.get(m[0]));
        if (isNew) q.s.a("addresses").add(a);
        return o("success", 1, "data", o("msg", isNew ? "Address added" : "Address updated", "id", s(a, "id")));
    }
}
