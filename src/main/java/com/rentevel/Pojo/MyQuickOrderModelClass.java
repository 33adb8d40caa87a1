/*
 * Exposes seven String fields through getters only, and no method here assigns them, so each reads
 * as null unless the object is filled by means other than its own methods.
 */
package com.rentevel.Pojo;

public class MyQuickOrderModelClass {
    private String id;
    private String created;
    private String status;
    private String comment;
    private String address;
    private String mobile_no;
    private String image;

    public String getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getAddress() {
        return address;
    }

    public String getMobileNo() {
        return mobile_no;
    }

    public String getImage() {
        return image;
    }
}
