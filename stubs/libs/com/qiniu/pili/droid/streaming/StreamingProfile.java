/*
 * Stand-in for the Qiniu streaming SDK (com.qiniu.pili.droid.streaming): the app only declares a
 * field of this type and never uses it.
 */
package com.qiniu.pili.droid.streaming;

public class StreamingProfile {
}
