/*
 * Holds one cart line: product ids and link, quantity with its min and max, prices and charges, a
 * custom image and file text, extras in raw and list form, and a product image. Every value except
 * listExtra is a String, and setters store values as given with no parsing or range checks.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class ShoppingCartModelClass {
    private String id;
    private String name;
    private String product_link;
    private String prod_id;
    private String qty;
    private String price;
    /**
     * Stored as given, so price "150" and qty "2" do not make this "300" here, and this class
     * never folds the gst or admin charges into it.
     */
    private String total_price;
    private String gst_per;
    private String gst_charge;
    private String admin_charge;
    /**
     * min_qty and max_qty are only stored, and setQty accepts any value, so a caller must compare
     * the quantity against them after parsing all three.
     */
    private String min_qty;
    private String max_qty;
    private String cart_image;
    private String cart_image_name;
    private String file_text;
    /**
     * extra is a raw string and listExtra a typed list; setting one leaves the other untouched, so
     * callers must keep them in step.
     */
    private String extra;
    private ArrayList<ExtraModelClass> listExtra;
    private String image;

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

    public String getProduct_link() {
        return product_link;
    }

    public void setProduct_link(String product_link) {
        this.product_link = product_link;
    }

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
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

    public String getMin_qty() {
        return min_qty;
    }

    public void setMin_qty(String min_qty) {
        this.min_qty = min_qty;
    }

    public String getMax_qty() {
        return max_qty;
    }

    public void setMax_qty(String max_qty) {
        this.max_qty = max_qty;
    }

    public String getCart_image() {
        return cart_image;
    }

    public void setCart_image(String cart_image) {
        this.cart_image = cart_image;
    }

    public void setCart_image_name(String cart_image_name) {
        this.cart_image_name = cart_image_name;
    }

    public String getFile_text() {
        return file_text;
    }

    public void setFile_text(String file_text) {
        this.file_text = file_text;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Returns the stored list itself, and returns null until setListExtra runs.
     */
    public ArrayList<ExtraModelClass> getListExtra() {
        return listExtra;
    }

    public void setListExtra(ArrayList<ExtraModelClass> listExtra) {
        this.listExtra = listExtra;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
