/*
 * Declares only public static fields and no methods: strings whose values serve as database column
 * and table names, the database file name, lookup keys for passed and stored values, user-facing
 * message text and short event codes, plus int result codes. Callers reach each value through the
 * class name, so only the text or number itself matters, and two constants holding the same text
 * address the same column or entry. Fields marked final are compile-time constants that Java
 * copies into each caller when it is compiled, so changing one means rebuilding its users. The
 * strings without final are read at run time, and any assignment is seen by every later reader.
 */
package com.ixrino.gfwallet.utils.otherutils;

/**
 * 数据库字段和请求名称静态类
 * @className ResponseKeys.java
 *
 */
public class ResponseKeys {
	/**
	 * Column and key values for the TAUI_ group. The string identitynum also appears under TBCI_,
	 * TWMP_, TUWI_, TWP_, TBCC_, TMTI_, TMCCT_, TCCTI_ and TTI_, so all of these read and write a
	 * field of the same name. Altering the value here alone would make this group stop matching
	 * the rest.
	 */
	public static final String TAUI_identitynum="identitynum";
	public static final String TAUI_custtype="custtype";
	/**
	 * The value name is shared with TBFP_name, TBCI_name, TBWI_name and TBWICCB_name. Only the
	 * table or map they are applied to separates them, not the string.
	 */
	public static final String TAUI_name="name";
	public static final String TAUI_sex="sex";
	public static final String TAUI_result="result";
	public static final String TAUI_level="level";
	/**
	 * Same string as TMTI_sessionid and TMCCT_sessionid, so a value stored under one can be read
	 * back under any of them.
	 */
	public static final String TAUI_sessionid="sessionid";
	public static final String TAUI_moileno="moileno";
	public static final String TAUI_email="email";
	public static final String TAUI_mobilebind="mobilebind";
	public static final String TAUI_idCardNum="idCardNum";
	public static final String TAUI_idCardType="idCardType";
	public static final String TAUI_walletfundcode="walletfundcode";
	public static final String TAUI_score="score";
	public static final String TAUI_identitytype="identitytype";
	public static final String TAUI_patternpassword="patternpassword";
	public static final String TAUI_ifWrongGesture="ifWrongGesture";
	public static final String TAUI_lastLoginInfo="lastLoginInfo";
	/**
	 * The value is all lower case while the constant's name is mixed case. Only the value is ever
	 * passed on, so lookups must use flagredeemfstate exactly as written.
	 */
	public static final String TAUI_flagRedeemfState="flagredeemfstate";
	public static final String TAUI_isLastLogin="isLastLogin";
	public static final String TAUI_isCurrentAccount="isCurrentAccount";
	public static final String TAUI_isRemenberAccount="isRemenberAccount";
	//时间
	public static final String TBM_displayTime="display_time";
	/**
	 * update_time and create_time carry the same snake_case values as TBWI_updatetime and
	 * TBWI_createtime, whereas TBFP_createTime uses camelCase createTime. Keys are matched by
	 * their text, so each group must use its own spelling.
	 */
	public static final String TBM_updateTime="update_time";
	public static final String TBM_createTime="create_time";
	//消息ID
	public static final String TBM_messageID="messageID";
	//消息标题
	public static final String TBM_messageTitle="messageTitle";
	//消息预览
	public static final String TBM_messagePreview="messagePreview";
	//消息详情Url
	public static final String TBM_messageDetailUrl="messageDetailUrl";
	//消息读取状态
	public static final String TBM_readState="readState";
	//基金名称
	public static final String TBFP_name="name";
	//créate Time
	public static final String TBFP_createTime="createTime";
	//理财计划ID
	public static final String TBFP_financialPlanID="financialPlanID";
	//详情名称
	public static final String TBFP_detailName="detailName";
	//基金详情Url
	public static final String TBFP_fundUrl="fundUrl";
	//基金IamgeUrl
	public static final String TBFP_imgUrl="imgUrl";
	//NetValue顺序的ID
	public static final String TBFNV_foundNetValueID="foundNetValueID";
	//日期
	public static final String TBFNV_netValueDate="netValueDate";
	//單位淨值
	public static final String TBFNV_netValue="netValue";
	//累計淨值
	public static final String TBFNV_netValueTotal="netValueTotal";
	//日增長
	public static final String TBFNV_dailyProfit="dailyProfit";
	//七日年化赢率
	public static final String TBFNV_weeklyProfitRate="weeklyProfitRate";
	//基金名称
	public static final String TBCI_name="name";
	//基金Code
	public static final String TBCI_code="code";
	//基金FundCode（wallet）专用
	public static final String TBCI_fundcode="fundcode";
	//是否支持购买
	public static final String TBCI_tuoshouflag="tuoshouflag";
	//单笔下限
	public static final String TBCI_rechargemin="rechargemin";
	//单笔上线
	public static final String TBCI_rechargemax="rechargemax";
	//费率
	public static final String TBCI_feerate="feerate";
	//身份证号
	public static final String TBCI_identitynum="identitynum";
	//账户ID
	public static final String TBCI_cardid="cardid";
	//卡号
	public static final String TBCI_cardno="cardno";
	//银行ID
	public static final String TBCI_bankid="bankid";
	//银行名称
	public static final String TBCI_bankname="bankname";
	//支持的银行名称
	public static final String TBCI_targetbanks="targetbanks";
	//资金方式
	public static final String TBCI_capitalmode="capitalmode";
	//金额
	public static final String TBCI_amount="amount";
	//基金TradeAcco
	public static final String TBCI_tradeacco="tradeacco";
	//存管银行通道
	public static final String TBCI_channeltype="channeltype";
	
