package com.ixrino.gfwallet.utils.widget.switchButton;

/**
 * 自定义开关事件监听
 */
public interface OnSwitchChangedListener{
	/**
	 * ture为开，false为关
	 * @param openFlag
	 */
	public abstract void OnChanged(boolean openFlag);
}
