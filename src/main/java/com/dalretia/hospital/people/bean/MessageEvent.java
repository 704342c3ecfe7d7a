/*
 * Immutable event carrying one String message, set only through the constructor.
 */
package com.dalretia.hospital.people.bean;

public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
