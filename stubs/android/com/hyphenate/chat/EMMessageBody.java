package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) message body base type. */
public abstract class EMMessageBody {
}
