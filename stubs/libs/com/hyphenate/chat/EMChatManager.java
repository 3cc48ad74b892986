/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate): chat rooms and their messages inside the
 * app's process.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A message sent to a joined room reaches every registered listener, the sender's own included
 * (EMMessage.getFrom() tells who sent it).
 */
public class EMChatManager {

    private final Set<String> rooms = new HashSet<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /**
     * Needs a logged-in client, otherwise onError(201, ...).
     */
    public void joinChatRoom(String roomId, EMCallBack callback) {
        if (!EMClient.getInstance().isConnected()) {
            callback.onError(201, "not logged in");
            return;
        }
        rooms.add(roomId);
        callback.onSuccess();
    }

    public void leaveChatRoom(String roomId) {
        rooms.remove(roomId);
    }

    void leaveAll() {
        rooms.clear();
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers the message to the listeners, then reports onSuccess to its status callback; a
     * room not joined gets onError(602, ...) and no delivery.
     */
    public void sendMessage(EMMessage message) {
        if (!rooms.contains(message.getTo())) {
            message.statusCallback.onError(602, "not in chat room " + message.getTo());
            return;
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.singletonList(message));
        }
        message.statusCallback.onSuccess();
    }
}
