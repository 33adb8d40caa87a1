/*
 * One customer order: id, date, total price, status id and name, delivery name, address, city,
 * state and pin code, billing GST, note, email, mobile, payment method and products, all
 * read-only. The vendor order status id and name and the multi-vendor flag can also be set.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class CustomerOrderNewModelClass {
    private String id;
    private String date;
    /**
     * Totals and ids are strings here, so arithmetic needs parsing first.
     */
    private String total_price;
    private String status_id;
    private String status_name;
    private String name;
    private String add;
    private String city;
    private String state;
    private String pincode;
    private String bill_gst;
    private String note;
    private String email;
    private String mobile;
    private String pay_method;
    /**
     * One ProductOrderNewModelClass per ordered product; the getter returns the list itself.
     */
    private ArrayList<ProductOrderNewModelClass> products;
    /**
     * A vendor-side status kept apart from status_id and status_name.
     */
    private String vem_order_status_id;
    private String vem_order_status_name;
    /**
     * An int flag that reads 0 until set.
     */
    private int is_multi_vendor;

    /**
     * Setters use camel-case names while the fields keep snake case.
     */
    public void setVemOrderStatusId(String vem_order_status_id) {
        this.vem_order_status_id = vem_order_status_id;
    }

    public void setVemOrderStatusName(String vem_order_status_name) {
        this.vem_order_status_name = vem_order_status_name;
    }

    public void setIsMultiVendor(int is_multi_vendor) {
        this.is_multi_vendor = is_multi_vendor;
    }

    public String getId() {
        return id;
    }

    public String getDate() {
        return date;
    }

    public String getTotalPrice() {
        return total_price;
    }

    public String getStatusId() {
        return status_id;
    }

    public String getStatusName() {
        return status_name;
    }

    public String getName() {
        return name;
    }

    public String getAdd() {
        return add;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getBillGst() {
        return bill_gst;
    }

    public String getNote() {
        return note;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayMethod() {
        return pay_method;
    }

    public ArrayList<ProductOrderNewModelClass> getProducts() {
        return products;
    }

    public String getVemOrderStatusId() {
        return vem_order_status_id;
    }

    public String getVemOrderStatusName() {
        return vem_order_status_name;
    }

    public int getIsMultiVendor() {
        return is_multi_vendor;
    }
}
