/*
 * Carries no data; posting an instance is itself the signal.
 */
package com.dalretia.hospital.people.event;

/**
 * 评价提交成功
 */
public class ScopeEvent {

    public ScopeEvent() {
    }
}
