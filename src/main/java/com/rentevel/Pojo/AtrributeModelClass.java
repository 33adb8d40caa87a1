/*
 * One attribute: name and type plus two lists, its values as AttributeValueModelClass entries and
 * its categories as FilterGetCat entries.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class AtrributeModelClass {
    private String id;
    private String name;
    private String type;
    private ArrayList<AttributeValueModelClass> mlist;
    private ArrayList<FilterGetCat> mlist1;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Type is free text; nothing here ties it to which list gets filled.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The getters return the lists themselves, so edits by a caller change this attribute.
     */
    public ArrayList<AttributeValueModelClass> getMlist() {
        return mlist;
    }

    public void setMlist(ArrayList<AttributeValueModelClass> mlist) {
        this.mlist = mlist;
    }

    public ArrayList<FilterGetCat> getMlist1() {
        return mlist1;
    }

    public void setMlist1(ArrayList<FilterGetCat> mlist1) {
        this.mlist1 = mlist1;
    }
}
