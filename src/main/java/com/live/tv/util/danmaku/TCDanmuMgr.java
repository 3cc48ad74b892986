package com.live.tv.util.danmaku;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import master.flame.danmaku.controller.IDanmakuView;

/**
 * Puts chat messages on the danmaku view as "name: text". Messages may come from the chat
 * thread, so they are handed to the main thread, where the view must be touched.
 */
public class TCDanmuMgr {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IDanmakuView mDanmakuView;

    public TCDanmuMgr(Context context) {
    }

    public void setDanmakuView(IDanmakuView danmakuView) {
        mDanmakuView = danmakuView;
    }

    /**
     * The avatar is not drawn: the view shows text only.
     */
    public void addDanmu(String headImgUrl, String nickname, String text) {
        final String line = nickname + ": " + text;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mDanmakuView != null) {
                    mDanmakuView.addDanmaku(line);
                }
            }
        });
    }

    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        mDanmakuView.release();
        mDanmakuView = null;
    }
}
