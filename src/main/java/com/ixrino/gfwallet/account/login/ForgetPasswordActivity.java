/*
 * Offers two ways to recover a forgotten password. Tapping the page row opens
 * ForgetPwdWebActivity. Tapping the phone row opens a full-screen confirmation popup whose confirm
 * button launches the dialler. One listener class handles the back button, both rows and the
 * popup's cancel button by view id. getPopWindow rebuilds the popup and its view into shared
 * fields, which that listener then reads. onDestroy dismisses any open popup and clears those
 * fields.
 */
package com.ixrino.gfwallet.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.utils.otherutils.ScreenCaptureUtils;

public class ForgetPasswordActivity extends Activity {
    /**
     * These are views inside popView, looked up again each time the phone row builds a new popup,
     * and null until then.
     */
    private TextView cancleView, sureView, poptitle, popcontent;
    private PopupWindow popWindow;
    private View popView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenCaptureUtils.forbidCaptureScreen(this);
        /******去除标题栏*******/
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.forgetpassword);
        SysApplication.getInstance().addActivity(this);
        initView();
    }

    public void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new ForgetPasswordClickListener());
        findViewById(R.id.layPage).setOnClickListener(new ForgetPasswordClickListener());
        findViewById(R.id.layPhone).setOnClickListener(new ForgetPasswordClickListener());
    }

    /**
     * Each call inflates a fresh pop_dialog view and wraps it in a new full-screen popup,
     * replacing popWindow and popView. The phone-row handler reads those fields rather than the
     * return value. The transparent background, together with outside-touchable and focusable,
     * lets a tap outside or the back key close the popup.
     */
    public PopupWindow getPopWindow() {
        /***获取自定义视图*/
        getApplicationContext();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = layoutInflater.inflate(R.layout.pop_dialog, null);
        /*****实例弹出窗口**********/
        popWindow = new PopupWindow(popView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        /*****弹出窗口背景*******/
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popWindow.setBackgroundDrawable(dw);
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        /*****取得窗口视图*******/
        return popWindow;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.view_null);
        // Dismissing here stops an open popup from outliving the activity's window, which would
        // otherwise leak it.
        if (popWindow != null) {
            popWindow.dismiss();
        }
        popWindow = null;
        popView = null;
        cancleView = null;
        sureView = null;
        poptitle = null;
        popcontent = null;
    }

    /**
     * Dispatches by view id. The first two checks are independent ifs. The last pair is an
     * if/else, so a cancel tap is only tested when the view is not the phone row.
     */
    public class ForgetPasswordClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                finish();
            }
            if (v.getId() == R.id.layPage) {
                Intent intent = new Intent(ForgetPasswordActivity.this, ForgetPwdWebActivity.class);
                startActivity(intent);
            }
            if (v.getId() == R.id.layPhone) {
                // A new popup is built on every tap, so the lookups below must follow it to bind
                // to the current popView.
                getPopWindow();
                cancleView = (TextView) popView.findViewById(R.id.cancleView);
                sureView = (TextView) popView.findViewById(R.id.sureView);
                poptitle = (TextView) popView.findViewById(R.id.title);
                popcontent = (TextView) popView.findViewById(R.id.content);
                poptitle.setText("客服电话");
                popcontent.setText("确定拨打客服电话？");
                popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                // The cancel button reuses this listener and lands in the cancleView branch below,
                // while confirm gets ServicePhoneClickListener.
                cancleView.setOnClickListener(new ForgetPasswordClickListener());
                sureView.setOnClickListener(new ServicePhoneClickListener(this));
            } else if (v.getId() == R.id.cancleView) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
            }
        }
    }

    /** Confirms the popup: closes it and opens the dialler on customer service's number. */
    class ServicePhoneClickListener implements OnClickListener {
        ServicePhoneClickListener(ForgetPasswordClickListener parent) {
        }

        @Override
        public void onClick(View v) {
            // Closes the popup before handing off to the dialler. ACTION_DIAL only pre-fills the
            // number and leaves the user to place the call.
            popWindow.dismiss();
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555-0100")));
        }
    }
}
