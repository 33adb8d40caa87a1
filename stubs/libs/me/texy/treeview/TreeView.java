// Stands in for the treeview library's TreeView (not available here): rows for a TreeNode tree in a vertical LinearLayout.
package me.texy.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import me.texy.treeview.base.BaseNodeViewBinder;
import me.texy.treeview.base.BaseNodeViewFactory;

/**
 * Shows the children of root (level 1) as rows made by the factory's binders; tapping a row with
 * children expands or collapses them (built on first expand) and calls onNodeToggled.
 */
public class TreeView {

    private final Context context;
    private final BaseNodeViewFactory factory;
    private final LinearLayout view;
    private final Map<Integer, Integer> layoutIds = new HashMap<>();

    public TreeView(TreeNode root, Context context, BaseNodeViewFactory factory) {
        this.context = context;
        this.factory = factory;
        view = newBox();
        addRows(view, root);
    }

    /**
     * Unlike the library's TreeView, which builds and returns a RecyclerView, this stub returns a
     * plain vertical LinearLayout that holds the rows built so far, with no view recycling.
     */
    public View getView() {
        return view;
    }

    private LinearLayout newBox() {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        return box;
    }

    private void addRows(LinearLayout box, TreeNode parent) {
        for (final TreeNode node : parent.getChildren()) {
            int level = node.getLevel();
            if (!layoutIds.containsKey(level)) {
                layoutIds.put(level, factory.getNodeViewBinder(new View(context), level).getLayoutId());
            }
            View row = LayoutInflater.from(context).inflate(layoutIds.get(level), box, false);
            final BaseNodeViewBinder binder = factory.getNodeViewBinder(row, level);
            final LinearLayout childBox = newBox();
            box.addView(row);
            box.addView(childBox);
            binder.bindView(node);
            if (node.isExpanded()) {
                addRows(childBox, node);
                binder.onNodeToggled(node, true);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!node.hasChild()) {
                        return;
                    }
                    boolean expand = !node.isExpanded();
                    node.setExpanded(expand);
                    if (expand && childBox.getChildCount() == 0) {
                        addRows(childBox, node);
                    }
                    childBox.setVisibility(expand ? View.VISIBLE : View.GONE);
                    binder.onNodeToggled(node, expand);
                }
            });
        }
    }
}
