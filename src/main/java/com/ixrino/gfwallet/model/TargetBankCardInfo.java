/*
 * Carries the destination card chosen for a fast-redemption transfer: bank code, branch code, card
 * number, trade account, channel and a support flag. Unlike the other models, it has no table
 * annotations. Every value is a String except isSupport.
 */
package com.ixrino.gfwallet.model;

/**银行卡转账到另一张银行卡时 (快赎)选的 银行卡信息***/
public class TargetBankCardInfo {
	/**银行名称  招商**/
	private String target_code;
	/**银行网点号**/
	private String target_bankIdCode;
	/**银行卡号**/
	private String target_bankCardNo;
	/**交易账号**/
	private String target_trade_acco;
	
	/**渠道类型**/
	private String target_channel;
	/**是否支持快赎再次判定**/
	private boolean isSupport;
	/**
	 * Leaves all Strings null and isSupport false.
	 */
	public TargetBankCardInfo(){}
	public TargetBankCardInfo(String target_code, String target_bankIdCode,
			String target_bankCardNo, String target_trade_acco,
			String target_channel,boolean isSupport) {
		super();
		this.target_code = target_code;
		this.target_bankIdCode = target_bankIdCode;
		this.target_bankCardNo = target_bankCardNo;
		this.target_trade_acco = target_trade_acco;
		this.target_channel = target_channel;
		this.isSupport = isSupport;
	}
	
	public String getTarget_code() {
		return target_code;
	}
	public void setTarget_code(String target_code) {
		this.target_code = target_code;
	}
	public String getTarget_bankIdCode() {
		return target_bankIdCode;
	}
	public void setTarget_bankIdCode(String target_bankIdCode) {
		this.target_bankIdCode = target_bankIdCode;
	}
	public String getTarget_bankCardNo() {
		return target_bankCardNo;
	}
	public void setTarget_bankCardNo(String target_bankCardNo) {
		this.target_bankCardNo = target_bankCardNo;
	}
	public String getTarget_trade_acco() {
		return target_trade_acco;
	}
	public void setTarget_trade_acco(String target_trade_acco) {
		this.target_trade_acco = target_trade_acco;
	}
	public String getTarget_channel() {
		return target_channel;
	}
	public void setTarget_channel(String target_channel) {
		this.target_channel = target_channel;
	}
	
	/**
	 * This boolean pair follows the JavaBean is/set naming, so the bean property is called support
	 * rather than isSupport.
	 */
	public boolean isSupport() {
		return isSupport;
	}
	public void setSupport(boolean isSupport) {
		this.isSupport = isSupport;
	}
	@Override
	public String toString() {
		// The label reads "BankCardInfo", not the class name. All six fields are included.
		return "BankCardInfo [target_code=" + target_code
				+ ", target_bankIdCode=" + target_bankIdCode
				+ ", target_bankCardNo=" + target_bankCardNo
				+ ", target_trade_acco=" + target_trade_acco
				+ ", target_channel=" + target_channel + ", isSupport="
				+ isSupport + "]";
	}
	
}
