/*
 * Static helpers around Hyphenate messages: paging a conversation's history in pages of pagesize,
 * turning a message into display text, building text, image and push-carrying messages, and
 * sending them. Building and sending are separate steps, so a message from a prepare method or
 * addFriend goes out only once it is passed to sendMsg. No state is kept beyond the pagesize
 * constant.
 */
package com.briverex.tdweilaiapp.msg.em;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;

import app.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EMMessageFormat {
    public static final int pagesize = 20;//一页message的个数

    /**
     * Tops the in-memory list up to at least one page. Example: 5 messages in memory and 100
     * stored, so 15 more are loaded relative to the first listed message's id and the list is
     * re-read, giving 20. With 20 or more in memory, or nothing more stored, the list comes back
     * unchanged.
     */
    public static List<EMMessage> getMessageList(EMConversation conversation) {
//获取此会话的所有消息
        List<EMMessage> messages = conversation.getAllMessages();
        if (messages == null) {
            // A null list becomes an empty list, so callers can iterate without a null check.
            return new ArrayList<>();
        }
        int msgCount = messages.size();
//如果已经加载的消息小于20，就加载其余的满20条
        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            // With nothing in memory this stays null and is passed to the SDK as null.
            String msgId = null;
            if (messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
            // Re-read so the result includes the loaded messages along with those already present.
            messages = conversation.getAllMessages();
        }
        return messages;
    }

    public static List<EMMessage> loadMoreMsg(EMConversation conversation, String endMessageId) {
        // Returns what this call loads, at most pagesize messages, not the whole conversation.
        return conversation.loadMoreMsgFromDB(endMessageId, pagesize);
    }

    /**
     * Text gives its content, while images and videos give their remote thumbnail URL. Location,
     * voice and file give a bracketed label, and any other type gives null.
     */
    public static String getMessageContent(EMMessage emMessage){
        switch (emMessage.getType()) {
            case TXT:
                return ((EMTextMessageBody) emMessage.getBody()).getMessage();
            case IMAGE:
                return ((EMImageMessageBody) emMessage.getBody()).getThumbnailUrl();
            case VIDEO:
                return ((EMVideoMessageBody) emMessage.getBody()).getThumbnailUrl();
            case LOCATION:
                return "[位置]";
            case VOICE:
                return "[语音]";
            case FILE:
                return "[文件]";
        }
        return null;
    }

    /**
     * Like getMessageContent, except that images and videos also give fixed labels, so only text
     * returns real content; unlisted types give null.
     */
    public static String format(EMMessage emMessage) {
        switch (emMessage.getType()) {
            case TXT:
                return ((EMTextMessageBody) emMessage.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[位置]";
            case VOICE:
                return "[语音]";
            case FILE:
                return "[文件]";
        }
        return null;
    }

    /**
     * content goes into both the text body and the JSON, while pushName appears only in the JSON.
     * Example: addFriend with name A and reason "hi" gives body "hi" and em_push_name "A请求添加您为好友".
     */
    public static EMMessage preparePushMsg(String pushName,String content, String toName,boolean isGroup) {
        LogUtils.infoDefaultTag(content + "," + toName);
        //创建一条文本消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        //如果是群聊，设置chattype，默认是单聊
        if (isGroup)
            message.setChatType(EMMessage.ChatType.GroupChat);
        //设置消息body
        EMTextMessageBody txtBody = new EMTextMessageBody(content);
        message.addBody(txtBody);
        //设置接收人
        message.setTo(toName);
        //组装名称消息体
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("em_push_name",pushName);
            jsonObject.put("em_push_content",content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The em_apns_ext attribute holds the JSON object with em_push_name and em_push_content.
        message.setAttribute("em_apns_ext", jsonObject);
        return message;
    }

    public static EMMessage addFriend(String name, String toName, String reason){
        // Always a single chat, since isGroup is false.
        return preparePushMsg(name + "请求添加您为好友",reason,toName,false);
    }

    public static EMMessage prepareTextMsg(String content, String toName, boolean isGroup) {
        LogUtils.infoDefaultTag(content + "," + toName);
        //创建一条文本消息
        EMMessage message = EMMessage.createTxtSendMessage(content, toName);
        //如果是群聊，设置chattype，默认是单聊
        if (isGroup)
            message.setChatType(EMMessage.ChatType.GroupChat);

        return message;
    }

    public static EMMessage prepareImageMsg(String imageLocalPath, String toName, boolean isGroup) {
        EMMessage message = EMMessage.createImageSendMessage(imageLocalPath, false, toName);
        //如果是群聊，设置chattype，默认是单聊
        if (isGroup)
            message.setChatType(EMMessage.ChatType.GroupChat);

        return message;
    }

    public static void sendMsg(EMMessage message) {
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
