/*
 * Turns long presses and taps on a RecyclerView's rows into toggles of the adapter's set of
 * selected ids, and posts each resulting count on the event bus. Every intercepted touch goes to a
 * GestureDetectorCompat, which calls back onLongPress and onSingleTapUp; the other gesture
 * callbacks do nothing. A long press starts selection mode and toggles the row under the finger,
 * but only while selectionManager reports enabled. While the mode is active, single taps keep
 * toggling rows. selectionActive is reset whenever the adapter's set is found empty, so the flag
 * follows the adapter's state.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.view.GestureDetectorCompat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.adapter.CredentialsListAdapter;

import java.util.Iterator;

public class CredentialsSelectionListener implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {

    /**
     * Package-private so SelectionListenerMembersInjector can assign them; both stay null until
     * the constructor's inject call.
     */
    MainThreadBus eventBus;
    AutofillHelper selectionManager;

    private final GestureDetectorCompat gestureHelper;
    private final RecyclerView recyclerView;
    private final SelectableAdapter adapter;
    private boolean selectionActive;


    public CredentialsSelectionListener(Context context, final RecyclerView recyclerView,
                                        final SelectableAdapter adapter) {

        // Must run before any gesture arrives, because onLongPress reads selectionManager and
        // every handler posts to eventBus.
        PasswordManagerApplication.getAppComponent().inject(this);

        gestureHelper = new GestureDetectorCompat(context, this);
        this.recyclerView = recyclerView;
        this.adapter = adapter;

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // The listener only observes the touch stream: returning false leaves every touch to the
        // RecyclerView, so scrolling and clicks still work while the detector sees the same
        // events.
        gestureHelper.onTouchEvent(e);
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {

        if (!selectionManager.isEnabled()) {
            return;
        }

        // Resyncs the flag with the adapter: with no selected ids, selection mode counts as off,
        // so the next long press can start it again.
        if (adapter.getSelectedIds().size() <= 0) {
            selectionActive = false;
        }

        // Example: with nothing selected, a long press on the row with key 7 posts 0, the set
        // becomes {7}, and then 1 is posted. While selection is already active, further long
        // presses change nothing.
        if (!selectionActive) {
            int selectionSize = adapter.getSelectedIds().size();
            selectionActive = true;
            postSelectionEvent(selectionSize);

            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
            if (view != null) {
                view.setHapticFeedbackEnabled(true);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                int position = recyclerView.getChildAdapterPosition(view);
                // getChildAdapterPosition returns NO_POSITION when the view has no known adapter
                // position, and such a press toggles nothing.
                if (position != RecyclerView.NO_POSITION) {
                    selectionSize = toggleSelection(adapter.getItemKey(position));
                    adapter.notifyDataSetChanged();
                    postSelectionEvent(selectionSize);
                }
            }
        }

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {

        if (adapter.getSelectedIds().size() <= 0) {
            selectionActive = false;
        }

        // Taps act only in selection mode. With {7} selected, tapping key 9 posts 1 and then 2;
        // tapping key 7 afterwards posts 2 and then 1.
        if (selectionActive) {

            int selectionSize = adapter.getSelectedIds().size();
            selectionActive = true;
            postSelectionEvent(selectionSize);

            View view = recyclerView.findChildViewUnder(event.getX(), event.getY());

            if (view != null) {
                view.setHapticFeedbackEnabled(true);
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                int position = recyclerView.getChildAdapterPosition(view);
                if (position != RecyclerView.NO_POSITION) {

                    selectionSize = toggleSelection(adapter.getItemKey(position));

                    adapter.notifyDataSetChanged();

                    postSelectionEvent(selectionSize);
                }
            }
        }

        return false;
    }

    /**
     * Adds the id if it is absent, otherwise removes every entry with the same long value. If that
     * empties the set, it ends selection mode and posts 0 at once, before the caller posts the
     * returned size.
     */
    private int toggleSelection(Long id) {
        if (!adapter.getSelectedIds().contains(id)) {
            adapter.getSelectedIds().add(id);
        } else {
            Iterator<Long> i = adapter.getSelectedIds().iterator();
            while (i.hasNext()) {
                if (i.next().longValue() == id.longValue()) {
                    i.remove();
                }
            }
            if (adapter.getSelectedIds().size() <= 0) {
                selectionActive = false;
                postSelectionEvent(0);
            }
        }
        return adapter.getSelectedIds().size();
    }


    // 0 for the credentials list, 1 for any other list
    private int getListType() {
        return adapter instanceof CredentialsListAdapter ? 0 : 1;
    }

    /**
     * Each count is posted as a TimestampedCount tagged with getListType, so subscribers on the
     * shared bus can tell the lists apart.
     */
    private void postSelectionEvent(int selectionSize) {
        eventBus.post(new TimestampedCount(selectionSize, getListType()));
    }


}
