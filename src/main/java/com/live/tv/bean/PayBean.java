package com.live.tv.bean;

import com.google.gson.JsonObject;

/**
 * A Ping++ charge (Pingxx/ping, ping1, ping2, insert_merchants_deposit; Alipay). No field is read:
 * the bean is turned back into JSON for the Ping++ payment screen, so it holds the charge's own
 * keys, and credential and extra stay JSON as the server sent them.
 */
public class PayBean {

    private String id;
    private String object;
    private long created;
    private boolean livemode;
    private boolean paid;
    private String app;
    private String channel;
    private String order_no;
    private String client_ip;
    private int amount;
    private String currency;
    private String subject;
    private String body;
    private JsonObject extra;
    private JsonObject credential;
}
