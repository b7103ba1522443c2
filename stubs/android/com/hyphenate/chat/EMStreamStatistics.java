package com.hyphenate.chat;

/** Stand-in for the chat SDK's (com.hyphenate) stream statistics (only named by the app's listeners). */
public class EMStreamStatistics {
}
