/*
 * Shows one product image in a zoomable PhotoView, such as one page of an image slider.
 * getInstance puts the address in the "imageproductdetail" argument. onCreate reads it back and
 * onCreateView loads it with Glide, showing a placeholder thumbnail until the image arrives.
 */
package com.rentevel.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.rentevel.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ProductBannerFragment extends Fragment {

    private PhotoView image_slide_for_product_detail_display;
    private Context context;
    private String image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_product_banner, container, false);
        context = getActivity();
        image_slide_for_product_detail_display = view.findViewById(R.id.image_slide_for_product_detail_display);
        Glide.with(context)

                .load(image)

                .thumbnail(Glide.with(context).load(R.drawable.placeholder_01))
                .into(image_slide_for_product_detail_display);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // onCreate runs before onCreateView, so image is set before Glide loads it; the arguments
        // must exist, so create instances through getInstance.
        image = getArguments().getString("imageproductdetail");

    }

    /**
     * Stores the address as an argument, so the framework can supply it again when it re-creates
     * the fragment.
     */
    public static ProductBannerFragment getInstance(String imageproductdetail) {

        ProductBannerFragment fragment = new ProductBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("imageproductdetail", imageproductdetail);
        fragment.setArguments(bundle);

        return fragment;

    }
}
