/*
 * Drives XListView through real touch events. The list is placed in a Robolectric activity and
 * laid out so its header height is known. Then a down, six moves and an up are dispatched, and a
 * counting listener records how often onRefresh is called.
 */
package com.ixrino.gfwallet.utils.widget.xlistview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Pulling the list down past its header's height and letting go asks the screen to refresh. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

	@Test
	public void pullDownReachesOnRefresh() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Built in code with no attribute set.
		XListView list = new XListView(activity, null);
		list.setPullRefreshEnable(true);
		// A one-slot array, so the anonymous listener can change the count from inside.
		final int[] refreshes = { 0 };
		list.setXListViewListener(new XListView.XListViewListener() {
			public void onRefresh() {
				refreshes[0]++;
			}
			public void onLoadMore() {}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		activity.setContentView(list);
		// Running the main looper lets layout happen; before that the header height is still zero.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.mHeaderViewHeight > 0);// read by ListLayoutListener after layout

		// Every event is timed after the down's time t, 20 ms apart, so the list sees one ordered
		// gesture.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		for (int i = 1; i <= 6; i++) {
			// The moves go from y 70 to y 320 in steps of 50. The finger ends 300 pixels below the
			// down at y 20, which must exceed the header height.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 20 + i * 50, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 320, 0));

		// The release after the pull counts exactly one refresh.
		assertEquals(1, refreshes[0]);
	}
}
