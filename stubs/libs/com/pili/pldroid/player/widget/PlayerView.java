/*
 * Stand-in for the PLDroid player (com.pili.pldroid.player): what PLVideoView and
 * PLVideoTextureView share, a black view driving a PLMediaPlayer.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

abstract class PlayerView extends FrameLayout {

    private final PLMediaPlayer player = new PLMediaPlayer();

    PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing is decoded, so nothing but black is drawn.
        setBackgroundColor(Color.BLACK);
    }

    public void setAVOptions(AVOptions options) {
        player.setAVOptions(options);
    }

    public void setOnPreparedListener(PLMediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener);
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener);
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener);
    }

    public void setVideoPath(String path) {
        player.setVideoPath(path);
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stopPlayback() {
        player.stop();
    }
}
