/*
 * Read-only banner record: name, two text lines, button text, image, type, a redirection id and a
 * category id, all Strings. With no setters, the values are null unless filled by other means; the
 * class is Serializable and holds only Strings, so it serializes with no further requirements.
 */
package com.rentevel.Pojo;

import java.io.Serializable;

public class ShopBannerClass implements Serializable {
    private String name;
    private String text1;
    private String text2;
    private String btn_text;
    private String image;
    private String type;
    private String redirection_id;
    private String category_id;

    public String getName() {
        return name;
    }

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getBtnText() {
        return btn_text;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getRedirectionId() {
        return redirection_id;
    }

    public String getCategoryId() {
        return category_id;
    }
}
