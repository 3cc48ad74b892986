/*
 * Stand-in for the Hyphenate IM SDK (com.hyphenate): the result callback of login, joining a
 * chat room and sending, written from the app's implementations.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
