// Stand-in for the NetEase IM SDK recent contact: a one-to-one contact and how many of its messages are unread.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {
    private final String contactId;
    private final int unreadCount;

    public RecentContact(String contactId, int unreadCount) {
        this.contactId = contactId;
        this.unreadCount = unreadCount;
    }

    public String getContactId() {
        return contactId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
