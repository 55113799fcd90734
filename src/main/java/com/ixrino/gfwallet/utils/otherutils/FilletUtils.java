/*
 * Produces a copy of a bitmap with rounded corners, either on all four corners or only on the
 * corners of one chosen side. fillet draws an opaque black mask, shaped by one of the draw*Fillet
 * helpers, onto a new transparent ARGB_8888 bitmap of the same size. It then draws the source
 * through that mask with SRC_IN, so only pixels inside the mask survive.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 圆角画笔工具
 */
public class FilletUtils{
	/**
	 * The side constants are plain tags compared by equality in fillet; any value other than TOP,
	 * LEFT, RIGHT or BOTTOM, including ALL, rounds all four corners.
	 */
	public static final int ALL = 347120;// 左上、右上、左下、右下
	public static final int LEFT = 647120;// 左上、左下
	public static final int TOP = 547120;// 左上、右上
	public static final int RIGHT = 747120;// 右上、右下
	public static final int BOTTOM = 847120;// 左下、右下
	
	/**
	 * Each one-side helper pairs a plain rectangle over the part that must stay square with a
	 * rounded rectangle 2 × radius deep along the rounded edge; their overlap hides the rounded
	 * rectangle's far corners.
	 */
	private static void drawBottomFillet(Canvas canvas, Paint paint, int fillet_radius,
			int pixels, int showpixels) {
		canvas.drawRect(new Rect(0, 0, pixels, showpixels - fillet_radius), paint);
		canvas.drawRoundRect(new RectF(0, showpixels - fillet_radius * 2,
				pixels, showpixels), fillet_radius, fillet_radius, paint);
	}
	
	private static void drawTopFillet(Canvas canvas, Paint paint, int fillet_radius,
			int pixels, int showpixels) {
		try{
			// For width 100, height 60 and radius 10, the rectangle covers y 10 to 60 and the
			// rounded rectangle covers y 0 to 20, so only the two top corners are cut.
			canvas.drawRect(new Rect(0, fillet_radius, pixels, showpixels), paint);
			canvas.drawRoundRect(new RectF(0, 0, pixels, fillet_radius * 2),
					fillet_radius, fillet_radius, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private static void drawRightFillet(Canvas canvas, Paint paint, int fillet_radius, int pixels,
			int showpixels) {
		canvas.drawRect(new Rect(0, 0, pixels - fillet_radius, showpixels), paint);
		canvas.drawRoundRect(new RectF(pixels - fillet_radius * 2, 0, pixels,
				showpixels), fillet_radius, fillet_radius, paint);
	}
	
	private static void drawLeftFillet(Canvas canvas, Paint paint, int fillet_radius, int pixels,
			int showpixels) {
		try{
			
			canvas.drawRect(new Rect(fillet_radius, 0, pixels, showpixels), paint);
			canvas.drawRoundRect(new RectF(0, 0, fillet_radius * 2, showpixels),
					fillet_radius, fillet_radius, paint);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	private static void drawAllFillet(Canvas canvas, Paint paint, int fillet_radius, int pixels,
			int showpixels) {
		canvas.drawRoundRect(new RectF(0, 0, pixels, showpixels),
				fillet_radius, fillet_radius, paint);
	}
	
	public static Bitmap fillet(int position, Bitmap bitmap, int fillet_radius) {
		try{
			int pixels = bitmap.getWidth();
			int showpixels = bitmap.getHeight();
			Bitmap output = Bitmap.createBitmap(pixels, showpixels, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			canvas.drawARGB(0, 0, 0, 0);
	
			int color = 0xff000000;
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(color);
	
			// 按位置绘制圆角区域
			if (TOP == position) {
				drawTopFillet(canvas, paint, fillet_radius, pixels, showpixels);
			} else if (LEFT == position) {
				drawLeftFillet(canvas, paint, fillet_radius, pixels, showpixels);
			} else if (RIGHT == position) {
				drawRightFillet(canvas, paint, fillet_radius, pixels,
						showpixels);
			} else if (BOTTOM == position) {
				drawBottomFillet(canvas, paint, fillet_radius, pixels,
						showpixels);
			} else {
				drawAllFillet(canvas, paint, fillet_radius, pixels, showpixels);
			}
	
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			Rect src = new Rect(0, 0, pixels, showpixels);
			canvas.drawBitmap(bitmap, src, src, paint);
			// The result replaces the input only after drawing succeeds; on any exception,
			// including a null bitmap, the method returns its argument unchanged.
			bitmap = output;
		}catch (Exception e) {
		}
		return bitmap;
	}

}
