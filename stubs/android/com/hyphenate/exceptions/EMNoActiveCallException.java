package com.hyphenate.exceptions;

/** Stand-in for the chat SDK's (com.hyphenate) EMNoActiveCallException: a call operation without a call. */
public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(message);
    }
}
