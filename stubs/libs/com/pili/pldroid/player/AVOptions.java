/*
 * Stand-in for the PLDroid player (com.pili.pldroid.player): player options, written from the
 * app's calls.
 */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in player reads KEY_LIVE_STREAMING and KEY_START_ON_PREPARED; it decodes nothing,
 * so the timeouts and the decoder choice have no effect.
 */
public class AVOptions {

    public static final String KEY_PREPARE_TIMEOUT = "timeout";
    public static final String KEY_GET_AV_FRAME_TIMEOUT = "get-av-frame-timeout";
    public static final String KEY_LIVE_STREAMING = "live-streaming";
    public static final String KEY_DELAY_OPTIMIZATION = "delay-optimization";
    public static final String KEY_MEDIACODEC = "mediacodec";
    public static final String KEY_START_ON_PREPARED = "start-on-prepared";

    public static final int MEDIA_CODEC_SW_DECODE = 0;

    private final Map<String, Integer> values = new HashMap<>();

    public void setInteger(String key, int value) {
        values.put(key, value);
    }

    int getInteger(String key, int defaultValue) {
        Integer value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
