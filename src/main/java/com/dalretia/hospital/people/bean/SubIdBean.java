package com.dalretia.hospital.people.bean;

/**
 * Holds a single subscribe id string with a getter and a setter.
 */
public class SubIdBean {
	private String subscribeId;

	public String getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(String subscribeId) {
		this.subscribeId = subscribeId;
	}
}
