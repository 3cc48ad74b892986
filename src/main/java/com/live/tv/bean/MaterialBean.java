package com.live.tv.bean;

/**
 * The merchant application of the user (material_info). No field of it is read.
 */
public class MaterialBean {
}
