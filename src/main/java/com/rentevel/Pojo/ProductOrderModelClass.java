/*
 * Holds one ordered product line: ids, name, quantity and prices, images, file text, review and
 * invoice values, tracking info, return details and a list of extras. Every scalar is a String, so
 * quantity, price, total_price and return_amt need parsing before any arithmetic, and nothing here
 * checks that total_price matches price times quantity. The class is Serializable, so it can be
 * written through Java serialization together with its list of extras.
 */
package com.rentevel.Pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductOrderModelClass implements Serializable {
    private String prod_id;
    private String name;
    private String quantity;
    private String price;
    /**
     * Kept as given, so price "200" and quantity "3" do not make this "600" here, and the value is
     * whatever the setter last received.
     */
    private String total_price;
    private String image;
    private String cart_image;
    private String file_text;
    private String review;
    private String invoice;
    /**
     * The three tracking values are set independently, and any of them may be null.
     */
    private String orderTrackLink;
    private String orderTrackInfo;
    private String orderTrackId;
    /**
     * allow_return, return_type, return_amt and return_status are independent Strings, and setting
     * one does not update or clear the others.
     */
    private String allow_return;
    private String return_type;
    private String return_amt;
    private String return_status;
    /**
     * Serializing this object also serializes this list, so every element must be serializable or
     * writing fails with NotSerializableException; the field is null until setMlistExtraModel
     * runs.
     */
    private ArrayList<ExtraModelClass> mlistExtraModel;

    public String getProd_id() {
        return prod_id;
    }

    public void setProd_id(String prod_id) {
        this.prod_id = prod_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCart_image() {
        return cart_image;
    }

    public void setCart_image(String cart_image) {
        this.cart_image = cart_image;
    }

    public String getFile_text() {
        return file_text;
    }

    public void setFile_text(String file_text) {
        this.file_text = file_text;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getOrderTrackLink() {
        return orderTrackLink;
    }

    public void setOrderTrackLink(String orderTrackLink) {
        this.orderTrackLink = orderTrackLink;
    }

    public String getOrderTrackInfo() {
        return orderTrackInfo;
    }

    public void setOrderTrackInfo(String orderTrackInfo) {
        this.orderTrackInfo = orderTrackInfo;
    }

    public String getOrderTrackId() {
        return orderTrackId;
    }

    public void setOrderTrackId(String orderTrackId) {
        this.orderTrackId = orderTrackId;
    }

    public String getAllow_return() {
        return allow_return;
    }

    public void setAllow_return(String allow_return) {
        this.allow_return = allow_return;
    }

    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public String getReturn_amt() {
        return return_amt;
    }

    public void setReturn_amt(String return_amt) {
        this.return_amt = return_amt;
    }

    public String getReturn_status() {
        return return_status;
    }

    public void setReturn_status(String return_status) {
        this.return_status = return_status;
    }

    /**
     * Returns the stored list itself, so a caller that adds extras changes this line's list.
     */
    public ArrayList<ExtraModelClass> getMlistExtraModel() {
        return mlistExtraModel;
    }

    public void setMlistExtraModel(ArrayList<ExtraModelClass> mlistExtraModel) {
        this.mlistExtraModel = mlistExtraModel;
    }
}
