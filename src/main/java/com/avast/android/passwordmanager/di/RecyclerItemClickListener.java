/*
 * Turns single taps on RecyclerView rows into onItemClick calls that carry the row's layout
 * position. A GestureDetector whose onSingleTapUp returns true decides which touch event completes
 * a tap, and only that event is intercepted.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
  public interface OnItemClickListener {
    public void onItemClick(View view, int position);
  }

  GestureDetector gestureDetector;
  private OnItemClickListener itemClickListener;

  public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
    this.itemClickListener = listener;
    this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        return true;
      }
    });
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
    View childView = view.findChildViewUnder(e.getX(), e.getY());
    // Because of the && order, the detector sees only events that land on a child while a listener
    // is set. Scrolls and long presses return false from the detector and pass through.
    if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
      itemClickListener.onItemClick(childView, view.getChildLayoutPosition(childView));
      return true;
    }
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView view, MotionEvent e) {

  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }
}
