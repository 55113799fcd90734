/*
 * Lays out a LockPatternView at 300 by 300 px in a Robolectric activity and drags a simulated
 * finger through five cells. It then checks the cell list that reaches onPatternDetected. Cells
 * are numbered row by row as row × 3 + column, as the expected string shows.
 */
package com.ixrino.gfwallet.ninegrid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A finger drawn through the grid's cells reaches the listener as those cells, in order. */
@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

	@Test
	public void drawnPatternReachesListenerAsItsCells() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LockPatternView view = new LockPatternView(activity, null);
		activity.setContentView(view);
		// Exact 300 px specs give a 3 by 3 grid of 100 px cells, which the touch coordinates below
		// rely on.
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		final List<String> detected = new ArrayList<String>();
		view.setOnPatternListener(new LockPatternView.PatternListener() {
			public void onPatternStart() {}
			public void onPatternCleared() {}
			public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {}
			public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
				detected.add(LockPatternManager.patternToString(pattern));
			}
		});

		// an "L": down the left column, then along the bottom row; cell centres are at 50, 150, 250
		long t = SystemClock.uptimeMillis();
		// Left column gives cells 0, 3, 6, then the bottom row adds 7 and 8; for (150, 250): row 2
		// × 3 + column 1 = 7.
		float[][] points = { { 50, 50 }, { 50, 150 }, { 50, 250 }, { 150, 250 }, { 250, 250 } };
		for (int i = 0; i < points.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			// Events are 20 ms apart; the first is ACTION_DOWN and the rest are ACTION_MOVE,
			// sharing one down time.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, points[i][0], points[i][1], 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 250, 250, 0));

		assertEquals("[[0, 3, 6, 7, 8]]", detected.toString());
	}
}