	//是否支持定投？？？？
	public static final String TBCI_supportredeemf="supportredeemf";
	//是否支持提现？？？？
	public static final String TBCI_supportwithhold="supportwithhold";
	
	//是否最新绑定的银行卡（默认提现）（wallet专用）????
	public static final String TBCI_isLastSelect="isLastSelect";
	//钱包基金月信息表主键ID
	public static final String TWMP_monthprofitID="monthprofitID";
	//月份
	public static final String TWMP_month="month";
	//每月利润
	public static final String TWMP_peroidprofit="peroidprofit";
	//每月利润率
	public static final String TWMP_peroidprofitrate="peroidprofitrate";
	//身份证号
	public static final String TWMP_identitynum="identitynum";
	//交易接口表：主键
	public static final String TTI_tradeid="tradeid";
	//交易接口表：交易日期
	public static final String TTI_tradedate="tradedate";
	//交易接口表：银行卡信息
	public static final String TTI_srcbankno="srcbankno";
	//交易接口表：交易金额、申请份额
	public static final String TTI_requestmoney="requestmoney";
	/**
	 * The TTI_ money and share keys have no underscore, while the matching TCCTI_ constants use
	 * request_money and request_share. A map filled with one set cannot be read with the other.
	 */
	public static final String TTI_requestshare="requestshare";
	//交易接口表：申请时间
	public static final String TTI_requesttime="requesttime";
	//交易接口表：业务代码
	public static final String TTI_busincode="busincode";
	//交易状态
	public static final String TTI_tradestate="tradestate";
	//基金转入/转出代码
	public static final String TTI_targetfundcode="targetfundcode";
	//转入/转出交易账号
	public static final String TTI_targettradeacco="targettradeacco";
	//银行转账的ID，银行帐号，银行名称，银行类型
	public static final String TTI_srcbankacco="srcbankacco";
	/**
	 * srcbankacco, srcbankname and srcbanktype have identical values under TCCTI_, so these three
	 * columns line up between the two groups.
	 */
	public static final String TTI_srcbankname="srcbankname";
	public static final String TTI_srcbanktype="srcbanktype";
	//银行转账的ID，银行帐号，银行名称，银行类型
	public static final String TTI_targetbankno="targetbankno";
	/**
	 * Each target* value has the same suffix as a src* value above, and this target set is also
	 * repeated verbatim under TCCTI_.
	 */
	public static final String TTI_targetbankacco="targetbankacco";
	public static final String TTI_targetbankname="targetbankname";
	public static final String TTI_targetbanktype="targetbanktype";
	//第三方交易ID\代销
	public static final String TTI_delegateno="delegateno";
	//申请成功份额、申请成功金额
	public static final String TTI_successshare="successshare";
	/**
	 * As with the request pair, TCCTI_ spells these success_share and success_money, so they are
	 * different keys there.
	 */
	public static final String TTI_successmoney="successmoney";
	//交易账号ID
	public static final String TTI_srctradeacco="srctradeacco";
	/**
	 * tobankacco and tobankname form a third bank-related pair beside the src and target keys, and
	 * they have no same-valued counterpart under TCCTI_.
	 */
	public static final String TTI_tobankacco="tobankacco";
	public static final String TTI_tobankname="tobankname";
	//收益日期到账日期
	public static final String TTI_earndate="earndate";
	/**
	 * Three constants refer to a cash time. This one holds cashtime, while TCCTI_cash_time and the
	 * non-final cash_time near the end of the class both hold cash_time, and the two spellings are
	 * different keys.
	 */
	public static final String TTI_cashtime="cashtime";
	//交易接口表：可用日期
	public static final String TTI_availabledate="availabledate";
	//收益结转方式
	public static final String TTI_rollbackstate="rollbackstate";
	//收益日期
	public static final String TTI_profitdate="profitdate";
	/**
	 * No other constant in the class shares the value aimbankholder.
	 */
	public static final String TTI_aimbankholder="aimbankholder";
	
	
	//钱包基金总表
	//主键ID
	public static final String TBWO_walletoverviewid="walletoverview_id";
	//持有金额
	public static final String TBWO_holdersnum="holdersnum";
	//万份收益
	public static final String TBWO_ratethousands="ratethousands";
	//七日年化利率
	public static final String TBWO_ratesevenday="ratesevenday";
	//日期
	public static final String TBWO_time="time";
	//当前年化利率
	public static final String TBWO_ratecurrent="ratecurrent";
	//用户理财信息表
	//主键ID
	public static final String TUWI_identitynum="identitynum";
	//到期收益票息
	public static final String TUWI_holdprofit="holdprofit";
	//总资金
	public static final String TUWI_capitals="capitals";
	//昨日收益
	public static final String TUWI_yesterdayprofit="yesterdayprofit";
	//万份收益
	public static final String TUWI_ratethousands="ratethousands";
	//七日年华年利率
	public static final String TUWI_ratesevenday="ratesevenday";
	//本月收益
	public static final String TUWI_periodprofit="period_profit";
	//今年收益
	public static final String TUWI_thisyearprofit="thisyearprofit";
	//用户理财收益表
	//理财总收益
	public static final String TWP_profit="profit";
	//当日收益
	public static final String TWP_period_profit="periodprofit";
	//身份证号码
	public static final String TWP_identitynum="identitynum";
	//主键ID
	public static final String TWP_detailProfitID="detailProfitID";
	//banka卡ID
	public static final String TBCC_bank_no="bank_no";
	//卡号
	public static final String TBCC_bank_acc_no="bank_acc_no";
	//开户名称
	public static final String TBCC_accunt_name="accunt_name";
	//发卡行
	public static final String TBCC_bank_name="bank_name";
	//到账日
	public static final String TBCC_reach_day="reach_day";
	//账户ID
	public static final String TBCC_accunt_no_id="accunt_no_id";
	/**
	 * nid and note_use are lower-case strings like the rest of the TBCC_ values. creditcardId
	 * below is the one value in this group with an upper-case letter, so it must be typed exactly.
	 */
	public static final String TBCC_nid="nid";
	public static final String TBCC_note_use="note_use";
	//预留日期
	public static final String TBCC_note_date="note_date";
	public static final String TBCC_creditcardId="creditcardId";
	public static final String TBCC_ruuse="ruuse";
	public static final String TBCC_ruuse_state="ruuse_state";
	//添加时间
	public static final String TBCC_add_date="add_date";
	//用户身份证号码
	public static final String TBCC_identitynum="identitynum";
	//预约编号
	public static final String TBCC_reservation_no="reservation_no";
	//期限状态
	public static final String TBCC_note_state="note_state";
	//期限
	public static final String TBCC_note_cycle="note_cycle";
	//是不是信用卡
	public static final String TBCC_is_credit_card="is_credit_card";
	//信用卡是否过期
	public static final String TBCC_if_expire="if_expire";
	//主键ID
	public static final String TMTI_monthtradeid="monthtradeid";
	//月支出
	public static final String TMTI_monthexpense="monthexpense";
	//月收入
	public static final String TMTI_monthincome="monthincom";
	//会话ID
	public static final String TMTI_sessionid="sessionid";
	//身份证类型
	public static final String TMTI_identitytype="identitytype";
	//身份证号
	public static final String TMTI_identitynum="identitynum";
	//月份
	public static final String TMTI_month="month";

