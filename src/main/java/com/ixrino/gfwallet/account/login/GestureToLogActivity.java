/*
 * Unlocks the app with a nine-grid gesture for the stored account. It keeps a persisted count of
 * remaining attempts and refills it to 5 once at least 24 hours have passed since the stored
 * update time. onCreate checks that counter first and routes to LoginActivity when attempts are
 * exhausted. It then builds the views and hands pattern input to GestureToLogPatternListener.
 * Change-account and forgot-gesture links open login screens, and a result code of 3 is passed
 * back up the stack to unwind it. A login-info request posts the session id, and dataCallBack
 * caches the returned fields and announces them with a sticky broadcast.
 */
package com.ixrino.gfwallet.account.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.model.AccountUserInfo;
import com.ixrino.gfwallet.dao.bankcard.SqliteAccountDao;
import com.ixrino.gfwallet.ninegrid.LockPatternManager;
import com.ixrino.gfwallet.ninegrid.LockPatternView;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.DictCache;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GestureToLogActivity extends Activity implements DataCallback {
    /**
     * Gesture attempts left: -1 from preferences means nothing is stored yet, and 0 means locked
     * out until the 24-hour refill.
     */
    public int checkPatternPwdTimes;
    LockPatternView lockPatternView;
    private TextView tvName, tvChangeAccount, tvForgetPassword;
    private LockPatternManager lockPatternUtils;
    AccountUserInfo account;
    String pushValue = null;

    /**
     * Holds the last parsed login-info response and is replaced on each callback.
     */
    private HashMap<String, Object> hMap = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCaptureUtils.forbidCaptureScreen(this);
        /******去除标题栏*******/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.gestruetolog);

        startPageAnimation();
        SysApplication.getInstance().addActivity(this);

        checkPatternPwdTimes = PreferenceCacheUtil.getGestureLogTimes(GestureToLogActivity.this);
        //用于第一次进入时手势密码的次数，默认为5
        if (checkPatternPwdTimes == -1) {
            PreferenceCacheUtil.saveGestureLogTimes(5, this);
            checkPatternPwdTimes = 5;
        }
        //如果已经为0，则要判断是否需要课程机重新置为5
        if (checkPatternPwdTimes == 0) {
            long gestureUpdateTime = PreferenceCacheUtil.getGestureUpdateTime(GestureToLogActivity.this);
            Date thisDate = new Date();
            // Whole hours since the stored update time. Integer division truncates, so 23 h 59 min
            // gives 23 and the user stays locked. At 24 hours or more, a new time is saved and the
            // count refills to 5.
            int hours = (int) ((thisDate.getTime() - gestureUpdateTime) / (3600 * 1000));
            if (hours >= 24) {
                PreferenceCacheUtil.saveGestureUpdateTime(GestureToLogActivity.this);
                PreferenceCacheUtil.saveGestureLogTimes(5, this);
                checkPatternPwdTimes = 5;
            } else {
                // Still locked: changeAccountState is called with zeros and the user is sent to
                // full login. finish() does not end onCreate, so the views below are still set up.
                SqliteAccountDao.changeAccountState(0, 0, 0, GestureToLogActivity.this);
                Intent intent = new Intent(GestureToLogActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
        // Kept from the launching intent's ymPushpage extra and null when that extra is absent.
        pushValue = getIntent().getStringExtra("ymPushpage");
        initViews();
        initPatternListener();
    }


    /**
     * Loads the stored account first because its name fills tvName. Both account links share one
     * listener that dispatches by id.
     */
    private void initViews() {
        account = SqliteAccountDao.getAccount(GestureToLogActivity.this);
        lockPatternUtils = new LockPatternManager(this);
        lockPatternView = (LockPatternView) findViewById(R.id.lpv_lock);
        tvName = (TextView) findViewById(R.id.tvName);
        tvChangeAccount = (TextView) findViewById(R.id.tvChangeAccount);
        tvForgetPassword = (TextView) findViewById(R.id.tvforgetPassword);
        tvName.setText(account.getName());
        tvChangeAccount.setOnClickListener(new AccountOptionClickListener());
        tvForgetPassword.setOnClickListener(new AccountOptionClickListener());
    }

    /**
     * 初始化手势锁屏监听
     **/
    private void initPatternListener() {
        lockPatternView.setOnPatternListener(new GestureToLogPatternListener(GestureToLogActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UnlockView");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
        Intent intent = new Intent();
        // The package is set explicitly because newer Android rejects implicit service intents.
        // That service is stopped whenever the unlock screen comes to the front.
        intent.setAction("com.ixrino.service").setPackage(getPackageName());
        stopService(intent);
    }

    /**
     * Posts the stored session id to the login-info endpoint. The reply comes back through
     * dataCallBack, tagged with R.id.require_acco_login_info.
     */
    public void requestLoginInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("session_id", SqliteAccountDao.getAccount(getApplicationContext()).getSessionid());
        HttpRequester.requestPostByHttp("1.0/login_info.do", map, this, R.id.require_acco_login_info,
                getApplicationContext());
    }

    public void toHome(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 3 means a child screen asked the stack to unwind, so it is forwarded to this
        // activity's own caller before finishing.
        if (resultCode == 3) {
            setResult(3);
            finish();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean fromBack = false;
        // When the extra is absent, fromBack stays false and the back key keeps its default
        // behaviour.
        if (getIntent().hasExtra("isFromBackground")) {
            fromBack = getIntent().getBooleanExtra("isFromBackground", false);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && fromBack) {
            setResult(3);
            // When opened from background, back reports result 3 and exits through SysApplication;
            // the key event is still passed to super afterwards.
            SysApplication.getInstance().exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    class AccountOptionClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvChangeAccount) {
                MobclickAgent.onEvent(GestureToLogActivity.this, "UV_Change_Account");
                //切换账户按钮
                Intent intent = new Intent(GestureToLogActivity.this, LoginActivity.class);
                intent.putExtra("loginFromGesture", true);
                intent.putExtra("isFromBackground", true);
                // Request code 3 pairs with onActivityResult, which forwards a result of 3 upward.
                startActivityForResult(intent, 3);
            }
            if (v.getId() == R.id.tvforgetPassword) {
                MobclickAgent.onEvent(GestureToLogActivity.this, "UV_Forget_Gesture_Psw");
                //忘记手势密码
                Intent intent = new Intent(GestureToLogActivity.this, LoginRemenberAccountForSetupActivity.class);
                intent.putExtra("forgetGestureToSetGestrue", true);
                // Only the presence of isFromBackground is checked here, not its value, before
                // tagging the forgot-gesture flow.
                if (getIntent().hasExtra("isFromBackground")) {
                    intent.putExtra("fromGestureToLogToLoginRemenber", true);
                }
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Closes the page and session timing opened in onResume.
        MobclickAgent.onPageEnd("UnlockView");  //统计页面
        MobclickAgent.onPause(this);          //统计时长
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当前用户手势密码错误保存账号信息
     **/
    public void saveAccountForIsWrongGesture(AccountUserInfo saveAccount) {
        // Marks the account as not current and flagged for a wrong gesture, then persists it
        // through SqliteAccountDao with true as the last argument.
        saveAccount.setIsCurrentAccount(0);
        saveAccount.setIfWrongGesture(1);
        SqliteAccountDao.saveAccount(saveAccount, GestureToLogActivity.this, true);
    }

    /****
     * 引导页实现
     *****/
    public void startPageAnimation() {
        final ImageView ainimImageView = (ImageView) findViewById(R.id.image_view_ainim);
        String startPageData = DictCache.getStartPageData(getApplicationContext());
        Bitmap bitMap = null;
        // Expects the cached start-page JSON to hold startPageDTO.imgUrl. A missing key raises
        // JSONException before the image is shown; it is caught, so the view keeps its layout
        // state and onCreate continues.
        try {
            JSONObject jsonObject = new JSONObject(startPageData);
            JSONObject startpageJSONObject = jsonObject.getJSONObject("startPageDTO");
            String imgUrl = startpageJSONObject.getString("imgUrl");
            bitMap = CommonUtils.getBitMapPicDevice(getFilesDir().getPath(), imgUrl);
            ainimImageView.setVisibility(ImageView.VISIBLE);
            ainimImageView.setBackgroundDrawable(new BitmapDrawable(bitMap));

            Animation animation = (AnimationSet) AnimationUtils.loadAnimation(GestureToLogActivity.this,
                    R.anim.anim_set);
            ainimImageView.setAnimation(animation);
            animation.setStartOffset(0);
            animation.start();
            ainimImageView.invalidate();
            animation.setAnimationListener(new StartAnimationListener(GestureToLogActivity.this, ainimImageView));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dataCallBack(Object data, int requestId, int callBack) {
        // Only login-info replies are handled, and other request ids are ignored.
        if (requestId == R.id.require_acco_login_info) {
            try {
                hMap = DataParser.parseAccountLoginInfo(data, callBack, getApplicationContext());
                if (hMap != null && hMap.size() > 0) {
                    String stateCode = (String) hMap.get(ResponseKeys.stateCode);
                    String lastLoginInfo = (String) hMap.get("last_login_info");
                    String stateDes = (String) hMap.get(ResponseKeys.stateDes);
                    String flag_redeemf_state = (String) hMap.get("flag_redeemf_state");
                    // A state code of "0" marks success. Any other value, including null, shows
                    // stateDes as a toast.
                    if (stateCode != null && stateCode.equals("0")) {
                        // Blank or whitespace-only values are not saved, so an earlier cached
                        // value survives.
                        if (lastLoginInfo != null && !lastLoginInfo.trim().equals("")) {
                            PreferenceCacheUtil.saveLastLoginInfo(lastLoginInfo, GestureToLogActivity.this);
                        }
                        if (flag_redeemf_state != null && !flag_redeemf_state.trim().equals("")) {
                            PreferenceCacheUtil.saveFlagRedeemfState(flag_redeemf_state, GestureToLogActivity.this);
                        }
                        Intent intent = new Intent();
                        intent.setAction("com.ixrino.gfwallet.wakketsearchandtransaction.homepage.lastlogininfo");
                        // Sent sticky, so a receiver registered after this point still gets the
                        // latest intent.
                        sendStickyBroadcast(intent);

                    } else {
                        CommonUtils.showToast(this, stateDes);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
