/*
 * Declares DAO access to Message2 records: a per-card list by identity and card number, an unread
 * list, and a single lookup by an example object.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.Message2;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

public interface MessageDao extends BaseDaoInterface<Message2> {
    /**获取某信用卡消息列表*/
    public List<Message2> getMessagesListByCreateTimeDESC(String identityNum, String creditCardNumber);
    public List<Message2> getMessagesListIsNotReaded();
    public Message2 getMessagesList(Message2 messagesList);
}
