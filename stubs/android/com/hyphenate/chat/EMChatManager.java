package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's (com.hyphenate) chat manager: each user's conversations in memory.
 * Sent messages are stored in their conversation (commands are not: they go to the door device, see
 * {@link ChatCloud}); received ones are stored unread and handed to the message listeners.
 */
public class EMChatManager {
    final Map<String, Map<String, EMConversation>> users = new HashMap<>();
    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    synchronized Map<String, EMConversation> conversations() {
        String user = EMClient.getInstance().currentUser;
        return users.computeIfAbsent(user == null ? "" : user, key -> new LinkedHashMap<>());
    }

    public void sendMessage(EMMessage message) {
        message.from = EMClient.getInstance().currentUser;
        if (message.from == null) {
            EMClient.post(() -> {
                if (message.statusCallback != null) message.statusCallback.onError(EMError.USER_NOT_LOGIN, "not logged in");
            });
            return;
        }
        if (message.type != EMMessage.Type.CMD) {
            conversation(message).add(message);
        }
        EMClient.post(() -> {
            if (message.statusCallback != null) message.statusCallback.onSuccess();
            if (message.type == EMMessage.Type.CMD) ChatCloud.onCommand(message);
        });
    }

    /** A message from the cloud for the logged-in user; dropped when it is meant for someone else. */
    void receive(EMMessage message) {
        if (message.to == null || !message.to.equals(EMClient.getInstance().currentUser)) return;
        List<EMMessage> messages = new ArrayList<>();
        messages.add(message);
        if (message.type == EMMessage.Type.CMD) {
            for (EMMessageListener listener : listeners) listener.onCmdMessageReceived(messages);
        } else {
            message.unread = true;
            conversation(message).add(message);
            for (EMMessageListener listener : listeners) listener.onMessageReceived(messages);
        }
    }

    private EMConversation conversation(EMMessage message) {
        return getConversation(message.conversationId(), null, true);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        Map<String, EMConversation> conversations = conversations();
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations());
    }

    /** Everything is in memory already. */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** Nothing to download: without a file cloud every image is a sent one and keeps its local file. */
    public void downloadThumbnail(EMMessage message) {
    }
}
