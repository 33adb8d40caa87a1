/*
 * Top-level category with id, name and image, a list of ShopByCategorySubClass children and a list
 * of ShopBannerClass banners, all exposed through getters only. Unlike its children, it is not
 * Serializable.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class ShopByCategoryClass {
    private String id;
    private String name;
    private String image;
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

    public ArrayList<ShopByCategorySubClass> getSub() {
        return sub;
    }

    public ArrayList<ShopBannerClass> getBanners() {
        return banners;
    }
}
