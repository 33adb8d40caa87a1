/*
 * One selectable value of an attribute: its id and name, the name and id of the attribute it
 * belongs to, a filter id, a price and an sprice kept as strings, and a checked flag.
 */
package com.rentevel.Pojo;

public class AttributeValueModelClass {
    private String id;
    private String name;
    private String main_name;
    private String main_id;
    private String filter_id;
    /**
     * Prices are strings, so totals need parsing first.
     */
    private String price;
    private String sprice;
    /**
     * A primitive, so every new value starts unchecked.
     */
    private boolean checked;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMain_name(String main_name) {
        this.main_name = main_name;
    }

    public String getMain_id() {
        return main_id;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
