/*
 * Stand-in for DanmakuFlameMaster (master.flame.danmaku): a view that flies each given text once
 * across itself, right to left, in lines from the top.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;

public class DanmakuView extends View implements IDanmakuView {

    /**
     * Speed in widths of the view per second.
     */
    private static final float SPEED = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private int added;

    private static class Item {
        final String text;
        final long start;
        final int line;

        Item(String text, long start, int line) {
            this.text = text;
            this.start = start;
            this.line = line;
        }
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    /**
     * Each text takes the next line down, back to the top when the view is full.
     */
    @Override
    public void addDanmaku(String text) {
        // Starts the text moving at once; in DanmakuFlameMaster nothing is shown until prepare has
        // been called on the view with a parser and a DanmakuContext.
        items.add(new Item(text, SystemClock.uptimeMillis(), added++));
        invalidate();
    }

    @Override
    public void release() {
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = paint.getFontSpacing();
        int lines = Math.max(1, (int) (getHeight() / lineHeight));
        long now = SystemClock.uptimeMillis();
        for (Iterator<Item> it = items.iterator(); it.hasNext(); ) {
            Item item = it.next();
            float x = getWidth() - (now - item.start) * SPEED * getWidth() / 1000;
            if (x + paint.measureText(item.text) < 0) {
                it.remove();
            } else {
                canvas.drawText(item.text, x, (item.line % lines + 1) * lineHeight, paint);
            }
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
