/*
 * Holds one transaction record with parallel src* and target* field groups, a state and a rollback
 * state, and requested versus credited money and shares; each field has a @Column name and
 * creditcardTransId is marked @Id. Objects are made empty or through a 23-argument constructor
 * that sets everything except the id, then adjusted with setters. All values besides the id are
 * Strings passed through unchanged. equals and hashCode rest on identitynum and delegateno alone,
 * so a HashSet or HashMap treats two records with the same pair as one, whatever their other
 * fields hold.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 信用卡交易明细表
 */
@Table(name = "tb_CreditCardTransction")
public class CreditCardTransaction {

	/**
	 * Not set by either constructor, so it reads 0 until setCreditcardTransId is called, and it
	 * plays no part in equals or hashCode.
	 */
	@Id
	@Column(name = "creditcardTransId")
	private int creditcardTransId;// 主键
	
	@Column(name = "identitynum")
	private String identitynum;// 身份证号码

	@Column(name = "delegateno")
	private String delegateno;

	@Column(name = "busincode")
	private String busincode;// 交易类型

	/**
	 * tradestate and rollbackstate are separate Strings; nothing in this class keeps them
	 * consistent with each other.
	 */
	@Column(name = "tradestate")
	private String tradestate;// 交易状态

	@Column(name = "rollbackstate")
	private String rollbackstate;// 退款状态

	@Column(name = "tradedate")
	private String tradedate;// 交易日期

	@Column(name = "requesttime")
	private String requesttime;// 请求时间

	@Column(name = "srctradeacco")
	private String srctradeacco;

	@Column(name = "srcbankno")
	private String srcbankno;

	@Column(name = "srcbankacco")
	private String srcbankacco;

	@Column(name = "srcbankname")
	private String srcbankname;

	@Column(name = "srcbanktype")
	private String srcbanktype;

	@Column(name = "targettradeacco")
	private String targettradeacco;

	@Column(name = "targetbankno")
	private String targetbankno;

	@Column(name = "targetbanktype")
	private String targetbanktype;

	@Column(name = "targetbankacco")
	private String targetbankacco;

	@Column(name = "targetbankname")
	private String targetbankname;

	@Column(name = "target_acc_name")
	private String target_acc_name;

	/**
	 * The money and share fields are Strings with no parsing here, so any sum or comparison, such
	 * as credited against requested amount, needs the caller to parse them, and a malformed value
	 * only surfaces at that point.
	 */
	@Column(name = "success_money")
	private String success_money;// 到账金额

	@Column(name = "success_share")
	private String success_share;// 到账份额

	@Column(name = "request_money")
	private String request_money;// 交易金额

	@Column(name = "request_share")
	private String request_share;

	@Column(name = "cash_time")
	private String cash_time;
	
	public CreditCardTransaction() {
		super();
	}

	/**
	 * Takes every column except the id, in field declaration order; with 23 String parameters in a
	 * row the compiler cannot catch a swapped pair, so argument order must follow the field list
	 * exactly.
	 */
	public CreditCardTransaction(String identitynum, String delegateno,
			String busincode, String tradestate, String rollbackstate,
			String tradedate, String requesttime, String srctradeacco,
			String srcbankno, String srcbankacco, String srcbankname,
			String srcbanktype, String targettradeacco, String targetbankno,
			String targetbanktype, String targetbankacco, String targetbankname,
			String target_acc_name, String success_money, String success_share,
			String request_money, String request_share, String cash_time) {
		super();
		this.identitynum = identitynum;
		this.delegateno = delegateno;
		this.busincode = busincode;
		this.tradestate = tradestate;
		this.rollbackstate = rollbackstate;
		this.tradedate = tradedate;
		this.requesttime = requesttime;
		this.srctradeacco = srctradeacco;
		this.srcbankno = srcbankno;
		this.srcbankacco = srcbankacco;
		this.srcbankname = srcbankname;
		this.srcbanktype = srcbanktype;
		this.targettradeacco = targettradeacco;
		this.targetbankno = targetbankno;
		this.targetbanktype = targetbanktype;
		this.targetbankacco = targetbankacco;
		this.targetbankname = targetbankname;
		this.target_acc_name = target_acc_name;
		this.success_money = success_money;
		this.success_share = success_share;
		this.request_money = request_money;
		this.request_share = request_share;
		this.cash_time = cash_time;
	}

	public int getCreditcardTransId() {
		return creditcardTransId;
	}

