/*
 * Persists user, address, cart and store-setting values in Android SharedPreferences through typed
 * getters and setters, split across two files. PREF_PROOF_NAME holds the user, address, cart, OTP
 * and login entries; ESHOP (PREF_NAME) holds the skip and filter flags, the cart total, the
 * notification counter, the device token and the store settings. The constructor opens nine
 * handles on these two files and gives each handle its own editor. Each setter puts through one
 * editor and commits at once, except setPhoneNo on empty input, and each getter reads the same
 * file with a default for a missing key. The generic putString, getString, putBoolean, putInt and
 * getInt methods reach the same PREF_PROOF_NAME entries as the named accessors.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class Shared {
    /**
     * Read and written only through otp_pref and otpEditor, which open PREF_PROOF_NAME. That is
     * the same file as user_pref, so putString(otp-key, …) through the generic methods would reach
     * the same entry.
     */
    private final static String otp = "otp";
    /**
     * Stored as text in PREF_PROOF_NAME; getViewType falls back to "0", not "", when it has never
     * been written.
     */
    private final static String ViewType="viewtype";
    /**
     * Differs from MAIN_CATEGORY_FILTER_ID only in the case of one letter; preference keys are
     * case-sensitive, so "mainFilterID" and "mainfilterID" are two separate entries with separate
     * getters and setters.
     */
    private final static String mainFilterID = "mainFilterID";
    /**
     * The address entries below live in PREF_PROOF_NAME and are kept apart from PROFILE_ADDRESS,
     * ADD_PINCODE and addr_area, which use literal keys in the same file.
     */
    private final static String Addr = "Addr";
    private final static String Addr_name = "Addr_name";
    private final static String Addr_mobile_no = "Addr_mobile_no";
    private final static String SENDER_ID="sender_id";
    private final static String QR_POST_MOBILE="qr_post_mobile";
    private final static String QR_POST_PASSWORD="qr_post_password";
    private final static String TOTAL_PRICE = "total_price";
    private final static String TOTAL_SHIPPING = "total_shipping";
    private final static String CAT_ID = "cat_id";
    /**
     * See mainFilterID: this key is "mainfilterID" with a lower-case f, read by
     * getMainCategoryFilterId only.
     */
    private final static String MAIN_CATEGORY_FILTER_ID = "mainfilterID";
    private final static String USER_ADDRESS_ID = "user_address_id";
    /**
     * Written through counteditor, so it lives in the ESHOP file rather than the user file.
     */
    private final static String ISFilter="isFilter";
    private final static String ISCART="iscart";
    /**
     * Written through skipeditor into ESHOP next to SKIP; the two flags share a file but not a
     * key.
     */
    private final static String CART_ADD_Login="cartAddLogin";
    /**
     * Kept in ESHOP, while the login flag IS_LOGIN is kept in PREF_PROOF_NAME, so the two flags
     * are stored in different files.
     */
    private final static String SKIP="skip";
    private final static String CART_PRODUCT="cart_product";
    private final static String CART_TOTAL_VALUE="cart_total_value";
    private final static String CART_TOTAL_SHIPPING_VALUE="cart_total_shipping_value";
    /**
     * Boolean in PREF_PROOF_NAME; isLoggedIn reads it with false as the default, so a fresh
     * install counts as logged out.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_FIRSTTIME_ATR = "IsFirstTimeAtr";
    private static final String IS_Place_order_success = "IS_Place_order_success";
    /**
     * These public keys let callers reach the same entries as the named accessors. For example,
     * getString(KEY_EMAIL, "") returns what setKeyEmail stored.
     */
    public static final String KEY_USERNAME = "uname";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ROLE = "role";
    public static final String KEY_FNAME ="fname" ;
    public static final String KEY_LNAME ="lname" ;
    public static final String KEY_MOBILE ="mobile" ;

    public static final String COUPON_ON_OFF ="COUPON_ON_OFF" ;
    public static final String SHIPPING_FREE="SHIPPING_FREE" ;
    public static final String SHIPPING_ON_OFF="SHIPPING_ON_OFF" ;

    /**
     * Holds the user id as text; getUserID returns "" until setUserID has been called.
     */
    public static final String KEY_USERID = "keyuserid";
    /**
     * Context the constructor opens both preference files through.
     */
    Context _context;
    /**
     * Stored in ESHOP through settingEditor; getCodCharge returns "0" until it is written.
     */
    public static final String COD_CHARGE = "COD_CHARGE";
    /**
     * File name of the second store. skippref, the filter, cart-total and notification handles,
     * countpref and setting_pref all open it.
     */
    public static final String PREF_NAME = "ESHOP";
    /**
     * File name of the user store that user_pref, otp_pref and c_pref open; the generic put and
     * get methods also use it.
     */
    public static final String PREF_PROOF_NAME="PREF_PROOF_NAME";
    /**
     * Tag passed to Log.d by the setters that log after committing.
     */
    private static String TAG = Shared.class.getSimpleName();

    /**
     * Nine handles on only two files. Android hands back the same SharedPreferences object for the
     * same name in a process, so handles on one name see the same data.
     */
    SharedPreferences skippref ;
    SharedPreferences user_pref ;
    SharedPreferences otp_pref;
    SharedPreferences c_pref;
    SharedPreferences selectoptionfiltervalue_pref;
    SharedPreferences cartTotalValue_pref;
    SharedPreferences notificaionTotalValue_pref;
    SharedPreferences countpref;
    SharedPreferences setting_pref;

    /**
     * Editors are public, so callers may put through them directly. Such a put stays pending until
     * that same editor's commit() or apply() is called.
     */
    public SharedPreferences.Editor counteditor ;
    public SharedPreferences.Editor skipeditor ;
    public SharedPreferences.Editor otpEditor ;
    public SharedPreferences.Editor usereditor ;
    public SharedPreferences.Editor c_editer;
    public SharedPreferences.Editor selectoptionfiltervalue;
    public SharedPreferences.Editor cartTotalValue_editor;
    public SharedPreferences.Editor notificationTotalValue_editor;
    public SharedPreferences.Editor settingEditor;

    /**
     * 0 is the value of Context.MODE_PRIVATE, so both files are created private to the app.
     */
    int PRIVATE_MODE = 0;

    /**
     * Every handle is assigned before any edit() call because each editor is taken from its
     * handle. Building a Shared object is cheap after the first time, since the named files are
     * cached by the platform.
     */
    public Shared(Context context) {
        this._context = context;
        // The literal 0 here is the same mode as PRIVATE_MODE.
        skippref = context.getSharedPreferences(PREF_NAME, 0);
        user_pref = _context.getSharedPreferences(PREF_PROOF_NAME, PRIVATE_MODE);
        otp_pref = _context.getSharedPreferences(PREF_PROOF_NAME, PRIVATE_MODE);
        c_pref = _context.getSharedPreferences(PREF_PROOF_NAME, PRIVATE_MODE);
        selectoptionfiltervalue_pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        cartTotalValue_pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        notificaionTotalValue_pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        countpref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        setting_pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);

        // Each editor keeps its own pending changes, so a put on one editor is not saved by
        // commit() on another editor of the same file. Every setter here commits straight after
        // its put.
        counteditor = countpref.edit();
        skipeditor = skippref.edit();
        otpEditor = otp_pref.edit();
        usereditor = user_pref.edit();
        c_editer =c_pref.edit();
        selectoptionfiltervalue = selectoptionfiltervalue_pref.edit();
        cartTotalValue_editor = cartTotalValue_pref.edit();
        notificationTotalValue_editor = notificaionTotalValue_pref.edit();
        settingEditor = setting_pref.edit();

    }

    /**
     * Prices are kept as text. A caller that parses the result must handle "", which is returned
     * before setTotalPrice has ever run.
     */
    public String getTotalprice() {
        String tp = user_pref.getString(TOTAL_PRICE, "");
        return tp;
    }

    /**
     * commit() writes synchronously, so a getTotalprice call right after this returns the new
     * value.
     */
    public void setTotalPrice(String tp) {
        usereditor.putString(TOTAL_PRICE, tp);
        usereditor.commit();

    }

    /**
     * Kept separate from CART_TOTAL_SHIPPING_VALUE; only TOTAL_SHIPPING in PREF_PROOF_NAME is read
     * here.
     */
    public String getTotalShippingPrice() {
        String tp = user_pref.getString(TOTAL_SHIPPING, "");
        return tp;
    }

    public void setTotalShippingPrice(String tp) {
        usereditor.putString(TOTAL_SHIPPING, tp);
        usereditor.commit();

    }

    public String getAddr_name() {
        String ct = user_pref.getString(Addr_name, "");
        return ct;
    }

    /**
     * Returns the argument unchanged after committing, so a caller can store and use the value in
     * one expression; the other String-returning setters do the same.
     */
    public String setAddr_name(String ct) {
        usereditor.putString(Addr_name, ct);
        usereditor.commit();
        return ct;
    }

    public String getAddr() {
        String ct = user_pref.getString(Addr, "");
        return ct;
    }

    public String setAddr(String ct) {
        usereditor.putString(Addr, ct);
        usereditor.commit();
        return ct;
    }

    /**
     * Uses the literal key "PROFILE_ADDRESS", which is a separate entry from the one behind
     * getAddr.
     */
    public  String getProfileAddr()
    {
        String ct = user_pref.getString("PROFILE_ADDRESS", "");
        return ct;
    }
    public  String setProfileAddr(String PROFILE_ADDRESS)
    {
        usereditor.putString("PROFILE_ADDRESS",PROFILE_ADDRESS);
        usereditor.commit();
        return PROFILE_ADDRESS;
    }

    /**
     * "ADD_PINCODE" is separate from "Pincode" used by getPincode and from the ESHOP keys
     * SHIP_PINCODES and GLOBLE_PINCODE.
     */
    public  String getAddrPincode()
    {
        String ct = user_pref.getString("ADD_PINCODE", "");
        return ct;
    }
    public  String setAddrPincode(String ct)
    {
        usereditor.putString("ADD_PINCODE", ct);
        usereditor.commit();
        return ct;
    }




    public String getAddr_mobile_no() {
        String ct = user_pref.getString(Addr_mobile_no, "");
        return ct;
    }

    public String setAddr_mobile_no(String ct) {
        usereditor.putString(Addr_mobile_no, ct);
        usereditor.commit();
        return ct;
    }
    /**
     * Returns "" until setSenderID has stored a value in PREF_PROOF_NAME.
     */
    public String getSenderId() {
        String ct = user_pref.getString(SENDER_ID, "");
        return ct;
    }

    public String setSenderID(String senderid) {
        usereditor.putString(SENDER_ID, senderid);
        usereditor.commit();
        return senderid;
    }
    /**
     * The QR_POST pair sits in PREF_PROOF_NAME beside the user details, both read through
     * user_pref.
     */
    public String getQrPostMobile() {
        String ct = user_pref.getString(QR_POST_MOBILE, "");
        return ct;
    }

    public String setQrPostMobile(String ct) {
        usereditor.putString(QR_POST_MOBILE, ct);
        usereditor.commit();
        return ct;
    }
    /**
     * Also returns whatever setPassword last wrote, since both methods use QR_POST_PASSWORD.
     */
    public String getQrPostPassword() {
        String ct = user_pref.getString(QR_POST_PASSWORD, "");
        return ct;
    }

    public String setQrPostPassword(String ct) {
        usereditor.putString(QR_POST_PASSWORD, ct);
        usereditor.commit();
        return ct;
    }
    /**
     * The default is "0", so callers comparing against "0" treat an unset view type as that case.
     */
    public String getViewType()
    {
        String ct=user_pref.getString(ViewType,"0");
        return  ct;
    }

    public  String  setViewType(String ct)
    {
        usereditor.putString(ViewType,ct);
        usereditor.commit();
        return ct;
    }

    /**
     * Stores the list as a Gson JSON array string, so ["a","b"] becomes ["a","b"] as text. This
     * method puts the value and commits it.
     */
    public void saveArrayList(ArrayList<String> list, String key) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        usereditor.putString(key, json);
        usereditor.commit();
    }
    /**
     * Parses the JSON text saved by saveArrayList; '["a","b"]' yields a two-element list. For a
     * missing key the stored string is null and Gson returns null, not an empty list. Text that is
     * not a JSON string array makes Gson throw JsonSyntaxException.
     */
    public ArrayList<String> getArrayList( String key) {
        Gson gson = new Gson();
        String json = user_pref.getString(key, null);
        // An anonymous TypeToken subclass keeps the element type String, which ArrayList.class
        // alone would lose to erasure.
        java.lang.reflect.Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    public String getMainCategoryFilterId() {
        String ct = user_pref.getString(MAIN_CATEGORY_FILTER_ID, "");
        return ct;
    }

    public void setMainCategoryFilterId(String ct) {
        usereditor.putString(MAIN_CATEGORY_FILTER_ID, ct);
        usereditor.commit();

    }

    /**
     * Cart contents are kept as one opaque string; this class neither parses nor validates it.
     */
    public String getCartProduct() {
        String tp = user_pref.getString(CART_PRODUCT, "");
        return tp;
    }

    public void setCartProduct(String tp) {
        usereditor.putString(CART_PRODUCT, tp);
        usereditor.commit();

    }
    /**
     * Writes any key into PREF_PROOF_NAME, and the parameter named def is the value stored, not a
     * default. Using a key a named accessor also uses overwrites that entry, e.g.
     * putString(KEY_EMAIL, x) changes getKeyEmail.
     */
    public  void putString(String key,String def)
    {
        usereditor.putString(key, def);
        usereditor.commit();
    }

    /**
     * Returns def only when the key is absent; a stored "" is returned as "".
     */
    public  String getString(String key,String def)
    {
        return  user_pref.getString(key, def);
    }

    /**
     * Stores a boolean in PREF_PROOF_NAME. Reading the same key later with getString or getInt
     * throws ClassCastException, because SharedPreferences checks the stored type.
     */
    public  void putBoolean(String key,boolean def)
    {
        usereditor.putBoolean(key, def);
        usereditor.commit();
    }

    public  boolean getBoolean(String key,boolean def)
    {
        return  user_pref.getBoolean(key, def);
    }
    /**
     * Commits at once like the other setters, so getInt on the same key sees the value
     * immediately.
     */
    public  void putInt(String key,int def)
    {
        usereditor.putInt(key, def);
        usereditor.commit();
    }

    /**
     * Always uses 0 as the default, so a missing key and a stored 0 look alike. A key holding a
     * String or boolean throws ClassCastException.
     */
    public  int getInt(String key)
    {
        return  user_pref.getInt(key, 0);
    }


    /**
     * Lives in ESHOP through cartTotalValue_editor, apart from TOTAL_PRICE in PREF_PROOF_NAME, so
     * the two totals are set and read independently.
     */
    public void setCartTotalValue(String cartTotalValue) {
        cartTotalValue_editor.putString(CART_TOTAL_VALUE, cartTotalValue);
        cartTotalValue_editor.commit();
    }

    /**
     * Returns "0" rather than "" before the first setCartTotalValue, so a caller can parse it
     * without an empty check.
     */
    public String getCartTotalValue() {
        return cartTotalValue_pref.getString(CART_TOTAL_VALUE, "0");
    }

    /**
     * Stores an int under the literal key "NOTIFICATION_COUNTER" in ESHOP.
     */
    public void setNotifocationTotalValue(int notificationTotalValue) {
        notificationTotalValue_editor.putInt("NOTIFICATION_COUNTER", notificationTotalValue);
        notificationTotalValue_editor.commit();
    }

    /**
     * Reads through cartTotalValue_pref, which opens the same ESHOP file as
     * notificationTotalValue_editor, so it sees the count stored by the setter. It returns 0 when
     * unset.
     */
    public int getNotifocationTotalValue() {
        return cartTotalValue_pref.getInt("NOTIFICATION_COUNTER", 0);
    }

    public String getUserAddressId() {
        String tp = user_pref.getString(USER_ADDRESS_ID, "");
        return tp;
    }

    /**
     * The address id lives in PREF_PROOF_NAME beside the address fields, each under its own key.
     */
    public void setUserAddressId(String ID) {
        usereditor.putString(USER_ADDRESS_ID, ID);
        usereditor.commit();
    }


    public String getMainFilterID() {
        String id = user_pref.getString(mainFilterID, "");
        return id;

    }

    public void setMainFilterID(String fid) {
        usereditor.putString(mainFilterID, fid);
        usereditor.commit();

    }

    public String getCatID() {
        String id = user_pref.getString(CAT_ID, "");
        return id;

    }

    public void setCatID(String catID) {
        usereditor.putString(CAT_ID, catID);
        usereditor.commit();

    }

    /**
     * otp_pref opens PREF_PROOF_NAME, so this entry sits in the same file as the user details.
     */
    public String getOtp() {
        String id = otp_pref.getString(otp, "");
        return id;

    }

    /**
     * Commits before logging, so the value is already on disk when the log line appears.
     */
    public void setOtp(String otp1) {

        otpEditor.putString(otp, otp1);
        otpEditor.commit();
        Log.d(TAG, "User login session modified!");
    }


    /**
     * The flag goes into PREF_PROOF_NAME; isLoggedIn reads it back and returns false when unset.
     */
    public void setlogin(boolean login) {

        usereditor.putBoolean(IS_LOGIN, login);
        usereditor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn() {
        return user_pref.getBoolean(IS_LOGIN, false);

    }


    /**
     * Stored in ESHOP under "DEVICE_ID" through settingEditor, so it sits with the store settings
     * rather than with the user entries.
     */
    public void setToken(String token) {

        settingEditor.putString("DEVICE_ID", token);
        settingEditor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public String getToken() {
        return setting_pref.getString("DEVICE_ID", "");

    }
    /**
     * Boolean in PREF_PROOF_NAME; iscart returns false until this has been called with true.
     */
    public void setIscart(boolean skp) {

        usereditor.putBoolean(ISCART, skp);
        usereditor.commit();
    }

    public boolean iscart() {
        return user_pref.getBoolean(ISCART, false);
    }


    /**
     * Boolean in PREF_PROOF_NAME; IS_Place_order_success returns false until this stores true.
     */
    public void setIS_Place_order_success(boolean login) {

        usereditor.putBoolean(IS_Place_order_success, login);
        usereditor.commit();

    }

    public boolean IS_Place_order_success() {
        return user_pref.getBoolean(IS_Place_order_success, false);

    }

    /**
     * Stored in ESHOP through skipeditor; isSkip reads it with false as the default.
     */
    public void setSkip(boolean skp) {

        skipeditor.putBoolean(SKIP, skp);
        skipeditor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public boolean isSkip() {
        return skippref.getBoolean(SKIP, false);

    }

    /**
     * Puts and commits through skipeditor, the same editor setSkip uses, into the ESHOP file.
     */
    public void setCartAddLogin(boolean skp) {

        skipeditor.putBoolean(CART_ADD_Login, skp);
        skipeditor.commit();
        Log.d(TAG, "User login session modified!");
    }


    /**
     * Reads KEY_USERNAME, the same entry getUsernam returns.
     */
    public String getKeyUsername() {
        String uname = user_pref.getString(KEY_USERNAME, "");
        return uname;
    }

    public void setKeyUsername(String uname) {
        usereditor.putString(KEY_USERNAME, uname);
        usereditor.commit();
    }

    public String getKeyEmail() {
        String uemail = user_pref.getString(KEY_EMAIL, "");
        return uemail;
    }

    public void setKeyEmail(String email) {
        usereditor.putString(KEY_EMAIL, email);
        usereditor.commit();
    }

    /**
     * Literal key "GST" in PREF_PROOF_NAME, separate from the ESHOP setting GST_ON_OFF.
     */
    public String getGst() {
        String uemail = user_pref.getString("GST", "");
        return uemail;
    }

    public void setGst(String gst) {
        usereditor.putString("GST", gst);
        usereditor.commit();
    }


    public String getUserID() {
        String uid = user_pref.getString(KEY_USERID, "");
        return uid;
    }

    public void setUserID(String userID) {
        usereditor.putString(KEY_USERID, userID);
        usereditor.commit();
    }
    /**
     * "Pincode" in PREF_PROOF_NAME is a different entry from ADD_PINCODE and from the ESHOP keys
     * GLOBLE_PINCODE and SHIP_PINCODES.
     */
    public String getPincode() {
        String uid = user_pref.getString("Pincode", "");
        return uid;
    }

    public void setPincode(String Pincode) {
        usereditor.putString("Pincode", Pincode);
        usereditor.commit();
    }

    public String getRole() {
        String uid = user_pref.getString(KEY_ROLE, "");
        return uid;
    }

    public void setRole(String role) {
        usereditor.putString(KEY_ROLE, role);
        usereditor.commit();
    }

    public String getFname() {
        String uid = user_pref.getString(KEY_FNAME, "");
        return uid;
    }

    public void setFname(String fname) {
        usereditor.putString(KEY_FNAME, fname);
        usereditor.commit();
    }

    public String getLname() {
        String uid = user_pref.getString(KEY_LNAME, "");
        return uid;
    }

    public void setLname(String lname) {
        usereditor.putString(KEY_LNAME, lname);
        usereditor.commit();
    }
    public String getMobile() {
        String uid = user_pref.getString(KEY_MOBILE, "");
        return uid;
    }

    public void setMobile(String mob) {
        usereditor.putString(KEY_MOBILE, mob);
        usereditor.commit();
    }
    public String getUsernam() {
        String uid = user_pref.getString(KEY_USERNAME, "");
        return uid;
    }

    /**
     * Writes to QR_POST_PASSWORD, the password entry that getQrPostPassword reads.
     */
    public void setPassword(String email) {
        usereditor.putString(QR_POST_PASSWORD, email);
        usereditor.commit();
    }


    /**
     * Goes through counteditor into ESHOP, so issetFilter must read through countpref, which opens
     * that file.
     */
    public void setISFilter(boolean skp) {

        counteditor.putBoolean(ISFilter, skp);
        counteditor.commit();
        Log.d(TAG, "User login session modified!");
    }

    /**
     * Returns false when the flag has never been set.
     */
    public boolean issetFilter() {
        return countpref.getBoolean(ISFilter, false);
    }

    /**
     * Store settings from here use setting_pref and settingEditor on ESHOP. Values are kept as
     * text, and each getter picks its own default ("", "0" or "1").
     */
    public String getShippingOnOff() {
        String s = setting_pref.getString(SHIPPING_ON_OFF, "");
        return s;
    }

    /**
     * Returns the argument after committing, unlike setShippingFree and setCouponOnOff, which
     * return nothing.
     */
    public String setShippingOnOff(String shipping_on_off) {
        settingEditor.putString(SHIPPING_ON_OFF, shipping_on_off);
        settingEditor.commit();
        return shipping_on_off;
    }

    public String getShippingFree() {
        String s = setting_pref.getString(SHIPPING_FREE, "");
        return s;
    }

    public void setShippingFree(String shipping_free) {
        settingEditor.putString(SHIPPING_FREE, shipping_free);
        settingEditor.commit();
    }

    public String getCouponOnOff() {
        String s = setting_pref.getString(COUPON_ON_OFF, "");
        return s;
    }

    public void setCouponOnOff(String Coupon_on_off) {
        settingEditor.putString(COUPON_ON_OFF, Coupon_on_off);
        settingEditor.commit();
    }


    /**
     * Defaults to "0", so an unset charge parses as zero.
     */
    public String getCodCharge() {
        String s = setting_pref.getString(COD_CHARGE, "0");
        return s;
    }

    public void setCodCharge(String cod_charge) {
        settingEditor.putString(COD_CHARGE, cod_charge);
        settingEditor.commit();
    }

    public String getPayonlineBy() {
        String s = setting_pref.getString("PAYONLINE_BY", "");
        return s;
    }

    public void setPayonlineBy(String payonline_by) {
        settingEditor.putString("PAYONLINE_BY", payonline_by);
        settingEditor.commit();
    }

    public String getPayonlineAmt() {
        String s = setting_pref.getString("PAYONLINE_AMT", "");
        return s;
    }

    public void setPayonlineAmt(String payonline_amt) {
        settingEditor.putString("PAYONLINE_AMT", payonline_amt);
        settingEditor.commit();
    }

    public String getCodLimitAmt() {
        String s = setting_pref.getString("COD_LIMIT", "");
        return s;
    }

    public void setCodLimitAmt(String cod_limit) {
        settingEditor.putString("COD_LIMIT", cod_limit);
        settingEditor.commit();
    }

    public String getPhoneNo() {
        String s = setting_pref.getString("CALL_US", "");
        return s;
    }

    /**
     * Prefixes "91" before storing, so "9876543210" is saved as "919876543210" and getPhoneNo
     * returns the prefixed form. An empty string writes nothing and keeps any earlier number. A
     * null argument throws NullPointerException at equalsIgnoreCase before anything is written.
     */
    public void setPhoneNo(String phone_no) {
        if (!phone_no.equalsIgnoreCase("")) {
            settingEditor.putString("CALL_US", "91" + phone_no);
            settingEditor.commit();
        }
    }


    /**
     * Defaults to "1" when the setting was never stored.
     */
    public String getCancelOrder() {
        String s = setting_pref.getString("CANCEL_ORDER", "1");
        return s;
    }

    public void setCancelOrder(String cancel_order) {
        settingEditor.putString("CANCEL_ORDER", cancel_order);
        settingEditor.commit();
    }


    /**
     * Defaults to "0"; its setter setReturnAllow is defined below, after the RETURN_DAYS pair.
     */
    public String getReturnAllow() {
        String s = setting_pref.getString("RETURN_ALLOW", "0");
        return s;
    }
    public void setReturnDays(String return_days) {
        settingEditor.putString("RETURN_DAYS", return_days);
        settingEditor.commit();
    }


    public String getReturnDays() {
        String s = setting_pref.getString("RETURN_DAYS", "");
        return s;
    }

    public void setReturnAllow(String return_allow) {
        settingEditor.putString("RETURN_ALLOW", return_allow);
        settingEditor.commit();
    }


    public String getPaymentMethod() {
        String s = setting_pref.getString("PAYMENT_METHOD", "");
        return s;
    }

    public void setPaymentMethod(String payment_method) {
        settingEditor.putString("PAYMENT_METHOD", payment_method);
        settingEditor.commit();
    }

    /**
     * Defaults to "0" rather than "" when no vendor name has been stored.
     */
    public String getVendorName() {
        String s = setting_pref.getString("VENDOR_NAME", "0");
        return s;
    }


    public void setVendorName(String vendor_name) {
        settingEditor.putString("VENDOR_NAME", vendor_name);
        settingEditor.commit();
    }

    /**
     * Defaults to "1" when the setting was never stored.
     */
    public String getMultiVendor() {
        String s = setting_pref.getString("MULTI_VENDOR", "1");
        return s;
    }

    public void setMultiVendor(String vendor_name) {
        settingEditor.putString("MULTI_VENDOR", vendor_name);
        settingEditor.commit();
    }

    /**
     * Text entry "SKIP_LOGIN" in ESHOP, separate from the boolean SKIP read by isSkip, though both
     * are in the same file.
     */
    public String getSkipLogin() {
        String s = setting_pref.getString("SKIP_LOGIN", "0");
        return s;
    }

    public void setSkipLogin(String skip_login) {
        settingEditor.putString("SKIP_LOGIN", skip_login);
        settingEditor.commit();
    }


    public String getCode() {
        String s = setting_pref.getString("CODE", "");
        return s;
    }

    public void setCode(String code) {
        settingEditor.putString("CODE", code);
        settingEditor.commit();
    }

    /**
     * Kept as text with "0" as the default, so a caller parsing it gets zero before the first
     * setBalance.
     */
    public String getBalance() {
       String s = setting_pref.getString("BALANCE", "0");
        return s;
    }

    public void setBalance(String balance) {
        settingEditor.putString("BALANCE", balance);
        settingEditor.commit();
    }


    /**
     * Stored as an int; 0 is returned both when unset and when 0 was stored.
     */
    public int getAgree() {
        int s = setting_pref.getInt("AGREE", 0);
        return s;
    }

    public void setAgree(int agree) {
        settingEditor.putInt("AGREE", agree);
        settingEditor.commit();
    }
    public String getShopByDept() {
        String s = setting_pref.getString("SHOP_BY_DEPT", "0");
        return s;
    }

    /**
     * Writes SHOP_BY_DEPT whatever the parameter is called.
     */
    public void setShopByDept(String skip_login) {
        settingEditor.putString("SHOP_BY_DEPT", skip_login);
        settingEditor.commit();
    }

    public String getShopBanners() {
       String s = setting_pref.getString("SHOP_3BANNERS", "0");
        return s;
    }

    public void setShopBanners(String shop_3banners) {
        settingEditor.putString("SHOP_3BANNERS", shop_3banners);
        settingEditor.commit();
    }


    public String getWhatsApp() {
        String s = setting_pref.getString("WHATSAPP", "");
        return s;
    }

    public void setWhatsApp(String whatsapp) {
        settingEditor.putString("WHATSAPP", whatsapp);
        settingEditor.commit();
    }



    public String getShopByCategory() {
        String s = setting_pref.getString("SHOP_BY_CATEGORY", "");
        return s;
    }

    public void setShopByCategory(String shopByCategory) {
        settingEditor.putString("SHOP_BY_CATEGORY", shopByCategory);
        settingEditor.commit();
    }

    public String getCartTotalLimit() {
        String s = setting_pref.getString("CART_TOTAL_LIMIT", "");
        return s;
    }

    public void setCartTotalLimit(String cartTotalLimit) {
        settingEditor.putString("CART_TOTAL_LIMIT", cartTotalLimit);
        settingEditor.commit();
    }

    public String getProdWithVari() {
        String s = setting_pref.getString("PROD_WITH_VARI_APP", "");
        return s;
    }

    public void setProdWithVari(String prodWithVari) {
        settingEditor.putString("PROD_WITH_VARI_APP", prodWithVari);
        settingEditor.commit();
    }

    public String getWalOnOff() {
        String s = setting_pref.getString("WLT_ON_OFF", "");
        return s;
    }

    public void setWalOnOff(String walOnOff) {
        settingEditor.putString("WLT_ON_OFF", walOnOff);
        settingEditor.commit();
    }

    public String getWalOrderLimit() {
        String s = setting_pref.getString("WLT_ORDER_LIMIT", "");
        return s;
    }

    public void setWalOrderLimit(String walOrderLimit) {
        settingEditor.putString("WLT_ORDER_LIMIT", walOrderLimit);
        settingEditor.commit();
    }


    public String getAppListLayout() {
        String s = setting_pref.getString("APP_LIST_LAYOUT", "");
        return s;
    }

    public void setAppListLayout(String appListLayout) {
        settingEditor.putString("APP_LIST_LAYOUT", appListLayout);
        settingEditor.commit();
    }

    public String getHomeSingleGrid() {
        String s = setting_pref.getString("HOME_SINGLE_CATEGORY_GRID", "");
        return s;
    }

    public void setHomeSingleGrid(String homeSingleGrid) {
        settingEditor.putString("HOME_SINGLE_CATEGORY_GRID", homeSingleGrid);
        settingEditor.commit();
    }

     public String getHomeListingCategory() {
        String s = setting_pref.getString("HOME_LISTING_CATEGORY", "");
        return s;
    }

    public void setHomeListingCategory(String homeListingCategory) {
        settingEditor.putString("HOME_LISTING_CATEGORY", homeListingCategory);
        settingEditor.commit();
    }

    public String getRedirect() {
        String s = setting_pref.getString("REDIRECT", "");
        return s;
    }

    public void setRedirect(String redirect_name) {
        settingEditor.putString("REDIRECT", redirect_name);
        settingEditor.commit();
    }
    /**
     * Reads REDIRECT_ID, the companion of REDIRECT read by getRedirect; setId writes it.
     */
    public String getId() {
        String s = setting_pref.getString("REDIRECT_ID", "");
        return s;
    }

    public void setId(String redirect_id) {
        settingEditor.putString("REDIRECT_ID", redirect_id);
        settingEditor.commit();
    }

    /**
     * The pincode list is stored as one string; this class does not split or check it.
     */
    public String getPinCodes() {
        String s = setting_pref.getString("SHIP_PINCODES", "");
        return s;
    }

    public void setPinCodes(String pinCodes) {
        settingEditor.putString("SHIP_PINCODES", pinCodes);
        settingEditor.commit();
    }

    public String getPickupAddress() {
        String s = setting_pref.getString("PICKUP_ADDRESS", "");
        return s;
    }


    /**
     * Writes PICKUP_ADDRESS; the parameter named pinCodes is the address text.
     */
    public void setPickupAddress(String pinCodes) {
        settingEditor.putString("PICKUP_ADDRESS", pinCodes);
        settingEditor.commit();
    }

    public String getOrderOnWhatsapp() {
        String s = setting_pref.getString("ORDER_ON_WHATSAPP", "");
        return s;
    }

    public void setOrderOnWhatsapp(String orderOnWhatsapp) {
        settingEditor.putString("ORDER_ON_WHATSAPP", orderOnWhatsapp);
        settingEditor.commit();
    }

    public String getManageStock() {
        String s = setting_pref.getString("MANAGE_STOCK", "0");
        return s;
    }

    public void setManageStock(String manageStock) {
        settingEditor.putString("MANAGE_STOCK", manageStock);
        settingEditor.commit();
    }






    /**
     * SHIP_FREE_ORDER is a separate entry from SHIPPING_FREE, which getShippingFree reads.
     */
    public String getShipFreeOrder() {
        String s = setting_pref.getString("SHIP_FREE_ORDER", "");
        return s;
    }

    public void setShipFreeOrder(String shipping_free) {
        settingEditor.putString("SHIP_FREE_ORDER", shipping_free);
        settingEditor.commit();
    }

    /**
     * Defaults to "0" when the setting was never stored.
     */
    public String getPincodeWise() {
        String s = setting_pref.getString("PINCODE_ON_OFF", "0");
        return s;
    }

    public void setPincodeWise(String pincode_wise) {
        settingEditor.putString("PINCODE_ON_OFF", pincode_wise);
        settingEditor.commit();
    }


    public void setCityWise(String pincode_wise) {
        settingEditor.putString("CITYWISE_ON_OFF", pincode_wise);
        settingEditor.commit();
    }

    /**
     * Defaults to "0"; the value is written by setCityWise just above.
     */
    public String getCityWise() {
        String s = setting_pref.getString("CITYWISE_ON_OFF", "0");
        return s;
    }

    public String getGloblePincode() {
        String s = setting_pref.getString("GLOBLE_PINCODE", "");
        return s;
    }

    /**
     * Writes GLOBLE_PINCODE, the entry getGloblePincode reads.
     */
    public void setgetGloblePincode(String pincode_wise) {
        settingEditor.putString("GLOBLE_PINCODE", pincode_wise);
        settingEditor.commit();
    }

    public String getGlobleCity() {
        String s = setting_pref.getString("GLOBLE_CITY", "");
        return s;
    }

    /**
     * Writes GLOBLE_CITY, the entry getGlobleCity reads.
     */
    public void setgetGlobleCity(String pincode_wise) {
        settingEditor.putString("GLOBLE_CITY", pincode_wise);
        settingEditor.commit();
    }

    public String getAppVersion() {
        String s = setting_pref.getString("APP_VERSION", "");
        return s;
    }

    /**
     * Stores the text passed in under APP_VERSION; the parameter name does not change the key.
     */
    public void setAppVersion(String shipping_free) {
        settingEditor.putString("APP_VERSION", shipping_free);
        settingEditor.commit();
    }


    public String getDeliveryOnOff() {
        String s = setting_pref.getString("DELIVERY_ON_OFF", "");
        return s;
    }

    public void setDeliveryOnOff(String deliveryOnOff) {
        settingEditor.putString("DELIVERY_ON_OFF", deliveryOnOff);
        settingEditor.commit();
    }


    public String getDeliveryDateOn() {
        String s = setting_pref.getString("DELIVERY_DATE_ON", "0");
        return s;
    }

    public void setDeliveryDateOn(String deliveryDateOn) {
        settingEditor.putString("DELIVERY_DATE_ON", deliveryDateOn);
        settingEditor.commit();
    }


    public String getCodMaxLimit() {
        String s = setting_pref.getString("COD_MAX_LIMIT", "");
        return s;
    }

    public void setCodMaxLimit(String codMaxLimit) {
        settingEditor.putString("COD_MAX_LIMIT", codMaxLimit);
        settingEditor.commit();
    }
    public String getDiscountSystem() {
        String s = setting_pref.getString("DISCOUNT_SYSTEM", "0");
        return s;
    }

    public void setDiscountSystem(String discountSystem) {
        settingEditor.putString("DISCOUNT_SYSTEM", discountSystem);
        settingEditor.commit();
    }

    public void setCat3BannerOnOff(String cat_3_banner_on_off) {
        settingEditor.putString("CAT_3_BANNER_ON_OFF", cat_3_banner_on_off);
        settingEditor.commit();
    }

    public String getCat3BannerOnOff() {
        String s = setting_pref.getString("CAT_3_BANNER_ON_OFF", "0");
        return s;
    }
    public void setImageOnOff(String cat_3_banner_on_off) {
        settingEditor.putString("IMAGE_ON_OFF", cat_3_banner_on_off);
        settingEditor.commit();
    }
    public String getImageOnOff() {
        String s = setting_pref.getString("IMAGE_ON_OFF", "0");
        return s;
    }
    /**
     * The three QUICK_ORDER keys are independent entries; only QUICK_ORDER has a non-empty default
     * ("0").
     */
    public  void setQUICK_ORDER_TITLE(String QUICK_ORDER_TITLE)
    {
        settingEditor.putString("QUICK_ORDER_TITLE", QUICK_ORDER_TITLE);
        settingEditor.commit();
    }
    public String getQUICK_ORDER_TITLE() {
        String s = setting_pref.getString("QUICK_ORDER_TITLE", "");
        return s;
    }

    public  void setQUICK_ORDER_TEXT(String QUICK_ORDER_TEXT)
    {
        settingEditor.putString("QUICK_ORDER_TEXT", QUICK_ORDER_TEXT);
        settingEditor.commit();
    }
    public String getQUICK_ORDER_TEXT() {
        String s = setting_pref.getString("QUICK_ORDER_TEXT", "");
        return s;
    }

    public  void setQUICK_ORDER(String QUICK_ORDER)
    {
        settingEditor.putString("QUICK_ORDER", QUICK_ORDER);
        settingEditor.commit();
    }


    public String getQUICK_ORDER() {
        String s = setting_pref.getString("QUICK_ORDER", "0");
        return s;
    }

    public String getViewCheckAvaibility() {
        String s = setting_pref.getString("VIEW_CHECK_AVAIBILITY", "0");
        return s;
    }
    public void setViewCheckAvaibility(String checkAvaibility) {
        settingEditor.putString("VIEW_CHECK_AVAIBILITY", checkAvaibility);
        settingEditor.commit();
    }

    public  void setHOME_POPUP_ONOFF(String HOME_POPUP_ONOFF)
    {
        settingEditor.putString("HOME_POPUP_ONOFF", HOME_POPUP_ONOFF);
        settingEditor.commit();
    }

    public String getHOME_POPUP_ONOFF() {
        String s = setting_pref.getString("HOME_POPUP_ONOFF", "0");
        return s;
    }

    public  void setHOME_POPUP_LINK(String HOME_POPUP_LINK)
    {
        settingEditor.putString("HOME_POPUP_LINK", HOME_POPUP_LINK);
        settingEditor.commit();
    }

    public String getHOME_POPUP_LINK() {
        String s = setting_pref.getString("HOME_POPUP_LINK", "");
        return s;
    }

    public  void setHOME_POPUP_IMAGE(String HOME_POPUP_IMAGE)
    {
        settingEditor.putString("HOME_POPUP_IMAGE", HOME_POPUP_IMAGE);
        settingEditor.commit();
    }

    public String getHOME_POPUP_IMAGE() {
        String s = setting_pref.getString("HOME_POPUP_IMAGE", "");
        return s;
    }
    public  void setPROD_MIN_MAX_ON(String PROD_MIN_MAX_ON)
    {
        settingEditor.putString("PROD_MIN_MAX_ON", PROD_MIN_MAX_ON);
        settingEditor.commit();
    }

    public String getPROD_MIN_MAX_ON() {
        String s = setting_pref.getString("PROD_MIN_MAX_ON", "0");
        return s;
    }
    public  void setPROD_MIN_MAX_REGULAR(String PROD_MIN_MAX_REGULAR)
    {
        settingEditor.putString("PROD_MIN_MAX_REGULAR", PROD_MIN_MAX_REGULAR);
        settingEditor.commit();
    }

    /**
     * Defaults to "1", unlike PROD_MIN_MAX_ON, which defaults to "0".
     */
    public String getPROD_MIN_MAX_REGULAR() {
        String s = setting_pref.getString("PROD_MIN_MAX_REGULAR", "1");
        return s;
    }

    public  void setAREA_PINCODE_ON_OFF(String AREA_PINCODE_ON_OFF)
    {
        settingEditor.putString("AREA_PINCODE_ON_OFF", AREA_PINCODE_ON_OFF);
        settingEditor.commit();
    }

    public String getAREA_PINCODE_ON_OFF() {
        String s = setting_pref.getString("AREA_PINCODE_ON_OFF", "0");
        return s;
    }
    public void setDEL_BOY_GEO_LOCATION(String DEL_BOY_GEO_LOCATION)
    {
        settingEditor.putString("DEL_BOY_GEO_LOCATION", DEL_BOY_GEO_LOCATION);
        settingEditor.commit();
    }

    public String getDEL_BOY_GEO_LOCATION() {
        String s = setting_pref.getString("DEL_BOY_GEO_LOCATION", "0");
        return s;
    }
    /**
     * addr_area lives in PREF_PROOF_NAME with the other address fields.
     */
    public  String getAddr_area() {
        String ct = user_pref.getString("addr_area", "");
        return ct;
    }

    public  String setAddr_area(String ct) {
        usereditor.putString("addr_area", ct);
        usereditor.commit();
        return ct;
    }


    public  void setGST_ON_OFF(String GST_ON_OFF)
    {
        settingEditor.putString("GST_ON_OFF", GST_ON_OFF);
        settingEditor.commit();
    }

    public String getGST_ON_OFF() {
        String s = setting_pref.getString("GST_ON_OFF", "0");
        return s;
    }

    public  void setSAME_DAY_ORDER(String SAME_DAY_ORDER)
    {
        settingEditor.putString("SAME_DAY_ORDER", SAME_DAY_ORDER);
        settingEditor.commit();
    }

    public String getSAME_DAY_ORDER() {
        String s = setting_pref.getString("SAME_DAY_ORDER", "0");
        return s;
    }

    public  void setAPP_LOGIN_COMPULSORY(String APP_LOGIN_COMPULSORY)
    {
        settingEditor.putString("APP_LOGIN_COMPULSORY", APP_LOGIN_COMPULSORY);
        settingEditor.commit();
    }

    public String getAPP_LOGIN_COMPULSORY() {
        String s = setting_pref.getString("APP_LOGIN_COMPULSORY", "0");
        return s;
    }

    public  void setTRACKING_AUTO_ON_OFF(String TRACKING_AUTO_ON_OFF)
    {
        settingEditor.putString("TRACKING_AUTO_ON_OFF", TRACKING_AUTO_ON_OFF);
        settingEditor.commit();
    }

    /**
     * Defaults to "1" when never stored, unlike most ON_OFF settings here, which default to "0".
     */
    public String getTRACKING_AUTO_ON_OFF() {
        String s = setting_pref.getString("TRACKING_AUTO_ON_OFF", "1");
        return s;
    }
    public  void setDIRECT_CHECKOUT(String DIRECT_CHECKOUT)
    {
        settingEditor.putString("DIRECT_CHECKOUT", DIRECT_CHECKOUT);
        settingEditor.commit();
    }

    public String getDIRECT_CHECKOUT() {
        String s = setting_pref.getString("DIRECT_CHECKOUT", "0");
        return s;
    }

    public  void setAUTO_PINCODE_CITY(String AUTO_PINCODE_CITY)
    {
        settingEditor.putString("AUTO_PINCODE_CITY", AUTO_PINCODE_CITY);
        settingEditor.commit();
    }

    public String getAUTO_PINCODE_CITY() {
        String s = setting_pref.getString("AUTO_PINCODE_CITY", "0");
        return s;
    }


    /**
     * Unlike most settings, SMS_ON_OFF is read from and written to PREF_PROOF_NAME through
     * user_pref and usereditor.
     */
    public String getSMS_ON_OFF() {
        String ct = user_pref.getString("SMS_ON_OFF", "");
        return ct;
    }

    public  void setSMS_ON_OFF(String SMS_ON_OFF)
    {
        usereditor.putString("SMS_ON_OFF", SMS_ON_OFF);
        usereditor.commit();
    }

    /**
     * Also kept in PREF_PROOF_NAME, and defaults to "0" when unset.
     */
    public String getLOGIN_SYS_IS_EMAIL() {
        String ct = user_pref.getString("LOGIN_SYS_IS_EMAIL", "0");
        return ct;
    }

    public  void setLOGIN_SYS_IS_EMAIL(String LOGIN_SYS_IS_EMAIL)
    {
        usereditor.putString("LOGIN_SYS_IS_EMAIL", LOGIN_SYS_IS_EMAIL);
        usereditor.commit();
    }


}
