package com.hyphenate;

/** Stand-in for the chat SDK's (com.hyphenate) callback that hands back a value. */
public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
