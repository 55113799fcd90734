/*
 * Holds one month's income and expense totals for a person, identified by identity number and
 * identity type within a session, and mapped to table tb_monthtradeInfo. The totals are strings,
 * so any sums or comparisons must parse them wherever they are used. As in the credit card
 * summary, equals and hashCode look only at the identity number and the month. A hash-based
 * collection built on them therefore keeps at most one summary per person per month, regardless of
 * session, type or key.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 口袋之月度交易汇总 模块 数据模型
 * 
 */
@Table(name = "tb_monthtradeInfo")
public class MonthTransaction {

	@Column(name = "monthtradeid")
	@PrimaryKey
	private int monthtradeid; // 月交易表主键ID
	@Column(name = "sessionid")
	private String sessionid; // 会话ID
	@Column(name = "identitynum")
	private String identitynum; // 预留证件号码
	@Column(name = "identitytype")
	private String identitytype; // 证件类型
	/**
	 * The month column is declared with length 8, wider than the 6 used by the credit card and
	 * monthly profit tables.
	 */
	@Column(length = 8, name = "month")
	private String month;
	@Column(name = "monthincom")
	private String monthincom;// 当月收入总额
	@Column(name = "monthexpense")
	private String monthexpense;// 当月支出总额

	public MonthTransaction() {
	}

	/**
	 * Sets every field except monthtradeid, which is left at 0.
	 */
	public MonthTransaction(String sessionid, String identitynum,
			String identitytype, String month, String monthincom,
			String monthexpense) {
		super();
		this.sessionid = sessionid;
		this.identitynum = identitynum;
		this.identitytype = identitytype;
		this.month = month;
		this.monthincom = monthincom;
		this.monthexpense = monthexpense;
	}

	public int getMonthtradeid() {
		return monthtradeid;
	}

	public void setMonthtradeid(int monthtradeid) {
		this.monthtradeid = monthtradeid;
	}

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getIdentitytype() {
		return identitytype;
	}

	public void setIdentitytype(String identitytype) {
		this.identitytype = identitytype;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getMonthincom() {
		return monthincom;
	}

	public void setMonthincom(String monthincom) {
		this.monthincom = monthincom;
	}

	public String getMonthexpense() {
		return monthexpense;
	}

	public void setMonthexpense(String monthexpense) {
		this.monthexpense = monthexpense;
	}

	@Override
	public String toString() {
		return "MonthTransaction [monthtradeid=" + monthtradeid
				+ ", sessionid=" + sessionid + ", identitynum=" + identitynum
				+ ", identitytype=" + identitytype + ", month=" + month
				+ ", monthincom=" + monthincom + ", monthexpense="
				+ monthexpense + "]";
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if (other != null && other instanceof MonthTransaction) {
			MonthTransaction casted = (MonthTransaction) other;
			// Identity type is not compared, so two summaries with the same number and month but
			// different types are equal. The argument's identitynum and month must be non-null for
			// these calls to run.
			if (casted.identitynum.equals(identitynum)
					&& casted.month.equals(month)) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Uses the same 17-and-31 mix over the two fields that equals compares, so equal objects
		// hash alike; with both fields null the result is 16337.
		int result = 17;
		result = 31 * result + (identitynum == null ? 0 : identitynum.hashCode());
		result = 31 * result + (month == null ? 0 : month.hashCode());
		return result;
	}

}
