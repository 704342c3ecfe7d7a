/*
 * Event type carrying no state; listeners can tell it apart only by its class.
 */
package com.dalretia.hospital.people.bean;

public class PayArticleEvent {

    public PayArticleEvent(String message) {
    }
}
