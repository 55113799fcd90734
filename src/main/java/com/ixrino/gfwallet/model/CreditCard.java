/*
 * Holds one bank card record as plain mutable state: each field carries a @Column name identical
 * to its own name, and creditcardId is the field marked @Id. An object is either created empty and
 * filled through setters, or built by one of two constructors that assign fields directly. Nothing
 * is validated or converted, so every value except the id, including dates and flags, is stored as
 * whatever String the caller passes, null included. toString lists every field in declaration
 * order.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 信用卡信息表
 */
@Table(name = "tb_creditcard")
public class CreditCard {

	/**
	 * Primitive int, so an id that was never set reads as 0 rather than null; both the no-argument
	 * and the id-less constructor leave it at 0.
	 */
	@Id
	@Column(name = "creditcardId")
	private int creditcardId;// 主键

	@Column(name = "identitynum")
	private String identitynum;// 身份证号码

	@Column(name = "bank_no")
	private String bank_no;// 开户行行号

	@Column(name = "bank_name")
	private String bank_name;// 开户行名称

	@Column(name = "accunt_name")
	private String accunt_name;// 开户人姓名

	/**
	 * Kept as a String rather than a boolean, so the accepted values are whatever callers store;
	 * this class never interprets the flag.
	 */
	@Column(name = "is_credit_card")
	private String is_credit_card;// 是否信用卡

	@Column(name = "accunt_no_id")
	private String accunt_no_id;

	@Column(name = "bank_acc_no")
	private String bank_acc_no;// 银行卡号

	/**
	 * The date is a plain String with no format parsed or enforced here, so any comparison or
	 * ordering of dates has to be done by callers.
	 */
	@Column(name = "add_date")
	private String add_date;// 添加日期

	@Column(name = "ruuse_state")
	private String ruuse_state;

	@Column(name = "note_use")
	private String note_use;

	@Column(name = "nid")
	private String nid;

	@Column(name = "note_state")
	private String note_state;

	@Column(name = "note_date")
	private String note_date;

	@Column(name = "note_cycle")
	private String note_cycle;

	@Column(name = "if_expire")
	private String if_expire;


	/**
	 * Leaves every String field null and creditcardId 0 until setters fill them.
	 */
	public CreditCard() {
		super();
	}

	/**
	 * Takes the id first, then the other fifteen values in field declaration order; since all
	 * fifteen are Strings, swapping two arguments compiles and silently stores values in the wrong
	 * columns.
	 */
	public CreditCard(int creditcardId, String identitynum, String bank_no,
			String bank_name, String accunt_name, String is_credit_card,
			String accunt_no_id, String bank_acc_no, String add_date,
			String ruuse_state, String note_use, String nid, String note_state,
			String note_date, String note_cycle, String if_expire) {
		super();
		this.creditcardId = creditcardId;
		this.identitynum = identitynum;
		this.bank_no = bank_no;
		this.bank_name = bank_name;
		this.accunt_name = accunt_name;
		this.is_credit_card = is_credit_card;
		this.accunt_no_id = accunt_no_id;
		this.bank_acc_no = bank_acc_no;
		this.add_date = add_date;
		this.ruuse_state = ruuse_state;
		this.note_use = note_use;
		this.nid = nid;
		this.note_state = note_state;
		this.note_date = note_date;
		this.note_cycle = note_cycle;
		this.if_expire = if_expire;
	}

	/**
	 * Same assignments in the same order as the full constructor minus the id, which keeps the int
	 * default 0.
	 */
	public CreditCard(String identitynum, String bank_no, String bank_name,
			String accunt_name, String is_credit_card, String accunt_no_id,
			String bank_acc_no, String add_date, String ruuse_state,
			String note_use, String nid, String note_state, String note_date,
			String note_cycle, String if_expire) {
		super();
		this.identitynum = identitynum;
		this.bank_no = bank_no;
		this.bank_name = bank_name;
		this.accunt_name = accunt_name;
		this.is_credit_card = is_credit_card;
		this.accunt_no_id = accunt_no_id;
		this.bank_acc_no = bank_acc_no;
		this.add_date = add_date;
		this.ruuse_state = ruuse_state;
		this.note_use = note_use;
		this.nid = nid;
		this.note_state = note_state;
		this.note_date = note_date;
		this.note_cycle = note_cycle;
		this.if_expire = if_expire;
	}

	public int getCreditcardId() {
		return creditcardId;
	}

	public void setCreditcardId(int creditcardId) {
		this.creditcardId = creditcardId;
	}

	public String getIdentitynum() {
		return identitynum;
	}

	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getAccunt_name() {
		return accunt_name;
	}

	public void setAccunt_name(String accunt_name) {
		this.accunt_name = accunt_name;
	}

	public String getIs_credit_card() {
		return is_credit_card;
	}

	public void setIs_credit_card(String is_credit_card) {
		this.is_credit_card = is_credit_card;
	}

	public String getAccunt_no_id() {
		return accunt_no_id;
	}

	public void setAccunt_no_id(String accunt_no_id) {
		this.accunt_no_id = accunt_no_id;
	}

	public String getBank_acc_no() {
		return bank_acc_no;
	}

	public void setBank_acc_no(String bank_acc_no) {
		this.bank_acc_no = bank_acc_no;
	}

	public String getAdd_date() {
		return add_date;
	}

	public void setAdd_date(String add_date) {
		this.add_date = add_date;
	}

	public String getRuuse_state() {
		return ruuse_state;
	}

	public void setRuuse_state(String ruuse_state) {
		this.ruuse_state = ruuse_state;
	}

	public String getNote_use() {
		return note_use;
	}

	public void setNote_use(String note_use) {
		this.note_use = note_use;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getNote_state() {
		return note_state;
	}

	public void setNote_state(String note_state) {
		this.note_state = note_state;
	}

	public String getNote_date() {
		return note_date;
	}

	public void setNote_date(String note_date) {
		this.note_date = note_date;
	}

	public String getNote_cycle() {
		return note_cycle;
	}

	public void setNote_cycle(String note_cycle) {
		this.note_cycle = note_cycle;
	}

	public String getIf_expire() {
		return if_expire;
	}

	public void setIf_expire(String if_expire) {
		this.if_expire = if_expire;
	}

	/**
	 * Plain concatenation, so null fields show up as the word null instead of causing an error.
	 */
	@Override
	public String toString() {
		return "CreditCard [creditcardId=" + creditcardId + ", identitynum="
				+ identitynum + ", bank_no=" + bank_no + ", bank_name="
				+ bank_name + ", accunt_name=" + accunt_name
				+ ", is_credit_card=" + is_credit_card + ", accunt_no_id="
				+ accunt_no_id + ", bank_acc_no=" + bank_acc_no + ", add_date="
				+ add_date + ", ruuse_state=" + ruuse_state + ", note_use="
				+ note_use + ", nid=" + nid + ", note_state=" + note_state
				+ ", note_date=" + note_date + ", note_cycle=" + note_cycle
				+ ", if_expire=" + if_expire + "]";
	}

}
