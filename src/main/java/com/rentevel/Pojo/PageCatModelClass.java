/*
 * Pairs an int id with a name, both fixed by the constructor because there are no setters.
 */
package com.rentevel.Pojo;

public class PageCatModelClass {
    private int id;
    private String name;

    public PageCatModelClass(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
