/*
 * Feeds a view pager one slide page per banner, creating each page's fragment on demand from that
 * banner's name, id, image, type and redirection id.
 */
package com.rentevel.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.rentevel.Fragment.SlideMainFragment;
import com.rentevel.Pojo.MainBannerClass;

import java.util.ArrayList;

/**
 * Pages of the home slider, one SlideMainFragment per banner.
 */
public class BannerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<MainBannerClass> data;

    public BannerAdapter(FragmentManager fm, ArrayList<MainBannerClass> data) {
        super(fm);
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        MainBannerClass mbc = data.get(position);
        return SlideMainFragment.getInstance(mbc.getName(), mbc.getId(), mbc.getImage(), mbc.getType(), mbc.getRedirection_id());
    }

    @Override
    public int getCount() {
        // The pager reads this as the page count, so getItem is only asked for positions 0 to size
        // minus one.
        return data.size();
    }
}
