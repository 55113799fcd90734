package com.ixrino.gfwallet.walletsearchandtransaction.withdraw;

import com.ixrino.gfwallet.base.BaseActivity;

public class WithDrawHpActivity extends BaseActivity {
}
