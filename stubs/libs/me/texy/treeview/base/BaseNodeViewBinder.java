// Stands in for the treeview library's BaseNodeViewBinder (not available here): binds one row of a TreeView.
package me.texy.treeview.base;

import android.view.View;

import me.texy.treeview.TreeNode;

public abstract class BaseNodeViewBinder {

    public final View itemView;

    public BaseNodeViewBinder(View itemView) {
        this.itemView = itemView;
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
