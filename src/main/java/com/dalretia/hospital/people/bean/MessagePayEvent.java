/*
 * Same shape as MessageEvent but a distinct type, so receivers can tell the two apart by class.
 */
package com.dalretia.hospital.people.bean;

public class MessagePayEvent {
    private String message;

    public MessagePayEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