	//信用卡月消费表
	public static final String TMCCT_TransctionId="TransctionId";
	/**
	 * identitynum, month and sessionid repeat values used by TMTI_ and other groups, while
	 * total_amount is specific to this group.
	 */
	public static final String TMCCT_identitynum="identitynum";
	public static final String TMCCT_month="month";
	public static final String TMCCT_sessionid="sessionid";
	public static final String TMCCT_totalamount="total_amount";
	
	/**
	 * TCCTI_ mirrors many TTI_ keys with identical strings: srctradeacco, the src and target bank
	 * fields, busincode, tradestate, requesttime, earndate, availabledate, tradedate, delegateno
	 * and rollbackstate. Its money, share and cash-time keys use underscores, and it adds
	 * creditcardTransId and target_acc_name. Only the shared strings can be read through either
	 * group.
	 */
	public static final String TCCTI_creditcardTransId="creditcardTransId";
	public static final String TCCTI_srctradeacco="srctradeacco";
	public static final String TCCTI_srcbankno="srcbankno";
	public static final String TCCTI_srcbankacco="srcbankacco";
	public static final String TCCTI_srcbankname="srcbankname";
	public static final String TCCTI_srcbanktype="srcbanktype";
	public static final String TCCTI_targettradeacco="targettradeacco";
	public static final String TCCTI_targetbankno="targetbankno";
	public static final String TCCTI_targetbankacco="targetbankacco";
	public static final String TCCTI_targetbankname="targetbankname";
	public static final String TCCTI_targetbanktype="targetbanktype";
	public static final String TCCTI_busincode="busincode";
	public static final String TCCTI_tradestate="tradestate";
	public static final String TCCTI_identitynum="identitynum";
	public static final String TCCTI_requesttime="requesttime";
	public static final String TCCTI_earndate="earndate";
	public static final String TCCTI_availabledate="availabledate";
	public static final String TCCTI_tradedate="tradedate";
	public static final String TCCTI_delegateno="delegateno";
	public static final String TCCTI_rollbackstate="rollbackstate";
	public static final String TCCTI_request_money="request_money";
	public static final String TCCTI_request_share="request_share";
	public static final String TCCTI_success_money="success_money";
	public static final String TCCTI_success_share="success_share";
	public static final String TCCTI_cash_time="cash_time";
	/**
	 * target_acc_name, like creditcardTransId, has no TTI_ counterpart with the same value.
	 */
	public static final String TCCTI_target_acc_name="target_acc_name";
	/*期号信息类*/
	//主键ID
	public static final String TBFBI_billInfoId="billInfoId";
	//类型
	public static final String TBFBI_type="type";
	//期号
	public static final String TBFBI_period="period";
	//资金来源
	public static final String TBFBI_srcorg="srcorg";
	//预期收益率
	public static final String TBFBI_interest_rate="interest_rate";
	//发行规模
	public static final String TBFBI_amount="amount";
	//开始投资日
	public static final String TBFBI_active_time="active_time";
	//结束开放日
	public static final String TBFBI_end_date="end_date";
	//还款日
	public static final String TBFBI_repay_date="repay_date";
	//状态
	public static final String TBFBI_status="status";
	//进展
	public static final String TBFBI_progress="progress";
	//billid
	public static final String TBFBI_billid="billid";
	//投资金额
	public static final String TBFBI_invest_amt="invest_amt";
	//是否已经阅读
	public static final String TBFBI_isread="isread";
	//生效日
	public static final String TBFBI_profit_date="profit_date";
	//倒数时间
	public static final String TBFBI_countdown_time="countdown_time";
	//期号名字
	public static final String TBFBI_billname="billname";
	
