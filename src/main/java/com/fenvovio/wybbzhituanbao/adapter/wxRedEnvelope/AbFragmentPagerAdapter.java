/*
 * Pager adapter over two parallel lists: pages gives the fragment and the page count, and
 * themeList gives each tab's title from themeName at the same index. FragmentPagerAdapter keeps
 * fragments it has created in the manager, so getItem runs only for a position whose fragment does
 * not exist yet.
 */
package com.fenvovio.wybbzhituanbao.adapter.wxRedEnvelope;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The red-envelope theme pages: one fragment per theme, titled with that theme's themeName.
 */
public class AbFragmentPagerAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> pages;
	private ArrayList<HashMap<String, Object>> themeList;

	public AbFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> pages, ArrayList<HashMap<String, Object>> themeList) {
		super(fm);
		this.pages = pages;
		this.themeList = themeList;
	}

	@Override
	public Fragment getItem(int position) {
		return pages.get(position);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// themeList must have at least as many entries as pages.
		return themeList.get(position).get("themeName") + "";
	}
}
