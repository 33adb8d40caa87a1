/*
 * Holds one product for listing: id, name, type, prices, quantity limits, image, vendor, attribute
 * data and some per-item state. All values are Strings except localSeclected, an int that starts
 * at 0, and productListAttributesClasses, a list of ProductListAttributesClass options. Setters
 * assign and getters return fields directly, with no parsing, validation or defaulting.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class ProductListModelClass {
    private String id;
    private String name;
    private String type;
    private String price;
    private String sprice;
    private String qty;
    private String minQty;
    private String maxQty;
    private String image;
    private String vendorId;
    private String vendorName;
    /**
     * attributes, attributesPrice and attributesImages are raw strings kept beside the typed
     * productListAttributesClasses list, and no method here derives one from the other or keeps
     * them in step.
     */
    private String attributes;
    private String attributesPrice;
    private String attributesImages;
    /**
     * Null until setProductListAttributesClasses is called; the getter returns this same list, so
     * a change a caller makes to an option inside it is seen by everything holding this product.
     */
    private ArrayList<ProductListAttributesClass> productListAttributesClasses;
    /**
     * Defaults to 0 because it is an int and nothing assigns it at construction.
     */
    private int localSeclected;
    /**
     * Kept apart from qty, since setQty never touches it and setQtyOldValue never touches qty.
     */
    private String qtyOldValue;
    /**
     * qtyOnOff and attrOnOff are Strings, not booleans, so any on/off test is a string comparison
     * made by the caller.
     */
    private String qtyOnOff;
    private String attrOnOff;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getMinQty() {
        return minQty;
    }

    public void setMinQty(String minQty) {
        this.minQty = minQty;
    }

    public String getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(String maxQty) {
        this.maxQty = maxQty;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public void setAttributesPrice(String attributesPrice) {
        this.attributesPrice = attributesPrice;
    }

    public void setAttributesImages(String attributesImages) {
        this.attributesImages = attributesImages;
    }

    public ArrayList<ProductListAttributesClass> getProductListAttributesClasses() {
        return productListAttributesClasses;
    }

    public void setProductListAttributesClasses(ArrayList<ProductListAttributesClass> productListAttributesClasses) {
        this.productListAttributesClasses = productListAttributesClasses;
    }

    public int getLocalSeclected() {
        return localSeclected;
    }

    public void setLocalSeclected(int localSeclected) {
        this.localSeclected = localSeclected;
    }

    public String getQtyOldValue() {
        return qtyOldValue;
    }

    public void setQtyOldValue(String qtyOldValue) {
        this.qtyOldValue = qtyOldValue;
    }

    public String getQtyOnOff() {
        return qtyOnOff;
    }

    public void setQtyOnOff(String qtyOnOff) {
        this.qtyOnOff = qtyOnOff;
    }

    public String getAttrOnOff() {
        return attrOnOff;
    }

    public void setAttrOnOff(String attrOnOff) {
        this.attrOnOff = attrOnOff;
    }
}
