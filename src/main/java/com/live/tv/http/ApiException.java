package com.live.tv.http;

/**
 * A reply the server refused; the message is its msg, e.g. "token failed".
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
