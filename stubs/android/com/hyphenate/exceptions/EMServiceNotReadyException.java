package com.hyphenate.exceptions;

/** Stand-in for the chat SDK's (com.hyphenate) EMServiceNotReadyException: a call placed while not logged in or busy. */
public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(String message) {
        super(message);
    }
}
