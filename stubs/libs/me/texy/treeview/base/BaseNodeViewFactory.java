// Stands in for the treeview library's binder factory (not available here): gives the binder for a tree level.
package me.texy.treeview.base;

import android.view.View;

public interface BaseNodeViewFactory {
    BaseNodeViewBinder getNodeViewBinder(View view, int level);
}
