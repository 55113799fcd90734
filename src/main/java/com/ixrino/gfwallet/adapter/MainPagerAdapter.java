package com.ixrino.gfwallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页四个选项卡的Fragment适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentsList;

	public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
