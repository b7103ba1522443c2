package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) text body. */
public class EMTextMessageBody extends EMMessageBody {
    String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
