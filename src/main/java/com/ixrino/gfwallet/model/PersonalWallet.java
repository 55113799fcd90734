/*
 * Holds a person's wallet snapshot, keyed by walletInfoID and tied to an identity number. It
 * records the principal, this year's profit, yesterday's profit, the seven-day annualised rate,
 * the profit per ten thousand units and the holding profit. Every money and rate value is a
 * string, so values are stored and shown as given, with no arithmetic here. The annotations map it
 * to table tb_userWalletInfo, with column names equal to the field names.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 口袋之 我的钱包 模块 数据模型
 * 
 */
@Table(name = "tb_userWalletInfo")
public class PersonalWallet {

	@Column(name = "walletInfoID")
	@PrimaryKey
	private int walletInfoID;// 钱包信息ID，主键
	@Column(name = "identitynum")
	private String identitynum;// 证件号码
	@Column(name = "capitals")
	private String capitals; // 本金
	@Column(name = "thisyearprofit")
	private String thisyearprofit; // 本年度收益
	@Column(name = "yesterdayprofit")
	private String yesterdayprofit; // 昨日收益
	@Column(name = "ratesevenday")
	private String ratesevenday; // 七日年化利率
	/**
	 * The overview model stores a column with this same name as a double, so moving a value
	 * between the two models needs parsing or formatting.
	 */
	@Column(name = "ratethousands")
	private String ratethousands; // 万份收益
	@Column(name = "holdprofit")
	private String holdprofit; // 持有收益

	public int getWalletInfoID() {
		return walletInfoID;
	}

	public void setWalletInfoID(int walletInfoID) {
		this.walletInfoID = walletInfoID;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getHoldprofit() {
		return holdprofit;
	}

	public void setHoldprofit(String holdprofit) {
		this.holdprofit = holdprofit;
	}

	public String getCapitals() {
		return capitals;
	}

	public void setCapitals(String capitals) {
		this.capitals = capitals;
	}

	public String getThisyearprofit() {
		return thisyearprofit;
	}

	public void setThisyearprofit(String thisyearprofit) {
		this.thisyearprofit = thisyearprofit;
	}

	public String getYesterdayprofit() {
		return yesterdayprofit;
	}

	public void setYesterdayprofit(String yesterdayprofit) {
		this.yesterdayprofit = yesterdayprofit;
	}

	public String getRatesevenday() {
		return ratesevenday;
	}

	public void setRatesevenday(String ratesevenday) {
		this.ratesevenday = ratesevenday;
	}

	public String getRatethousands() {
		return ratethousands;
	}

	public void setRatethousands(String ratethousands) {
		this.ratethousands = ratethousands;
	}

	public PersonalWallet() {
	}

	/**
	 * For new rows: sets every field but walletInfoID, which stays 0.
	 */
	public PersonalWallet(String identitynum, String capitals,
			String thisyearprofit, String yesterdayprofit, String ratesevenday,
			String ratethousands, String holdprofit) {
		super();
		this.identitynum = identitynum;
		this.capitals = capitals;
		this.thisyearprofit = thisyearprofit;
		this.yesterdayprofit = yesterdayprofit;
		this.ratesevenday = ratesevenday;
		this.ratethousands = ratethousands;
		this.holdprofit = holdprofit;
	}

	/**
	 * For callers that already have the key. The arguments follow the shorter constructor's order
	 * with the key placed first. Every argument after the key is a string, so passing two of them
	 * in swapped order still compiles.
	 */
	public PersonalWallet(int walletInfoID, String identitynum,
			String capitals, String thisyearprofit, String yesterdayprofit,
			String ratesevenday, String ratethousands, String holdprofit) {
		super();
		this.walletInfoID = walletInfoID;
		this.identitynum = identitynum;
		this.capitals = capitals;
		this.thisyearprofit = thisyearprofit;
		this.yesterdayprofit = yesterdayprofit;
		this.ratesevenday = ratesevenday;
		this.ratethousands = ratethousands;
		this.holdprofit = holdprofit;
	}

	@Override
	public String toString() {
		// Lists all eight fields, key first.
		return "PersonalWallet [walletInfoID=" + walletInfoID
				+ ", identitynum=" + identitynum + ", capitals=" + capitals
				+ ", thisyearprofit=" + thisyearprofit + ", yesterdayprofit="
				+ yesterdayprofit + ", ratesevenday=" + ratesevenday
				+ ", ratethousands=" + ratethousands + ", holdprofit="
				+ holdprofit + "]";
	}

}
