/*
 * Holds one order as plain fields: customer contact and address, amounts, order and delivery
 * status, delivery person and slot, coordinates, an optional store location object and the list of
 * ordered product lines. Every value except storeLocation and the product list is a String,
 * including prices, charges, ids and coordinates, so any arithmetic or comparison on them needs a
 * conversion outside this class. Setters only assign and getters only return the field, with no
 * validation, defaulting or derived value, and every field is null until its setter runs.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class MyOrderModelClass {
    private String id;
    private String name;
    private String lname;
    private String email;
    private String mobile;
    private String add;
    private String city;
    private String state;
    private String pincode;
    private String gst;
    private String note;
    private String date;
    /**
     * Stored exactly as given, so a value such as "1250.50" stays text, and nothing here checks it
     * against the product lines or the charge fields.
     */
    private String total_price;
    private String status_id;
    private String status_name;
    private String store_pickup;
    private String store_location_id;
    /**
     * Kept as a reference, so the object passed to setStoreLocation is the one returned later, and
     * changes made to it afterwards show through getStoreLocation.
     */
    private StoreLocationModelClass storeLocation;
    private String pay_method;
    /**
     * cod_charge, ship_chrg and wallet_price are kept apart from total_price, and this class never
     * adds or subtracts them, so any sum is worked out by the caller after parsing each string.
     */
    private String cod_charge;
    private String ship_chrg;
    private String wallet_price;
    private String delivery_id;
    private String delivery_status_id;
    private String delivery_paid;
    private String delivery_status_date_time;
    private String del_name;
    private String del_mobile;
    private String delivery_date;
    private String delivery_time;
    /**
     * Latitude and longitude are strings; parsing them with Double.parseDouble throws
     * NumberFormatException for non-numeric text and NullPointerException while the field is still
     * null.
     */
    private String latitude;
    private String longitude;
    /**
     * Null until setmOrderProductlist is called, not an empty list, so callers must check before
     * iterating.
     */
    private ArrayList<ProductOrderModelClass> mOrderProductlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStore_pickup(String store_pickup) {
        this.store_pickup = store_pickup;
    }

    public void setStore_location_id(String store_location_id) {
        this.store_location_id = store_location_id;
    }

    public StoreLocationModelClass getStoreLocation() {
        return storeLocation;
    }

    /**
     * Replaces the reference, and passing null removes the store location; nothing ties this
     * object to store_location_id, which is set on its own.
     */
    public void setStoreLocation(StoreLocationModelClass storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getCod_charge() {
        return cod_charge;
    }

    public void setCod_charge(String cod_charge) {
        this.cod_charge = cod_charge;
    }

    public String getShip_chrg() {
        return ship_chrg;
    }

    public void setShip_chrg(String ship_chrg) {
        this.ship_chrg = ship_chrg;
    }

    public void setWallet_price(String wallet_price) {
        this.wallet_price = wallet_price;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getDelivery_status_id() {
        return delivery_status_id;
    }

    public void setDelivery_status_id(String delivery_status_id) {
        this.delivery_status_id = delivery_status_id;
    }

    public void setDelivery_paid(String delivery_paid) {
        this.delivery_paid = delivery_paid;
    }

    public void setDelivery_status_date_time(String delivery_status_date_time) {
        this.delivery_status_date_time = delivery_status_date_time;
    }

    public String getDel_name() {
        return del_name;
    }

    public void setDel_name(String del_name) {
        this.del_name = del_name;
    }

    public String getDel_mobile() {
        return del_mobile;
    }

    public void setDel_mobile(String del_mobile) {
        this.del_mobile = del_mobile;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order's lines.
     */
    public ArrayList<ProductOrderModelClass> getmOrderProductlist() {
        return mOrderProductlist;
    }

    /**
     * Keeps the caller's list reference, and passing null puts the lines back in the unset state.
     */
    public void setmOrderProductlist(ArrayList<ProductOrderModelClass> mOrderProductlist) {
        this.mOrderProductlist = mOrderProductlist;
    }
}
