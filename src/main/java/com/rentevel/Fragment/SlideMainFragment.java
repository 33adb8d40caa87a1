/*
 * Shows one main banner slide and opens a screen when it is tapped. getInstance packs the banner
 * fields into arguments, and onCreate reads back the image, type and redirection id. onCreateView
 * loads the image with Glide and sets a click listener. A tap on a type "1" banner opens the
 * product list for a category and also stores that category in Shared. A type "2" banner opens the
 * product detail screen.
 */
package com.rentevel.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rentevel.Activity.ProductDetailActivity;
import com.rentevel.Activity.ProductListActivity;
import com.rentevel.R;
import com.rentevel.Utils.Shared;

public class SlideMainFragment extends Fragment {

    /**
     * Filled in onCreate from the arguments and read later in onCreateView and the click handler.
     */
    private String imgurl, data_type, data_redirection_id;
    private ImageView image_slide_for_main_banner;
    private Context context;
    private Shared shared;
    /**
     * Every value is stored as a string argument, so it can be restored when the framework
     * re-creates the fragment.
     */
    public static SlideMainFragment getInstance(String name, String id,
                                                String image, String type,
                                                String redirection_id) {
        SlideMainFragment fragment = new SlideMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("id", id);
        bundle.putString("image", image);
        bundle.putString("type", type);
        bundle.putString("redirection_id", redirection_id);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_main, container, false);
        context = getActivity();
        shared = new Shared(context);

        image_slide_for_main_banner = view.findViewById(R.id.image_slide_for_main_banner);
        // Encodes only spaces, e.g. "new arrivals.jpg" becomes "new%20arrivals.jpg"; other
        // characters are left as they are. imgurl must not be null here.
        imgurl = imgurl.replaceAll(" ", "%20");
        Glide.with(context)
                .load(imgurl)
                .thumbnail(Glide.with(context).load(R.drawable.placeholder_02))
                .into(image_slide_for_main_banner);

        image_slide_for_main_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type "1" treats redirection_id as a category id, and type "2" treats it as a
                // product id; any other type does nothing on tap.
                if (data_type.equalsIgnoreCase("1")) {
                    Intent productlist = new Intent(context, ProductListActivity.class);
                    productlist.putExtra("cat_id", data_redirection_id);
                    // Stores the category as both the current category and the main filter id in
                    // Shared before the list screen starts.
                    shared.setCatID(data_redirection_id);
                    shared.setMainCategoryFilterId(data_redirection_id);
                    context.startActivity(productlist);
                } else if (data_type.equalsIgnoreCase("2")) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    intent.putExtra("prod_id", data_redirection_id);
                    context.startActivity(intent);
                }


            }
        });

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Read here because onCreate runs before onCreateView, which needs these values.
        imgurl = getArguments().getString("image");
        data_type = getArguments().getString("type");
        data_redirection_id = getArguments().getString("redirection_id");
    }
}
