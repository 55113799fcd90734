/*
 * Describes one bank card usable for recharge or redemption, as a bean tagged for table
 * tb_bankcardinfo with cardid as the @Id. Per-card limits, the daily amount and the fee rate are
 * held as Strings. The capability flags supportwithhold, supportredeemf and isLastSelect, plus
 * channeltype, are ints that default to 0. realAmount carries no @Column tag and no constructor
 * sets it. All other values flow in through the constructors or setters and out through the
 * getters unchanged.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

@Table(name="tb_bankcardinfo")
public class BankCard {
	@Id
	@Column(name="cardid")
	private int cardId;//主键ID
	
	@Column(name="identitynum")
	private String identitynum;//证件号
	
	@Column(name="channeltype")
	private int channeltype =0;//渠道类型  0 工行  1   银行卡通 
	
	@Column(name="name")
	private String name;//银行名称
	
	@Column(name="code")
	private String code;//银行代码
	
	@Column(name="tradeacco")
	private String tradeacco;//交易账号
	
	@Column(name="cardno")
	private String cardno;//银行卡号
	
	@Column(name="rechargemax")
	private String rechargemax;//当笔限额
	
	@Column(name="rechargemin")
	private String rechargemin;//当笔最低金额
	
	@Column(name="supportwithhold")
	private int supportwithhold =0;//是否支持快捷支付 0为不支持,1为支持
	
	@Column(name="supportredeemf")
	private int supportredeemf  =0;//是否支持快速赎回 0为不支持,1为支持
	
	@Column(name="amount")
	private String  amount;//快捷支付每日限额
	
	@Column(name="feerate")
	private String  feerate;//快捷支付费率
	
	@Column(name="fundcode")
	private String  fundcode;//支持的基金代码
	
	@Column(name="bankid")
	private String  bankid;//银行网点号
	
	@Column(name="capitalmode")
	private String capitalmode;//支持充值类型 0大小额；2大额；3小额
	
	@Column(name="tuoshouflag")
	private String  tuoshouflag;//快速赎回是否为拓手标识 1为拓手  0为非拓手
	
	@Column(name="bankname")
	private String  bankname;//银行名称  转出到本行储蓄卡有用到
	
	@Column(name="targetbanks")
	private String  targetbanks;//快速赎回（10，20）转出到那些银行储蓄卡中,10储蓄卡 20信用卡
	
	@Column(name="isLastSelect")
	private int  isLastSelect=0;//是否是上一次选择的银行 1 是 0 否
	
	/*实际可赎回金额**/
	private double realAmount;
	
	public BankCard(){}

	
	/**
	 * This 19-argument form has no cardId, which stays 0. It copies each argument directly, and
	 * realAmount stays 0.0.
	 */
	public BankCard(String identitynum,
			int channeltype, String name, String code, String tradeacco,
			String cardno, String rechargemax, String rechargemin,
			int supportwithhold, int supportredeemf, String amount,
			String feerate, String fundcode, String bankid,
			String capitalmode, String tuoshouflag, String bankname,
			String targetbanks,int isLastSelect) {
		super();
		this.identitynum = identitynum;
		this.channeltype = channeltype;
		this.name = name;
		this.code = code;
		this.tradeacco = tradeacco;
		this.cardno = cardno;
		this.rechargemax = rechargemax;
		this.rechargemin = rechargemin;
		this.supportwithhold = supportwithhold;
		this.supportredeemf = supportredeemf;
		this.amount = amount;
		this.feerate = feerate;
		this.fundcode = fundcode;
		this.bankid = bankid;
		this.capitalmode = capitalmode;
		this.tuoshouflag = tuoshouflag;
		this.bankname = bankname;
		this.targetbanks = targetbanks;
		this.isLastSelect = isLastSelect;
	}


	/**
	 * Full form including cardId, with arguments in field order. Adjacent String parameters such
	 * as rechargemax and rechargemin can be swapped without a compile error.
	 */
	public BankCard(int cardId, String identitynum, int channeltype,
			String name, String code, String tradeacco, String cardno,
			String rechargemax, String rechargemin, int supportwithhold,
			int supportredeemf, String amount, String feerate, String fundcode,
			String bankid, String capitalmode, String tuoshouflag,
			String bankname, String targetbanks,int isLastSelect) {
		super();
		this.cardId = cardId;
		this.identitynum = identitynum;
		this.channeltype = channeltype;
		this.name = name;
		this.code = code;
		this.tradeacco = tradeacco;
		this.cardno = cardno;
		this.rechargemax = rechargemax;
		this.rechargemin = rechargemin;
		this.supportwithhold = supportwithhold;
		this.supportredeemf = supportredeemf;
		this.amount = amount;
		this.feerate = feerate;
		this.fundcode = fundcode;
		this.bankid = bankid;
		this.capitalmode = capitalmode;
		this.tuoshouflag = tuoshouflag;
		this.bankname = bankname;
		this.targetbanks = targetbanks;
		this.isLastSelect = isLastSelect;
	}


	public int getCardId() {
		return cardId;
	}


	public void setCardId(int cardId) {
		this.cardId = cardId;
	}


	public int getIsLastSelect() {
		return isLastSelect;
	}


	public void setIsLastSelect(int isLastSelect) {
		this.isLastSelect = isLastSelect;
	}


	/**
	 * Returns the unannotated double, which is independent of the String amount field.
	 */
	public double getRealAmount() {
		return realAmount;
	}
	public void setRealAmount(double realAmount) {
		this.realAmount = realAmount;
	}
	public String getIdentitynum() {
		return identitynum;
	}
	public void setIdentitynum(String identitynum) {
		this.identitynum = identitynum;
	}
	public int getChanneltype() {
		return channeltype;
	}
	public void setChanneltype(int channeltype) {
		this.channeltype = channeltype;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTradeacco() {
		return tradeacco;
	}
	public void setTradeacco(String tradeacco) {
		this.tradeacco = tradeacco;
	}
	public String getCardno() {
		return cardno;
	}
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public int getSupportwithhold() {
		return supportwithhold;
	}
	public void setSupportwithhold(int supportwithhold) {
		this.supportwithhold = supportwithhold;
	}
	public int getSupportredeemf() {
		return supportredeemf;
	}
	public void setSupportredeemf(int supportredeemf) {
		this.supportredeemf = supportredeemf;
	}
	public String getFundcode() {
		return fundcode;
	}
	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}
	public String getBankid() {
		return bankid;
	}
	public void setBankid(String bankid) {
		this.bankid = bankid;
	}
	public String getCapitalmode() {
		return capitalmode;
	}
	public void setCapitalmode(String capitalmode) {
		this.capitalmode = capitalmode;
	}
	public String getTuoshouflag() {
		return tuoshouflag;
	}
	public void setTuoshouflag(String tuoshouflag) {
		this.tuoshouflag = tuoshouflag;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getRechargemax() {
		return rechargemax;
	}
	public void setRechargemax(String rechargemax) {
		this.rechargemax = rechargemax;
	}
	public String getRechargemin() {
		return rechargemin;
	}
	public void setRechargemin(String rechargemin) {
		this.rechargemin = rechargemin;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFeerate() {
		return feerate;
	}
	public void setFeerate(String feerate) {
		this.feerate = feerate;
	}


	public String getTargetbanks() {
		return targetbanks;
	}


	public void setTargetbanks(String targetbanks) {
		this.targetbanks = targetbanks;
	}


	@Override
	public String toString() {
		// Omits isLastSelect and realAmount, so neither appears in text built from it.
		return "BankCard [cardId=" + cardId + ", identitynum=" + identitynum
				+ ", channeltype=" + channeltype + ", name=" + name + ", code="
				+ code + ", tradeacco=" + tradeacco + ", cardno=" + cardno
				+ ", rechargemax=" + rechargemax + ", rechargemin="
				+ rechargemin + ", supportwithhold=" + supportwithhold
				+ ", supportredeemf=" + supportredeemf + ", amount=" + amount
				+ ", feerate=" + feerate + ", fundcode=" + fundcode
				+ ", bankid=" + bankid + ", capitalmode=" + capitalmode
				+ ", tuoshouflag=" + tuoshouflag + ", bankname=" + bankname
				+ ", targetbanks=" + targetbanks + "]";
	}
}
