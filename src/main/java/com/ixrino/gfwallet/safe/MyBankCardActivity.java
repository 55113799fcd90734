/*
 * Shows the bank cards stored on the device, or an empty-state message when there are none. init
 * reads the cards through BankCardDao, shows either the list with a fresh adapter or the no-card
 * text, and wires the back and add-card buttons. When the user comes back to this page, onRestart
 * posts a wallet-channel request with the session id and business code. dataCallBack parses the
 * reply and, on state code 1, runs init again so newly added cards appear. onResume and onPause
 * start and end analytics page tracking under one page name, and onDestroy swaps in an empty
 * layout and clears the view references.
 */
package com.ixrino.gfwallet.safe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.BankCardAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 我的银行卡
 *
 */
public class MyBankCardActivity extends BaseActivity{
	
	private Context context;
	private ListView listView;
	private BankCardAdapter bankListAdapter;
	private List<BankCard> bankCardList;
	private Button button;
	private TextView noBankCardTitle;
	private TextView noBankCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mybankcard);
		SysApplication.getInstance().addActivity(this);
		
		init();
	}
	
	public void init(){
		// Kept as a field because the adapter below is built with it; init can run several times
		// through dataCallBack, and each run builds a new adapter over a freshly read list.
		context = this;
		//返回
		findViewById(R.id.btn_back).setOnClickListener(new BackClickListener());
		
		listView = (ListView) findViewById(R.id.my_bankcard_list);
		button = (Button) findViewById(R.id.btn_add_bankcard);
		//无银行卡显示
		noBankCardTitle = (TextView) findViewById(R.id.noBankCardTitle);
		noBankCard = (TextView) findViewById(R.id.noBankCard);

		//本地银行卡列表
		bankCardList = BankCardDao.getBankCardList(this);
		// With zero cards the header title and the list are hidden and only the empty message
		// shows. With one or more cards the reverse holds.
		if(bankCardList.size() == 0){
			noBankCardTitle.setVisibility(View.GONE);
			noBankCard.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}else{
			noBankCardTitle.setVisibility(View.VISIBLE);
			noBankCard.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			bankListAdapter = new BankCardAdapter(bankCardList,context);
			listView.setAdapter(bankListAdapter);
		}
		// Because init can run again after each refresh, this call replaces the earlier listener
		// rather than adding a second one.
		button.setOnClickListener(new MyBankCardAddCardClickListener(this));
	}
	
	/**返回监听**/
	class BackClickListener implements OnClickListener{
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_back:
				MyBankCardActivity.this.finish();
				break;
			default:
				break;
			}
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserCardsVC");
 
	}

 

	/** 回到本页时（如添加银行卡后）重新查询钱包渠道，卡表更新后刷新列表 */
	@Override
	protected void onRestart() {
		super.onRestart();
		HashMap<String, String> params = new HashMap<String, String>();
		// The session id is read from the stored account at every restart, so the request carries
		// the current session.
		params.put("session_id", SqliteAccountDao.getAccount(this).getSessionid());
		params.put("busin_code", DictCache.getCodeForWalletChannel(this));
		HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this,
				R.id.require_walletChannel, getApplicationContext());
	}

	@Override
	public void dataCallBack(Object data, int requestId, int result) {
		// The listView null check drops a reply that arrives after onDestroy has cleared the
		// views.
		if (requestId == R.id.require_walletChannel && listView != null) {
			HashMap<String, Object> hMap = DataParser.parseWalletChannel(data, result, this,
					SqliteAccountDao.getAccount(this).getIdentitynum());
			// The cast assumes the parser always stores a stateCode. Any code other than 1 leaves
			// the list as it was.
			if ((Integer) hMap.get(ResponseKeys.stateCode) == 1) {
				init();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserCardsVC");
	}

	@Override
	protected void onDestroy() {
		// Setting an empty layout before nulling the fields detaches the old view tree from the
		// window.
		setContentView(R.layout.view_null);
		
		this.listView = null;
		this.bankListAdapter = null;
		this.bankCardList = null;
		this.context = null;
		this.button = null;
		this.noBankCardTitle = null;
		this.noBankCard = null;
		super.onDestroy();
	}
	
	
}
