/*
 * A RecyclerView adapter base that keeps the selected item keys in a lazily created list.
 * Subclasses supply getItemKey and the two drawing hooks.
 */
package com.avast.android.passwordmanager.di;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public abstract Long getItemKey(int pos);

  private List<Long> selectedIds;

  protected abstract void showUnselected(RecyclerView.ViewHolder holder);

  protected abstract void showSelected(RecyclerView.ViewHolder holder);

  public boolean isSelected(Long itemId) {
    return selectedIds != null && selectedIds.contains(itemId);
  }

  /**
   * Returns the live list, created on the first call, so callers change the selection by editing
   * it. Until then, isSelected reports false for every key.
   */
  public List<Long> getSelectedIds() {
    if (selectedIds == null) {
      selectedIds = new ArrayList<>();
    }
    return selectedIds;
  }

  /**
   * Without a list there is nothing to clear, so no redraw is requested.
   */
  public void clearSelection() {
    if (selectedIds != null) {
      selectedIds.clear();
      notifyDataSetChanged();
    }
  }
}
