/*
 * Holds one listing of a financial product: its name, rate, term, publish, end, repay and profit
 * dates, total and invested amounts, progress, status, type and source, plus a boolean isread flag
 * that defaults to false. Each field has a @Column name and billInfoId is the @Id. The full
 * constructor takes the id first and isread last, which differs from the field order. Every value
 * other than the id and the flag is a String stored as given, with no parsing or checks.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 理财标的信息表
 */
@Table(name = "tb_FinancialBillInfo")
public class FinancialBill {

	/**
	 * Set to false at declaration, so a bill made with the no-argument constructor starts unread;
	 * the full constructor overwrites it with its last argument.
	 */
	@Column(name = "isread")
	private boolean isread=false;// 是否已读 ：默认false 未读

	@Id
	@Column(name = "billInfoId")
	private int billInfoId;// 主键

	@Column(name = "billid")
	private String billid;// 标的id

	@Column(name = "billname")
	private String billname;// 标的名称

	@Column(name = "interest_rate")
	private String interest_rate;// 收益率

	@Column(name = "period")
	private String period;// 投资期限

	@Column(name = "publish_time")
	private String publish_time;// 项目发布时间

	@Column(name = "end_date")
	private String end_date;// 项目截止时间

	@Column(name = "repay_date")
	private String repay_date;// 还款日期

	/**
	 * A stored String snapshot; nothing here recomputes it as time passes, so it keeps whatever
	 * value was last set.
	 */
	@Column(name = "countdown_time")
	private String countdown_time;// 标的剩余时间

	@Column(name = "profit_date")
	private String profit_date;// 收益日期

	/**
	 * amount, invest_amt and progress are independent Strings; nothing here derives progress from
	 * the two amounts or keeps them in step, so updating one leaves the others unchanged.
	 */
	@Column(name = "amount")
	private String amount;// 投资总额

	@Column(name = "invest_amt")
	private String invest_amt;// 已投资金额

	@Column(name = "progress")
	private String progress;// 项目进度

	@Column(name = "active_time")
	private String active_time;// 项目生效时间

	@Column(name = "status")
	private String status;// 状态

	@Column(name = "type")
	private String type;// 类型

	@Column(name = "srcorg")
	private String srcorg;// 标的来源(发行机构)


	public FinancialBill() {
		super();
	}

	/**
	 * isread is the last parameter even though the field is declared first, so callers pass it
	 * after srcorg; all String arguments are stored unchecked.
	 */
	public FinancialBill(int billInfoId, String billid, String billname,
			String interest_rate, String period, String publish_time,
			String end_date, String repay_date, String countdown_time,
			String profit_date, String amount, String invest_amt,
			String progress, String active_time, String status, String type,
			String srcorg, boolean isread) {
		super();
		this.billInfoId = billInfoId;
		this.billid = billid;
		this.billname = billname;
		this.interest_rate = interest_rate;
		this.period = period;
		this.publish_time = publish_time;
		this.end_date = end_date;
		this.repay_date = repay_date;
		this.countdown_time = countdown_time;
		this.profit_date = profit_date;
		this.amount = amount;
		this.invest_amt = invest_amt;
		this.progress = progress;
		this.active_time = active_time;
		this.status = status;
		this.type = type;
		this.srcorg = srcorg;
		this.isread = isread;
	}

	/**
	 * Prints each field twice, once read directly and once through its getter, then the runtime
	 * class, hashCode() and Object's toString. hashCode is not overridden, so both the printed
	 * hash and the hex suffix of Object's toString come from the identity hash, and two bills with
	 * identical fields still print differently.
	 */
	@Override
	public String toString() {
		return "FinancialBill [billInfoId=" + billInfoId + ", billid=" + billid
				+ ", billname=" + billname + ", interest_rate=" + interest_rate
				+ ", period=" + period + ", publish_time=" + publish_time
				+ ", end_date=" + end_date + ", repay_date=" + repay_date
				+ ", countdown_time=" + countdown_time + ", profit_date="
				+ profit_date + ", amount=" + amount + ", invest_amt="
				+ invest_amt + ", progress=" + progress + ", active_time="
				+ active_time + ", status=" + status + ", type=" + type
				+ ", srcorg=" + srcorg + ", isread=" + isread
				+ ", getBillInfoId()=" + getBillInfoId() + ", getBillid()="
				+ getBillid() + ", getBillname()=" + getBillname()
				+ ", getInterest_rate()=" + getInterest_rate()
				+ ", getPeriod()=" + getPeriod() + ", getPublish_time()="
				+ getPublish_time() + ", getEnd_date()=" + getEnd_date()
				+ ", getRepay_date()=" + getRepay_date()
				+ ", getCountdown_time()=" + getCountdown_time()
				+ ", getProfit_date()=" + getProfit_date() + ", getAmount()="
				+ getAmount() + ", getInvest_amt()=" + getInvest_amt()
				+ ", getProgress()=" + getProgress() + ", getActive_time()="
				+ getActive_time() + ", getStatus()=" + getStatus()
				+ ", getType()=" + getType() + ", getSrcorg()=" + getSrcorg()
				+ ", getIsread()=" + getIsread() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}

	public int getBillInfoId() {
		return billInfoId;
	}

	public void setBillInfoId(int billInfoId) {
		this.billInfoId = billInfoId;
	}

	public String getBillid() {
		return billid;
	}

	public void setBillid(String billid) {
		this.billid = billid;
	}

	public String getBillname() {
		return billname;
	}

	public void setBillname(String billname) {
		this.billname = billname;
	}

	public String getInterest_rate() {
		return interest_rate;
	}

	public void setInterest_rate(String interest_rate) {
		this.interest_rate = interest_rate;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public String getEnd_date() {
		return end_date;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getRepay_date() {
		return repay_date;
	}

	public void setRepay_date(String repay_date) {
		this.repay_date = repay_date;
	}

	public String getCountdown_time() {
		return countdown_time;
	}

	public void setCountdown_time(String countdown_time) {
		this.countdown_time = countdown_time;
	}

	public String getProfit_date() {
		return profit_date;
	}

	public void setProfit_date(String profit_date) {
		this.profit_date = profit_date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getInvest_amt() {
		return invest_amt;
	}

	public void setInvest_amt(String invest_amt) {
		this.invest_amt = invest_amt;
	}

	public String getProgress() {
		return progress;
	}

	public void setProgress(String progress) {
		this.progress = progress;
	}

	public String getActive_time() {
		return active_time;
	}

	public void setActive_time(String active_time) {
		this.active_time = active_time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSrcorg() {
		return srcorg;
	}

	public void setSrcorg(String srcorg) {
		this.srcorg = srcorg;
	}

	public boolean getIsread() {
		return isread;
	}

	public void setIsread(boolean isread) {
		this.isread = isread;
	}

}
