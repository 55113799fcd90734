-- The bundled database R.raw.gfwallet (src/main/res/raw/gfwallet.db), which WelcomeActivity.initDB
-- copies to databases/gfwallet.db. Remake it from the project folder with:
--   rm -f src/main/res/raw/gfwallet.db && sqlite3 src/main/res/raw/gfwallet.db < src/main/sql/gfwallet.sql
-- The schema is what TableCreator builds from the models' annotations (AppDbHelper's classes, in its
-- order); user_version 2 = AppDbHelper's DBVERSION, so opening the copy runs neither onCreate nor onUpgrade.
PRAGMA user_version = 2;
BEGIN;
CREATE TABLE IF NOT EXISTS tb_walletmonthprofit (monthprofitID INTEGER PRIMARY KEY AUTOINCREMENT, month VARCHAR(6), identitynum TEXT, peroidprofit TEXT, peroidprofitrate TEXT);
CREATE TABLE IF NOT EXISTS tb_accoUserInfo (accoUserInfoId INTEGER PRIMARY KEY AUTOINCREMENT, identitynum TEXT, identitytype TEXT, sessionid TEXT, patternpassword TEXT, name TEXT, custtype TEXT, moileno TEXT, mobilebind TEXT, isRemenberAccount INTEGER, isCurrentAccount INTEGER, isLastLogin INTEGER, email TEXT, walletfundcode TEXT, ifWrongGesture INTEGER, idCardType TEXT, idCardNum TEXT, sex TEXT, result TEXT, level TEXT, score TEXT);
CREATE TABLE IF NOT EXISTS tb_bankcardinfo (cardid INTEGER PRIMARY KEY AUTOINCREMENT, identitynum TEXT, channeltype INTEGER, name TEXT, code TEXT, tradeacco TEXT, cardno TEXT, rechargemax TEXT, rechargemin TEXT, supportwithhold INTEGER, supportredeemf INTEGER, amount TEXT, feerate TEXT, fundcode TEXT, bankid TEXT, capitalmode TEXT, tuoshouflag TEXT, bankname TEXT, targetbanks TEXT, isLastSelect INTEGER);
CREATE TABLE IF NOT EXISTS tb_userWalletInfo (walletInfoID INTEGER PRIMARY KEY AUTOINCREMENT, identitynum TEXT, capitals TEXT, thisyearprofit TEXT, yesterdayprofit TEXT, ratesevenday TEXT, ratethousands TEXT, holdprofit TEXT);
CREATE TABLE IF NOT EXISTS tb_walletProfit (detailProfitID INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, profit TEXT, identitynum TEXT, periodprofit TEXT);
CREATE TABLE IF NOT EXISTS tb_tradeInfo (tradeid INTEGER PRIMARY KEY AUTOINCREMENT, identitynum TEXT, delegateno TEXT, busincode TEXT, tradestate TEXT, rollbackstate TEXT, tradedate TEXT, earndate TEXT, requesttime TEXT, srctradeacco TEXT, srcbankno TEXT, srcbankacco TEXT, srcbankname TEXT, srcbanktype TEXT, targettradeacco TEXT, targetbankno TEXT, targetbankacco TEXT, targetbankname TEXT, targetbanktype TEXT, tobankacco TEXT, tobankname TEXT, targetfundcode TEXT, aimbankholder TEXT, successmoney TEXT, successshare TEXT, requestmoney TEXT, requestshare TEXT, profitdate TEXT, availabledate TEXT, cashtime TEXT);
CREATE TABLE IF NOT EXISTS tb_walletOverview (ratesevenday REAL, ratethousands REAL, time TEXT, holdersnum TEXT, ratecurrent TEXT, walletoverview_id INTEGER PRIMARY KEY AUTOINCREMENT);
CREATE TABLE IF NOT EXISTS tb_monthtradeInfo (monthtradeid INTEGER PRIMARY KEY AUTOINCREMENT, sessionid TEXT, identitynum TEXT, identitytype TEXT, month VARCHAR(8), monthincom TEXT, monthexpense TEXT);
CREATE TABLE IF NOT EXISTS tb_financialPlaning (financialPlanID INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, fundUrl TEXT, detailName TEXT, imgUrl TEXT, createTime TEXT);
CREATE TABLE IF NOT EXISTS tb_messages (messageID INTEGER PRIMARY KEY AUTOINCREMENT, messageTitle TEXT, messagePreview TEXT, messageDetailUrl TEXT, create_time TEXT, update_time TEXT, display_time TEXT, readState INTEGER);
CREATE TABLE IF NOT EXISTS tb_wltTransform (id INTEGER PRIMARY KEY AUTOINCREMENT, api TEXT, from_tip TEXT, to_tip TEXT, description TEXT, api_id INTEGER);
CREATE TABLE IF NOT EXISTS tb_wltInterface (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, code TEXT, version TEXT, description TEXT, create_time INTEGER, update_time INTEGER, state INTEGER);
CREATE TABLE IF NOT EXISTS tb_foundNetValue (foundNetValueID INTEGER PRIMARY KEY AUTOINCREMENT, netValueDate TEXT, netValue TEXT, netValueTotal TEXT, dailyProfit TEXT, weeklyProfitRate TEXT);
CREATE TABLE IF NOT EXISTS tb_fundmorenetvalue (id INTEGER, weeklyProfitRate TEXT, daily_profit TEXT, net_value_total TEXT, net_value TEXT, net_value_date TEXT);
CREATE TABLE IF NOT EXISTS tb_creditcard (creditcardId INTEGER PRIMARY KEY AUTOINCREMENT, identitynum TEXT, bank_no TEXT, bank_name TEXT, accunt_name TEXT, is_credit_card TEXT, accunt_no_id TEXT, bank_acc_no TEXT, add_date TEXT, ruuse_state TEXT, note_use TEXT, nid TEXT, note_state TEXT, note_date TEXT, note_cycle TEXT, if_expire TEXT);
CREATE TABLE IF NOT EXISTS tb_monthCreditCardTransction (TransctionId INTEGER PRIMARY KEY AUTOINCREMENT, sessionid TEXT, identitynum TEXT, month VARCHAR(6), total_amount TEXT);
CREATE TABLE IF NOT EXISTS tb_CreditCardTransction (creditcardTransId INTEGER PRIMARY KEY AUTOINCREMENT, identitynum TEXT, delegateno TEXT, busincode TEXT, tradestate TEXT, rollbackstate TEXT, tradedate TEXT, requesttime TEXT, srctradeacco TEXT, srcbankno TEXT, srcbankacco TEXT, srcbankname TEXT, srcbanktype TEXT, targettradeacco TEXT, targetbankno TEXT, targetbanktype TEXT, targetbankacco TEXT, targetbankname TEXT, target_acc_name TEXT, success_money TEXT, success_share TEXT, request_money TEXT, request_share TEXT, cash_time TEXT);
CREATE TABLE IF NOT EXISTS t_wlt_credit_card_bin (cardBin TEXT, cardNo TEXT, name TEXT);
CREATE TABLE IF NOT EXISTS tb_FinancialBillInfo (isread INTEGER, billInfoId INTEGER PRIMARY KEY AUTOINCREMENT, billid TEXT, billname TEXT, interest_rate TEXT, period TEXT, publish_time TEXT, end_date TEXT, repay_date TEXT, countdown_time TEXT, profit_date TEXT, amount TEXT, invest_amt TEXT, progress TEXT, active_time TEXT, status TEXT, type TEXT, srcorg TEXT);
-- Card BINs (first six digits of a card number) and their issuing bank; cardNo is the bank's code
-- (the first three digits of its CNAPS number), name the bank's name.
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622202', '102', '中国工商银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622848', '103', '中国农业银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('456351', '104', '中国银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622700', '105', '中国建设银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('436742', '105', '中国建设银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622262', '301', '交通银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622568', '306', '广发银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622588', '308', '招商银行');
INSERT INTO t_wlt_credit_card_bin (cardBin, cardNo, name) VALUES ('622575', '308', '招商银行');
COMMIT;