	public void setCreditcardTransId(int creditcardTransId) {
		this.creditcardTransId = creditcardTransId;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getDelegateno() {
		return delegateno;
	}

	public void setDelegateno(String delegateno) {
		this.delegateno = delegateno;
	}

	public String getBusincode() {
		return busincode;
	}

	public void setBusincode(String busincode) {
		this.busincode = busincode;
	}

	public String getTradestate() {
		return tradestate;
	}

	public void setTradestate(String tradestate) {
		this.tradestate = tradestate;
	}

	public String getRollbackstate() {
		return rollbackstate;
	}

	public void setRollbackstate(String rollbackstate) {
		this.rollbackstate = rollbackstate;
	}

	public String getTradedate() {
		return tradedate;
	}

	public void setTradedate(String tradedate) {
		this.tradedate = tradedate;
	}

	public String getRequesttime() {
		return requesttime;
	}

	public void setRequesttime(String requesttime) {
		this.requesttime = requesttime;
	}

	public String getSrctradeacco() {
		return srctradeacco;
	}

	public void setSrctradeacco(String srctradeacco) {
		this.srctradeacco = srctradeacco;
	}

	public String getSrcbankno() {
		return srcbankno;
	}

	public void setSrcbankno(String srcbankno) {
		this.srcbankno = srcbankno;
	}

	public String getSrcbankacco() {
		return srcbankacco;
	}

	public void setSrcbankacco(String srcbankacco) {
		this.srcbankacco = srcbankacco;
	}

	public String getSrcbankname() {
		return srcbankname;
	}

	public void setSrcbankname(String srcbankname) {
		this.srcbankname = srcbankname;
	}

	public String getSrcbanktype() {
		return srcbanktype;
	}

	public void setSrcbanktype(String srcbanktype) {
		this.srcbanktype = srcbanktype;
	}

	public String getTargettradeacco() {
		return targettradeacco;
	}

	public void setTargettradeacco(String targettradeacco) {
		this.targettradeacco = targettradeacco;
	}

	public String getTargetbankno() {
		return targetbankno;
	}

	public void setTargetbankno(String targetbankno) {
		this.targetbankno = targetbankno;
	}

	public String getTargetbanktype() {
		return targetbanktype;
	}

	public void setTargetbanktype(String targetbanktype) {
		this.targetbanktype = targetbanktype;
	}

	public String getTargetbankacco() {
		return targetbankacco;
	}

	public void setTargetbankacco(String targetbankacco) {
		this.targetbankacco = targetbankacco;
	}

	public String getTargetbankname() {
		return targetbankname;
	}

	public void setTargetbankname(String targetbankname) {
		this.targetbankname = targetbankname;
	}

	public String getTarget_acc_name() {
		return target_acc_name;
	}

	public void setTarget_acc_name(String target_acc_name) {
		this.target_acc_name = target_acc_name;
	}

	public String getSuccess_money() {
		return success_money;
	}

	public void setSuccess_money(String success_money) {
		this.success_money = success_money;
	}

	public String getSuccess_share() {
		return success_share;
	}

	public void setSuccess_share(String success_share) {
		this.success_share = success_share;
	}

	public String getRequest_money() {
		return request_money;
	}

	public void setRequest_money(String request_money) {
		this.request_money = request_money;
	}

	public String getRequest_share() {
		return request_share;
	}

	public void setRequest_share(String request_share) {
		this.request_share = request_share;
	}

	public String getCash_time() {
		return cash_time;
	}

	public void setCash_time(String cash_time) {
		this.cash_time = cash_time;
	}

	/**
	 * Includes the id and every other field; nulls print as the word null.
	 */
	@Override
	public String toString() {
		return "CreditCardTransction [creditcardTransId=" + creditcardTransId
				+ ", identitynum=" + identitynum + ", delegateno=" + delegateno
				+ ", busincode=" + busincode + ", tradestate=" + tradestate
				+ ", rollbackstate=" + rollbackstate + ", tradedate="
				+ tradedate + ", requesttime=" + requesttime
				+ ", srctradeacco=" + srctradeacco + ", srcbankno=" + srcbankno
				+ ", srcbankacco=" + srcbankacco + ", srcbankname="
				+ srcbankname + ", srcbanktype=" + srcbanktype
				+ ", targettradeacco=" + targettradeacco + ", targetbankno="
				+ targetbankno + ", targetbanktype=" + targetbanktype
				+ ", targetbankacco=" + targetbankacco + ", targetbankname="
				+ targetbankname + ", target_acc_name=" + target_acc_name
				+ ", success_money=" + success_money + ", success_share="
				+ success_share + ", request_money=" + request_money
				+ ", request_share=" + request_share + ", cash_time="
				+ cash_time + "]";
	}
	/**
	 * Equality ignores the id and all trade fields, comparing only identitynum and delegateno; the
	 * instanceof test also accepts subclasses and rejects null.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result=false;
		if(obj!=null&&obj instanceof CreditCardTransaction){
			CreditCardTransaction other=(CreditCardTransaction)obj;
			// A null identitynum or delegateno only matches a null value in the same field of the
			// other object.
			if((other.identitynum==null?identitynum==null:other.identitynum.equals(identitynum))&&(other.delegateno==null?delegateno==null:other.delegateno.equals(delegateno))){
				result=true;
			}
		}
		return result;
	}

	/**
	 * Hashes the same two fields that equals compares, so equal objects always get equal hashes;
	 * changing either field while the object sits in a HashSet or serves as a HashMap key moves
	 * its hash, and later lookups no longer find it.
	 */
	@Override
	public int hashCode() {
		int hash = identitynum == null ? 0 : identitynum.hashCode();
		// Example: identitynum "A" (hash 65) with delegateno null gives 31 * 65 + 0 = 2015.
		return 31 * hash + (delegateno == null ? 0 : delegateno.hashCode());
	}

}
