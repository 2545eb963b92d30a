/*
 * Pages fragments in a ViewPager on top of FragmentListAdapter, taking the page titles from Label
 * names. It keeps its own fragment list and label list, and setData replaces both together.
 * getItem, getCount and getPageTitle read these two lists, so position n pairs the nth fragment
 * with the nth label. The fragment list starts empty until setData fills it.
 */
package com.pelmerex.duozimi.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.pelmerex.duozimi.modle.entity.menu.Label;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentListAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<Label> items = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm, List<Label> labels, List<Fragment> list) {
        super(fm, list);
        items = labels;
    }

    /**
     * Replaces both lists at once. getPageTitle indexes the labels by fragment position, so the
     * label list needs at least as many entries as the fragment list.
     */
    public void setData(List<Label> labels, List<Fragment> fs) {
        this.items = labels;
        this.fragments = fs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Takes the title from the Label at the same position as the fragment.
        return items.get(position).getLabelName();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
