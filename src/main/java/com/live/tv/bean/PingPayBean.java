package com.live.tv.bean;

/**
 * The same Ping++ charge as PayBean, asked for with type "wx" (WeChat); a type of its own so the
 * views tell the two answers apart.
 */
public class PingPayBean extends PayBean {
}
