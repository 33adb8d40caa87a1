/*
 * Describes one product attribute option with its name, ids, prices and quantity limits, all held
 * as Strings. The identifying fields have getters only, while price, sprice, qty, min_qty, max_qty
 * and qtyOldValue can be replaced, so a caller can change the quantity and pricing of an option in
 * place.
 */
package com.rentevel.Pojo;

public class ProductListAttributesClass {
    private String name;
    private String main_id;
    private String main_name;
    private String filter_id;
    private String price;
    private String sprice;
    private String qty;
    private String min_qty;
    private String max_qty;
    private String qtyOldValue;

    public String getName() {
        return name;
    }

    public String getMainId() {
        return main_id;
    }

    public String getMainName() {
        return main_name;
    }

    public String getFilterId() {
        return filter_id;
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

    /**
     * Stores any string, and this class never compares it with min_qty or max_qty, so keeping qty
     * within that range is left to the caller.
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getMinQty() {
        return min_qty;
    }

    public void setMinQty(String min_qty) {
        this.min_qty = min_qty;
    }

    public String getMaxQty() {
        return max_qty;
    }

    public void setMaxQty(String max_qty) {
        this.max_qty = max_qty;
    }

    public String getQtyOldValue() {
        return qtyOldValue;
    }

    public void setQtyOldValue(String qtyOldValue) {
        this.qtyOldValue = qtyOldValue;
    }
}
