/*
 * One time string with a selected flag that starts false; only the flag has a setter.
 */
package com.rentevel.Pojo;

public class AvailableTimeModelClass {
    private String time;
    private boolean selected;

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
