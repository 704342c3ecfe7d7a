/*
 * Holds one entry of a points account record: its creation date, source name and source code, the
 * balance, the change and the entry id. It has getters and setters only, and nothing here checks
 * that the balance and the change agree.
 */
package com.dalretia.hospital.people.bean;

public class PointsBean {
	private String createDate;
	private String sourceName; //名称
	private int integralAmount; //账户积分余额
	/**
	 * Stored as a signed int, so the bean can hold a negative change as well as a positive one.
	 */
	private int integralChange;   //积分改变值
	private int integralId;    
	private int source;
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public int getIntegralAmount() {
		return integralAmount;
	}
	public void setIntegralAmount(int integralAmount) {
		this.integralAmount = integralAmount;
	}
	public int getIntegralChange() {
		return integralChange;
	}
	public void setIntegralChange(int integralChange) {
		this.integralChange = integralChange;
	}
	public int getIntegralId() {
		return integralId;
	}
	public void setIntegralId(int integralId) {
		this.integralId = integralId;
	}
	public int getSource() {
		return source;
	}
	public void setSource(int source) {
		this.source = source;
	}

}
