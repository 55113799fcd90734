/*
 * Inserts display spaces into an EditText as the user types: card numbers in groups of four and,
 * with isPhone, phone numbers split 3-4-4. beforeTextChanged counts the existing spaces and
 * onTextChanged copies the new text into buffer and decides whether to format. afterTextChanged
 * then rebuilds the spaced text and moves the cursor past any newly added spaces.
 */
package com.ixrino.gfwallet.utils.otherutils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡格式化监听
 */
class SpaceFormatTextWatcher implements TextWatcher{
	private char[] tempChar;
	private final boolean isPhone;
	private final EditText editText;
	// 文本框改变前的长度
	int lengthBefore;
	// 文本框改变后的长度
	int lengthAfter;
	// 是否需要格式化
	boolean formatPending;
	// 格式化后光标的位置
	int cursorPos;
	// 获取最新的文本
	private StringBuffer buffer;
	// 之前有多少个空格
	int spaceCount;
	
	/**
	 * 构造函数
	 */
	SpaceFormatTextWatcher(EditText editText, boolean isPhone) {
		this.editText = editText;
		this.isPhone = isPhone;
		this.lengthBefore = 0;
		this.lengthAfter = 0;
		this.formatPending = false;
		this.cursorPos = 0;
		this.buffer = new StringBuffer();
		this.spaceCount = 0;
	}
	
	/** 
	 * 文本改变之前
	 */  
	public void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
		lengthBefore = s.length();
		//删除buffer中的内容
		if (buffer.length() > 0) {
			buffer.delete(0, buffer.length());
		}
		spaceCount = 0;
		//获取CharSequence中空格的个数
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ')
				spaceCount++;
		}
	}

	/** 
	 * 文本改变之时
	 */  
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		lengthAfter = s.length();
		buffer.append(s.toString());
		// Formatting needs a length change and more than three characters. The flag is still true
		// when setText in afterTextChanged fires these callbacks again, so the nested call flips
		// it to false, which stops the reformat from recursing.
		if (lengthAfter != lengthBefore && lengthAfter > 3 && !formatPending) {
			formatPending = true;
		} else {
			formatPending = false;
		}
		
	}

	/** 
	 * 文本改变之后
	 */
	public void afterTextChanged(Editable s) {
		if (formatPending) {
			cursorPos = editText.getSelectionEnd();
			//去掉空格
			for (int i = 0; i < buffer.length(); ) {
				if (buffer.charAt(i) == ' ') {
					buffer.deleteCharAt(i);
					continue;
				}
				i++;
			}
			int addedSpaces = 0;
			
			//循环加入空格
			for (int i = 0; i < buffer.length(); i++) {
				if (isPhone) {
					// Spaces go at indexes counted in the growing buffer, so a card number becomes
					// "1234 5678 9012 3456 789" and a phone number "123 4567 8901".
					if (i == 3 || i == 8) {
						buffer.insert(i, ' ');
						addedSpaces++;
						continue;
					}
				}
				else if (i == 4 || i == 9 || i == 14 || i == 19) {
					buffer.insert(i, ' ');
					addedSpaces++;
					continue;
				}
			}
			// 空格比之前多时，光标向后移动
			if (addedSpaces > spaceCount) {
				cursorPos = cursorPos + (addedSpaces - spaceCount);
			}
			tempChar = new char[buffer.length()];
			buffer.getChars(0, buffer.length(), tempChar, 0);
			String str = buffer.toString();
			if (cursorPos > str.length()) {  
				cursorPos = str.length();  
			} else if (cursorPos < 0) {  
				cursorPos = 0;  
			}
			editText.setText(str);  
			Editable editable = editText.getText();  
			Selection.setSelection(editable, cursorPos);  
			
			formatPending = false;  
		}
	}

}
