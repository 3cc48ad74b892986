package com.live.tv.bean;

/**
 * Stock and price of the chosen specification (get_specification), passed on over EventBus to the
 * cart dialog.
 */
public class SpecificationBean {
}
