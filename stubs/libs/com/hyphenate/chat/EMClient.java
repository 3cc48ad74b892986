/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate): an IM client inside the app's process, with
 * no server, written from the app's calls.
 */
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

/**
 * One client per process; callbacks run at once on the calling thread.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Any non-empty user name and password log in; otherwise onError(101, ...).
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(101, "invalid user name or password");
            return;
        }
        currentUser = username;
        callback.onSuccess();
    }

    /**
     * Also leaves every chat room.
     */
    public void logout(boolean unbindToken) {
        currentUser = null;
        chatManager.leaveAll();
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    /**
     * The logged-in user name, or null.
     */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
