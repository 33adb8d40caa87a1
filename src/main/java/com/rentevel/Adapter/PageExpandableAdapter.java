/*
 * Feeds an expandable list with category groups and the pages under each, using two parallel
 * lists: groups supplies the group names, and children supplies the pages at the same index. Rows
 * use the platform's simple one-line layouts and are reused when the list offers a recycled view.
 * Ids are plain positions.
 */
package com.rentevel.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.rentevel.Pojo.PageCatModelClass;
import com.rentevel.Pojo.PageListModelClass;

import java.util.ArrayList;

/**
 * Page categories as groups and their pages as children; the list's child click opens a page.
 */
public class PageExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<PageCatModelClass> groups;
    /**
     * Element i holds the pages of group i; every group index needs an entry, even an empty list,
     * or getChildrenCount fails for that group.
     */
    private ArrayList<ArrayList<PageListModelClass>> children;

    public PageExpandableAdapter(Context c, ArrayList<PageCatModelClass> groups, ArrayList<ArrayList<PageListModelClass>> children) {
        this.context = c;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, and child ids repeat across groups, which is why hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only a null convertView is inflated; the text is set on every call, so a recycled row
        // never shows the previous group's name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(groups.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(children.get(groupPosition).get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true makes every child row clickable; false would keep child clicks from
        // reaching the list's listener.
        return true;
    }
}
