/*
 * Shows secure notes as rows with a colored icon, a label and last-update text, and tracks which
 * rows are selected through its SelectableAdapter base. setNotes stores the list and hands it to
 * noteSorter. onBindViewHolder reads each note by position, binds its icon, label and date, and
 * records its id in the holder. The selection look is applied after the icon, so a selected row
 * shows the check image in place of the note icon. Tapping a row opens the detail screen for the
 * id last bound to that holder.
 */
package com.avast.android.passwordmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.SecureNoteDetailActivity;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;
import com.avast.android.passwordmanager.di.AppSettings2;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.CryptoStore;
import android.support.v4.content.res.ResourcesCompat;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.NoteTimestampFormatter;
import com.avast.android.passwordmanager.di.SelectableAdapter;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import java.util.List;

public class SecureNoteListAdapter extends SelectableAdapter {

    @Inject public Context context;
    @Inject public AppSettings2 noteManager;
    @Inject public CryptoStore colorProvider;
    @Inject public NoteTimestampFormatter dateFormatter;
    @Inject public EventBusSubscriber noteSorter;
    @Inject public LoginController settingsStorage;
    @Inject public TrackingDispatcher analyticsTracker;
    protected List<SecureNote> notes;
    @Inject
    public WindowManager windowManager;
    int screenHeight;

    public SecureNoteListAdapter() {
        super();
        // Injection has to run before the display lookup, because windowManager is an injected
        // field and stays null until this call.
        PasswordManagerApplication.getAppComponent().inject(this);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenHeight = size.y;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_secure_note_record, parent, false);
        return new SecureNoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecureNoteViewHolder) {
            // Fields are filled only while position is inside the list; otherwise the holder keeps
            // the content it showed before.
            if (position < notes.size()) {
                SecureNoteViewHolder itemHolder = (SecureNoteViewHolder) holder;
                long itemId = notes.get(position).getIconBackgroundId();
                // The icon is bound first so that showSelected below can replace its image with
                // the check mark.
                bindIcon(itemHolder, itemId != 0 ? itemId : 0);
                // The holder keeps this id so that a later tap opens the note shown in this row.
                itemHolder.noteId = notes.get(position).getRecordId();
                itemHolder.mRecordLabelTextView.setText(notes.get(position).getLabel());
                itemHolder.mRecordDateTextView.setText(dateFormatter.getLastUpdateText(notes.get(position).getLastModified()));
            }

        }
        // Highlight the row only while a selection is active
        if (getSelectedIds() != null && getSelectedIds().size() > 0) {
            if (isSelected(notes.get(position).getRecordId())) {
                showSelected(holder);
            } else {
                showUnselected(holder);
            }
        } else {
            showUnselected(holder);
        }

    }

    private void bindIcon(SecureNoteViewHolder itemHolder, long itemId) {
        // mutate gives this row its own copy of the shape drawable, so setColor below changes only
        // this icon. The resource must be a GradientDrawable for the cast to succeed.
        Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_icon_background, null).mutate();
        itemHolder.mRecordIconImageView.setBackground(d);
        GradientDrawable gradientDrawable = (GradientDrawable) itemHolder.mRecordIconImageView.getBackground();
        // The fill color is whatever colorProvider.indexOf returns for the note's icon background
        // id.
        int color = colorProvider.indexOf(itemId);
        gradientDrawable.setColor(color);
        itemHolder.mRecordIconImageView.setImageResource(R.drawable.ph_ic_notes_1);

    }

    @Override
    protected void showUnselected(RecyclerView.ViewHolder holder) {
        SecureNoteViewHolder Holder = (SecureNoteViewHolder) holder;
        // Only the background is reset here. The note icon comes back because onBindViewHolder
        // binds it again before calling this.
        Holder.mRecordBackground.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

    }

    @Override
    protected void showSelected(RecyclerView.ViewHolder holder) {
        SecureNoteViewHolder Holder = (SecureNoteViewHolder) holder;
        Holder.mRecordBackground.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_accent));
        Holder.mRecordIconImageView.setImageResource(R.drawable.ic_record_check);

    }

    @Override
    public Long getItemKey(int position) {
        // Returns the record id, which is the same id that onBindViewHolder passes to isSelected.
        return notes.get(position).getRecordId();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown before setNotes is called.
        return notes != null ? notes.size() : 0;
    }

    public void setNotes(List<SecureNote> records) {
        // The list is kept by reference and no notify call is made, so the caller refreshes the
        // adapter after replacing it. A null list is stored as it is and is not passed to
        // noteSorter.
        this.notes = records;
        if (this.notes != null) {
            noteSorter.onEvent(this.notes);
        }
    }

    /**
     * Removes only the first note whose id matches, then calls notifyDataSetChanged(). An unknown id leaves the list
     * unchanged. The list must be non-null.
     */
    public void removeNote(long noteId) {
        for (int i = 0; i < this.notes.size(); i++) {
            if (this.notes.get(i).getRecordId() == noteId) {
                this.notes.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Holds one row's views and the id of the note bound to it, and opens that note's detail
     * screen when the row is tapped.
     */
    public static class SecureNoteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.secure_note_icon) ImageView mRecordIconImageView;
        @BindView(R.id.secure_note_label) TextView mRecordLabelTextView;
        @BindView(R.id.secure_note_last_update) TextView mRecordDateTextView;
        @BindView(R.id.notes_background) View mRecordBackground;

        long noteId;

        @Inject
        public TrackingDispatcher analyticsTracker;

        public SecureNoteViewHolder(View itemView) {
            super(itemView);
            PasswordManagerApplication.getAppComponent().inject(this);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * The view's context must be an Activity for the cast to work. The result comes back to
         * that activity's onActivityResult with request code 2.
         */
        @Override
        public void onClick(View v) {
            ((Activity)v.getContext()).startActivityForResult(SecureNoteDetailActivity.newIntent(v.getContext(), noteId), 2);
        }
    }
}
