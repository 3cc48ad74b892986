/*
 * Stand-in for the PLDroid player (com.pili.pldroid.player): what PLVideoView and
 * PLVideoTextureView share, a black view driving a PLMediaPlayer; it shows the address it was
 * given to play.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * Unlike the real player view, which renders the decoded video, this one draws no picture: every
 * call is handed to its own PLMediaPlayer, and the only content shown is the path text.
 */
abstract class PlayerView extends FrameLayout {

    private final PLMediaPlayer player = new PLMediaPlayer();
    private final TextView address;

    PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing is decoded, so nothing but black and the address is drawn.
        setBackgroundColor(Color.BLACK);
        address = new TextView(context);
        address.setTextColor(Color.LTGRAY);
        addView(address, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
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
        address.setText(path);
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