	/*基金净值表*/
	//日期
	public static final String TBFNV_net_value_date="net_value_date";
	//净值
	public static final String TBFNV_net_value="net_value";
	//每日收益
	public static final String TBFNV_daily_profit="daily_profit";
	/*累计净值*/
	public static final String TBFNV_net_value_total="net_value_total";
	//七日年化收益率
	public static final String TBFNV_daily_weekly_profit_rate="daily_weekly_profit_rate";
	/*交易接口表*/
	public static final String TTI_identitynum="identitynum";
	
	/*
	 * 
	 * walletinterface表
	 */
	public static final String TBWI_id="id";
	/**
	 * id is shared with TBWT_id and description with TBWT_description, so these two groups name
	 * those columns alike. code below has the same value as TBCI_code.
	 */
	public static final String TBWI_name="name";
	public static final String TBWI_state="state";
	public static final String TBWI_api="api";
	public static final String TBWI_version="version";
	public static final String TBWI_description="description";
	public static final String TBWI_code="code";
	public static final String TBWI_createtime="create_time";
	public static final String TBWI_updatetime="update_time";
	/**
	 * interfaceId is camelCase, while the other values in this group are lower case, some with
	 * underscores.
	 */
	public static final String TBWI_interfaceId="interfaceId";
	/*
	 * tb_walletTransform表
	 * */
	public static final String TBWT_id="id";
	/**
	 * from_tip, to_tip and api_id are the only underscored values in this group.
	 */
	public static final String TBWT_fromtip="from_tip";
	public static final String TBWT_totip="to_tip";
	public static final String TBWT_apiId="api_id";
	public static final String TBWT_description="description";
	/*
	 * tb_wlt_creditCardBin表
	 */
	public static final String TBWICCB_name="name";
	/**
	 * cardNo and cardBin are camelCase, unlike the snake_case card columns of the TBCC_ group such
	 * as bank_acc_no, so they are not interchangeable keys.
	 */
	public static final String TBWICCB_cardNo="cardNo";
	public static final String TBWICCB_cardBin="cardBin";
	
	/*
	 * 表名
	 */
	//消息表
		public static final String TB_Messages="tb_messages";
		//基金详情表
		public static final String TB_FinancialPlaning="tb_financialPlaning";
		//核心数据表
		public static final String TB_FoundNetValue="tb_foundNetValue";
		//Bank表
		public static final String TB_Bankcardinfo="tb_bankcardinfo";
		//交易表
		public static final String TB_TradeInfo="tb_tradeInfo";
		//用户交易表（钱包专用）
		public static final String TB_UserWalletInfo="tb_userWalletInfo";
		//钱包信息
		public static final String TB_WalletOverView="tb_walletOverview";				
		//钱包收益
		public static final String TB_WalletProfit="tb_walletProfit";
		//账户信息
		public static final String TB_AccoUserInfo="tb_accoUserInfo";
		//钱包月信息
		public static final String TB_WalletMonthProfit="tb_walletmonthprofit";
		//信用卡消费
		public static final String TB_CreditCard="tb_creditcard";
		//信用卡月消费
		public static final String TB_MonthCreditCardTransction="tb_monthCreditCardTransction";
		//月交易表
		public static final String TB_MonthtradeInfo="tb_monthtradeInfo";
		//某只理财的所有账单
		public static final String TB_CreditCardTransction="tb_CreditCardTransction";
		//多个基金的值
		public static final String TB_fundNetValues="tb_fundmorenetvalue";
		/*
		 * 期号信息列表
		 */
		public static final String TB_FinancialBillInfo="tb_FinancialBillInfo";
		/*
		 * 各个银行的功能表名
		 */
		public static final String TB_wltInterface="tb_wltInterface";
		/**
		 * Most table-name values begin with tb_ and keep mixed case, such as tb_wltTransform, and
		 * these strings are passed on as written.
		 */
		public static final String TB_wltTransform="tb_wltTransform";
		/**
		 * This table value begins with t_ and is entirely snake_case, unlike the tb_ names above,
		 * so a name assembled by the tb_ pattern would not match it.
		 */
		public static final String TB_wltCCBin="t_wlt_credit_card_bin";
	//钱包基金代码
	public static final String WALLETFOUNCODE_000509="270004";
	/**
	 * One of the two fund-code strings starts with zeros. Holding them as String keeps 000509
	 * intact, whereas converting to an int would yield 509 and no longer compare equal to the
	 * text.
	 */
	public static final String WALLETFOUNCODE_270004="000509";
	//AlertDialog事件返回REsult
	//返回到首页，无登录
    public static final String BackToMainWithNoLogin="BackToMainWithNoLogin";

