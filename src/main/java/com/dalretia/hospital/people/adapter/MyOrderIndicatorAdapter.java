/*
 * Gives a view pager one fragment and one tab title per position. getCount is the length of the
 * title array, and getItem indexes the fragment list with the same positions, so the list needs at
 * least as many fragments as there are titles.
 */
package com.dalretia.hospital.people.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyOrderIndicatorAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private String[] titleName;
    private static final String TAG = "TabPageIndicatorAdapter";

    public MyOrderIndicatorAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titleName) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleName = titleName;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions stay below titleName.length, so the modulo returns the title at the same
        // index.
        return titleName[position % titleName.length];
    }

    @Override
    public int getCount() {
        return titleName.length;
    }

}
