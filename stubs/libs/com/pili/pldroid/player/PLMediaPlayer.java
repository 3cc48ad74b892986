/*
 * Stand-in for the PLDroid player (com.pili.pldroid.player): a player that decodes nothing but
 * reports its events for the address it is given, written from the app's calls.
 */
package com.pili.pldroid.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Events reach the listeners through the main looper. setVideoPath prepares the address: a
 * local file (a plain path or file://) must exist, any other address (http, rtmp, ...) is taken
 * as reachable; an address that does not open reports onError(-2001). Prepared reports
 * onPrepared and onBufferingUpdate(100). Once prepared and started, the first frame is reported
 * as onInfo(3, 0), once per prepare; a source that is not live (KEY_LIVE_STREAMING not 1) then
 * ends at once with onCompletion, a live one plays until stopped.
 */
public class PLMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int ERROR_CODE_OPEN_FAILED = -2001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AVOptions options = new AVOptions();
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnBufferingUpdateListener onBufferingUpdate;
    private String path;
    private boolean prepared;
    private boolean started;
    private boolean rendered;

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    public void setVideoPath(String path) {
        stop();
        this.path = path;
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepare();
            }
        });
    }

    private void prepare() {
        if (!opens(path)) {
            if (onError != null) {
                onError.onError(this, ERROR_CODE_OPEN_FAILED);
            }
            return;
        }
        prepared = true;
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
        if (onBufferingUpdate != null) {
            onBufferingUpdate.onBufferingUpdate(this, 100);
        }
        if (options.getInteger(AVOptions.KEY_START_ON_PREPARED, 1) != 0) {
            started = true;
        }
        render();
    }

    private static boolean opens(String path) {
        if (path == null) {
            return false;
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        return scheme != null && !scheme.equals("file") || new File(uri.getPath()).exists();
    }

    private void render() {
        if (!prepared || !started || rendered) {
            return;
        }
        rendered = true;
        if (onInfo != null) {
            onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
        if (options.getInteger(AVOptions.KEY_LIVE_STREAMING, 0) != 1 && onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    /**
     * Plays once prepared; without an address it waits for one.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
    }

    public void pause() {
        started = false;
    }

    /**
     * Drops pending events; the address stays but must be prepared again by setVideoPath.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        started = false;
        rendered = false;
    }
}
