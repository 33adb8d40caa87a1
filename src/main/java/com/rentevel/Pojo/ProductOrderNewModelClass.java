/*
 * Holds one ordered product line with ids, name, prices, quantity, extras, images, return details,
 * invoice, tracking and vendor status. Most fields have getters only; only the two vendor status
 * fields have setters, so a caller can update the status of an existing line. The class is
 * Serializable, so the elements of the extra list must be serializable too for writing to succeed.
 */
package com.rentevel.Pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductOrderNewModelClass implements Serializable {
    private String order_prod_id;
    private String prod_id;
    private String prod_name;
    private String price;
    private String quantity;
    private String total_price;
    private ArrayList<ExtraModelClass> extra;
    private String image;
    private String cart_image;
    private String allow_return;
    private String return_type;
    /**
     * Unlike the other amounts this is an Integer and may be null, so unboxing it, as in int amt =
     * getReturnAmt(), throws NullPointerException while it is unset.
     */
    private Integer return_amt;
    private String return_status;
    private String invoice;
    private String order_track_link;
    private String order_track_info;
    private String order_track_id;
    /**
     * vendor_status_id and vendor_status are set separately, and nothing keeps the id and its text
     * consistent.
     */
    private String vendor_status_id;
    private String vendor_status;

    public String getOrderProdId() {
        return order_prod_id;
    }

    public String getProdId() {
        return prod_id;
    }

    public String getProdName() {
        return prod_name;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotalPrice() {
        return total_price;
    }

    public ArrayList<ExtraModelClass> getExtra() {
        return extra;
    }

    public String getImage() {
        return image;
    }

    public String getCartImage() {
        return cart_image;
    }

    public String getAllowReturn() {
        return allow_return;
    }

    public String getReturnType() {
        return return_type;
    }

    public Integer getReturnAmt() {
        return return_amt;
    }

    public String getReturnStatus() {
        return return_status;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getOrderTrackLink() {
        return order_track_link;
    }

    public String getOrderTrackInfo() {
        return order_track_info;
    }

    public String getOrderTrackId() {
        return order_track_id;
    }

    public String getVendorStatusId() {
        return vendor_status_id;
    }

    public void setVendorStatusId(String vendor_status_id) {
        this.vendor_status_id = vendor_status_id;
    }

    public String getVendorStatus() {
        return vendor_status;
    }

    public void setVendorStatus(String vendor_status) {
        this.vendor_status = vendor_status;
    }
}
