/*
 * Holds one month's wallet profit and profit percentage for an identity number, keyed by
 * monthprofitID in table tb_walletmonthprofit. The values are strings. The column names keep the
 * field spellings peroidprofit and peroidprofitrate, and the table depends on those strings.
 * Unlike the monthly transaction models, this class does not override equals or hashCode, so two
 * objects are equal only when they are the same instance.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 口袋之月度收益 模块 数据模型
 * 
 */
@Table(name = "tb_walletmonthprofit")
public class WalletMonthProfit {

	@Column(name = "monthprofitID")
	@PrimaryKey
	private int monthprofitID; // 月度收益ID，主键
	/**
	 * Declared with column length 6, as in the credit card monthly summary.
	 */
	@Column(length = 6, name = "month")
	private String month; // 月份
	@Column(name = "identitynum")
	private String identitynum; // 证件号码
	@Column(name = "peroidprofit")
	private String peroidprofit; // 月度收益
	@Column(name = "peroidprofitrate")
	private String peroidprofitrate; // 月度收益百分比

	public WalletMonthProfit() {
	}

	/**
	 * Sets all fields but the key, which is left at 0 until setMonthprofitID is called.
	 */
	public WalletMonthProfit(String month, String identitynum,
			String peroidprofit, String peroidprofitrate) {
		super();
		this.month = month;
		this.identitynum = identitynum;
		this.peroidprofit = peroidprofit;
		this.peroidprofitrate = peroidprofitrate;
	}

	public int getMonthprofitID() {
		return monthprofitID;
	}

	public void setMonthprofitID(int monthprofitID) {
		this.monthprofitID = monthprofitID;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getPeroidprofit() {
		return peroidprofit;
	}

	public void setPeroidprofit(String peroidprofit) {
		this.peroidprofit = peroidprofit;
	}

	public String getPeroidprofitrate() {
		return peroidprofitrate;
	}

	public void setPeroidprofitrate(String peroidprofitrate) {
		this.peroidprofitrate = peroidprofitrate;
	}

	@Override
	public String toString() {
		return "WalletMonthProfit [monthprofitID=" + monthprofitID + ", month="
				+ month + ", identitynum=" + identitynum + ", peroidprofit="
				+ peroidprofit + ", peroidprofitrate=" + peroidprofitrate + "]";
	}

}
