/*
 * Shows a numeric on-screen keyboard in a bottom PopupWindow for one EditText, or gives that field
 * back to the system input method. showKeyBoard stores the target field and calls initKeyBoard,
 * which wires each key to a KeyClickListener that edits the field at its cursor. Holding delete
 * starts a Timer through KeyLongClickListener, whose KeyRepeatTask posts messages to handler, and
 * KeyTouchListener cancels that timer when the finger lifts. timer and timerTask are
 * package-visible so those listeners can share them.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ixrino.gfwallet.R;

import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹出自定义软键盘
 */
public class KeyBoard {
    private PopupWindow popupWindow;
	Timer timer = null;
    /**
     * Target field for every key press; KeyClickListener reads it, so showKeyBoard must run before
     * any key is tapped.
     */
    EditText editText;
    TimerTask timerTask;
    private View popView;
    private final String TAG = "KeyBoard";

	/**
	 * 显示自定义键盘或恢复系统输入法
	 */
	public void showKeyBoard(EditText edit, String isSystem,Context context) {
		// Only the string "0" selects the custom keyboard; any other value turns the system
		// keyboard back on, and a null value throws NullPointerException.
		if (isSystem.equals("0")) {
			editText = edit;
			initKeyBoard(context);
			// API level 10 and below blank the field's input type so the system keyboard stays
			// hidden; newer levels turn off soft input on focus through setShowSoftInputOnFocus,
			// called by reflection, with any failure only printed.
			if (Build.VERSION.SDK_INT <= 10) {
				int inType = edit.getInputType(); // 保存系统自带输入法
				edit.setInputType(InputType.TYPE_NULL);
				if (popupWindow != null && !popupWindow.isShowing()) {
					popupWindow.showAtLocation(edit, Gravity.BOTTOM, 0, 0);
				}
				edit.requestFocus();
			} else {
				try {
					Method setShowSoftInputOnFocus = EditText.class
							.getMethod("setShowSoftInputOnFocus", boolean.class);
					setShowSoftInputOnFocus.setAccessible(true);
					setShowSoftInputOnFocus.invoke(edit, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (popupWindow != null && !popupWindow.isShowing()) {
					popupWindow.showAtLocation(edit, Gravity.BOTTOM, 0, 0);
				}
			}
		}
		else {
			try {
				// 使用系统输入法
				Method setShowSoftInputOnFocus = EditText.class
						.getMethod("setShowSoftInputOnFocus", boolean.class);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(edit, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    /**
     * 初始化键盘
     */
    public void initKeyBoard(Context context) {
        popView = LayoutInflater.from(context).inflate(R.layout.keyboard, null);
        // The PopupWindow and its animation are created only on the first call on this instance.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            Animation animation = AnimationUtils.loadAnimation(context,R.anim.popup_up);
            popView.setAnimation(animation);
        }

        Button keyOne = (Button) popView.findViewById(R.id.keyOne);
        Button keyTwo = (Button) popView.findViewById(R.id.keyTwo);
        Button keyThree = (Button) popView.findViewById(R.id.keyThree);
        Button keyFour = (Button) popView.findViewById(R.id.keyFour);
        Button keyFive = (Button) popView.findViewById(R.id.keyFive);
        Button keySix = (Button) popView.findViewById(R.id.keySix);
        Button keySeven = (Button) popView.findViewById(R.id.keySeven);
        Button keyEight = (Button) popView.findViewById(R.id.keyEight);
        Button keyNight = (Button) popView.findViewById(R.id.keyNight);
        Button keyZero = (Button) popView.findViewById(R.id.keyZero);
        Button keyX = (Button) popView.findViewById(R.id.keyX);
        Button keyDel = (Button) popView.findViewById(R.id.keyDel);
        Button keyCompl = (Button) popView.findViewById(R.id.keyCompl);

        keyOne.setOnClickListener(new KeyClickListener(keyOne));
        keyTwo.setOnClickListener(new KeyClickListener(keyTwo));
        keyThree.setOnClickListener(new KeyClickListener(keyThree));
        keyFour.setOnClickListener(new KeyClickListener(keyFour));
        keyFive.setOnClickListener(new KeyClickListener(keyFive));
        keySix.setOnClickListener(new KeyClickListener(keySix));
        keySeven.setOnClickListener(new KeyClickListener(keySeven));
        keyEight.setOnClickListener(new KeyClickListener(keyEight));
        keyNight.setOnClickListener(new KeyClickListener(keyNight));
        keyZero.setOnClickListener(new KeyClickListener(keyZero));
        keyX.setOnClickListener(new KeyClickListener(keyX));
        keyDel.setOnClickListener(new KeyClickListener(keyDel));
        keyCompl.setOnClickListener(new KeyClickListener(keyCompl));
        // Delete alone also gets long-press and touch listeners, which start and stop the repeat
        // timer.
        keyDel.setOnLongClickListener(new KeyLongClickListener(this));
		keyDel.setOnTouchListener(new KeyTouchListener(this));
    }
    
    @SuppressLint("HandlerLeak")
	final Handler handler = new KeyBoardHandler(this);
	
	public void hideKeyBoard() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}



    class KeyClickListener implements View.OnClickListener {
        private Button button;

        public KeyClickListener(Button button) {
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            // The complete key closes the window. Delete removes the character just before the
            // cursor and does nothing at the start or on empty text. Every other key inserts its
            // label at the cursor, e.g. cursor 1 in "12" plus key 5 gives "152".
            if (button.getId() == R.id.keyCompl) {
                popupWindow.dismiss();
            } else {
                if (button.getId() == R.id.keyDel) {
                    if (editable != null && editable.length() > 0) {
                        if (start > 0) {
                            editable.delete(start - 1, start);
                        }
                    }
                } else {
                    editable.insert(start, button.getText());
                }

            }

        }
    }

}
