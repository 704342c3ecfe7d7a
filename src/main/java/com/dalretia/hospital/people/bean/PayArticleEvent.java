package com.dalretia.hospital.people.bean;

public class PayArticleEvent {
    private String message;

    public PayArticleEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
