/*
 * Stand-in for EasyRecyclerView (com.jude:easyrecyclerview): a list with pull-to-refresh and
 * progress, empty and error states, written from the app's calls.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress bar and the empty and error views
 * beside it; one of the four shows at a time. The empty and error views are inflated at once
 * from the layouts named by the XML attributes layout_empty and layout_error (app namespace),
 * so their children can be found with findViewById right after inflation.
 */
public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout refresh;
    private final RecyclerView recycler;
    private final View progress;
    private final View empty;
    private final View error;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh = new SwipeRefreshLayout(context);
        // Pulling is off until a refresh listener is set.
        refresh.setEnabled(false);
        FrameLayout content = new FrameLayout(context);
        refresh.addView(content);
        addView(refresh);

        recycler = new RecyclerView(context);
        content.addView(recycler);
        progress = new ProgressBar(context);
        content.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        empty = inflateState(content, attrs, "layout_empty");
        error = inflateState(content, attrs, "layout_error");
        // The list is pulled down only when it is shown and already at its top; an empty or
        // error view can always be pulled.
        refresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                return recycler.getVisibility() == VISIBLE && recycler.canScrollVertically(-1);
            }
        });
        show(recycler);
    }

    /**
     * Inflates the layout given by the attribute of that name into content, or returns null when
     * the attribute is absent.
     */
    private static View inflateState(FrameLayout content, AttributeSet attrs, String name) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                View view = LayoutInflater.from(content.getContext())
                        .inflate(attrs.getAttributeResourceValue(i, 0), content, false);
                content.addView(view);
                return view;
            }
        }
        return null;
    }

    private void show(View shown) {
        for (View view : new View[]{recycler, progress, empty, error}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    /**
     * Given no height to fill (a list in a row of another list), it is as tall as its list: the
     * refresh layout would make it 0 high.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            recycler.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(recycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Any change of the adapter's data shows the list again, at once, so a showEmpty() right
     * after a change still wins.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                show(recycler);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                show(recycler);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recycler.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recycler.addItemDecoration(decoration);
    }

    /**
     * Turns pulling on; listener.onRefresh() runs when the user pulls, and the spinner stays
     * until setRefreshing(false).
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setEnabled(true);
        refresh.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(@ColorRes int... colors) {
        refresh.setColorSchemeResources(colors);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public void showProgress() {
        show(progress);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }
}
