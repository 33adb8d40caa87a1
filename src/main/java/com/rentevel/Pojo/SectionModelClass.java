/*
 * Groups ProductListModelClass items under an id and a header title, with an int productSuccess
 * that starts at 0.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class SectionModelClass {
    private String id;
    private String headerTitle;
    private int productSuccess;
    private ArrayList<ProductListModelClass> classes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setProductSuccess(int productSuccess) {
        this.productSuccess = productSuccess;
    }

    /**
     * Returns the stored list, not a copy, and returns null until setClasses is called.
     */
    public ArrayList<ProductListModelClass> getClasses() {
        return classes;
    }

    public void setClasses(ArrayList<ProductListModelClass> classes) {
        this.classes = classes;
    }
}
