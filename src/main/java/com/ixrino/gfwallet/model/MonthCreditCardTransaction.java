/*
 * Holds one month's credit card spending total for an identity number within a session, stored in
 * table tb_monthCreditCardTransction. Equality and hashing use only the identity number and the
 * month. Two rows with different keys, session IDs or totals therefore count as the same entry.
 * This lets hash-based sets and maps keep one total per person per month.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 信用卡月度交易汇总 模块 数据模型
 * 
 */
@Table(name = "tb_monthCreditCardTransction")
public class MonthCreditCardTransaction {

	@Column(name = "TransctionId")
	@PrimaryKey
	private int TransctionId; // 月交易表主键ID
	@Column(name = "sessionid")
	private String sessionid; // 会话ID
	@Column(name = "identitynum")
	private String identitynum; // 预留证件号码
	/**
	 * The annotation declares a length of 6 for the month column.
	 */
	@Column(length = 6, name = "month")
	private String month;
	@Column(name = "total_amount")
	private String total_amount;// 当月交易总额

	public MonthCreditCardTransaction() {
	}

	public MonthCreditCardTransaction(String sessionid, String identitynum,
			String month, String total_amount) {
		super();
		this.sessionid = sessionid;
		this.identitynum = identitynum;
		this.month = month;
		this.total_amount = total_amount;
	}

	public int getTransctionId() {
		return TransctionId;
	}

	public void setTransctionId(int transctionId) {
		TransctionId = transctionId;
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

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getTotal_amount() {
		return total_amount;
	}

	public void setTotal_amount(String total_amount) {
		this.total_amount = total_amount;
	}

	@Override
	public String toString() {
		return "MonthCreditCardTransction [TransctionId=" + TransctionId
				+ ", sessionid=" + sessionid + ", identitynum=" + identitynum
				+ ", month=" + month + ", total_amount=" + total_amount + "]";
	}
	
	@Override
	public boolean equals(Object other){
	    boolean result = false;
	    if (other != null && other instanceof MonthCreditCardTransaction){
	    	MonthCreditCardTransaction casted = (MonthCreditCardTransaction)other;
	        // Calls equals on the argument's identitynum and month, so both fields need to be
	        // non-null for the comparison to run; the key, session ID and total are not compared.
	        if (casted.identitynum.equals(identitynum) && casted.month.equals(month)) {
	            result = true;
	        }
	    }
	    return result;
	}

	@Override
	public int hashCode() {
	    // Mixes the same two fields as equals, so equal objects share a hash. A null field adds 0,
	    // so with both fields null the result is 31 * (31 * 17) = 16337.
	    int result = 17;
	    result = 31 * result + (identitynum == null ? 0 : identitynum.hashCode());
	    result = 31 * result + (month == null ? 0 : month.hashCode());
	    return result;
	}

}
