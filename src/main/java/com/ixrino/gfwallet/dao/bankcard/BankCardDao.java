/*
 * Stores and reads the current user's bank cards in an encrypted local table, and adds helpers
 * that read card balances and pick bank icons. Cards pass through encryBankCard before each insert
 * or update and through decryBankCard after queries. As a result, text fields such as identity
 * number and trade account are held as ciphertext, while card id, channel type, the two support
 * flags and isLastSelect stay plain. Queries on encrypted columns must therefore pass encrypted
 * arguments, which the static helpers build from the identity number cached by
 * PreferenceCacheUtil. Balance helpers parse each card's amount field as a JSON array of
 * busin_code/amount entries, matched against codes from DictCache, and picker lists are padded
 * with blank placeholder entries.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.model.TargetBankCardInfo;
import com.ixrino.gfwallet.utils.AesCrypto;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.AppDbHelper;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankCardDao extends BaseDao<BankCard> {

	private String tableName = "tb_bankcardinfo";
	
	private static final String TAG = "BankCardDaoImpl";

	/**
	 * Each instance opens its own AppDbHelper, and the static helpers below build a new DAO on
	 * every call.
	 */
	public BankCardDao(Context context) {
		super(new AppDbHelper(context));
	}

	/**
	 * identitynum must already be encrypted, because the column holds ciphertext. getBankCardList
	 * does this. Every row found is decrypted into a new list, so an empty result gives an empty
	 * list.
	 */
	public List<BankCard> getList(String identitynum, Context context) {
		List<BankCard> bankcardList = find(null, "identitynum = ?", new String[] { identitynum }, null, null, null, null);
		List<BankCard> decrypBankCard=new ArrayList<BankCard>();
		for (int i = 0; i < bankcardList.size(); i++) {
			BankCard encrypBankCard=bankcardList.get(i);
			decrypBankCard.add(BankCardDao.decryBankCard(encrypBankCard, context));
		}
		return decrypBankCard;
	}

	/**
	 * Same as getList, but also keeps only rows whose plain supportwithhold column equals "1".
	 */
	public List<BankCard> getListSupportwithhold(String identitynum, Context context) {
		List<BankCard> bankcardList = find(null, "identitynum = ? and " +
				"supportwithhold = ?", new String[] { identitynum,"1" },
				null, null, null, null);
		List<BankCard> decrypBankCard=new ArrayList<BankCard>();
		for (int i = 0; i < bankcardList.size(); i++) {
			BankCard encrypBankCard=bankcardList.get(i);
			decrypBankCard.add(BankCardDao.decryBankCard(encrypBankCard, context));
		}
		return decrypBankCard;
	}

	/**
	 * Both arguments must already be encrypted. The rows for the identity are scanned in Java, and
	 * the stored ciphertext of tradeacco is compared with the argument. A match therefore needs
	 * AesCrypto.encrypt to give the same output for the same input. The first match is decrypted
	 * and returned, or null if none matches.
	 */
	public BankCard get(String identitynum, String tradeacco, Context context) {
		BankCard bankCard=null;
		List<BankCard> bankcardList = find(null, "identitynum = ?",
				new String[] { identitynum }, null, null, null, null);
		if(bankcardList!=null && bankcardList.size()>0){
			for (int i = 0; i < bankcardList.size(); i++) {
				if (bankcardList.get(i).getTradeacco().equals(tradeacco)) {
					bankCard = bankcardList.get(i);
					bankCard=BankCardDao.decryBankCard(bankCard, context);
					return bankCard;
				}
			}
		}

		return bankCard;
	}
	
	/**
	 * The query filters only on isLastSelect = 1, with no identity condition. Of the rows found,
	 * the first is returned decrypted; with no rows the result is null.
	 */
	public BankCard getBankCardByIsLastSelect(Context context) {
		List<BankCard> bankcardList = find(null, "isLastSelect = ?",
				new String[] {Integer.toString(1)}, null, null, null, null);

			List<BankCard> decryBankCardList1=new ArrayList<BankCard>();
			for (int i = 0; i < bankcardList.size(); i++) {
				BankCard bc=bankcardList.get(i);
				bc=BankCardDao.decryBankCard(bc, context);
				decryBankCardList1.add(bc);
			}
			if(decryBankCardList1.size()>0){
				return decryBankCardList1.get(0);
			}

		return null;
	}

	/**
	 * Unlike get, this takes plain identity and trade account values and encrypts them itself
	 * before querying. The loop then checks the trade account ciphertext again before decrypting
	 * and returning the first match.
	 */
	public BankCard getBankCardByAcco(String identitynum, String tradeacco, Context context) {
		BankCard bankCard = null;
		String tradeacco1 = AesCrypto.encrypt(tradeacco, context);
		List<BankCard> bankcardList = find(null, "identitynum = ? and tradeacco = ?",
				new String[] { AesCrypto.encrypt(identitynum,context), tradeacco1 }, null, null, null, null);
		if(bankcardList!=null && bankcardList.size()>0){
			for (int i = 0; i < bankcardList.size(); i++) {
				if (bankcardList.get(i).getTradeacco().equals(tradeacco1)) {
					bankCard = bankcardList.get(i);
					bankCard=BankCardDao.decryBankCard(bankCard, context);
					return bankCard;
				}
			}
		}
		return bankCard;
	}

	/**
	 * Upsert keyed on the current user's identity and the card's trade account, both encrypted for
	 * the lookup. A new card is inserted encrypted. An existing card takes the stored cardId, set
	 * on the caller's object, so the update hits the same row. Unless ifUsingChange is true, it
	 * also keeps the stored isLastSelect, so an ordinary refresh cannot change which card is
	 * selected.
	 */
	public static void saveBankCard(BankCard bankcard, Context context, boolean ifUsingChange){
		String identityNum = PreferenceCacheUtil.getIdentityNum(context);
		BankCardDao bkdao = new BankCardDao(context);
		BankCard oldBankcard = bkdao.get(AesCrypto.encrypt(identityNum, context),
				AesCrypto.encrypt(bankcard.getTradeacco(), context),context);
		if(oldBankcard == null){
			bkdao.insert(BankCardDao.encryBankCard(bankcard,context));
		}else{
			bankcard.setCardId(oldBankcard.getCardId());
			if(!ifUsingChange){
				bankcard.setIsLastSelect(oldBankcard.getIsLastSelect());
			}
			bkdao.update(BankCardDao.encryBankCard(bankcard, context));
		}
	}

	/**
	 * Moves the last-selected mark to bankcard. If the currently marked card has the same cardId,
	 * nothing is written. Otherwise the old card is saved first with isLastSelect cleared, then
	 * the new card is saved with ifUsingChange true, so its own isLastSelect value is written
	 * rather than the stored one.
	 */
	public void saveBankCardForIsSelect(BankCard bankcard, Context context){
		BankCard oldBankcard = this.getBankCardByIsLastSelect(context);
		if(oldBankcard == null || oldBankcard.getCardId()!= bankcard.getCardId()){
			if(oldBankcard != null){
				oldBankcard.setIsLastSelect(0);
				BankCardDao.saveBankCard(oldBankcard, context, true);
				BankCardDao.saveBankCard(bankcard, context, true);
			}else if(oldBankcard == null){
				BankCardDao.saveBankCard(bankcard, context, true);
			}
		}
	}

	//all bankcard
	public static List<BankCard> getBankCardList(Context context){
		// Plain entry point for all cards of the cached identity: the identity number is encrypted
		// here because getList expects ciphertext.
		String identityNum = PreferenceCacheUtil.getIdentityNum(context);
		BankCardDao bkdao = new BankCardDao(context);
		List<BankCard> bankcardList = bkdao.getList(AesCrypto.encrypt(identityNum, context),context);
		return bankcardList;
	}
	//withhold bankcard list
	public static List<BankCard> getBankCardListSupportwithhold(Context context){
		String identityNum = PreferenceCacheUtil.getIdentityNum(context);
		BankCardDao bkdao = new BankCardDao(context);
		List<BankCard> bankcardList = bkdao.getListSupportwithhold(AesCrypto.encrypt(identityNum, context),context);
		return bankcardList;
	}

	//有钱的银行卡
	public static List<BankCard> getHaveMoneyBankCardList(Context context){

		// Keeps cards whose fast-withdraw balance (getAmountBySupportredeemfA02) is non-zero.
		// Through that method's fallback, a card with only a common-withdraw balance also counts.
		List<BankCard> bankCardList = BankCardDao.getBankCardList(context);
		List<BankCard> haveMoneyBankCardList = new ArrayList<BankCard>();

		if(bankCardList != null){
			for (int i = 0; i < bankCardList.size(); i++) {
				BankCard bankCard = bankCardList.get(i);
				double amount = getAmountBySupportredeemfA02(bankCard.getAmount(), bankCard.getSupportredeemf(), context);
				if(amount != 0){
					haveMoneyBankCardList.add(bankCard);
				}
			}
		}
		return haveMoneyBankCardList;
	}

	//common withdraw
	//有钱的银行卡
	public static List<BankCard> getHaveMoneyBankCardList1(Context context){

		// Same filter as getHaveMoneyBankCardList, but uses only the common-withdraw balance
		// (A01), with no fast-withdraw lookup.
		List<BankCard> bankCardList = BankCardDao.getBankCardList(context);
		List<BankCard> haveMoneyBankCardList = new ArrayList<BankCard>();

		if(bankCardList != null){
			for (int i = 0; i < bankCardList.size(); i++) {
				BankCard bankCard = bankCardList.get(i);
				double amount = getAmountBySupportredeemfA01(bankCard.getAmount(), bankCard.getSupportredeemf(), context);
				if(amount != 0){
					haveMoneyBankCardList.add(bankCard);
				}
			}
		}
		return haveMoneyBankCardList;
	}

	/**
	 * Complement of getHaveMoneyBankCardList: the same A02 balance test, keeping cards where the
	 * result is exactly 0. That includes cards whose amount is empty or fails to parse.
	 */
	public static List<BankCard> getHaveNoMoneyBankCardList(Context context){
		List<BankCard> bankCardList = BankCardDao.getBankCardList(context);
		List<BankCard> haveNoMoneyBankCardList = new ArrayList<BankCard>();
		if(bankCardList != null){
			for (int i = 0; i < bankCardList.size(); i++) {
				BankCard bankCard = bankCardList.get(i);
				double amount = getAmountBySupportredeemfA02(bankCard.getAmount(), bankCard.getSupportredeemf(), context);
				if(amount == 0){
					haveNoMoneyBankCardList.add(bankCard);
				}
			}
		}
		return haveNoMoneyBankCardList;
	}
	//返回银行卡列表，并且有第一项和最后一项补充
	public static List<BankCard> getBankCardListToPop(Context context){
		List<BankCard> bankCardList = new ArrayList<BankCard>();
		// One blank card instance serves as padding. The result is one blank item, then all of the
		// user's cards, then two blank items, so three cards give a list of six.
		BankCard bankCard = new BankCard("", 0, "", "", "", "",
				"", "", 0, 0,
				"", "", "", "", "",
				"", "", "", 0);
		//first empty item
		bankCardList.add(bankCard);
		//item to pop
		List<BankCard> bankCardList1 = BankCardDao.getBankCardList(context);
		bankCardList.addAll(bankCardList1);
		//last empty item
		bankCardList.add(bankCard);

		// Second trailing blank. Both trailing entries and the leading one are the same object.
		bankCardList.add(bankCard);

		return bankCardList;
	}

	//save bankcardAndnum
	public static void saveBankCardNoAndNum(String bankno, String bankcard, Context context){
		// Both values are encrypted before storage, and commit writes them synchronously before
		// returning.
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"sharepreferenceId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("bank_no",AesCrypto.encrypt(bankno, context));
		editor.putString("bank_card",AesCrypto.encrypt(bankcard, context));
		editor.commit();
	}
	//get bankcardNo
	public static String getBankCardNo(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"sharepreferenceId", Context.MODE_PRIVATE);
		// When nothing was saved, the empty default is handed to decrypt as is.
		return AesCrypto.decrypt(sharedPreferences.getString("bank_no", ""), context);
	}
	//get bankcardNum
	public static String getBankCardNum(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"sharepreferenceId", Context.MODE_PRIVATE);
		return AesCrypto.decrypt(sharedPreferences.getString("bank_card", ""), context);
	}
	//encry bankCard info
	public static BankCard encryBankCard(BankCard bankcard, Context context){

		// Returns a new card and leaves the argument unchanged. The string fields are encrypted
		// one by one, while cardId, channeltype, supportwithhold, supportredeemf and isLastSelect
		// are copied plain. Keeping those plain lets queries such as supportwithhold = "1" and
		// isLastSelect = "1" match without encryption. The bank name is encrypted into two
		// constructor slots.
		BankCard bankCard = new BankCard(
				bankcard.getCardId(),
				AesCrypto.encrypt(bankcard.getIdentitynum(), context),
				bankcard.getChanneltype(),
				AesCrypto.encrypt(bankcard.getBankname(), context),
				AesCrypto.encrypt(bankcard.getCode(), context),
				AesCrypto.encrypt(bankcard.getTradeacco(), context),
				AesCrypto.encrypt(bankcard.getCardno(), context),
				AesCrypto.encrypt(bankcard.getRechargemax(), context),
				AesCrypto.encrypt(bankcard.getRechargemin(), context),
				bankcard.getSupportwithhold(),
				bankcard.getSupportredeemf(),
				AesCrypto.encrypt(bankcard.getAmount(), context),
				AesCrypto.encrypt(bankcard.getFeerate(), context),
				AesCrypto.encrypt(bankcard.getFundcode(), context),
				AesCrypto.encrypt(bankcard.getBankid(), context),
				AesCrypto.encrypt(bankcard.getCapitalmode(), context),
				AesCrypto.encrypt(bankcard.getTuoshouflag(), context),
				AesCrypto.encrypt(bankcard.getBankname(), context),
				AesCrypto.encrypt(bankcard.getTargetbanks(), context),
				bankcard.getIsLastSelect());
		return bankCard;

	}
	//decry bankCard info
	public static BankCard decryBankCard(BankCard bankcard, Context context){

		// Mirror of encryBankCard: the same fields are decrypted, and the same five are copied
		// plain.
		BankCard bankCard = new BankCard(
				bankcard.getCardId(),
				AesCrypto.decrypt(bankcard.getIdentitynum(), context),
				bankcard.getChanneltype(),
				AesCrypto.decrypt(bankcard.getBankname(), context),
				AesCrypto.decrypt(bankcard.getCode(), context),
				AesCrypto.decrypt(bankcard.getTradeacco(), context),
				AesCrypto.decrypt(bankcard.getCardno(), context),
				AesCrypto.decrypt(bankcard.getRechargemax(), context),
				AesCrypto.decrypt(bankcard.getRechargemin(), context),
				bankcard.getSupportwithhold(),
				bankcard.getSupportredeemf(),
				AesCrypto.decrypt(bankcard.getAmount(), context),
				AesCrypto.decrypt(bankcard.getFeerate(), context),
				AesCrypto.decrypt(bankcard.getFundcode(), context),
				AesCrypto.decrypt(bankcard.getBankid(), context),
				AesCrypto.decrypt(bankcard.getCapitalmode(), context),
				AesCrypto.decrypt(bankcard.getTuoshouflag(), context),
				AesCrypto.decrypt(bankcard.getBankname(), context),
				AesCrypto.decrypt(bankcard.getTargetbanks(), context),
				bankcard.getIsLastSelect());

		return bankCard;
	}

	/**
	 * Checks substrings of the bank name in a fixed order and uses the first key found, so key
	 * order decides the icon when one name contains several keys. A name with no known key gets
	 * the fallback drawable. bankname must not be null.
	 */
	public static void getFundChannelIcon(ImageView iView, String bankname){
		if(bankname.contains("工商银行")){
			iView.setImageResource(R.drawable.ic_bc_icon);
		}else if(bankname.contains("光大银行")){
			iView.setImageResource(R.drawable.guangda_icon);
		}else if(bankname.contains("广发银行")){
			iView.setImageResource(R.drawable.guangfa_icon);
		}else if(bankname.contains("汇付天下")){
			iView.setImageResource(R.drawable.zhifutianxia_icon);
		}else if(bankname.contains("建设银行")){
			iView.setImageResource(R.drawable.jianshe_icon);
		}else if(bankname.contains("交通银行")){
			iView.setImageResource(R.drawable.jiaotong_icon);
		}else if(bankname.contains("金华银行")){
			iView.setImageResource(R.drawable.jinghua_icon);
		}else if(bankname.contains("南京银行")){
			iView.setImageResource(R.drawable.nanjing_icon);
		}else if(bankname.contains("农业银行")){
			iView.setImageResource(R.drawable.nongye_icon);
		}else if(bankname.contains("浦发银行")){
			iView.setImageResource(R.drawable.shanghaiputong_icon_2x);
		}else if(bankname.contains("上海农商银行")){
			iView.setImageResource(R.drawable.shanghainongshang_icon_2x);
		}else if(bankname.contains("上海银行")){
			iView.setImageResource(R.drawable.shanghai_icon_2x);
		}else if(bankname.contains("天天盈")){
			iView.setImageResource(R.drawable.tiantianying_icon);
		}else if(bankname.contains("通联支付")){
			iView.setImageResource(R.drawable.tongliantianxia_icon);
		}else if(bankname.contains("兴业银行")){
			iView.setImageResource(R.drawable.xingye_icon);
		}else if(bankname.contains("长沙银行")){
			iView.setImageResource(R.drawable.changsha_icon);
		}else if(bankname.contains("招商银行")){
			iView.setImageResource(R.drawable.zhaoshang_icon);
		}else if(bankname.contains("中国银行")){
			iView.setImageResource(R.drawable.china_bank_icon);
		}else if(bankname.contains("支付宝")){
			iView.setImageResource(R.drawable.zhifubao_icon);
		}else if(bankname.contains("中国民生银行")){
			iView.setImageResource(R.drawable.mingshen_icon);
		}else if(bankname.contains("中国平安银行")){
			iView.setImageResource(R.drawable.pingan_icon);
		}else if(bankname.contains("中信实业银行")){
			iView.setImageResource(R.drawable.zhongxing_icon);
		}else if(bankname.contains("上海浦东发展银行")){
			iView.setImageResource(R.drawable.shanghaiputong_icon_2x);
		}else if(bankname.contains("深圳发展银行")){
			iView.setImageResource(R.drawable.shenzhenfazhan_icon_2x);
		}else if(bankname.contains("北京银行")){
			iView.setImageResource(R.drawable.beijing_icon_2x);
		}else if(bankname.contains("深圳平安银行")){
			iView.setImageResource(R.drawable.pingan_icon);
		}else if(bankname.contains("邮政储蓄银行")){
			iView.setImageResource(R.drawable.youzheng_icon_2x);
		}else if(bankname.contains("华夏银行")){
			iView.setImageResource(R.drawable.huaxia_icon_2x);
		}else if(bankname.contains("龙江银行")){
			iView.setImageResource(R.drawable.longjiang_icon_2x);
		}else if(bankname.contains("哈尔滨银行")){
			iView.setImageResource(R.drawable.haerbing_icon_2x);
		}else if(bankname.contains("江苏银行")){
			iView.setImageResource(R.drawable.jiangshu_icon_2x);
		}else if(bankname.contains("宁波银行")){
			iView.setImageResource(R.drawable.ningbo_icon_2x);
		}else if(bankname.contains("包商银行")){
			iView.setImageResource(R.drawable.baoshang_icon_2x);
		}else if(bankname.contains("杭州银行")){
			iView.setImageResource(R.drawable.hangzhou_icon_2x);
		}else if(bankname.contains("上海农商行")){
			iView.setImageResource(R.drawable.shanghainongshang_icon_2x);
		}else if(bankname.contains("汉口银行")){
			iView.setImageResource(R.drawable.hankou_icon_2x);
		}else if(bankname.contains("银联")){
			iView.setImageResource(R.drawable.yinlian_icon);
		}else{
			iView.setImageResource(R.drawable.touming);
		}
	}

	/**
	 * True when the name contains any of five keys, each of which also has an icon branch above.
	 * bankname must not be null.
	 */
	public static boolean ifNoWeihao(String bankname){
		boolean bol1 = bankname.contains("汇付天下");
		boolean bol2 = bankname.contains("天天盈");
		boolean bol3 = bankname.contains("通联支付");
		boolean bol4 = bankname.contains("支付宝");
		boolean bol5 = bankname.contains("银联");
		if(bol1||bol2||bol3||bol4||bol5){
			return true;
		}else{
			return false;
		}
	}

	//get targetbank list
	public static List<TargetBankCardInfo> getTargetBankList(Context context, String bankid){
		// Builds the target-account picker list in two passes. The first finds cards whose bankid
		// matches and parses their targetbanks JSON into target entries. The second turns every
		// one of the user's cards into an entry flagged by whether a target matches it.
		List<BankCard> bankCardList = BankCardDao.getBankCardList(context);
		List<TargetBankCardInfo> targetBankCardInfoList1 =new ArrayList<TargetBankCardInfo>();
		List<TargetBankCardInfo> targetBankCardInfoList2=new ArrayList<TargetBankCardInfo>();
		TargetBankCardInfo bankCardInfo=new TargetBankCardInfo("", "", "", "", "", false);

		//new a target bankcard list
		for(int i=0; i<bankCardList.size(); i++){
			//select the right bankcard which match bankid
			if(bankCardList.get(i).getBankid().equals(bankid)){
				// After the first card whose targetbanks parses cleanly, the loop stops. If
				// parsing throws, that card's entries read so far are kept and the scan moves on
				// to the next matching card.
				String targetbanksStr=bankCardList.get(i).getTargetbanks();
				try {
					JSONArray jsonarray=new JSONArray(targetbanksStr);
					for (int j=0; j<jsonarray.length(); j++) {
						JSONObject jsonobject=jsonarray.getJSONObject(j);
						TargetBankCardInfo targetBankCardInfo=new TargetBankCardInfo(
								jsonobject.getString("target_code"),
								jsonobject.getString("target_bankIdCode"),
								jsonobject.getString("target_bankCardNo"),
								jsonobject.getString("target_trade_acco"),
								jsonobject.getString("target_channel"),
								true);
						targetBankCardInfoList1.add(targetBankCardInfo);
					}
					break;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//new the right target bankcard list
		//first empty
		targetBankCardInfoList2.add(bankCardInfo);

		// Second pass: one leading blank entry, one entry per card (or more, see below), then two
		// trailing blanks.
		for (int i=0; i<bankCardList.size(); i++) {
			String tradeacco=bankCardList.get(i).getTradeacco();
			boolean ifHave=false;
			for(int j=0; j<targetBankCardInfoList1.size(); j++){
				String target_trade_acco=targetBankCardInfoList1.get(j).getTarget_trade_acco();
				// A target with an empty trade account is matched by card number instead. It adds
				// the card once and ends the scan of targets for this card.
				if(target_trade_acco.equals("") && targetBankCardInfoList1.get(j).getTarget_bankCardNo().equals(bankCardList.get(i).getCardno())){
					TargetBankCardInfo bankCardInfo1 = new TargetBankCardInfo(
							bankCardList.get(i).getCode(),
							bankCardList.get(i).getBankid(),
							bankCardList.get(i).getCardno(),
							bankCardList.get(i).getTradeacco(),
							bankCardList.get(i).getBankname(), true);
					targetBankCardInfoList2.add(bankCardInfo1);
					ifHave=true;
					break;
				}
				// This branch does not stop the scan, so each further target with the same trade
				// account adds another entry for the card. For example, two such targets give two
				// entries.
				if(tradeacco.equals(target_trade_acco)){
					TargetBankCardInfo bankCardInfo1 = new TargetBankCardInfo(
							bankCardList.get(i).getCode(),
							bankCardList.get(i).getBankid(),
							bankCardList.get(i).getCardno(),
							bankCardList.get(i).getTradeacco(),
							bankCardList.get(i).getBankname(), true);
					targetBankCardInfoList2.add(bankCardInfo1);
					ifHave=true;
				}
			}
			// Cards no target matched still appear in the list, flagged false.
			if(!ifHave){
				TargetBankCardInfo bankCardInfo1 = new TargetBankCardInfo(
						bankCardList.get(i).getCode(),
						bankCardList.get(i).getBankid(),
						bankCardList.get(i).getCardno(),
						bankCardList.get(i).getTradeacco(),
						bankCardList.get(i).getBankname(), false);
				targetBankCardInfoList2.add(bankCardInfo1);
			}
		}
		//last empty
		targetBankCardInfoList2.add(bankCardInfo);
		targetBankCardInfoList2.add(bankCardInfo);
		return targetBankCardInfoList2;
	}

	public static String cutZhongguo(String str){
		// A name containing the two-character prefix, but not the excluded longer name, has every
		// occurrence of the prefix removed. replaceAll reads the key as a regular expression, and
		// it has no special characters.
		if(str.contains("中国") && !str.contains("中国银行")){
			return str.replaceAll("中国", "");
		}
		return str;
	}

	public static BankCard getBankCardByBankId(String targetBankid, Context context) {
		List<BankCard> bankCardList = BankCardDao.getBankCardList(context);
		BankCard bankCard = null;
		// The first card whose bankid matches is returned. null comes back when no card
		// matches.
		for (int i = 0; i < bankCardList.size(); i++) {
			if(bankCardList.get(i).getBankid().equals(targetBankid)){
				bankCard = bankCardList.get(i);
				break;
			}
		}
		return bankCard;
	}

	/**
	 * A01 普通赎回的可用余额
	 */
	public static double getAmountBySupportredeemfA01(String amount, int supportRedeemf, Context context){
		double amounts = 0.0;
		// Returns the amount of the first entry whose busin_code equals the common-withdraw code.
		// A null or empty string, a parse error or no match gives 0.0. For example,
		// [{"busin_code":X,"amount":12.5}] with X as that code returns 12.5.
		String code_toget = DictCache.getCodeForCommonWithdraw(context);
		if(amount == null || amount.length() == 0){
			return amounts;
		}else{
			try {
				JSONArray jsonarray=new JSONArray(amount);
				for (int i=0; i< jsonarray.length(); i++) {
					JSONObject object=jsonarray.getJSONObject(i);
					if(object.getString("busin_code").equals(code_toget)){
						amounts = object.getDouble("amount");
						return amounts;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return amounts;
		}
	}

	/**
	 * A02 快速赎回的可用余额
	 */
	public static double getAmountBySupportredeemfA02(String amount, int supportRedeemf, Context context){
		// Scans for entries carrying the fast-withdraw code and returns the first positive amount.
		// If none is positive, it returns the common-withdraw amount instead. For example, a fast
		// entry of 0 and a common entry of 50 gives 50.
		double amounts = 0.0;
		String code_toget = DictCache.getCodeForFastWithDraw(context);
		if(amount == null || amount.length() == 0){
			return amounts;
		}else{
			try {
				JSONArray jsonarray=new JSONArray(amount);
				for (int i=0; i< jsonarray.length(); i++) {
					JSONObject object=jsonarray.getJSONObject(i);
					if(object.getString("busin_code").equals(code_toget)){
						amounts = object.getDouble("amount");
						if(amounts > 0){
							return amounts;
						}
					}
				}
				// no positive fast-withdraw amount: fall back to the common withdraw amount
				return getAmountBySupportredeemfA01(amount, supportRedeemf, context);
			} catch (Exception e) {
				// After a parse error, the result is whatever amount was read last, which is 0.0
				// if no fast entry was reached.
				e.printStackTrace();
			}
			return amounts;
		}
	}

	/**
	 * Like getAmountBySupportredeemfA02, but as a yes/no: true only if a fast-withdraw entry has
	 * an amount above zero. There is no common-withdraw fallback, so a card holding only a common
	 * balance gives false.
	 */
	public static boolean ifHasAmountBySupportredeemfA02(String amount, Context context){
		boolean ifhamount = false;
		double amounts = 0.0;
		String code_toget = DictCache.getCodeForFastWithDraw(context);
		if(amount == null || amount.length() == 0){
			return ifhamount;
		}else{
			try {
				JSONArray jsonarray=new JSONArray(amount);
				for (int i=0; i< jsonarray.length(); i++) {
					JSONObject object=jsonarray.getJSONObject(i);
					if(object.getString("busin_code").equals(code_toget)){
						amounts = object.getDouble("amount");
						if(amounts > 0.0){
							ifhamount = true;
							return ifhamount;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ifhamount;
		}
	}

	public static boolean ifSupportRedeemfHasAmount(BankCard bc, Context context){
		boolean bol=false;

		String amount = bc.getAmount();
		try {
			JSONArray array = new JSONArray(amount);
			for (int i = 0; i < array.length(); i++) {
				JSONObject ob = array.getJSONObject(i);
				// Both conditions must hold: the entry's busin_code equals the fast-withdraw code,
				// and its busin_code is "A02". Any parse failure, including a null amount, gives
				// false.
				if(ob.getString("busin_code").equals(DictCache.getCodeForFastWithDraw(context))){
					if(ob.getString("busin_code").equals("A02")){
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bol;
	}
}
