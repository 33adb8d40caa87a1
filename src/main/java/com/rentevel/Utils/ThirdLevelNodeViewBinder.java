/*
 * Binds the third, leaf level of the category tree. Each node's JSON value supplies the label
 * text. Every node whose value parses gets a click listener that opens ProductListActivity with
 * the node's "id" and "inquiry_button", stores the id through Shared, and closes the dashboard
 * drawer if it is open. Unlike the second level there is no check on children.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentevel.Activity.DashboardActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.R;

import me.texy.treeview.TreeNode;
import me.texy.treeview.base.BaseNodeViewBinder;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdLevelNodeViewBinder extends BaseNodeViewBinder {
    ImageView imageView;
    Context context;
    TextView textView;
    Shared shared;

    /**
     * Only the label view is looked up here.
     */
    public ThirdLevelNodeViewBinder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        textView = (TextView) itemView.findViewById(R.id.lblListItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_child_list;
    }

    @Override
    public void bindView(final TreeNode treeNode) {

        try {

            final JSONObject jsonObject = new JSONObject(treeNode.getValue().toString());
            textView.setText(jsonObject.getString("name"));
            // The captured jsonObject is read again at click time, so a missing "id" or
            // "inquiry_button" shows up only on tap and is just logged.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        //OPEN PRODUCT LIST
                        shared = new Shared(context);
                        Intent i = new Intent(context, ProductListActivity.class);
                        i.putExtra("inquiry_button", jsonObject.getString("inquiry_button") + "");
                        i.putExtra("cat_id", jsonObject.getString("id"));
                        shared.setCatID(jsonObject.getString("id"));
                        shared.setMainCategoryFilterId(jsonObject.getString("id"));
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                        if (DashboardActivity.drawer.isDrawerOpen(Gravity.START)) {
                            DashboardActivity.drawer.closeDrawer(Gravity.START);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {

    }
}
