package com.live.tv.bean;

/**
 * End of a live seen by a viewer. No field of it is read.
 */
public class PlayerLiveOverBean {
}
