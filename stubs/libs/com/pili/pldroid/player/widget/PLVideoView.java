/*
 * Stand-in for the PLDroid player (com.pili.pldroid.player): the live room's video view.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoView extends PlayerView {

    public static final int ASPECT_RATIO_PAVED_PARENT = 3;

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No picture is drawn, so the ratio changes nothing.
     */
    public void setDisplayAspectRatio(int ratio) {
    }
}
