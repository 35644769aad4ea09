/*
 * Holds section pages and their tab titles in two parallel lists. addFragment appends to both
 * together, so index i of one always pairs with index i of the other, and getItem, getCount and
 * getPageTitle all read by that position.
 */
package com.teltezo.allmarathinewspaper.AdapterClass;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a newspaper's sections and their tab titles, in the order they are added.
 */
public class SmartNewsViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public SmartNewsViewPagerAdapter(FragmentManager manager, Context context) {
        super(manager);
    }

    /**
     * Pages should all be added before the adapter is given to a ViewPager, because the pager
     * reads getCount when it is set. Each call must add a page and its title together so the lists
     * stay the same length.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
