package com.live.tv.util;

// LivePlayerActivity declares a field of this type for a like rate limiter but never uses it.
public class TCFrequeControl {
}
