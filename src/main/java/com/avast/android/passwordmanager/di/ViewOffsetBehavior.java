/*
 * Lets the parent CoordinatorLayout place the child as usual, then attaches an offset helper on
 * the first layout and pushes any queued top or left offset through it, clearing the queue. Later
 * offset requests go straight to the helper.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior that keeps its view's offsets in a {@link ViewOffsetHelper} and applies
 * offsets requested before the first layout once the view has been laid out.
 */
public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    private ViewOffsetHelper offsetHelper;

    private int pendingTopOffset = 0;
    private int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        // First let lay the child out
        layoutChild(parent, child, layoutDirection);

        if (offsetHelper == null) {
            offsetHelper = new ViewOffsetHelper(child);
        }
        offsetHelper.onViewLayout();

        if (pendingTopOffset != 0) {
            offsetHelper.setTopAndBottomOffset(pendingTopOffset);
            pendingTopOffset = 0;
        }
        if (pendingLeftOffset != 0) {
            offsetHelper.setLeftAndRightOffset(pendingLeftOffset);
            pendingLeftOffset = 0;
        }

        // Returning true tells CoordinatorLayout the behavior has laid the child out itself, so
        // the parent does not lay it out again.
        return true;
    }

    protected void layoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }

    /**
     * Example: calling with -40 before the first layout stores -40 and returns false; the next
     * onLayoutChild applies it and resets the pending value to 0. A second call before layout
     * overwrites the first, and after layout the helper's own result is returned.
     */
    public boolean setTopAndBottomOffset(int offset) {
        if (offsetHelper != null) {
            return offsetHelper.setTopAndBottomOffset(offset);
        } else {
            pendingTopOffset = offset;
        }
        return false;
    }

    /**
     * Reports 0 until the first layout, even while an offset is queued.
     */
    public int getTopAndBottomOffset() {
        return offsetHelper != null ? offsetHelper.getTopAndBottomOffset() : 0;
    }
}
