/*
 * Read-only record of one product review: the ids of the review, order and product, the reviewer
 * name, rating, text, image, status and creation time, all Strings. With getters only, each field
 * is null unless filled by other means, and rate needs parsing before any numeric use.
 */
package com.rentevel.Pojo;

public class ProductReviewModelClass {
    private String id;
    private String o_id;
    private String product_id;
    private String name;
    private String rate;
    private String desc;
    private String image;
    private String status;
    private String created;

    public String getId() {
        return id;
    }

    public String getOId() {
        return o_id;
    }

    public String getProductId() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }
}
