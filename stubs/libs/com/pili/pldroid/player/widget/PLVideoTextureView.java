/*
 * Stand-in for the PLDroid player (com.pili.pldroid.player): the video view of a row in a list.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;

public class PLVideoTextureView extends PlayerView {

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
