/*
 * Immutable event carrying one int message value, set only by the constructor.
 */
package com.dalretia.hospital.people.bean;

public class MessageEventSymptom {
    private int message;

    public MessageEventSymptom(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }
}
