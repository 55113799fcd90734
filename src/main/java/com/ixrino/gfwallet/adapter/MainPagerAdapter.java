package com.ixrino.gfwallet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 首页四个选项卡的Fragment适配器
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragmentsList;
	private FragmentManager fm;

	public MainPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fm = fm;
		fragmentsList = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragmentsList.get(position);
	}

	/**
	 * A page taken off (as when the main screen sets a new adapter) takes its fragment with it, so
	 * that the next adapter shows its own fragments at those positions, not the old ones.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fm.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
		fm.executePendingTransactions();
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}
}
