/*
 * Horizontal scroll view that reports every scroll change, detects when scrolling ends, and can
 * block user scrolling. Each horizontal move reposts a check that runs after 200 ms. The check
 * reports the end only if the view moved and no finger is down. Touch events update the touching
 * and moved flags that both the check and the lift path read.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {

    private OnScrollListener scrollListener;
    private Runnable scrollEndRunnable;
    private boolean touching;
    private boolean moved;
    /**
     * When false, touches neither start a drag in this view nor get intercepted from its children.
     */
    private boolean scrollingEnabled = true;

    public interface OnScrollListener {

        void onScrollEnded(ObservableScrollView scrollView);

        void onScrollChanged2(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
    }

    /**
     * @see android.widget.HorizontalScrollView#HorizontalScrollView(Context, AttributeSet, int)
     */
    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see android.widget.HorizontalScrollView#HorizontalScrollView(Context, AttributeSet, int)
     */
    public ObservableScrollView(Context context) {
        this(context, null, 0);
    }

    /**
     * @see android.widget.HorizontalScrollView#HorizontalScrollView(Context, AttributeSet, int)
     */
    public ObservableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int actionMasked = ev.getAction();

        if (actionMasked == MotionEvent.ACTION_MOVE) {
            touching = true;
            moved = true;
        } else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
            // Handles a finger held still after scrolling. The delayed check saw touching, so it
            // reset moved without reporting, and the end is reported on lift or cancel instead.
            if (touching && !moved && scrollListener != null) {
                scrollListener.onScrollEnded(this);
            }
            touching = false;
        } else if (actionMasked == MotionEvent.ACTION_DOWN) {
            // With scrolling disabled the down event is refused, so the view gets no gesture to
            // scroll with.
            return scrollingEnabled && super.onTouchEvent(ev);
        }

        // Move, up and cancel always reach the parent's scroll logic after the flags are updated.
        return super.onTouchEvent(ev);
    }

    /*
     * This is triggered when the scroll is changed
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only horizontal changes restart the end check; the listener below hears every change.
        if (Math.abs(oldl - l) > 0) {
            if (scrollEndRunnable != null) {
                // Cancelling the pending check means it fires only after 200 ms with no horizontal
                // change.
                removeCallbacks(scrollEndRunnable);
            }
            scrollEndRunnable = new Runnable() {
                @Override
                public void run() {
                    // Example fling: the up event clears touching while moved stays true, the view
                    // keeps scrolling, and 200 ms after its last step this check reports the end.
                    if (moved && !touching && scrollListener != null) {
                        scrollListener.onScrollEnded(ObservableScrollView.this);
                    }
                    // moved is cleared on every run, so if a finger is still down at this point,
                    // the up or cancel path reports the end.
                    moved = false;
                    scrollEndRunnable = null;
                }
            };
            postDelayed(scrollEndRunnable, 200);
        }

        /*
         * We notify any listener
         */
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }

    /**
     * Sets a listener for any scrolling changes happening inside that scrollview
     */
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setScrollingEnabled(boolean mScrollingEnabled) {
        this.scrollingEnabled = mScrollingEnabled;
    }
}
