/*
 * Supplies one DisplayListFragment per tab, taking the page count and titles from the static
 * TypesInFoodActivity.arrTitleName list, which must therefore be filled before the pager is
 * attached.
 */
package com.app.mirachiapp.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.mirachiapp.activity.TypesInFoodActivity;

public class AppSectionsPagerAdapter extends FragmentStatePagerAdapter {
    public AppSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        // The position goes into the fragment's arguments, where it picks the tab title.
        return new DisplayListFragment(i);
    }

    @Override
    public int getCount() {
        return TypesInFoodActivity.arrTitleName.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TypesInFoodActivity.arrTitleName.get(position);
    }
}
