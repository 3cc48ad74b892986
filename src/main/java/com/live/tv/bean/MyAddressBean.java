/*
 * Declares an empty type whose instances carry no fields or values.
 */
package com.live.tv.bean;

public class MyAddressBean {
}
