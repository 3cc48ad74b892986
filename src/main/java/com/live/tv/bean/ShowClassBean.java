package com.live.tv.bean;

/**
 * A category shown on the mall home (showGoodsClass). No field of it is read.
 */
public class ShowClassBean {
}
