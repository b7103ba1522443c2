package com.hyphenate.exceptions;

/** Stand-in for the chat SDK's (com.hyphenate) HyphenateException: any SDK failure (checked). */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
