/*
 * Pairs an area name with a pincode string.
 */
package com.rentevel.Pojo;

public class PincodeAreaModelClass {
    private String area;
    private String pincode;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /**
     * Returns only the area, so wherever this object is turned into text the area name is shown,
     * or null while the area is unset.
     */
    @Override
    public String toString() {
        return area;
    }
}
