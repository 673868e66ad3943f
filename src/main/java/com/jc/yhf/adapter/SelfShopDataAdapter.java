/*
 * Pairs titles with fragments by index: page i shows mFragments element i and is labelled with
 * mTitles element i. The page count comes from the fragment list only. The title list therefore
 * needs at least as many entries, or getPageTitle throws for the later pages.
 */
package com.jc.yhf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jc.yhf.base.BaseFragment;

import java.util.List;

/**
 * Pages of the shop papers: the titles and the fragments pair by index.
 */
public class SelfShopDataAdapter extends FragmentPagerAdapter {

    private List<String> mTitles;
    private List<BaseFragment> mFragments;

    public SelfShopDataAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
