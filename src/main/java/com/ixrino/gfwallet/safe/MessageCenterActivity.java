/*
 * Message list with pull-to-refresh and load-more, paged by offset and limit. init first shows up
 * to limit messages from the preference cache, then requests the first page from the server, whose
 * reply arrives in dataCallBack. reLoadData replaces the list when offset is 0 and appends
 * otherwise, advancing offset by each page's size; onRefresh resets offset and onLoadMore reuses
 * it. After every reply, successful or not, reload stops both list spinners and stamps the refresh
 * time.
 */
package com.ixrino.gfwallet.safe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.SysApplication;
import com.ixrino.gfwallet.adapter.MessageListAdapter;
import com.ixrino.gfwallet.base.BaseActivity;
import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.utils.DataParser;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.ixrino.gfwallet.utils.netutils.DataCallback;
import com.ixrino.gfwallet.utils.netutils.HttpRequester;
import com.ixrino.gfwallet.utils.otherutils.CommonUtils;
import com.ixrino.gfwallet.utils.otherutils.ResponseKeys;
import com.ixrino.gfwallet.utils.widget.xlistview.XListView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageCenterActivity extends BaseActivity implements
        DataCallback, XListView.XListViewListener {
    private XListView listView;
    List<Message2> messagesList;
    Context context;
    MessageListAdapter oMessageCenterAdapter;
    /**
     * Count of messages received from the server so far, and the start index for the next request.
     * It grows only when a non-empty page arrives.
     */
    private int offset = 0;
    /**
     * Page size used for both the cached first load and every server request.
     */
    private int limit = 20;
    private HashMap<String, String> params = new HashMap<String, String>();
    private HashMap<String, Object> hMap = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setup_messagecenter);
        SysApplication.getInstance().addActivity(this);
        init();
    }

    public void init() {
        context = MessageCenterActivity.this;
        findViewById(R.id.btn_back).setOnClickListener(
                new MessageCenterClickListener());

        listView = (XListView) findViewById(R.id.listView);
        // Cached messages, newest first, are shown at once so the list is not empty while the
        // network request runs.
        messagesList = PreferenceCacheUtil.getMessagesListByCreateTimeDESC(
                context, limit, 0);
        oMessageCenterAdapter = new MessageListAdapter(this, messagesList);
        listView.setAdapter(oMessageCenterAdapter);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        getNewMessagesListByNet();
    }

    /**
     * 网络请求获取消息列表
     */
    public void getNewMessagesListByNet() {
        // put overwrites the previous values, so each request sends the current limit and offset.
        params.put("limit", limit + "");
        params.put("start", offset + "");
        HttpRequester.requestPostByHttp("clientAPI_WLT!newsList.action", params,
                MessageCenterActivity.this, R.id.require_newsList, context);
    }

    @Override
    public void dataCallBack(Object data, int actionId, int resultCode) {
        if (actionId == R.id.require_newsList) {
            try {
                // Success is stateCode 0 here, and the parsed page list sits under the "data" key.
                hMap = DataParser.parseNewsList(data, resultCode, context);
                int stateCode = (Integer) hMap.get(ResponseKeys.stateCode);
                if (stateCode == 0) {
                    refreshUpdateTime();
                    // The unchecked cast assumes the parser stores a List of Message2 under
                    // "data".
                    reLoadData((List<Message2>) hMap.get("data"));
                } else {
                    CommonUtils.showToast(MessageCenterActivity.this,
                            (String) hMap.get(ResponseKeys.stateDes));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs in finally so the refresh and load-more indicators stop even after an
                    // error or a failure state.
                    reload();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 刷新更新时间
     */
    public void refreshUpdateTime() {
        // Stored in epoch milliseconds, and only after a successful reply.
        PreferenceCacheUtil.saveUpdateTimeForZhongtaiNewsList(this, new Date()
                .getTime());
    }

    /**
     * 重新加载数据
     */
    public void reLoadData(List<Message2> messages) {
        // A null or empty page changes nothing, and offset stays the same. For example, a first
        // page of 20 replaces the cached items and sets offset to 20; a load-more of 5 appends
        // them and sets offset to 25; a refresh resets offset to 0, so the next page replaces the
        // whole list.
        if (messages != null && messages.size() > 0) {
            if (offset == 0) {
                messagesList.clear();
                messagesList.addAll(messages);
            } else {
                messagesList.addAll(messages);
            }
            offset += messages.size();
            // The list is changed in place rather than replaced, then the adapter is told to
            // redraw.
            oMessageCenterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新下拉列表
     */
    public void reload() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // 设置下拉刷新文本
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The refresh label shows the local time of this reply, not the time saved in
        // refreshUpdateTime.
        listView.setRefreshTime(format.format(date));
    }

    @Override
    public void onRefresh() {
        MobclickAgent.onEvent(this, "NCVC_Refresh");
        // Reset before the request so the reply replaces the list instead of appending to it.
        offset = 0;
        getNewMessagesListByNet();
    }

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(this, "NCVC_Load_More"); // 加载更多触发量
        // Uses the current offset, so the reply is appended after the messages already shown.
        getNewMessagesListByNet();
    }

    public class MessageCenterClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_back) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result code of 3 is passed up to this screen's caller, and this screen closes
        // too.
        if (resultCode == 3) {
            setResult(3);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsCenterVC"); // 统计页面
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsCenterVC");
    }

    @Override
    protected void onDestroy() {
        // The base class is destroyed first, then the layout is swapped and references are
        // released.
        super.onDestroy();
        setContentView(R.layout.view_null);
        listView = null;
        messagesList = null;
        context = null;
        oMessageCenterAdapter = null;
        params = null;
        hMap = null;
    }
}
