/*
 * Shows the result screen after money is deposited (申购) or withdrawn (赎回), switching layout blocks
 * and texts on the isFromWithDraw extra. onCreate reads the amount and dates from the launching
 * intent and formats them through CommonUtils before display. Only the deposit path also posts a
 * nwallet_personal request, and dataCallBack later parses that reply into hMap. onDestroy swaps in
 * an empty layout and drops the view, map and account references.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.deposit;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;

import java.util.HashMap;

public class DepositSuccessActivity extends BaseActivity implements DataCallback {

    private Button btn_back, btn_know;
    private TextView tvMoney, tvDorW, tvTitle, tvDaozhang, tvOne;
    private LinearLayout lay_draw;

    private RelativeLayout lay_flow;
    private TextView tv_dpsu_money, tv_dpsu_prodate, tv_dpsu_chkdate;
    private String strMoney, profit_date, available_date, profit_view_date;

    boolean isFromWithDraw;
    AccountUserInfo account;

    /**
     * Request parameters for the nwallet_personal post; only session_id is put into it.
     */
    HashMap<String, String> params = new HashMap<>();
    /**
     * Holds the map parsed from the most recent server reply; it starts empty and is replaced on
     * each handled reply.
     */
    private HashMap<String, Object> hMap = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.depositesuccess);
        SysApplication.getInstance().addActivity(this);

        account = SqliteAccountDao.getAccount(this);
        lay_draw = (LinearLayout) findViewById(R.id.lay_draw);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        btn_know = (Button) findViewById(R.id.btn_konw);
        tvDorW = (TextView) findViewById(R.id.tvDorW);
        btn_back = (Button) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.titleView);
        tvDaozhang = (TextView) findViewById(R.id.tvDaozhang);
        tvOne = (TextView) findViewById(R.id.tvOne);

        lay_flow = (RelativeLayout) findViewById(R.id.lay_flow);
        tv_dpsu_money = (TextView) findViewById(R.id.tv_dpsu_money);
        tv_dpsu_prodate = (TextView) findViewById(R.id.tv_dpsu_prodate);
        tv_dpsu_chkdate = (TextView) findViewById(R.id.tv_dpsu_chkdate);

        // The launching intent must carry extras; getExtras() returns null when it has none, and
        // the getString calls below would then throw.
        Bundle extras = getIntent().getExtras();
        strMoney = extras.getString("money");
        profit_date = extras.getString(ResponseKeys.profit_date);
        available_date = extras.getString(ResponseKeys.available_date);
        profit_view_date = extras.getString("profit_view_date");

        // Both dates go through the same formatter before being shown; on the withdrawal path
        // neither is displayed by this code.
        profit_date = CommonUtils.addLneTodateNoYChinese(profit_date);
        available_date = CommonUtils.addLneTodateNoYChinese(available_date);

        // The view date is optional: dashes are stripped before formatting, and a missing value
        // becomes "" so tv_dpsu_chkdate shows nothing.
        if (profit_view_date != null) {
            profit_view_date = profit_view_date.replace("-", "");
            profit_view_date = CommonUtils.addLneTodateNoYChinese(profit_view_date);
        } else {
            profit_view_date = "";
        }

        isFromWithDraw = getIntent().getBooleanExtra(ResponseKeys.isFromWithDraw, false);

        // Exactly one of lay_draw and lay_flow is visible: withdrawal shows lay_draw, deposit
        // shows lay_flow.
        if (isFromWithDraw) {// 如果是赎回
            lay_flow.setVisibility(View.GONE);
            lay_draw.setVisibility(View.VISIBLE);
            tvDorW.setText("取出成功！");
            tvTitle.setText("取出");
            tvDaozhang.setVisibility(View.VISIBLE);
            tvOne.setText("资金将于");
        } else {//如果是申购
            lay_draw.setVisibility(View.GONE);
            lay_flow.setVisibility(View.VISIBLE);

            // Only the deposit path reformats the amount: it is first passed through
            // parsedoc2Last, then given comma grouping, then wrapped in the sentence.
            strMoney = CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(strMoney));
            strMoney = String.format("您已成功存入%s元", strMoney);

            tv_dpsu_money.setText(strMoney);
            tv_dpsu_prodate.setText(profit_date);
            tv_dpsu_chkdate.setText(profit_view_date);

            tvDorW.setText("存入成功！");
            tvTitle.setText("存入");
            tvDaozhang.setVisibility(View.GONE);

            tvOne.setText("计息时间 : ");
        }
        // Both branches fill tvMoney from the cash_time extra. Only the deposit branch also sends
        // nwallet_personal, whose reply comes back to dataCallBack under require_nwallet_personal.
        if (isFromWithDraw) {
            tvMoney.setText(CommonUtils.addLneTodate(
                    getIntent().getStringExtra(ResponseKeys.cash_time)));
        } else {
            // The session id is read fresh from the account store, not from the account field
            // loaded above.
            params.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
            HttpRequester.requestPostByHttp("1.4/nwallet_personal.do", params, this,
                    R.id.require_nwallet_personal, getApplicationContext());
            tvMoney.setText(CommonUtils.addLneTodate(
                    getIntent().getStringExtra(ResponseKeys.cash_time)));//申购的时间（交易时间）
        }

        btn_know.setOnClickListener(new SuccessConfirmListener(this));
        btn_back.setOnClickListener(new SuccessCloseListener(this));
    }

    @Override
    public void dataCallBack(Object object, int requestId, int stateCode) {

        try {
            String result = (String) object;

            if (requestId == R.id.require_nwallet_personal) {
                hMap = DataParser.parsenNwalletPersonal(object, stateCode, account.getIdentitynum(), this);
            }
            if (requestId == R.id.require_walletChannel) {
                hMap = DataParser.parseWalletChannel(object, stateCode, getApplicationContext(),
                        account.getIdentitynum());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_null);

        this.tvMoney = null;
        this.tvDorW = null;
        this.tvTitle = null;
        this.tvDaozhang = null;
        this.tvOne = null;
        this.btn_know = null;
        this.btn_back = null;
        params = null;
        hMap = null;
        account = null;
    }
}
