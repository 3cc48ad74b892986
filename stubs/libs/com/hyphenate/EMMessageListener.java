/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate): receives the messages sent to chat rooms.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
