/*
 * Shows a short toast, using the BaseUi instance as its Context.
 */
package com.ixrino.gfwallet.utils;

import android.widget.Toast;

import com.ixrino.gfwallet.base.BaseUi;

public class ToastUtil {
	public static void showToast(BaseUi ui,String info,int ms){
		Toast.makeText(ui, info, Toast.LENGTH_SHORT).show();
	}
}
