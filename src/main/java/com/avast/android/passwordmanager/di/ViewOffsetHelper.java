/*
 * Keeps a view shifted by stored top and left offsets that survive relayout. onViewLayout records
 * where layout placed the view, and applyOffsets moves the view so it sits exactly the stored
 * offset away from that spot.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.view.ViewCompat;
import android.view.View;

class ViewOffsetHelper {

    private final View view;

    /**
     * Requested offset from the laid-out position, kept across layouts.
     */
    private int offsetTop;
    private int offsetLeft;
    /**
     * Positions recorded by the last onViewLayout call; until that runs they are 0.
     */
    private int layoutTop;
    private int layoutLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void onViewLayout() {
        // Now grab the intended top
        this.layoutTop = view.getTop();
        this.layoutLeft = view.getLeft();

        // And offset it as needed
        applyOffsets();
    }

    private void applyOffsets() {
        // Moves by the gap between the desired and the current offset. Example: layoutTop 100,
        // current top 110, offsetTop 25 gives a move of 25 - 10 = 15, so the top ends at 125.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        // Returns false and leaves the view untouched when the offset is unchanged.
        if (offsetTop != offset) {
            offsetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public boolean setLeftAndRightOffset(int offset) {
        // Returns false and leaves the view untouched when the offset is unchanged.
        if (offsetLeft != offset) {
            offsetLeft = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopAndBottomOffset() {
        return offsetTop;
    }
}
