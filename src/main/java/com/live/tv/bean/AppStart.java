package com.live.tv.bean;

/**
 * Reply of getAppStartInfo. No field of it is read.
 */
public class AppStart {
}
