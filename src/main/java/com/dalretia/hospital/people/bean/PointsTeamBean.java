/*
 * Holds one sign-in record for a customer: the sign-in time as a string, the consecutive-day
 * count, the total count and the record id. It has getters and setters and no logic.
 */
package com.dalretia.hospital.people.bean;

public class PointsTeamBean {
	private String createDate; //签到时间
	private int customerId;
	/**
	 * Nothing here keeps days no greater than signTimes; both are stored as set.
	 */
	private int days;   //连续签到天数
	private int signId;    
	private int signTimes;   //签到总天数

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getSignId() {
		return signId;
	}

	public void setSignId(int signId) {
		this.signId = signId;
	}

	public int getSignTimes() {
		return signTimes;
	}

	public void setSignTimes(int signTimes) {
		this.signTimes = signTimes;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	
}
