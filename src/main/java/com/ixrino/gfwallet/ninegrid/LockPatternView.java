/*
 * Nine-dot pattern input: hitCell maps a touch to a cell, detectAndAdd records each newly reached
 * cell (adding a skipped middle cell), and the listener hears of the start, each added cell and
 * the release. onDraw paints rings, dots and lines from the shared mPattern and mDrawn state; a
 * new press or clearPattern resets both.
 */
package com.ixrino.gfwallet.ninegrid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixrino.gfwallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码视图：手指划过的格子按顺序组成手势，抬起时交给PatternListener
 */
public class LockPatternView extends View {

	/** 3x3中的一个格子 */
	public static class PatternCell {
		/**
		 * One shared object per cell, so cells from of() compare with ==; of() throws
		 * ArrayIndexOutOfBoundsException for a row or column outside 0..2.
		 */
		private static final PatternCell[][] sCells = new PatternCell[3][3];
		static {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					sCells[i][j] = new PatternCell(i, j);
				}
			}
		}
		private final int row, column;

		private PatternCell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static PatternCell of(int row, int column) {
			return sCells[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	public interface PatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<PatternCell> pattern);

		void onPatternDetected(List<PatternCell> pattern);
	}

	/** Correct：正常显示；Wrong：红色显示错误的手势 */
	public enum DisplayMode {
		/**
		 * onDraw only tells Wrong (red) from the rest; Animate draws like Correct.
		 */
		Correct, Animate, Wrong
	}

	/**
	 * Cells in the order they were reached; mDrawn mirrors it so no cell is added twice.
	 */
	private final ArrayList<PatternCell> mPattern = new ArrayList<PatternCell>(9);
	private final boolean[][] mDrawn = new boolean[3][3];
	private PatternListener mListener;
	private DisplayMode mDisplayMode = DisplayMode.Correct;
	private boolean mInProgress = false;
	private float mX, mY;
	private String mAspect;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LockPatternView);
		mAspect = a.getString(R.styleable.LockPatternView_aspect);// square（默认）、lock_width、lock_height
		a.recycle();
		setClickable(true);
	}

	public void setOnPatternListener(PatternListener listener) {
		mListener = listener;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		mDisplayMode = displayMode;
		invalidate();
	}

	/** 清除手势并恢复正常显示 */
	public void clearPattern() {
		mPattern.clear();
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				mDrawn[i][j] = false;
			}
		}
		mDisplayMode = DisplayMode.Correct;
		mInProgress = false;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			h = w;
		}
		if ("lock_width".equals(mAspect)) {
			h = Math.min(w, h);
		} else if ("lock_height".equals(mAspect)) {
			w = Math.min(w, h);
		} else {
			// The default makes a square: a 900x1200 spec measures 900x900; lock_width keeps the
			// width and caps the height at it, lock_height the reverse.
			w = h = Math.min(w, h);
		}
		setMeasuredDimension(w, h);
	}

	/**
	 * One third of the inner width; centres sit at 0.5, 1.5 and 2.5 cell widths from the left
	 * padding.
	 */
	private float cellW() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellH() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellW() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellH() * (row + 0.5f);
	}

	/** 触点所在的格子，离格子中心太远时为null */
	private PatternCell hitCell(float x, float y) {
		// A touch counts only within 35% of the smaller cell side from a centre: with 300 px cells
		// the radius is 105, so (150,250) hits cell (0,0) and (150,300) hits none.
		float radius = Math.min(cellW(), cellH()) * 0.35f;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				float dx = x - centerX(j), dy = y - centerY(i);
				if (dx * dx + dy * dy <= radius * radius) {
					return PatternCell.of(i, j);
				}
			}
		}
		return null;
	}

	private void addCell(PatternCell cell) {
		if (!mPattern.isEmpty()) {
			// 跨过中间格子时（如0到2）把中间的格子也连上
			PatternCell last = mPattern.get(mPattern.size() - 1);
			int dr = cell.getRow() - last.getRow(), dc = cell.getColumn() - last.getColumn();
			// Only steps of two rows and/or two columns pass over a cell: (0,0) to (2,2) adds
			// (1,1), (0,0) to (0,2) adds (0,1); -2 % 2 is 0, so steps backwards work too, while
			// (0,0) to (1,2) adds nothing.
			if (dr % 2 == 0 && dc % 2 == 0) {
				PatternCell mid = PatternCell.of(last.getRow() + dr / 2, last.getColumn() + dc / 2);
				if (!mDrawn[mid.getRow()][mid.getColumn()]) {
					mDrawn[mid.getRow()][mid.getColumn()] = true;
					mPattern.add(mid);
				}
			}
		}
		mDrawn[cell.getRow()][cell.getColumn()] = true;
		mPattern.add(cell);
		if (mListener != null) {
			// The listener gets a copy, so later changes to mPattern do not reach a list it keeps.
			mListener.onPatternCellAdded(new ArrayList<PatternCell>(mPattern));
		}
	}

	private void detectAndAdd(float x, float y) {
		PatternCell cell = hitCell(x, y);
		if (cell != null && !mDrawn[cell.getRow()][cell.getColumn()]) {
			// The first accepted cell starts a gesture, so onPatternStart fires once per gesture.
			if (!mInProgress) {
				mInProgress = true;
				if (mListener != null) {
					mListener.onPatternStart();
				}
			}
			addCell(cell);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		mX = event.getX();
		mY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new press wipes the previous pattern and its Wrong colouring before testing the
			// touch point.
			clearPattern();
			if (mListener != null) {
				mListener.onPatternCleared();
			}
			detectAndAdd(mX, mY);
			break;
		case MotionEvent.ACTION_MOVE:
			// The batched points between move events are tested too, so a fast swipe does not skip
			// cells.
			for (int i = 0; i < event.getHistorySize(); i++) {
				detectAndAdd(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			detectAndAdd(mX, mY);
			break;
		case MotionEvent.ACTION_UP:
			// A release reports only if at least one cell was reached; the drawn pattern stays
			// until the next press or clearPattern.
			if (mInProgress) {
				mInProgress = false;
				if (mListener != null) {
					mListener.onPatternDetected(new ArrayList<PatternCell>(mPattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			if (mListener != null) {
				mListener.onPatternCleared();
			}
			break;
		default:
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = mDisplayMode == DisplayMode.Wrong ? Color.RED : Color.rgb(0x2E, 0xA8, 0x4F);
		// The ring radius is 30% of the smaller cell side, the stroke a fifth of that and a chosen
		// cell's dot a third: 90, 18 and 30 px for 300 px cells.
		float r = Math.min(cellW(), cellH()) * 0.3f;
		mPaint.setStrokeWidth(r / 5);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setColor(mDrawn[i][j] ? color : Color.GRAY);
				canvas.drawCircle(centerX(j), centerY(i), r, mPaint);
				if (mDrawn[i][j]) {
					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(centerX(j), centerY(i), r / 3, mPaint);
				}
			}
		}
		mPaint.setColor(color);
		for (int k = 1; k < mPattern.size(); k++) {
			PatternCell a = mPattern.get(k - 1), b = mPattern.get(k);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), mPaint);
		}
		// While a gesture is in progress, a line runs from the last cell to the finger.
		if (mInProgress && !mPattern.isEmpty()) {
			PatternCell last = mPattern.get(mPattern.size() - 1);
			canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), mX, mY, mPaint);
		}
	}
}
