/*
 * Holds one logged-in user's profile and local flags as a plain bean tagged with the project's
 * table annotations. @Table names tb_accoUserInfo, @Id marks accoUserInfoId, and each @Column
 * gives the stored column name. Values come in through the constructors or the setters and go out
 * through the getters, and no method checks or converts them. The remember, current, last-login
 * and wrong-gesture flags are ints that use 0 and 1, as the field comments state. Identity,
 * customer-type and verification codes are kept as Strings.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**登录用户的基本信息*/
@Table(name="tb_accoUserInfo")
public class AccountUserInfo {
	
	/**
	 * Primary key. The constructors without this parameter leave it at the int default 0 until
	 * setAccoUserInfoId is called.
	 */
	@Id
	@Column(name="accoUserInfoId")
	private int accoUserInfoId; //表的主键
	
	/**返回的用户证件号码*/
	@Column(name="identitynum")
	private String identitynum;
	/**返回的用户证件类型：1:身份证 2:港澳居民来往内地通行证 7:台湾同胞来往内地通行证; 8:台湾居民来往通行证 */
	@Column(name="identitytype")
	private String identitytype;
	/**服务端与客户端保持连接所用的关键字*/
	@Column(name="sessionid")
	private String sessionid;
	/**图案密码 */
	@Column(name="patternpassword")
	private String patternpassword;
	/**客户姓名*/
	@Column(name="name")
	private String name;
	/**0 -- 个人客户 1 -- 机构客户*/
	@Column(name="custtype")
	private String custtype;
	/**手机号码*/
	@Column(name="moileno")
	private String moileno;
	@Column(name="mobilebind")
	private String mobilebind;
	/**是否记住用户标志 0否 1是*/
	@Column(name="isRemenberAccount")
	private int isRemenberAccount;
	/**是否是当前用户 0否 1是 */
	@Column(name="isCurrentAccount")
	private int isCurrentAccount;
	/**是否最后一次登录成功的用户 0否 1是 */
	@Column(name="isLastLogin")
	private int isLastLogin;
	/**返回的用户邮箱*/
	@Column(name="email")
	private String email;
	/**
	 * The column is given in lower case as walletfundcode, so the stored name does not follow the
	 * camel-case field name.
	 */
	@Column(name="walletfundcode")
	private String walletFundCode;
	/**
	 * An int flag like the is- fields. The no-arg constructor leaves it at 0, and every other
	 * constructor sets it from its argument.
	 */
	@Column(name="ifWrongGesture")
	private int ifWrongGesture;
	/**
	 * The column name is spelled idCardType, while the field and its accessors use idCradType.
	 * Renaming one does not rename the other.
	 */
	@Column(name="idCardType")
	private String idCradType;
	/**
	 * Kept separate from identitynum and identitytype. Every constructor that takes arguments
	 * receives both pairs as distinct parameters.
	 */
	@Column(name="idCardNum")
	private String idCardNum;
	/**
	 * sex, result, level and score are filled only by the two longest constructors or by their
	 * setters. The other constructors leave them null.
	 */
	@Column(name="sex")
	private String sex;
	@Column(name="result")
	private String result;//证件认证结果:1通过0未通过
	@Column(name="level")
	private String level;//证件认证等级:1是完全 0否
	@Column(name="score")
	private String score;//证件认证得分
	/**
	 * Leaves every String null and every int 0. For example, isCurrentAccount reads 0 (not
	 * current) until it is set.
	 */
	public AccountUserInfo(){}
	/**
	 * This 17-argument form includes the key and copies each argument straight into its field
	 * without checks. sex, result, level and score stay null.
	 */
	public AccountUserInfo(int accoUserInfoId, String identitynum,
			String identitytype, String sessionid, String patternpassword,
			String name, String custtype, String moileno, String mobilebind,
			int isRemenberAccount, int isCurrentAccount, int isLastLogin,
			String email, String walletFundCode,int ifWrongGesture,String idCradType,String idCardNum) {
		super();
		this.accoUserInfoId = accoUserInfoId;
		this.identitynum = identitynum;
		this.identitytype = identitytype;
		this.sessionid = sessionid;
		this.patternpassword = patternpassword;
		this.name = name;
		this.custtype = custtype;
		this.moileno = moileno;
		this.mobilebind = mobilebind;
		this.isRemenberAccount = isRemenberAccount;
		this.isCurrentAccount = isCurrentAccount;
		this.isLastLogin = isLastLogin;
		this.email = email;
		this.walletFundCode = walletFundCode;
		this.ifWrongGesture=ifWrongGesture;
		this.idCradType = idCradType;
		this.idCardNum = idCardNum;
	}
	/**
	 * Same as the previous constructor but without accoUserInfoId, which stays 0.
	 */
	public AccountUserInfo(String identitynum, String identitytype,
			String sessionid, String patternpassword, String name,
			String custtype, String moileno, String mobilebind,
			int isRemenberAccount, int isCurrentAccount, int isLastLogin,
			String email, String walletFundCode,int ifWrongGesture,
			String idCradType,String idCardNum) {
		super();
		this.identitynum = identitynum;
		this.identitytype = identitytype;
		this.sessionid = sessionid;
		this.patternpassword = patternpassword;
		this.name = name;
		this.custtype = custtype;
		this.moileno = moileno;
		this.mobilebind = mobilebind;
		this.isRemenberAccount = isRemenberAccount;
		this.isCurrentAccount = isCurrentAccount;
		this.isLastLogin = isLastLogin;
		this.email = email;
		this.walletFundCode = walletFundCode;
		this.ifWrongGesture=ifWrongGesture;
		this.idCradType = idCradType;
		this.idCardNum = idCardNum;
	}
	/**
	 * This 21-argument form adds sex, result, level and score after idCardNum. Many neighbouring
	 * parameters share the String type, so swapping two of them still compiles and silently stores
	 * values in the wrong fields.
	 */
	public AccountUserInfo(int accoUserInfoId, String identitynum,
			String identitytype, String sessionid, String patternpassword,
			String name, String custtype, String moileno, String mobilebind,
			int isRemenberAccount, int isCurrentAccount, int isLastLogin,
			String email, String walletFundCode,int ifWrongGesture,String idCradType,
			String idCardNum,String sex,String result,String level,String score) {
		super();
		this.accoUserInfoId = accoUserInfoId;
		this.identitynum = identitynum;
		this.identitytype = identitytype;
		this.sessionid = sessionid;
		this.patternpassword = patternpassword;
		this.name = name;
		this.custtype = custtype;
		this.moileno = moileno;
		this.mobilebind = mobilebind;
		this.isRemenberAccount = isRemenberAccount;
		this.isCurrentAccount = isCurrentAccount;
		this.isLastLogin = isLastLogin;
		this.email = email;
		this.walletFundCode = walletFundCode;
		this.ifWrongGesture=ifWrongGesture;
		this.idCradType = idCradType;
		this.idCardNum = idCardNum;
		this.sex = sex;
		this.result = result;
		this.level = level;
		this.score = score;
	}
	/**
	 * Key-less counterpart of the 21-argument constructor. accoUserInfoId stays 0.
	 */
	public AccountUserInfo(String identitynum, String identitytype,
			String sessionid, String patternpassword, String name,
			String custtype, String moileno, String mobilebind,
			int isRemenberAccount, int isCurrentAccount, int isLastLogin,
			String email, String walletFundCode,int ifWrongGesture,String idCradType,
			String idCardNum,String sex,String result,String level,String score) {
		super();
		this.identitynum = identitynum;
		this.identitytype = identitytype;
		this.sessionid = sessionid;
		this.patternpassword = patternpassword;
		this.name = name;
		this.custtype = custtype;
		this.moileno = moileno;
		this.mobilebind = mobilebind;
		this.isRemenberAccount = isRemenberAccount;
		this.isCurrentAccount = isCurrentAccount;
		this.isLastLogin = isLastLogin;
		this.email = email;
		this.walletFundCode = walletFundCode;
		this.ifWrongGesture=ifWrongGesture;
		this.idCradType = idCradType;
		this.idCardNum = idCardNum;
		this.sex = sex;
		this.result = result;
		this.level = level;
		this.score = score;
	}
	/**
	 * The accessors below read and write fields directly with no validation. The 0/1 flags accept
	 * any int value.
	 */
	public int getIsLastLogin() {
		return isLastLogin;
	}
	public void setIsLastLogin(int isLastLogin) {
		this.isLastLogin = isLastLogin;
	}
	public int getIsRemenberAccount() {
		return isRemenberAccount;
	}
	public void setIsRemenberAccount(int isRemenberAccount) {
		this.isRemenberAccount = isRemenberAccount;
	}
	public int getIsCurrentAccount() {
		return isCurrentAccount;
	}
	public void setIsCurrentAccount(int isCurrentAccount) {
		this.isCurrentAccount = isCurrentAccount;
	}
	public int getAccoUserInfoId() {
		return accoUserInfoId;
	}
	public void setAccoUserInfoId(int accoUserInfoId) {
		this.accoUserInfoId = accoUserInfoId;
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
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public String getPatternpassword() {
		return patternpassword;
	}
	public void setPatternpassword(String patternpassword) {
		this.patternpassword = patternpassword;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCusttype() {
		return custtype;
	}
	public void setCusttype(String custtype) {
		this.custtype = custtype;
	}
	public String getMoileno() {
		return moileno;
	}
	public void setMoileno(String moileno) {
		this.moileno = moileno;
	}
	public String getMobilebind() {
		return mobilebind;
	}
	public void setMobilebind(String mobilebind) {
		this.mobilebind = mobilebind;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getWalletFundCode() {
		return walletFundCode;
	}
	public void setWalletFundCode(String walletFundCode) {
		this.walletFundCode = walletFundCode;
	}
	/**
	 * The accessor names follow the field spelling idCradType, not the idCardType column name.
	 */
	public String getIdCradType() {
		return idCradType;
	}
	public void setIdCradType(String idCradType) {
		this.idCradType = idCradType;
	}
	public String getIdCardNum() {
		return idCardNum;
	}
	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	@Override
	public String toString() {
		// Prints fields in declaration order only up to idCardNum and labels the text "Account".
		// sex, result, level and score are left out, so two instances that differ only in those
		// fields print the same.
		return "Account [accoUserInfoId=" + accoUserInfoId + ", identitynum="
				+ identitynum + ", identitytype=" + identitytype
				+ ", sessionid=" + sessionid + ", patternpassword="
				+ patternpassword + ", name=" + name + ", custtype=" + custtype
				+ ", moileno=" + moileno + ", mobilebind=" + mobilebind
				+ ", isRemenberAccount=" + isRemenberAccount
				+ ", isCurrentAccount=" + isCurrentAccount + ", isLastLogin="
				+ isLastLogin + ", email=" + email + ", walletFundCode="
				+ walletFundCode + ", ifWrongGesture="
				+ ifWrongGesture+", idCradType=" + idCradType + ", idCardNum="
				+ idCardNum + "]";
	}
	/**
	 * The ifWrongGesture accessors sit after toString but work like the others: a plain read and
	 * write of the int with no range check.
	 */
	public int getIfWrongGesture() {
		return ifWrongGesture;
	}
	public void setIfWrongGesture(int ifWrongGesture) {
		this.ifWrongGesture = ifWrongGesture;
	}
    
}
