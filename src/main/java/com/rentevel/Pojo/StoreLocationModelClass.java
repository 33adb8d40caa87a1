/*
 * Describes one store with its id, name, address fields, contact numbers, email and timing, all
 * Strings, plus a selected flag. MyOrderModelClass and StorePickupAddressesModelClass hold
 * instances by reference, so a change to a shared instance, including its selected flag, shows
 * through each holder.
 */
package com.rentevel.Pojo;

public class StoreLocationModelClass {
    private String id;
    private String name;
    private String address;
    private String area;
    private String pincode;
    private String city;
    private String state;
    private String email;
    private String mobile;
    private String landline;
    private String timing;
    /**
     * Starts false and changes only through setSelected; no method here clears the flag on other
     * locations, so keeping a single selection across a list is up to the caller.
     */
    private boolean selected;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public void setTiming(String timing) {
        this.timing = timing;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
