/*
 * One date string with its list of available times and a selected flag; only the flag can be set
 * here.
 */
package com.rentevel.Pojo;

import java.util.List;

public class AvailableDateModelClass {
    private String date;
    private List<AvailableTimeModelClass> available_times;
    /**
     * Starts false until set.
     */
    private boolean selected;

    public String getDate() {
        return date;
    }

    public List<AvailableTimeModelClass> getAvailableTimes() {
        return available_times;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