	// /alertdialog事件返回result
	//返回到白发详情页
    public static final String BackToBaifaDetail = "BackToBaifaDetail";
	//白发期号：
	public static String BAIFA_270021 = "";

	public static final String Share_HMOME_KEY = "Share_HMOME_KEY";
	//跳转到快速支付之后的结果
	public static final int FROMADDBANKCARD = 5;
	//跳转到登录之后的结果
	public static final int FROMHPTOLOGIN = 6;
	//从提现跳转到添加银行卡
	public static final int FROMWITHDRAWTOADDBANKCARD = 7;

	/**
	 * This is a string key, separate from the int FROMWITHDRAWTOADDBANKCARD above with value 7,
	 * and one cannot stand in for the other.
	 */
	public static final String FROMWITHGRAWHPTOADDBANKCARD = "fromWithDrawHpToAddBankCard";

	/**
	 * These four splash and wallet strings each hold their own name as text, so no two of them
	 * compare equal.
	 */
	public static final String Intent_fromSplashToRemenberButNoLogin="Intent_fromSplashToRemenberButNoLogin";
	public static final String Intent_fromSplashToLoginButNoRemenber="Intent_fromSplashToLoginButNoRemenber";
	public static final String Intent_fromSplashToMain="Intent_fromSplashToMain";
	public static final String Intent_fromWalletToWelcome="Intent_fromWalletToWelcome";
	//跳转到快速注册功能
	public static final int toFastPayByNoCard = 8;

	public static final int RETURNTOREGISTER = 9;

	//无手势密码界面，验证登录成功之后，进入到设置手势密码的界面的标识
	public static final String fromRegisterToSetLog = "fromRegisterToSetLog";

	//从注册界面跳转到登录界面的标识---通过专门的意图
	public static final String Intent_fromSetupToLogin = "Intent_fromSetupToLogin";

	/**
	 * Three similar values exist: Intent_fromSetupToLogin, this one with a trailing 2, and
	 * FROMSETUPTOLOGIN holding fromSetupToLogin without the Intent_ prefix. All three differ as
	 * strings.
	 */
	public static final String Intent_fromSetupToLogin2 = "Intent_fromSetupToLogin2";

	public static final String Intent_fromRegisterToService = "Intent_fromRegisterToService";

	//验证手势密码时从登录界面跳转的hasback参数的字符串
	public static final String hasBack = "hasBack";

	public static final String login_trade = "login_trade";

	//跳转到登陆界面之前不需要显示忘记手势密码的按钮
	public static final String FROMENABLEDEPOSIT = "fromEnableDeposit";

	//忘记手势密码从验证界面跳转到设置手势界面的登录界面名称
	public static final String fromGestureToLogToLoginRemenber = "fromGestureToLogToLoginRemenber";

	//返回立即支付的结果--
	public static final int RESULTFROMBILLTOLOGIN = 10;

	//从首页跳转到记住账户登录界面的标识
	public static final String Intent_fromHpToRemenberLogin = "Intent_fromHpToRemenberLogin";

	/**
	 * The value is the upper-case ISFROMLOGIN, so a key written as isFromLogin would not match it.
	 */
	public static final String ISFROMLOGIN = "ISFROMLOGIN";

	//返回到拉出卡界面
	public static final int returnSetUpForOutLand = 11;

	//账户判断：跳转到首页
     public static final String backToHomeFromAccount = "backToHomeFromAccount";

	//提现从绑定银行卡界面到忘记手势密码界面
	public static final String forgetGestureToSetGestrue = "forgetGestureToSetGestrue";

	//首页到白发详情
	public static final String fromBaifaActivityDetail = "fromBaifaActivityDetail";
	public static final int fronLogGestureToLogin = 12;

	//是从注册界面跳转到绑定界面的标识
	public static String isFromRegester = "isFromRegester";

