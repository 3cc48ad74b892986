/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate): a text message to a chat room, with string
 * attributes.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    private final String from;
    private final String to;
    private final String text;
    private final Map<String, String> attributes = new HashMap<>();
    EMCallBack statusCallback;

    private EMMessage(String from, String to, String text) {
        this.from = from;
        this.to = to;
        this.text = text;
    }

    /**
     * A message from the logged-in user to the chat room roomId.
     */
    public static EMMessage createTxtSendMessage(String content, String roomId) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), roomId, content);
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }

    /**
     * Told the outcome of EMChatManager.sendMessage; must be set before sending.
     */
    public void setMessageStatusCallback(EMCallBack callback) {
        statusCallback = callback;
    }
}
