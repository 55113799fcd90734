/*
 * Holds app-wide settings in static members: fixed constants, server and image host addresses that
 * the gfwallet.server and gfwallet.imagehost system properties can override, and public static
 * switches that any code may change at runtime.
 */
package com.ixrino.gfwallet.base;

/**
 * 
 * @Description: 静态变量配置类
 */
public final class AppConfig {
	//包路径
	public static final String packagepath = "com.ixrino.gfwallet";

	public static final boolean DEBUG_HTTPS = false;

	//服务地址：系统属性 gfwallet.server 可改，默认为正式地址
	public static String serverAddress() {
		return System.getProperty("gfwallet.server", "https://trade.service.example");
	}

	//启动页和广告图片地址：系统属性 gfwallet.imagehost 可改，默认为正式地址
	public static String imageHost() {
		return System.getProperty("gfwallet.imagehost", "https://trade.example");
	}
	
	//拼接服务地址
	public static final String getFullApi(String api) {
		return "http://203.0.113.10/gfapp/api/" + api;
	}

	//微信APPid
	public static String WXAPPID	= "YOUR_WX_APP_ID";

	//百发功能开关
	public static boolean baifaState = false;
	//百发游戏入口开关
	public static boolean baifaGameState = false;
	//百发页面编号
	public static int phaseNum = 1;
	//百发未登录弹框开关
	public static boolean baifaPopNOLogin = false;
	//测试环境标志开关
	public static boolean testState = false;
	//登录界面样式开关
	public static boolean longinStateView = false;

}
