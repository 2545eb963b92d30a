/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter, with optional page
 * titles. The page count comes from the fragment list alone.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fs) {
        super(fm);
        fragments = fs;
    }

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fs, List<String> labels) {
        super(fm);
        titles = labels;
        fragments = fs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no title list, or an empty one, every page gets an empty title. Otherwise the title
        // list is indexed by page position, so it needs at least as many entries as there are
        // fragments.
        return titles != null && !titles.isEmpty() ? titles.get(position) : "";
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
