/*
 * A filter category entry: a name that can be read and set, and main and filter ids that can only
 * be set here.
 */
package com.rentevel.Pojo;

public class FilterGetCat {
    private String name;
    private String main_id;
    private String filter_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMain_id(String main_id) {
        this.main_id = main_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }
}
