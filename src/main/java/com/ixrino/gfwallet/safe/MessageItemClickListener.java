/*
 * Opens the detail screen for a tapped message in MessageCenterActivity, then marks that message
 * read, saves it and refreshes the list.
 */
package com.ixrino.gfwallet.safe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.utils.account.PreferenceCacheUtil;
import com.umeng.analytics.MobclickAgent;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(activity, "NCVC_Select"); //统计

        Intent toApplicationDetail = new Intent(activity, MessageCenterDetailActivity.class);
        Bundle bundle = new Bundle();
        // The message is taken by row id, not position, so this needs the adapter's ids to match
        // indexes in messagesList.
        Message2 tempMessage = activity.messagesList.get((int) id);
        bundle.putString("detailUrl", tempMessage.getMessageDetailUrl());
        toApplicationDetail.putExtras(bundle);
        // Request code 3 marks this launch when its result comes back to the activity.
        activity.startActivityForResult(toApplicationDetail, 3);
        // 点击后变成已读状态
        tempMessage.setReadState(1);
        // The read state is set on the object held in messagesList, so notifyDataSetChanged shows
        // it without reloading.
        PreferenceCacheUtil.SavedorUpdateMS(tempMessage, activity.context);
        // 点击后notify refresh
        activity.oMessageCenterAdapter.notifyDataSetChanged();
    }
}
