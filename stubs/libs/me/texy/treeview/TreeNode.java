// Stands in for the treeview library's TreeNode (not available here): a node holding any value, with children.
package me.texy.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {

    private final Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public Object getValue() {
        return value;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean hasChild() {
        return !children.isEmpty();
    }

    /** The root is level 0, its children level 1, and so on. */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
