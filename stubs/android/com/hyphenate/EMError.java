package com.hyphenate;

/** Stand-in for the chat SDK's (com.hyphenate) error codes: those the app reads and the stand-in gives. */
public class EMError {
    public static final int GENERAL_ERROR = 1;
    public static final int INVALID_USER_NAME = 101;
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    // 你的帐号已经从别的设备登录 (OfflineListener)
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
    public static final int USER_REMOVED = 207;
    public static final int CALL_CONFERENCE_NOT_EXIST = 800;
}
