/*
 * One banner: id, name, image, type and redirection id, all strings with getters and setters.
 */
package com.rentevel.Pojo;

public class MainBannerClass {
    private String id;
    private String name;
    private String image;
    /**
     * Type is free text; this class does not check its value.
     */
    private String type;
    /**
     * BannerAdapter passes this, with the other four fields, unchanged to SlideMainFragment for
     * the banner's page.
     */
    private String redirection_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRedirection_id() {
        return redirection_id;
    }

    public void setRedirection_id(String redirection_id) {
        this.redirection_id = redirection_id;
    }
}
