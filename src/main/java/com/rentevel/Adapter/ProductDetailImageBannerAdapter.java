/*
 * Feeds a view pager one page per image URL, building each page's fragment from that URL alone
 * when the pager asks for it.
 */
package com.rentevel.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rentevel.Fragment.ProductBannerFragment;

import java.util.ArrayList;

/**
 * Pages of the product image slider, one ProductBannerFragment per image URL.
 */
public class ProductDetailImageBannerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<String> data;

    public ProductDetailImageBannerAdapter(FragmentManager fm, ArrayList<String> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return ProductBannerFragment.getInstance(data.get(position));
    }

    @Override
    public int getCount() {
        // The page count follows the list's current size, so getItem sees positions 0 to size
        // minus one.
        return data.size();
    }
}
