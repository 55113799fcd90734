/*
 * Shows the signed-in user's name, wallet balance and bank card count, and lets the user open the
 * card list or bill history, log in, or log out. onCreate loads the account, wallet and card list
 * from local storage, then sends two POST requests whose replies come back through dataCallBack,
 * keyed by request id. A third id handles the reply to a logout request. The login button's tag
 * holds a Boolean saying whether an account is signed in, and the click listener reads it to
 * choose between the logout popup and a login screen. Result code 3 from a child screen is passed
 * up and closes this one.
 */
package com.ixrino.gfwallet.safe;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.gfwallet.Bill.BillHpActivity;
import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.account.login.LoginActivity;
import com.ixrino.gfwallet.account.login.LoginRemenberAccountForSetupActivity;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.model.BankCard;
import com.ixrino.gfwallet.model.PersonalWallet;
import com.ixrino.gfwallet.dao.bankcard.BankCardDao;
import com.ixrino.gfwallet.dao.bankcard.PersonalWalletDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

/**
 * 账户设置页面
 *
 */
public class AccountManageActivity extends BaseActivity implements
        DataCallback {

    private TextView tvName, tvCapitals, bankCount;
    private AccountUserInfo account;
    private List<BankCard> bankCardList;
    /**
     * Parameter map shared by every request this screen sends. In this class keys are only put,
     * never removed, so later requests still carry earlier keys such as busin_code.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Parsed reply from DataParser; it is read here only for ResponseKeys.stateCode and
     * ResponseKeys.stateDes.
     */
    private HashMap<String, Object> hMap = new HashMap<>();
    PopupWindow popWindow;
    private View popView;
    private LayoutInflater inflater;
    private TextView cancleView, sureView, poptitle, popcontent;
    ProgressBar progressBar;
    private PersonalWallet perWallet;
    private Button btn_outland;
    /**
     * Taken from the launching intent; if true, a successful logout also sets
     * MainActivity.haveOutLandFromHomePage.
     */
    private boolean backToHomeFromAccount = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setup_accountmag);
        SysApplication.getInstance().addActivity(this);
        // Defaults to false when the extra is absent.
        backToHomeFromAccount = getIntent().getBooleanExtra(
                "backToHomeFromAccount", false);
        account = SqliteAccountDao.getAccount(this);
        perWallet = PersonalWalletDaoImpl.getPersonalWallet(this);
        bankCardList = BankCardDao.getBankCardList(this);
        // The account is dereferenced at once, so if getAccount returns null, onCreate throws
        // here.
        params.put("session_id", account.getSessionid());
        HttpRequester.requestPostByHttp("1.2/acco_user_info.do", params, this,
                R.id.require_acco_user_info, getApplicationContext());
        // busin_code is added to the same map that already holds session_id, so the channel
        // request carries both keys.
        params.put("busin_code", DictCache.getCodeForWalletChannel(this));
        HttpRequester.requestPostByHttp("1.4/nwallet_channel.do", params, this,
                R.id.require_walletChannel, getApplicationContext());
        init();
    }

    /**
     * 界面初始化
     */
    public void init() {
        tvName = (TextView) findViewById(R.id.tvName);
        tvCapitals = (TextView) findViewById(R.id.tvCapitals);
        bankCount = (TextView) findViewById(R.id.bankCount);
        // Uses the account loaded in onCreate, not the result of the user info request.
        tvName.setText(account.getName());
        findViewById(R.id.btn_back).setOnClickListener(new AccountManageClickListener());
        findViewById(R.id.lay_mybankcard).setOnClickListener(new AccountManageClickListener());
        findViewById(R.id.btn_expend).setOnClickListener(new AccountManageClickListener());
        findViewById(R.id.btn_bill_expend).setOnClickListener(new AccountManageClickListener());
        findViewById(R.id.lay_bill_search).setOnClickListener(new AccountManageClickListener());
        btn_outland=(Button) findViewById(R.id.btn_outland);
        // Login state sets the button's colour, label and Boolean tag together. A tag of true
        // means the button logs out; false means it opens a login screen.
        if(SqliteAccountDao.ifExistCurrentAccount(AccountManageActivity.this))
        {
            btn_outland.setBackgroundResource(R.drawable.bg_cornerorange);
            btn_outland.setText("退出登录");
            btn_outland.setTag(true);
        }else{
            btn_outland.setBackgroundResource(R.drawable.bg_cornerblue);
            btn_outland.setText("登录");
            btn_outland.setTag(false);
        }
        btn_outland.setOnClickListener(new AccountManageClickListener());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    @Override
    public void dataCallBack(Object data, int contextID, int result) {
        try {
            // The reply data is not read in this branch: the account is reloaded from the
            // database, and the balance comes from the perWallet loaded in onCreate.
            if (contextID == R.id.require_acco_user_info) {
                account = SqliteAccountDao.getAccount(this);
                tvCapitals.setText(CommonUtils.addCommaToMoney(CommonUtils
                        .parsedoc2Last(perWallet.getCapitals())));
                // Runs after the formatted text is set, so a null or empty capitals value ends up
                // showing "0". If formatting throws first, the outer catch ends the callback
                // before this check runs.
                if (perWallet.getCapitals() == null
                        || perWallet.getCapitals().length() == 0) {
                    tvCapitals.setText("0");
                }
                // Count comes from the list loaded in onCreate; the wallet channel reply may
                // replace it below.
                bankCount.setText(bankCardList.size() + "");
            }
            if (contextID == R.id.require_walletChannel) {
                // The parser takes the user's identity number. stateCode 1 reloads the card list
                // from the database and updates the count. -9 opens the session popup anchored on
                // tvCapitals. Any other code changes nothing.
                hMap = DataParser.parseWalletChannel(data, result, this,
                        account.getIdentitynum());
                // Unboxing a missing stateCode throws a NullPointerException, which the outer
                // catch swallows.
                int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
                if (stateCode == 1) {
                    bankCardList = BankCardDao.getBankCardList(this);
                    bankCount.setText(bankCardList.size() + "");
                } else if (stateCode == -9) {
                    showSessionIdPopupWindow(tvCapitals, 11);
                }
            }

            if (contextID == R.id.base_logout) {
                // The progress bar is hidden as soon as any logout reply arrives, whatever its
                // result.
                progressBar.setVisibility(View.GONE);
                hMap = DataParser.parseBaseLayout(data, result, this);
                int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
                // On success the cached home page amounts are reset to "0.00", the button switches
                // to login mode, the static flags on MainActivity are set, and the screen closes.
                // Any other state shows stateDes in a toast.
                if (stateCode == 1) {
                    PreferenceCacheUtil.saveMoneyOnHomePage(this, "0.00");
                    PreferenceCacheUtil.saveShouyiOnHomePage(this, "0.00");
                    btn_outland.setBackgroundResource(R.drawable.bg_cornerblue);
                    btn_outland.setText("登录");
                    btn_outland.setTag(false);
                    MainActivity.haveOutLand = true;
                    if (backToHomeFromAccount) {
                        MainActivity.haveOutLandFromHomePage = true;
                    }
                    finish();
                } else {
                    CommonUtils.showToast(this, (String) hMap.get(ResponseKeys.stateDes));
                }
            }
        } catch (Exception e) {
            // Any failure in any branch is only printed, and the screen keeps its current values.
            e.printStackTrace();
        }
    }

    /**
     * 获取PopWindow实例
     */
    public PopupWindow getPopWindow() {
        // The popup view and window are created on the first call and reused after that. The
        // background, touch settings and button listeners are applied again on every call.
        inflater = LayoutInflater.from(this);
        if (popView == null) {
            popView = inflater.inflate(R.layout.pop_dialog, null);
        }
        if (popWindow == null) {
            popWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // PopupWindow needs a background drawable before outside touches and the back key can
        // dismiss it on older platform versions.
        popWindow.setBackgroundDrawable(dw);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        popView.findViewById(R.id.cancleView).setOnClickListener(new AccountManageDismissListener(this));
        popView.findViewById(R.id.sureView).setOnClickListener(new AccountLogoutListener(this));
        return popWindow;
    }

    //退出登录
    public void outLand()
    {
        if (popWindow != null) {
            popWindow.dismiss();
        }
        // Reads the session id fresh from the database rather than using the account field; the
        // reply is handled in dataCallBack under base_logout.
        params.put(
                "session_id",
                SqliteAccountDao.getAccount(AccountManageActivity.this)
                        .getSessionid());
        HttpRequester.requestPostByHttp("1.0/base_logout.do", params,
                AccountManageActivity.this, R.id.base_logout,
                AccountManageActivity.this);
    }

    /**
     * One listener type serves every clickable view and dispatches on the view id. Each init call
     * attaches a new instance.
     */
    public class AccountManageClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            if (v.getId() == R.id.btn_back) {
                finish();
            }
            if (v.getId() == R.id.lay_mybankcard
                    || v.getId() == R.id.btn_expend) {
                intent = new Intent(AccountManageActivity.this,
                        MyBankCardActivity.class);
                // Request code 3; a child result code of 3 is handled in onActivityResult.
                startActivityForResult(intent, 3);
            }
            if (v.getId() == R.id.lay_bill_search
                    || v.getId() == R.id.btn_bill_expend) {
                MobclickAgent.onEvent(AccountManageActivity.this, "AMVC_Bill");
                Intent intentBill = new Intent(AccountManageActivity.this,
                        BillHpActivity.class);
                Bundle dataBill = new Bundle();
                dataBill.putString("type", "account_balance_lay");
                intentBill.putExtras(dataBill);
                startActivity(intentBill);
            }
            if(v.getId() == R.id.btn_outland)
            {
                // The tag is always set in init before a click can arrive, so the cast does not
                // see null.
                if((Boolean) btn_outland.getTag())
                {
                    MobclickAgent.onEvent(AccountManageActivity.this, "SCVC_Logout");
                    // Creates the popup or reuses it; the return value is ignored because the
                    // field is set.
                    getPopWindow();
                    // 形成弹出框
                    popWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }else{
                    MobclickAgent.onEvent(AccountManageActivity.this, "SCVC_Login");
                    Intent in;
                    // A remembered account that is not logged in opens the remembered-account
                    // login screen. Otherwise the plain login screen opens.
                    if(PreferenceCacheUtil.ifExistRemenberButNotLoginAccount(AccountManageActivity.this)){
                        in=new Intent(AccountManageActivity.this,LoginRemenberAccountForSetupActivity.class);
                    }else{
                        in=new Intent(AccountManageActivity.this,LoginActivity.class);
                    }
                    // Tells the login screen it was opened from this setup page.
                    in.putExtra("Intent_fromSetupToLogin", true);
                    startActivityForResult(in, 3);
                }
            }
            if (v.getId() == R.id.cancleView) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
            if (v.getId() == R.id.sureView) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                params.put(
                        "session_id",
                        SqliteAccountDao.getAccount(AccountManageActivity.this)
                                .getSessionid());
                HttpRequester.requestPostByHttp("1.0/base_logout.do", params,
                        AccountManageActivity.this, R.id.base_logout,
                        AccountManageActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 3 from either child screen is passed up to this screen's caller, and this
        // screen closes too.
        if (resultCode == 3) {
            setResult(3);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Swaps in an empty layout and drops view and data references. The popup is dismissed
        // before its reference is cleared so it does not stay on screen.
        setContentView(R.layout.view_null);
        tvName = null;
        tvCapitals = null;
        bankCount = null;
        account = null;
        params = null;
        hMap = null;
        perWallet = null;
        bankCardList = null;
        btn_outland = null;
        if (popWindow != null) {
            popWindow.dismiss();
        }
        popWindow = null;
        popView = null;
        inflater = null;
        cancleView = null;
        sureView = null;
        poptitle = null;
        popcontent = null;
        progressBar = null;
        super.onDestroy();
    }
}
