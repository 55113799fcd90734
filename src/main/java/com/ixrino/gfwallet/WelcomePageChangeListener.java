/*
 * Keeps the four page indicator dots of the welcome pager in step with the selected page, while
 * the scroll callbacks do nothing.
 */
package com.ixrino.gfwallet;

import android.support.v4.view.ViewPager;

class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {
	private final WelcomeActivity activity;

	WelcomePageChangeListener(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int page) {
		// Page n gets welcome_pointtouming in dot position n and welcome_pointwhite in the other
		// three, so page 2 marks the third dot; any page outside 0 to 3 leaves the dots as they
		// are.
		switch (page) {
		case 0:
			activity.initPagerPoint(R.drawable.welcome_pointtouming,
					R.drawable.welcome_pointwhite, R.drawable.welcome_pointwhite,
					R.drawable.welcome_pointwhite);
			break;
		case 1:
			activity.initPagerPoint(R.drawable.welcome_pointwhite,
					R.drawable.welcome_pointtouming, R.drawable.welcome_pointwhite,
					R.drawable.welcome_pointwhite);
			break;
		case 2:
			activity.initPagerPoint(R.drawable.welcome_pointwhite,
					R.drawable.welcome_pointwhite, R.drawable.welcome_pointtouming,
					R.drawable.welcome_pointwhite);
			break;
		case 3:
			activity.initPagerPoint(R.drawable.welcome_pointwhite,
					R.drawable.welcome_pointwhite, R.drawable.welcome_pointwhite,
					R.drawable.welcome_pointtouming);
			break;
		default:
			break;
		}
	}
}