	//从忘记手势密码界面跳转到绑定银行卡的标识
	public static String isFromWithDraw = "isFromWithDraw";

	//从密码验证界面跳转到登录界面的标识
	public static String isFromLoginToGesture = "isFromLoginToGesture";

	//从Log到Log，更换账户
	public static final String FROMSETUPTOLOGIN = "fromSetupToLogin";

	//是否是第一次启动
	public static final String ISFiRSTSTART = "isFirstStart";

	/**
	 * 账户类型
	 */

	//前收费
	public static final String CHARGEMETHOD_A = "前收费";
	//后收费
	public static final String CHARGEMETHOD_B = "后收费";
	//C类收费
	public static final String CHARGEMETHOD_C = "C类收费";

	//是否是第一次登录
	public static final String ISFIRSTLOGIN = "isFirstLogin";

	//第一次登录跳转时标识;是否是网络断开时进行手势密码验证
	public static final String FIRSTTIMEDOWM = "FIRSTTIMEDOWM";

	//快速注册返回的值
	public static final String ENCRYPTPWD = "encryptPwd";
	//手势密码是否需要显示
	public static final String IFSHOWPATTERN = "ifShowPattern";
	/**
	 * PATTERNPASSWORDID holds patternPasswordId, a different string from TAUI_patternpassword's
	 * patternpassword, so the two keys never collide.
	 */
	public static final String PATTERNPASSWORDID = "patternPasswordId";
	public static final String SHAREPREFERENCEID = "sharepreferenceId";

	/**
	 * isFromBackground is the string key, and FROMBACKGROUNDRESULT below is a separate int with
	 * value 3.
	 */
	public static final String ISFROMBACKGROUND = "isFromBackground";

	/**
	 * Same text, refreshHandler, as Intent_refreshHandler further down, so either constant reads
	 * and writes the same entry.
	 */
	public static final String RefreshHandler = "refreshHandler";
	public static final int FROMBACKGROUNDRESULT = 3;

	public static final int FROMPASSWORDHOMEPAGE = 4;

	//个人信息验证输入框文字
	public static final String VERIFY_Name = "请输入姓名";
	public static final String VERIFY_IdentifyNum = "身份证号码不正确";
	public static final String VERIFY_PhoneNum = "手机号码不正确";
	public static final String VERIFY_BankCardNum = "银行卡号输入错误";
	/**
	 * These messages are display text only. The length ranges written inside them, 6 to 10 for the
	 * login password and 6 to 8 for the trade password, are not checked by anything in this class.
	 */
	public static final String VERIFY_LoginPsw = "登录密码由6-10位英文字母、数字和符号组成";
	public static final String VERITY_TradePsw = "交易密码由6—8位英文字母、数字和符号组成";

	/**
	 * canShowUpdateDialog, ifHasVersion, ifHaveUnReadMessage and minVersionToUpdate are key
	 * strings equal to their own names.
	 */
	public static final String canShowUpdateDialog = "canShowUpdateDialog";

	public static final String ifHasVersion = "ifHasVersion";

	public static final String ifHaveUnReadMessage = "ifHaveUnReadMessage";

	public static final String minVersionToUpdate = "minVersionToUpdate";

	public static final String selfAsign = "selfAsign";

	/**
	 * ASignResult differs from selfAsign above in both case and wording, so they are separate
	 * keys.
	 */
	public static final String ASignResult = "ASignResult";

	/**
	 * startPage is not the same key as ShareRF_startPage, whose value carries the ShareRF_ prefix.
	 */
	public static final String STARTPAGE = "startPage";

	/**
	 * The value sevenRate is shorter than the constant's name, so a received type compared against
	 * this constant must equal sevenRate.
	 */
	public static final String typeSevenRate = "sevenRate";

	/**
	 * Likewise, the value here is thoudsProfit, without the type prefix of the name.
	 */
	public static final String typethoudsProfit = "thoudsProfit";

	/**
	 * Unlike the short keys in this class, the two ACTION_ values are dotted strings that differ
	 * only in the segment before .finished.
	 */
	public static final String ACTION_FINISH = "com.ixrino.gfwallet.GestureToLogActivity.finished";

	public static final String ACTION_FINISHRemenberForSetUpAcy = "com.ixrino.gfwallet.GestureToRemenberSetupActivity.finished";

	public static final String FromRemenberToMain = "FromRemenberToMain";

	public static final String ifFromFirstStartToLog = "ifFromFirstStartToLog";

	public static final String isChangeGesturePwd = "isChangeGesturePwd";

	public static final String isChangeLoginPwd = "isChangeLoginPwd";

	public static final String loginFromGesture = "loginFromGesture";

	/**
	 * The int constants in this class take the values 2 through 15 with no value used twice:
	 * ACTIVITYRESULT is 2, FROMBACKGROUNDRESULT 3, FROMPASSWORDHOMEPAGE 4, then 5 to 12 above and
	 * 13 to 15 below. A new code of 16 or more keeps a switch on these values unambiguous.
	 */
	public static final int ACTIVITYRESULT = 2;

	public static final int FBACTIVITYRESULT = 13;

