// Stand-in for the NetEase IM SDK pending call: the call is done at once, its callback hears how it went.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
