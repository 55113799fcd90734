/*
 * Carries one row of fund net-value data from tb_fundmorenetvalue, each private field tied by
 * @Column to a database column. The snake-case columns daily_profit, net_value_total, net_value
 * and net_value_date differ from their camel-case field names, so the annotations, not the field
 * names, carry the mapping. Every value except id is kept as a string, rates and dates included,
 * so any parsing or formatting is left to callers. Instances are built empty, from the five values
 * with id left at 0, or with an explicit id as well.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Table;

@Table(name = "tb_fundmorenetvalue")
public class FundNetValue2 {
	@Column(name = "id")
	private int id;
	@Column(name = "weeklyProfitRate")
	private String weeklyProfitRate;// 七日年化收益率
	@Column(name = "daily_profit")
	private String dailyProfit;// 每日收益
	@Column(name = "net_value_total")
	private String netValueTotal;// 基金累计总净值
	@Column(name = "net_value")
	private String netValue;// 基金净值
	@Column(name = "net_value_date")
	private String netValueDate;// 净值日期

	/**
	 * Leaves every string field null and id at 0 until the setters fill the values in.
	 */
	public FundNetValue2() {

	}

	/**
	 * id keeps its default 0 here; the six-argument form is the only way to give it a value.
	 */
	public FundNetValue2(String weeklyProfitRate, String dailyProfit,
			String netValueTotal, String netValue, String netValueDate) {
		this.weeklyProfitRate = weeklyProfitRate;
		this.dailyProfit = dailyProfit;
		this.netValueTotal = netValueTotal;
		this.netValue = netValue;
		this.netValueDate = netValueDate;
	}

	public FundNetValue2(int id, String weeklyProfitRate, String dailyProfit,
			String netValueTotal, String netValue, String netValueDate) {
		this.id = id;
		this.weeklyProfitRate = weeklyProfitRate;
		this.dailyProfit = dailyProfit;
		this.netValueTotal = netValueTotal;
		this.netValue = netValue;
		this.netValueDate = netValueDate;
	}

	public String getWeeklyProfitRate() {
		return weeklyProfitRate;
	}

	public void setWeeklyProfitRate(String weeklyProfitRate) {
		this.weeklyProfitRate = weeklyProfitRate;
	}

	public String getDailyProfit() {
		return dailyProfit;
	}

	public void setDailyProfit(String dailyProfit) {
		this.dailyProfit = dailyProfit;
	}

	public String getNetValueTotal() {
		return netValueTotal;
	}

	public void setNetValueTotal(String netValueTotal) {
		this.netValueTotal = netValueTotal;
	}

	public String getNetValue() {
		return netValue;
	}

	public void setNetValue(String netValue) {
		this.netValue = netValue;
	}

	public String getNetValueDate() {
		return netValueDate;
	}

	public void setNetValueDate(String netValueDate) {
		this.netValueDate = netValueDate;
	}

	/**
	 * Prints id along with the five value fields; with no getter for id, this is the only public
	 * way to see it.
	 */
	@Override
	public String toString() {
		return "WalletProfit [id=" + id + ", weeklyProfitRate="
				+ weeklyProfitRate + ", dailyProfit=" + dailyProfit
				+ ", netValueTotal=" + netValueTotal + ", netValue=" + netValue
				+ ", netValueDate=" + netValueDate + "]";
	}
}