	public static final int FROM_BAIFA_DETAIL = 14;

	/**
	 * This is the highest int code in the class, 15.
	 */
	public static final int FROM_BAIFA_CONFIRM_TOLICAI = 15;

	//数据库名称
	public static final String DBNAME = "gfwallet.db";

	//更新时间变量
	public static final String ShareRF_updateTime_gesture = "ShareRF_updateTime_gesture";
	/**
	 * Every ShareRF_ constant holds its own name as text, which makes each one a distinct stored
	 * key. The three updateTime keys differ only in their final segment.
	 */
	public static final String ShareRF_updateTime_NewLists = "ShareRF_updateTime_NewLists";
	public static final String ShareRF_updateTime_ReflectList = "ShareRF_updateTime_ReflectList";
	//变量
	public static final String ShareRF_baifaPhaseState = "ShareRF_baifaPhaseState";
    public static final String ShareRF_VersionCode = "ShareRF_VersionCode";
    /**
     * ShareRF_gesture, ShareRF_logTimes_gesture and ShareRF_updateTime_gesture are three separate
     * keys although they share the gesture suffix.
     */
    public static final String ShareRF_gesture = "ShareRF_gesture";
	public static final String ShareRF_updateAdPage = "ShareRF_updateAdPage";
	public static final String ShareRF_startPage = "ShareRF_startPage";
	public static final String ShareRF_startPageOnOrClose = "ShareRF_startPageOnOrClose";
	public static final String ShareRF_moneyOnHomePage = "ShareRF_moneyOnHomePage";
	public static final String ShareRF_shouyiOnHomePage = "ShareRF_shouyiOnHomePage";
	public static final String ShareRF_logTimes_gesture = "ShareRF_logTimes_gesture";
	public static final String ShareRF_firstDeposit = "ShareRF_firstDeposit";
	public static final String ShareRF_firstWithdraw = "ShareRF_firstWithdraw";
	public static final String ShareRF_HomeTopMessages = "ShareRF_HomeTopMessages";
	/**
	 * HasReadUrl extends the HomeTopMessages text, but it is a whole distinct key, not a sub-entry
	 * of ShareRF_HomeTopMessages.
	 */
	public static final String ShareRF_HomeTopMessagesHasReadUrl = "ShareRF_HomeTopMessagesHasReadUrl";
	//基金
	public static final String ShareRF_base_fund_info = "ShareRF_base_fund_info";
	public static final String ShareRF_base_issue_bank = "ShareRF_base_issue_bank";
	/**
	 * The _comedate key starts with the same text as ShareRF_base_issue_bank, yet lookups match
	 * the whole string, so the two are stored apart.
	 */
	public static final String ShareRF_base_issue_bank_comedate = "ShareRF_base_issue_bank_comedate";
	public static final String ShareRF_activityInfo = "ShareRF_activityInfo";
	public static final String ShareRF_base_dict = "ShareRF_base_dict";
	public static final String ShareRF_game_info = "ShareRF_game_info";
	//钱包基金详情接口
	public static final String ShareRF_Nwallet_assets_query = "ShareRF_Nwallet_assets_query";
	/**
	 * Each pop-state family has an unsuffixed key plus variants 1 to 4. That gives five distinct
	 * keys for the first pop state and five for the first-login pop state, and a sixth variant
	 * would need its own new constant.
	 */
	public static final String ShareRF_firstBaifaPopState = "ShareRF_firstBaifaPopState";
	public static final String ShareRF_firstLoginBaifaPopState = "ShareRF_firstLoginBaifaPopState";
	public static final String ShareRF_firstBaifaPopState1 = "ShareRF_firstBaifaPopState1";
	public static final String ShareRF_firstLoginBaifaPopState1 = "ShareRF_firstLoginBaifaPopState1";
	public static final String ShareRF_firstBaifaPopState2 = "ShareRF_firstBaifaPopState2";
	public static final String ShareRF_firstLoginBaifaPopState2 = "ShareRF_firstLoginBaifaPopState2";
	public static final String ShareRF_firstBaifaPopState3 = "ShareRF_firstBaifaPopState3";
	public static final String ShareRF_firstLoginBaifaPopState3 = "ShareRF_firstLoginBaifaPopState3";
	public static final String ShareRF_firstBaifaPopState4 = "ShareRF_firstBaifaPopState4";
	public static final String ShareRF_firstLoginBaifaPopState4 = "ShareRF_firstLoginBaifaPopState4";

	/**
	 * The LicaiSpot family likewise has an unsuffixed key and variants 1 to 4, five keys in all.
	 */
	public static final String ShareRF_firstBaifaLicaiSpotState = "ShareRF_firstBaifaLicaiSpotState";
	public static final String ShareRF_firstBaifaLicaiSpotState1 = "ShareRF_firstBaifaLicaiSpotState1";
	public static final String ShareRF_firstBaifaLicaiSpotState2 = "ShareRF_firstBaifaLicaiSpotState2";
	public static final String ShareRF_firstBaifaLicaiSpotState3 = "ShareRF_firstBaifaLicaiSpotState3";
	public static final String ShareRF_firstBaifaLicaiSpotState4 = "ShareRF_firstBaifaLicaiSpotState4";
	public static final String ShareRF_BaifaActivityChargeMothed = "ShareRF_BaifaActivityChargeMothed";

