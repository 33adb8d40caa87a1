/*
 * Setter-only line for an order: product id and quantity as ints; price, GST percent, GST charge,
 * admin charge, cart image, image name and file text as strings; and extra data as a Gson
 * JsonObject.
 */
package com.rentevel.Pojo;

import com.google.gson.JsonObject;

public class CartOrderParseModel {
    private int prod_id;
    /**
     * Money values stay strings, unlike the int id and quantity.
     */
    private String price;
    private int qty;
    private String gst_per;
    private String gst_charge;
    private String admin_charge;
    private String cart_image;
    private String cart_image_name;
    private String file_text;
    /**
     * A JsonObject lets any key-value data go with the line without a fixed type.
     */
    private JsonObject extra;

    public void setProd_id(int prod_id) {
        this.prod_id = prod_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setGst_per(String gst_per) {
        this.gst_per = gst_per;
    }

    public void setGst_charge(String gst_charge) {
        this.gst_charge = gst_charge;
    }

    public void setAdmin_charge(String admin_charge) {
        this.admin_charge = admin_charge;
    }

    public void setCart_image(String cart_image) {
        this.cart_image = cart_image;
    }

    public void setCart_image_name(String cart_image_name) {
        this.cart_image_name = cart_image_name;
    }

    public void setFile_text(String file_text) {
        this.file_text = file_text;
    }

    public void setExtra(JsonObject extra) {
        this.extra = extra;
    }
}
