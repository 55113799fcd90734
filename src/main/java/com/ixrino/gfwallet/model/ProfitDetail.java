/*
 * Holds one profit entry for an identity number: a date, that entry's profit and a period profit,
 * keyed by detailProfitID in table tb_walletProfit. Every value besides the key is a string, so
 * dates and amounts are neither parsed nor checked here. The two constructors differ only in
 * whether the key is given; without it the key stays 0.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 口袋之收益明细 模块 数据模型
 * 
 */
@Table(name = "tb_walletProfit")
public class ProfitDetail {

	@Column(name = "detailProfitID")
	@PrimaryKey
	private int detailProfitID;// 收益明细ID，主键
	@Column(name = "date")
	private String date; // 时间
	@Column(name = "profit")
	private String profit; // 收益
	@Column(name = "identitynum")
	private String identitynum;// 证件号码
	@Column(name = "periodprofit")
	private String periodprofit; // 期间收益

	public ProfitDetail() {
	}

	public ProfitDetail(String date, String profit, String identitynum,
			String periodprofit) {
		super();
		this.date = date;
		this.profit = profit;
		this.identitynum = identitynum;
		this.periodprofit = periodprofit;
	}

	/**
	 * Argument order is key, date, profit, identity number, period profit. Because the four
	 * strings sit next to each other, passing them out of order still compiles.
	 */
	public ProfitDetail(int detailProfitID, String date, String profit,
			String identitynum, String periodprofit) {
		super();
		this.detailProfitID = detailProfitID;
		this.date = date;
		this.profit = profit;
		this.identitynum = identitynum;
		this.periodprofit = periodprofit;
	}

	@Override
	public String toString() {
		// Debug text listing all five fields, key first.
		return "ProfitDetail [detailProfitID=" + detailProfitID + ", date="
				+ date + ", profit=" + profit + ", identitynum=" + identitynum
				+ ", periodprofit=" + periodprofit + "]";
	}

	public int getDetailProfitID() {
		return detailProfitID;
	}

	public void setDetailProfitID(int detailProfitID) {
		this.detailProfitID = detailProfitID;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getPeriodprofit() {
		return periodprofit;
	}

	public void setPeriodprofit(String periodprofit) {
		this.periodprofit = periodprofit;
	}

}
