package com.live.tv.bean;

/**
 * Answer of the upgrade check. No field of it is read.
 */
public class UpgradeBean {
}
