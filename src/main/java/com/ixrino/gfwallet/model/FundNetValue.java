/*
 * Holds one day's net-value record for a fund: the date, the unit and total net values, the daily
 * profit and the seven-day annualised rate. Every value except the int key is carried as a string,
 * so any parsing or arithmetic happens wherever the values are read. The annotations map the class
 * to table tb_foundNetValue and the fields to same-named columns.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/** 
 * 净值详情 模块 数据模型
 * 
 */
@Table(name = "tb_foundNetValue")
public class FundNetValue {

	/**
	 * The column name and the getter keep the spelling foundNetValueID, and the table layout is
	 * bound to that string, so it cannot be changed just to match the class name.
	 */
	@Column(name = "foundNetValueID")
	@PrimaryKey
	private int foundNetValueID;// 每日净值模块ID，主键
	@Column(name = "netValueDate")
	private String netValueDate;// 净值日期
	@Column(name = "netValue")
	private String netValue;// 净值
	@Column(name = "netValueTotal")
	private String netValueTotal;// 总净值
	@Column(name = "dailyProfit")
	private String dailyProfit;// 日收益
	@Column(name = "weeklyProfitRate")
	private String weeklyProfitRate;// 七日年化

	public FundNetValue() {
	}

	/**
	 * Sets all values except the key, which remains 0 until setFoundNetValueID supplies it.
	 */
	public FundNetValue(String netValueDate, String netValue,
			String netValueTotal, String dailyProfit, String weeklyProfitRate) {
		super();
		this.netValueDate = netValueDate;
		this.netValue = netValue;
		this.netValueTotal = netValueTotal;
		this.dailyProfit = dailyProfit;
		this.weeklyProfitRate = weeklyProfitRate;
	}

	public int getFoundNetValueID() {
		return foundNetValueID;
	}

	public void setFoundNetValueID(int foundNetValueID) {
		this.foundNetValueID = foundNetValueID;
	}

	public String getNetValueDate() {
		return netValueDate;
	}

	public void setNetValueDate(String netValueDate) {
		this.netValueDate = netValueDate;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public String getNetValueTotal() {
		return netValueTotal;
	}

	public void setNetValueTotal(String netValueTotal) {
		this.netValueTotal = netValueTotal;
	}

	public String getDailyProfit() {
		return dailyProfit;
	}

	public void setDailyProfit(String dailyProfit) {
		this.dailyProfit = dailyProfit;
	}

	public String getWeeklyProfitRate() {
		return weeklyProfitRate;
	}

	public void setWeeklyProfitRate(String weeklyProfitRate) {
		this.weeklyProfitRate = weeklyProfitRate;
	}

	@Override
	public String toString() {
		// Output is labelled FoundNetValue and lists the key first.
		return "FoundNetValue [foundNetValueID=" + foundNetValueID
				+ ", netValueDate=" + netValueDate + ", netValue=" + netValue
				+ ", netValueTotal=" + netValueTotal + ", dailyProfit="
				+ dailyProfit + ", weeklyProfitRate=" + weeklyProfitRate + "]";
	}

}
