/*
 * One message record with msgType, body, fromNick and msgTime, each a raw String, so msgTime needs
 * parsing and msgType comparing as text.
 */
package com.dalretia.hospital.people.bean;

public class CommounicationBean {
    private String msgType;
    private String body;
    private String fromNick;
    private String msgTime;

    public String getMsgType() {
        return msgType;
    }

    public String getBody() {
        return body;
    }

    public String getFromNick() {
        return fromNick;
    }

    public String getMsgTime() {
        return msgTime;
    }
}
