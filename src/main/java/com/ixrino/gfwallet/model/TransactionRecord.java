/*
 * Holds one trade row of tb_tradeInfo: tradeId is the @Id column, and the other 29 fields are
 * strings bound by @Column to columns named like the fields in lower case. Instances are created
 * empty, from the 29 string values with tradeId left at 0, or from all 30 values, then read or
 * changed through plain accessors. Identity rests on identitynum and delegateno alone: equals and
 * hashCode both use just that pair, through the null-safe helper same. Hash-based collections
 * therefore treat records sharing the pair as one entry, whatever their tradeId, states or
 * amounts.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

@Table(name = "tb_tradeInfo")
public class TransactionRecord {
	@Column(name = "tradeid")
	@Id
	private int tradeId;
	/**
	 * identitynum and delegateno form the pair that equals and hashCode compare; changing either
	 * after a record is put into a HashSet or used as a HashMap key leaves it filed under its old
	 * hash.
	 */
	@Column(name = "identitynum")
	private String identitynum;
	@Column(name = "delegateno")
	private String delegateno;
	@Column(name = "busincode")
	private String busincode;
	@Column(name = "tradestate")
	private String tradestate;
	@Column(name = "rollbackstate")
	private String rollbackstate;
	@Column(name = "tradedate")
	private String tradedate;
	@Column(name = "earndate")
	private String earndate;
	@Column(name = "requesttime")
	private String requesttime;
	/**
	 * The src fields and the target fields form parallel groups of five columns each (tradeacco,
	 * bankno, bankacco, bankname, banktype), while tobankacco and tobankname stand as a separate
	 * two-column pair.
	 */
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
	@Column(name = "targetbankacco")
	private String targetbankacco;
	@Column(name = "targetbankname")
	private String targetbankname;
	@Column(name = "targetbanktype")
	private String targetbanktype;
	@Column(name = "tobankacco")
	private String tobankacco;
	@Column(name = "tobankname")
	private String tobankname;
	@Column(name = "targetfundcode")
	private String targetfundcode;
	@Column(name = "aimbankholder")
	private String aimbankholder;
	/**
	 * Money and share amounts are held as strings, so any arithmetic or numeric comparison needs
	 * the caller to parse them; this class checks no values.
	 */
	@Column(name = "successmoney")
	private String successmoney;
	@Column(name = "successshare")
	private String successshare;
	@Column(name = "requestmoney")
	private String requestmoney;
	@Column(name = "requestshare")
	private String requestshare;
	/**
	 * Dates and times are plain strings, and this class enforces no format on them.
	 */
	@Column(name = "profitdate")
	private String profitdate;
	@Column(name = "availabledate")
	private String availabledate;
	@Column(name = "cashtime")
	private String cashtime;

	/**
	 * All strings stay null and tradeId stays 0, so two records built this way compare equal and
	 * both hash to 0, since both key fields are null.
	 */
	public TransactionRecord() {

	}


	/**
	 * Sets every string field in declaration order but leaves tradeId at 0. All 29 parameters
	 * share the type String, so the compiler cannot catch arguments passed in the wrong order.
	 */
	public TransactionRecord(String identitynum, String delegateno,
			String busincode, String tradestate, String rollbackstate,
			String tradedate, String earndate, String requesttime,
			String srctradeacco, String srcbankno, String srcbankacco,
			String srcbankname, String srcbanktype, String targettradeacco,
			String targetbankno, String targetbankacco, String targetbankname,
			String targetbanktype, String tobankacco, String tobankname,
			String targetfundcode, String aimbankholder, String successmoney,
			String successshare, String requestmoney, String requestshare,
			String profitdate, String availabledate, String cashtime) {
		super();
		this.identitynum = identitynum;
		this.delegateno = delegateno;
		this.busincode = busincode;
		this.tradestate = tradestate;
		this.rollbackstate = rollbackstate;
		this.tradedate = tradedate;
		this.earndate = earndate;
		this.requesttime = requesttime;
		this.srctradeacco = srctradeacco;
		this.srcbankno = srcbankno;
		this.srcbankacco = srcbankacco;
		this.srcbankname = srcbankname;
		this.srcbanktype = srcbanktype;
		this.targettradeacco = targettradeacco;
		this.targetbankno = targetbankno;
		this.targetbankacco = targetbankacco;
		this.targetbankname = targetbankname;
		this.targetbanktype = targetbanktype;
		this.tobankacco = tobankacco;
		this.tobankname = tobankname;
		this.targetfundcode = targetfundcode;
		this.aimbankholder = aimbankholder;
		this.successmoney = successmoney;
		this.successshare = successshare;
		this.requestmoney = requestmoney;
		this.requestshare = requestshare;
		this.profitdate = profitdate;
		this.availabledate = availabledate;
		this.cashtime = cashtime;
	}
	
	/**
	 * Same as the 29-argument form, except that tradeId, passed first, is also set.
	 */
	public TransactionRecord(int tradeId,String identitynum, String delegateno,
			String busincode, String tradestate, String rollbackstate,
			String tradedate, String earndate, String requesttime,
			String srctradeacco, String srcbankno, String srcbankacco,
			String srcbankname, String srcbanktype, String targettradeacco,
			String targetbankno, String targetbankacco, String targetbankname,
			String targetbanktype, String tobankacco, String tobankname,
			String targetfundcode, String aimbankholder, String successmoney,
			String successshare, String requestmoney, String requestshare,
			String profitdate, String availabledate, String cashtime) {
		super();
		this.tradeId = tradeId;
		this.identitynum = identitynum;
		this.delegateno = delegateno;
		this.busincode = busincode;
		this.tradestate = tradestate;
		this.rollbackstate = rollbackstate;
		this.tradedate = tradedate;
		this.earndate = earndate;
		this.requesttime = requesttime;
		this.srctradeacco = srctradeacco;
		this.srcbankno = srcbankno;
		this.srcbankacco = srcbankacco;
		this.srcbankname = srcbankname;
		this.srcbanktype = srcbanktype;
		this.targettradeacco = targettradeacco;
		this.targetbankno = targetbankno;
		this.targetbankacco = targetbankacco;
		this.targetbankname = targetbankname;
		this.targetbanktype = targetbanktype;
		this.tobankacco = tobankacco;
		this.tobankname = tobankname;
		this.targetfundcode = targetfundcode;
		this.aimbankholder = aimbankholder;
		this.successmoney = successmoney;
		this.successshare = successshare;
		this.requestmoney = requestmoney;
		this.requestshare = requestshare;
		this.profitdate = profitdate;
		this.availabledate = availabledate;
		this.cashtime = cashtime;
	}

	public int getTradeId() {
		return tradeId;
	}

	public void setTradeId(int tradeId) {
		this.tradeId = tradeId;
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

	/**
	 * Changes one half of the equality key, with the same hash-collection caution as identitynum.
	 */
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

	public String getEarndate() {
		return earndate;
	}

	public void setEarndate(String earndate) {
		this.earndate = earndate;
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

	public String getTargetbanktype() {
		return targetbanktype;
	}

	public void setTargetbanktype(String targetbanktype) {
		this.targetbanktype = targetbanktype;
	}

	public String getTobankacco() {
		return tobankacco;
	}

	public void setTobankacco(String tobankacco) {
		this.tobankacco = tobankacco;
	}

	public String getTobankname() {
		return tobankname;
	}

	public void setTobankname(String tobankname) {
		this.tobankname = tobankname;
	}

	public String getTargetfundcode() {
		return targetfundcode;
	}

	public void setTargetfundcode(String targetfundcode) {
		this.targetfundcode = targetfundcode;
	}

	public String getAimbankholder() {
		return aimbankholder;
	}

	public void setAimbankholder(String aimbankholder) {
		this.aimbankholder = aimbankholder;
	}

	public String getSuccessmoney() {
		return successmoney;
	}

	public void setSuccessmoney(String successmoney) {
		this.successmoney = successmoney;
	}

	public String getSuccessshare() {
		return successshare;
	}

	public void setSuccessshare(String successshare) {
		this.successshare = successshare;
	}

	public String getRequestmoney() {
		return requestmoney;
	}

	public void setRequestmoney(String requestmoney) {
		this.requestmoney = requestmoney;
	}

	public String getRequestshare() {
		return requestshare;
	}

	public void setRequestshare(String requestshare) {
		this.requestshare = requestshare;
	}

	public String getProfitdate() {
		return profitdate;
	}

	public void setProfitdate(String profitdate) {
		this.profitdate = profitdate;
	}

	public String getAvailabledate() {
		return availabledate;
	}

	public void setAvailabledate(String availabledate) {
		this.availabledate = availabledate;
	}

	public String getCashtime() {
		return cashtime;
	}

	public void setCashtime(String cashtime) {
		this.cashtime = cashtime;
	}

	/**
	 * Lists all 30 fields as name=value pairs in declaration order, tradeId first, inside
	 * Transaction [...].
	 */
	@Override
	public String toString() {
		return "Transaction [tradeId=" + tradeId + ", identitynum="
				+ identitynum + ", delegateno=" + delegateno + ", busincode="
				+ busincode + ", tradestate=" + tradestate + ", rollbackstate="
				+ rollbackstate + ", tradedate=" + tradedate + ", earndate="
				+ earndate + ", requesttime=" + requesttime + ", srctradeacco="
				+ srctradeacco + ", srcbankno=" + srcbankno + ", srcbankacco="
				+ srcbankacco + ", srcbankname=" + srcbankname
				+ ", srcbanktype=" + srcbanktype + ", targettradeacco="
				+ targettradeacco + ", targetbankno=" + targetbankno
				+ ", targetbankacco=" + targetbankacco + ", targetbankname="
				+ targetbankname + ", targetbanktype=" + targetbanktype
				+ ", tobankacco=" + tobankacco + ", tobankname=" + tobankname
				+ ", targetfundcode=" + targetfundcode + ", aimbankholder="
				+ aimbankholder + ", successmoney=" + successmoney
				+ ", successshare=" + successshare + ", requestmoney="
				+ requestmoney + ", requestshare=" + requestshare
				+ ", profitdate=" + profitdate + ", availabledate="
				+ availabledate + ", cashtime=" + cashtime + "]";
	}
	
	/**
	 * Two records are equal when both identitynum and delegateno match, each compared with same;
	 * every other field, tradeId included, is ignored. For example, records with identitynum "A"
	 * and delegateno "B" but tradeId 1 and 2 are equal.
	 */
	@Override
	public boolean equals(Object o) {
		// A null argument is rejected before any field is read.
		if(o==null){
			return false;
		}
		// instanceof also accepts subclass instances; any other type is unequal.
		if(o instanceof TransactionRecord){
			TransactionRecord record = (TransactionRecord) o;
			// Both halves must match; a record whose identitynum is null equals another only if
			// that one's identitynum is null too.
			if(same(record.identitynum, this.identitynum) && same(record.delegateno, this.delegateno)){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Mixes the same two fields that equals compares, so equal records always hash alike, and a
	 * null field contributes 0. For identitynum "A" (hash 65) and delegateno "B" (hash 66) the
	 * result is 31 * 65 + 66 = 2081; with both fields null it is 0.
	 */
	@Override
	public int hashCode() {
		int result = identitynum == null ? 0 : identitynum.hashCode();
		return 31 * result + (delegateno == null ? 0 : delegateno.hashCode());
	}

	/**
	 * Null-safe string equality: two nulls match, a null and a non-null do not, and otherwise
	 * String.equals decides.
	 */
	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
	
}
