/*
 * Screen for redeeming an exchange code: the user types a code, a submit listener sends it, and
 * the server reply arrives in dataCallBack under the excode_exchange id. The reply is JSON
 * carrying RETCODE and RETMSG; depending on the code, a result popup from getPopWindow is shown
 * centred over the submit button, or a session popup is scheduled. The back button, submit button,
 * text watcher and popup buttons are handled by separate listener classes that each receive this
 * activity. Page time is reported to the analytics SDK between onResume and onPause.
 */
package com.ixrino.gfwallet.safe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

/**
 * 我要兑奖
 */
public class DuijiangActivity extends BaseActivity implements DataCallback {
    EditText text_duijiang;
    Button btn_nextStep;
    private Button btnBack;

    PopupWindow popupWindow;
    private View popView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duijiang);
        initView();
        //弹出输入法
        CommonUtils.showSystemKeyBoard(this);
        btnBack.setOnClickListener(new DuijiangCloseListener(this));
        btn_nextStep.setOnClickListener(new ExchangeSubmitListener(this));
        text_duijiang.addTextChangedListener(new ExchangeCodeWatcher(this));
    }

    /**
     * Puts a space after the 4th and 8th characters. For example, "ABCDEFGHIJKL" becomes "ABCD
     * EFGH IJKL", and an 8-character code "ABCDEFGH" becomes "ABCD EFGH " with a trailing space. A
     * null argument throws.
     */
    public String newExCode(String exCode){
        StringBuffer exCodeBuffer = new StringBuffer();
        for (int i = 0; i < exCode.length(); i++) {
            exCodeBuffer.append(exCode.charAt(i));
            if (i == 3 || i == 7) {
                exCodeBuffer.append(" ");
            }

        }
        return exCodeBuffer.toString();
    }

    public void initView() {
        btnBack = (Button) findViewById(R.id.btn_back);
        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
        // The submit button starts disabled when the screen opens.
        btn_nextStep.setEnabled(false);
        text_duijiang=(EditText) findViewById(R.id.text_duijiang);
        progressBar=(ProgressBar) findViewById(R.id.progressBar);
        CommonUtils.numAddSpace(text_duijiang, false);
    }

    @Override
    public void dataCallBack(Object data, int contextID, int result) {
        try {
            // The base class sees the reply first, before the progress bar is hidden.
            super.dataCallBack(data, contextID, result);
            // Hidden for every reply, whatever its id or result.
            progressBar.setVisibility(View.GONE);
            // If data is not a String, the cast throws and the outer catch only prints it, so no
            // popup appears.
            String jsonString = (String) data;
            if(contextID==R.id.excode_exchange){
               try{
                   JSONObject jsonObject = new JSONObject(jsonString);
                   String retcode = jsonObject.getString("RETCODE");
                   String retmsg = jsonObject.getString("RETMSG");
                   // "0000" is success and "0004" triggers the session popup. Any other code shows
                   // the message mapped by parseDuijiang. Malformed JSON or a missing RETCODE or
                   // RETMSG is caught by the inner catch, which shows a failure popup.
                   if(retcode.equals("0000")){    //兑奖成功
                       MobclickAgent.onEvent(this, "EVC_Success");
                       getPopWindow(true, retmsg);
                       popupWindow.showAtLocation(
                               (View) findViewById(R.id.btn_nextStep), Gravity.CENTER, 0, 0);
                   }
                   else if (retcode.equals("0004")) {
                       // Posts to the current thread's looper with a 200 ms delay rather than
                       // running at once.
                       new Handler().postDelayed(
                               new SessionPopupRunnable(this), 200);
                   }else{      //兑奖失败
                       getPopWindow(false,DataParser.parseDuijiang(retmsg, this));
                       popupWindow.showAtLocation(
                               (View) findViewById(R.id.btn_nextStep), Gravity.CENTER, 0, 0);
                   }
               }catch (Exception e){
                   // This generic failure text replaces the server message whenever parsing or
                   // popup creation throws.
                   getPopWindow(false, "兑奖失败");
                   popupWindow.showAtLocation(
                           (View) findViewById(R.id.btn_nextStep), Gravity.CENTER, 0, 0);
               }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on every call and replaces popView and popupWindow. Both cases inflate
     * the same layout and differ only in the action button: on success it is labelled "立即查看" and
     * wired to BillBackListener, and on failure it keeps the layout's label and is wired to
     * PopupDismissListener. acco_no is the message text placed in the content view.
     */
    public PopupWindow getPopWindow(boolean isSuccess, String acco_no) {

        getApplicationContext();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (isSuccess) {
            popView = inflater.inflate(R.layout.pop_dialog_konw, null);
            TextView knowView = (TextView) popView.findViewById(R.id.knowView);
            knowView.setText("立即查看");
            knowView.setOnClickListener(new BillBackListener(this));
        } else {
            popView = inflater.inflate(R.layout.pop_dialog_konw, null);
            TextView knowView = (TextView) popView.findViewById(R.id.knowView);
            knowView.setOnClickListener(new PopupDismissListener(this));
        }
        TextView poptitle = (TextView) popView.findViewById(R.id.title);
        poptitle.setText("我要兑奖");
        TextView popcontent = (TextView) popView.findViewById(R.id.content);
        popcontent.setText(acco_no);

        // Full screen with a transparent background, so outside touches and the back key can close
        // it. The caller must show it.
        popupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        return popupWindow;
    }

    @Override
    protected void onResume() {
        // Page start is recorded before super.onResume and paired with onPageEnd under the same
        // name in onPause.
        MobclickAgent.onPageStart("ExcodeVC"); // 统计页面
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("ExcodeVC");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Swaps in an empty layout and releases views. The popup reference is cleared without
        // being dismissed here.
        setContentView(R.layout.view_null);
        btnBack=null;
        btn_nextStep= null;
        text_duijiang=null;
        popupWindow= null;
        popView= null;
        progressBar=null;
        super.onDestroy();
    }
}
