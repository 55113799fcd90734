/*
 * Holds one message entry: a title, a preview text, a link to the full message, three timestamps
 * and a read-state flag, keyed by an int ID. The annotations place it in table tb_messages. The
 * three timestamp fields use snake_case column names that differ from their field names, while the
 * other columns match their fields. Times are plain strings, and the read state is an int whose
 * meaning is set by callers and is not checked here.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/** 
 * 消息信息 模块 数据模型
 * 
 */
@Table(name = "tb_messages")
public class Message2 {

	@Column(name = "messageID")
	@PrimaryKey
	private int messageID;// 消息ID，主键
	@Column(name = "messageTitle")
	private String messageTitle;// 消息标题
	@Column(name = "messagePreview")
	private String messagePreview;// 消息预览
	@Column(name = "messageDetailUrl")
	private String messageDetailUrl;// 消息详情链接
	/**
	 * The table uses the column names create_time, update_time and display_time, and renaming the
	 * Java fields does not change them.
	 */
	@Column(name = "create_time")
	private String createTime;// 创建时间
	@Column(name = "update_time")
	private String updateTime;// 更新时间
	@Column(name = "display_time")
	private String displayTime;// 显示时间
	/**
	 * Stored as an int, and an object built with the no-argument constructor starts at 0.
	 */
	@Column(name = "readState")
	private int readState;// 读取状态

	public Message2() {
	}

	/**
	 * Takes every field but messageID, which stays at 0 until it is set.
	 */
	public Message2(String messageTitle, String messagePreview,
			String messageDetailUrl, String createTime, String updateTime,
			String displayTime, int readState) {
		super();
		this.messageTitle = messageTitle;
		this.messagePreview = messagePreview;
		this.messageDetailUrl = messageDetailUrl;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.displayTime = displayTime;
		this.readState = readState;
	}

	public int getMessageID() {
		return messageID;
	}

	public void setMessageID(int messageID) {
		this.messageID = messageID;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}

	public String getMessagePreview() {
		return messagePreview;
	}

	public void setMessagePreview(String messagePreview) {
		this.messagePreview = messagePreview;
	}

	public String getMessageDetailUrl() {
		return messageDetailUrl;
	}

	public void setMessageDetailUrl(String messageDetailUrl) {
		this.messageDetailUrl = messageDetailUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getDisplayTime() {
		return displayTime;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public int getReadState() {
		return readState;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}

	@Override
	public String toString() {
		// Debug text labelled Messages, listing every field.
		return "Messages [messageID=" + messageID + ", messageTitle="
				+ messageTitle + ", messagePreview=" + messagePreview
				+ ", messageDetailUrl=" + messageDetailUrl + ", createTime="
				+ createTime + ", updateTime=" + updateTime + ", displayTime="
				+ displayTime + ", readState=" + readState + "]";
	}

}
