/*
 * One saved address with id, names, street, city, state, pin code, mobile, company name, GST, area
 * and coordinates, all strings; every field but latitude and longitude has a getter.
 */
package com.rentevel.Pojo;

public class MyAddressModelClass {
    /**
     * PlaceOrderListAdapter ticks the row whose id equals its stored Add_Id, and saves this id to
     * Shared when the address is chosen.
     */
    private String id;
    private String first_name;
    private String last_name;
    /**
     * Street part only; PlaceOrderListAdapter builds the full line as address,city, state-pin, so
     * A, C, S and P give A,C, S-P.
     */
    private String address;
    private String city;
    private String state;
    private String pin_code;
    private String mobile;
    private String company_name;
    private String gst;
    /**
     * Saved to Shared on its own when chosen, not inside the joined address line.
     */
    private String area;
    /**
     * Coordinates are strings with setters only.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPin_code() {
        return pin_code;
    }

    public void setPin_code(String pin_code) {
        this.pin_code = pin_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getGst() {
        return gst;
    }

    public void setGst(String gst) {
        this.gst = gst;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
