/*
 * Serializable pair of strings, main and sub, so an instance can be put in an Intent or Bundle as
 * a Serializable extra.
 */
package com.rentevel.Pojo;

import java.io.Serializable;

public class ExtraModelClass implements Serializable {
    private String main;
    private String sub;

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }
}
