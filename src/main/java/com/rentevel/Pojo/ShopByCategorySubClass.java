/*
 * Category node with id, name, image and type, whose sub list holds more nodes of this same type,
 * so categories can nest to any depth, with banners attached at each level.
 */
package com.rentevel.Pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopByCategorySubClass implements Serializable {
    private String id;
    private String name;
    private String image;
    private String type;
    /**
     * Either list is null unless filled, so code walking the tree should check before iterating.
     */
    private ArrayList<ShopByCategorySubClass> sub;
    private ArrayList<ShopBannerClass> banners;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public ArrayList<ShopByCategorySubClass> getSub() {
        return sub;
    }

    public ArrayList<ShopBannerClass> getBanners() {
        return banners;
    }
}
