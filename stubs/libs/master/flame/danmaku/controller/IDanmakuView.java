/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku): the view that shows danmaku, the
 * comments flying across a video. Holds what the app's TCDanmuMgr uses.
 */
package master.flame.danmaku.controller;

public interface IDanmakuView {

    /**
     * Sends text across the view once, right to left. Call on the main thread.
     */
    void addDanmaku(String text);

    /**
     * Drops every danmaku still on the way.
     */
    void release();
}
