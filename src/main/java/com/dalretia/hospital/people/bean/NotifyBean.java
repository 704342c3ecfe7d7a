/*
 * Holds one pushed notification record as plain fields with getters and setters and no logic: the
 * context text, a customer id, a read flag kept as an int, the local value, a message id and the
 * push time.
 */
package com.dalretia.hospital.people.bean;

public class NotifyBean {
	private String context;
	private int customerId;
	private int isRead;      //是否已读
	private String local;
	private int pushMsgId;  //消息id
	/**
	 * Kept as a string, so no date parsing or ordering happens here.
	 */
	private String pushTime;
	public String getContext() {
		return context;
	}
	public void setContext(String context) {
		this.context = context;
	}
	
	public int getCustomerId() {
		return customerId;
	}
	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}
	public int getIsRead() {
		return isRead;
	}
	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}
	public int getPushMsgId() {
		return pushMsgId;
	}
	public void setPushMsgId(int pushMsgId) {
		this.pushMsgId = pushMsgId;
	}

	public String getPushTime() {
		return pushTime;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
	public String getLocal() {
		return local;
	}
	public void setLocal(String local) {
		this.local = local;
	}

	
}
