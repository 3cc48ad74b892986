/*
 * Sets a TextView to a run of texts, each one colored separately.
 */
package com.live.tv.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class MyTextViewUitl {

    /**
     * Shows the texts one after another, texts[i] in colors[i] (e.g. "#FF0000").
     */
    public static void setText(TextView textView, String[] texts, String[] colors) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            // start is taken before the append, so each span covers only the text just added. For
            // example, {"Hi ", "Bob"} gives spans [0,3) and [3,6).
            int start = builder.length();
            builder.append(texts[i]);
            // colors needs at least as many entries as texts; Color.parseColor throws
            // IllegalArgumentException on a color it cannot read.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }
}
