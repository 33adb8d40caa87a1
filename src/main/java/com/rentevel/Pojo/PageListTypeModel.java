/*
 * Three String fields exposed only through getters, so each stays null unless filled other than
 * through these methods.
 */
package com.rentevel.Pojo;

public class PageListTypeModel {
    private String id;
    private String name;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
