package com.ixrino.gfwallet.walletsearchandtransaction.transactions;

import com.ixrino.gfwallet.base.BaseActivity;

public class ProfitActivity extends BaseActivity {
}
