/*
 * Binds a second-level category node of a tree view. The node's value is parsed as JSON and its
 * "name" becomes the label. The label opens the product list only when the node's "sub" array is
 * empty or its first child has "type" "1". A click passes the node's "id" and "inquiry_button" to
 * ProductListActivity, records the id through Shared, and closes the dashboard's navigation drawer
 * if it is open. The arrow icon shows whether the node has children and changes on expand and
 * collapse.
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

public class SecondLevelNodeViewBinder extends BaseNodeViewBinder {
    ImageView imageView;
    Context context;
    TextView textView;
    /**
     * Created anew inside each click handler from the stored context, not in the constructor.
     */
    Shared shared;

    /**
     * Looks up the label and arrow views once per row view; bindView and onNodeToggled reuse them
     * for whichever node the row is bound to.
     */
    public SecondLevelNodeViewBinder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        textView = (TextView) itemView.findViewById(R.id.lblListItem);
        imageView = (ImageView) itemView.findViewById(R.id.imgSelect);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_group_category_sub;
    }

    @Override
    public void bindView(final TreeNode treeNode) {

        try {

            final JSONObject jsonObject = new JSONObject(treeNode.getValue().toString());
            textView.setText(jsonObject.getString("name"));
            jsonObject.getJSONArray("sub");
            // An empty "sub" marks a leaf category, so tapping opens its products. For example
            // {"id":"7","name":"Tents","inquiry_button":"0","sub":[]} shows "Tents" and opens the
            // list with cat_id "7".
            if (jsonObject.getJSONArray("sub").length() == 0)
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
                            // NEW_TASK lets the start succeed from a non-activity context;
                            // CLEAR_TOP reuses an existing ProductListActivity in the task by
                            // clearing the activities above it.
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
            else if (jsonObject.getJSONArray("sub").getJSONObject(0).getString("type").equalsIgnoreCase("1")) {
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
            } else {
                // Any other node clears the listener and clickability, so nothing set by an
                // earlier bind of this row carries over.
                textView.setOnClickListener(null);
                textView.setClickable(false);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // INVISIBLE rather than GONE keeps the arrow's space, so labels line up whether or not a
        // node has children.
        imageView.setVisibility(treeNode.hasChild() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        if (expand) {
            imageView.setImageResource(R.drawable.ic_arrow_up);
        } else {
            imageView.setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
