/*
 * Holds the display data for one row of a conversation list: identifiers, avatar, name, last
 * message time and content, sender, and an unread count. Every getter returns its field unchanged
 * except the unread count, which is stored as an int but read back as a display string capped at
 * "99+". The setter takes the raw number and the getter formats it.
 */
package com.briverex.tdweilaiapp.msg.http.model.msg;

import app.common.StringConcat;

public class EMConversationListModel {

    /**
     * 会话ID
     */
    public String conversationId;
    /**
     * 头像
     */
    public String portrait;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 最后一条消息的时间
     */
    public String lastMessageTime;

    /**
     * 最后一条消息内容
     */
    public String lastMessageContent;
    /**
     * 未读消息数目
     */
    public int unReadMessageCount;
    /**
     * 是谁发送的消息
     */
    public String fromUser;


    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    /**
     * Turns the stored int into badge text. For 1 to 99 the number goes through
     * StringConcat.concat, so 7 yields the text for 7. For 100 or more, such as 250, the fixed
     * "99+" is returned. Zero or any negative count yields an empty string, so no badge text is
     * shown.
     */
    public String getUnReadMessageCount() {

        if (unReadMessageCount > 0 && unReadMessageCount < 100) {
            return StringConcat.concat(unReadMessageCount);
        } else if (unReadMessageCount >= 100) {
            // Every value from 100 upward collapses to the same label.
            return "99+";
        } else {
            // Reached for 0 and for negatives.
            return "";
        }

    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }


}
