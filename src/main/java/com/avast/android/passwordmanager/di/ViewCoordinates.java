package com.avast.android.passwordmanager.di;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * A utility class for relative view positioning
 */
public class ViewCoordinates {

    static interface OffsetImpl {
        public void offsetRect(ViewGroup relativeTo, View v, Rect r);
    }

    static class LegacyImpl implements OffsetImpl {
        private LegacyImpl() {
        }

        @Override
        public void offsetRect(ViewGroup relativeTo, View v, Rect r) {
            // Adds v's scroll back, so the result depends on v's position and not on how far its
            // own content is scrolled.
            relativeTo.offsetDescendantRectToMyCoords(v, r);
            r.offset(v.getScrollX(), v.getScrollY());
        }
    }

    static class Api11Impl implements OffsetImpl {
        private Api11Impl() {
        }

        @Override
        public void offsetRect(ViewGroup relativeTo, View v, Rect r) {
            ViewGroupOffsetHelper.offsetDescendantRect(relativeTo, v, r);
        }
    }

    /**
     * Chosen once at class load by SDK level. HONEYCOMB is API 11, hence Api11Impl.
     */
    private static OffsetImpl IMPL;
    static {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            IMPL = new Api11Impl();
        } else {
            IMPL = new LegacyImpl();
        }
    }

    /**
     * Maps the given rect from the view's coordinates into the coordinates of the group.
     */
    static void offsetRectImpl(ViewGroup relativeTo, View v, Rect r) {
        IMPL.offsetRect(relativeTo, v, r);
    }


    /**
     * Return the boundary rect of the given view map the coordinate into the given parent.
     */
    public static void offsetRectToGroup(ViewGroup relativeTo, View v, Rect r) {
        // Starts from v's local bounds. For example, a 100x40 view at (20,30) in relativeTo with
        // no scrolling ends as (20,30,120,70).
        r.set(0, 0, v.getWidth(), v.getHeight());
        offsetRectImpl(relativeTo, v, r);
    }
}
