/*
 * Holds one selectable option under a main filter: its own ID, display name, the ID of its parent
 * filter and a selection flag. Every field is plain and mutable with no checks, so a caller flips
 * the flag with setSelected and reads it back through isSelected.
 */
package com.rentevel.Pojo;

public class SubFilterModelClass {
    private String filterID;
    private String filterName;
    private String mainFilterID;
    private boolean isSelected;

    public String getFilterID() {
        return filterID;
    }

    public void setFilterID(String filterID) {
        this.filterID = filterID;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getMainFilterID() {
        return mainFilterID;
    }

    public void setMainFilterID(String mainFilterID) {
        this.mainFilterID = mainFilterID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
