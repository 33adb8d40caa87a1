/*
 * Stock-check result for one product with getters only: id, name and quantity as strings, and
 * availability as an int.
 */
package com.rentevel.Pojo;

public class AppStockCheckModel {
    private String prod_id;
    private String name;
    private String qty;
    private int available;

    public String getProdId() {
        return prod_id;
    }

    public String getName() {
        return name;
    }

    public String getQty() {
        return qty;
    }

    public int getAvailable() {
        return available;
    }
}
