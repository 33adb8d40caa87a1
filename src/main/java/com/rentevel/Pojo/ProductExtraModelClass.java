/*
 * Read-only holder for one product extra with id, name, price, sprice and qty, all Strings with
 * getters only, so prices and quantity need parsing before any arithmetic.
 */
package com.rentevel.Pojo;

public class ProductExtraModelClass {
    private String id;
    private String name;
    private String price;
    private String sprice;
    private String qty;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSprice() {
        return sprice;
    }

    public String getQty() {
        return qty;
    }
}
