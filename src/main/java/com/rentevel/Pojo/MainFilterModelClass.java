/*
 * A top-level filter: id, display name, its sub-filters and a selected flag.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class MainFilterModelClass {
    private String mainFilterID;
    private String mainFilterName;
    /**
     * Sub-filters as SubFilterModelClass entries; the getter hands back the list itself, so a
     * caller's edits change this filter.
     */
    private ArrayList<SubFilterModelClass> modelClassArrayList;
    /**
     * Primitive, so a new filter starts unselected.
     */
    private boolean selected;

    public String getMainFilterID() {
        return mainFilterID;
    }

    public void setMainFilterID(String mainFilterID) {
        this.mainFilterID = mainFilterID;
    }

    public String getMainFilterName() {
        return mainFilterName;
    }

    public void setMainFilterName(String mainFilterName) {
        this.mainFilterName = mainFilterName;
    }

    public ArrayList<SubFilterModelClass> getModelClassArrayList() {
        return modelClassArrayList;
    }

    public void setModelClassArrayList(ArrayList<SubFilterModelClass> modelClassArrayList) {
        this.modelClassArrayList = modelClassArrayList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
