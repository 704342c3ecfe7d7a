// Stand-in for the NetEase IM UIKit contact observable: there are no friend lists, so nothing is ever notified.
package com.netease.nim.uikit.api.model.contact;

public class ContactChangedObservable {
    public void registerObserver(ContactChangedObserver observer, boolean register) {
    }
}