	public static final String ShareRF_BaifaPopWindowTime = "ShareRF_BaifaPopWindowTime";

	//返回状态码、状态描述
	public static String stateCode = "stateCode";
	/**
	 * Like the other strings in this class declared without final, stateCode and stateDes are not
	 * copied into callers at compile time. An assignment from anywhere replaces the value that
	 * every later reader sees.
	 */
	public static String stateDes = "stateDes";

	//返回的全部数据
	public static String data = "data";

	//收益日期
    public static String profit_date = "profit_date";

	/**
	 * available_date, with an underscore, is a different key from the availabledate used by TTI_
	 * and TCCTI_.
	 */
	public static String available_date = "available_date";		// 内部订单可赎回日（业务用）
	//工作日
	public static String workday_now = "workday_now";
	public static String workday_list = "workday_list";
	/**
	 * Same text as TCCTI_cash_time, so these two name the same entry.
	 */
	public static String cash_time = "cash_time";				    // 资金到账时间

	// 钱包理财
    public static final String TWP_date = "date";						// 日期

	/**
	 * tradePassword, identifyNum and identifyType are camelCase and differ from the lower-case
	 * identitynum and identitytype used by the column groups, so they address different entries.
	 */
	public static String tradePassword = "tradePassword";
	public static String identifyNum = "identifyNum";
	public static String identifyType = "identifyType";
	/**
	 * This is a comma-separated list. Splitting on commas gives eleven tokens, 1_01 through 11_01,
	 * each joining a number from 1 to 11 to _01. Because the field is non-final, the whole list
	 * may be replaced at run time.
	 */
	public static String total_result = "1_01,2_01,3_01,4_01,5_01,6_01,7_01,8_01,9_01,10_01,11_01";
	/********************************************************************
	 * 白发信息
	 */
	public static String fbStatus = "fbStatus";
	/**
	 * fbStatus, dayType, day and koukuanDate are non-final keys. The short value day matches any
	 * other use of the key day.
	 */
	public static String dayType = "dayType";
	public static String day = "day";
	public static String koukuanDate = "koukuanDate";

	public static String isFirstLoginJump = "isFirstLoginJump";

	public static String finalJumToSet = "finalJumToSet";

//跳转传值标示
	//前一动画页跳转到登录界面
	public static final String Intent_haveRegisterToLogin = "Intent_haveRegisterToLogin";
	/**
	 * The Intent_ jump keys here hold their own names as text, so each is distinct from the
	 * others.
	 */
	public static final String Intent_noBankCardToFastPay = "Intent_noBankCardToFastPay";
	public static final String Intent_haveBankCardToFastPay = "Intent_haveBankCardToFastPay";
	public static final String Intent_FromCreditPayToLogin = "Intent_FromCreditPayToLogin";
	public static final String Intent_baifaFundBuyToFastPay = "Intent_baifaFundBuyToFastPay";
	public static final String Intent_fromBillToLogin = "Intent_fromBillToLogin";

	//离开当前界面后，需要在前一界面刷新；找到需要刷新的界面 --例如理财后回到账户界面
	public static final String Intent_refreshHandler = "refreshHandler";
	/**
	 * Intent_profitType holds its own name, while Intent_refreshHandler just above does not, since
	 * its text is refreshHandler.
	 */
	public static final String Intent_profitType = "Intent_profitType";

	public static String stringDateForFb = "stringDateForFb";

	/*************************
	 * 相关event事件标示，umeng统计用
	 */
	public static final String Intent_onClickGame = "Intent_onClickGame,";
	//更新
	public static final String Intent_onClickUpdate = "Intent_onClickUpdate";
	//反馈
	public static final String Intent_onClickFeekBack = "Intent_onClickFeekBack";

    /******************************
	 * 友盟推送标识
	 */
	public static final String Share_UMENG_TAG = "Share_UMENG_TAG";
	/**
	 * Share_UMENG_TAG, Share_UMENG_MESSAGE and Share_DEVICE_TOKEN hold their own names.
	 * YMPUSH_PAGE holds ymPushpage, which differs in case from the constant.
	 */
	public static final String Share_UMENG_MESSAGE = "Share_UMENG_MESSAGE";
	public static final String Share_DEVICE_TOKEN = "Share_DEVICE_TOKEN";
	public static final String YMPUSH_PAGE = "ymPushpage";
	// 设备事件：绑定、解绑、注册
	public static String device_bangding = "007";
	/**
	 * The device event codes are three-digit strings with leading zeros, 007 to 009 as text.
	 * Compare them with equals on the string, since parsing to int would drop the zeros. They are
	 * non-final, so any assignment changes them for all readers.
	 */
	public static String device_jiebang = "008";
	public static String device_zhuce = "009";

}
