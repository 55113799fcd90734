/*
 * Reads stored messages in three ways: all unread messages, a newest-first page of every message,
 * or one message matched on both its title and its detail URL. The unread query and the paged
 * query both sort on create_time descending.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.MessageDao;
import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class MessagesDaoImpl extends BaseDao<Message2> implements
		MessageDao {
	private String tableName = "tb_messages", createTime = "create_time",
			readState = "readState",url = "messageDetailUrl",title = "messageTitle";
	private String TAG = "MessagesDaoImpl";

	public MessagesDaoImpl(Context context) {
		super(new AppDbHelper(context));
	}

	@Override
	public List<Message2> getMessagesListIsNotReaded() {
		// This query treats a readState value of "0" as unread; rows with any other value are left
		// out.
		List<Message2> messageUnReadedList = find(null, readState + " = ?",
				new String[] { "0" }, null, null, createTime + " desc", null);
		return messageUnReadedList;
	}

	@Override
	public List<Message2> getMessagesListByCreateTimeDESC(String limit,
			String limitStart) {
		// With limit "10" and limitStart "0" the page holds the ten newest messages; limitStart
		// "10" gives the next ten.
		String sql = "select * from "+tableName +" order by "+createTime+" desc limit ? offset ? ";
		String ss[] = new String[]{limit,limitStart};
		List<Message2> messageUnReadedList = rawQuery(sql, ss);
		return messageUnReadedList;
	}

	@Override
	public Message2 getMessagesList(Message2 message) {
		List<Message2> messagsList = find(null, title + " = ? and "+url+" = ?",
				new String[] { message.getMessageTitle(),message.getMessageDetailUrl() }, null, null, null, null);
		return (messagsList.size()>0)?messagsList.get(0):null;
	}
}
