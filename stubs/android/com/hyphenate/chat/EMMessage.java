/*
 * Messages live only in memory here, and each id is the next value of one counter for the whole
 * process, starting at one.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for the chat SDK's (com.hyphenate) message: one body, string/JSON attributes, status callback. */
public class EMMessage {
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    private static final AtomicLong lastId = new AtomicLong();

    String msgId = String.valueOf(lastId.incrementAndGet());
    long msgTime = System.currentTimeMillis();
    Type type;
    ChatType chatType = ChatType.Chat;
    Direct direct;
    String from;
    String to;
    EMMessageBody body;
    boolean unread;
    EMCallBack statusCallback;
    final Map<String, Object> attributes = new HashMap<>();

    EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, Direct.SEND);
        message.from = EMClient.getInstance().currentUser;
        return message;
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(text));
        message.setTo(to);
        return message;
    }

    /**
     * sendOriginal is ignored in this stub; in the Hyphenate SDK it decides whether the image is
     * sent uncompressed.
     */
    public static EMMessage createImageSendMessage(String path, boolean sendOriginal, String to) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(path)));
        message.setTo(to);
        return message;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (!(value instanceof String)) {
            throw new HyphenateException("attribute " + name + " not found");
        }
        return (String) value;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }

    /** The conversation a message belongs to: the peer, or the group for a group message. */
    String conversationId() {
        return direct == Direct.RECEIVE && chatType == ChatType.Chat ? from : to;
    }
}
