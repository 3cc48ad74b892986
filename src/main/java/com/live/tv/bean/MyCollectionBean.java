package com.live.tv.bean;

/**
 * The goods the user collected (collect). No field of it is read.
 */
public class MyCollectionBean {
}
