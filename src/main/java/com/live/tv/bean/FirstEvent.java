package com.live.tv.bean;

/**
 * EventBus message between screens; msg is a code "1" to "5" (for example "1" reloads the cart).
 */
public class FirstEvent {

    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
