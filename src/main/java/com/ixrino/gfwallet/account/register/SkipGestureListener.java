/*
 * Handles skipping gesture setup by recording an analytics event and calling requestLoginInfo. It
 * then stores an empty gesture password and opens MainActivity with the isFirstLoginJump flag.
 * Both branches do the same save and differ only in how MainActivity is started.
 */
package com.ixrino.gfwallet.account.register;

import android.content.Intent;
import android.view.View;

import com.ixrino.gfwallet.MainActivity;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.umeng.analytics.MobclickAgent;

/**
 * @description 跳过
 *
 */
class SkipGestureListener implements View.OnClickListener {
    final GestureActivity activity ;

    SkipGestureListener(GestureActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.activity, "SGP_Skip");//统计设置手势密码页面——跳过
        this.activity.requestLoginInfo();
        // On this branch initIntentData adds further extras, and MainActivity starts with request
        // code 2, so GestureActivity stays open to receive the result. The other branch starts it
        // plainly and finishes.
        if (this.activity.isFromRegisterToSetLog) {//从注册和开户到账户-设置
            SqliteAccountDao.saveAccountGuesture("", this.activity);
            Intent intent = new Intent(this.activity,
                    MainActivity.class);
            intent.putExtra(ResponseKeys.isFirstLoginJump,
                    this.activity.isFirstLoginJump);
            this.activity.initIntentData(intent);
            this.activity.startActivityForResult(intent,
                    2);
        } else {
            SqliteAccountDao.saveAccountGuesture("", this.activity);
            Intent intent = new Intent(this.activity,
                    MainActivity.class);
            intent.putExtra(ResponseKeys.isFirstLoginJump,
                    this.activity.isFirstLoginJump);
            this.activity.startActivity(intent);
            this.activity.finish();
        }

    }
}
