/*
 * Shows credential history entries in a RecyclerView, one row per entry with its stored value, a
 * formatted date and a copy button. The constructor fills context and clipboardHelper from the
 * application component, so that component must exist before the adapter is built. setItems must
 * be called before the RecyclerView asks for a count, because getItemCount reads the list without
 * a null check. A copy tap looks the entry up again by position, copies its value and shows a
 * short toast.
 */
package com.avast.android.passwordmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.ClipboardCopier;
import com.avast.android.passwordmanager.di.CredentialsHistory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CredentialsHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    public Context context;

    @Inject
    public ClipboardCopier clipboardHelper;

    private List<CredentialsHistory> historyItems;
    /**
     * The pattern is year, full month name, then day without padding. The month name is always in
     * English whatever the device locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy MMMM d", Locale.US);

    /**
     * Until this injection runs, context and clipboardHelper are null.
     */
    public CredentialsHistoryListAdapter() {
        PasswordManagerApplication.getComponent().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CredentialsHistoryViewHolder.create(parent);
    }

    /**
     * The cast assumes every holder came from onCreateViewHolder. A new listener is set on each
     * bind, so a recycled row copies the item it currently shows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CredentialsHistoryViewHolder viewHolder = (CredentialsHistoryViewHolder) holder;
        viewHolder.mPasswordValue.setText(historyItems.get(position).getValue());
        // The Date constructor reads getTimestamp as milliseconds since the epoch.
        viewHolder.mTimestampValue.setText(dateFormat.format(new Date(historyItems.get(position).getTimestamp())));
        viewHolder.mCopyCredentialsHistoryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup goes through getItem, so a position that is no longer in the list
                // yields null and nothing is copied or announced.
                CredentialsHistory itemCopyClicked = getItem(position);
                if (itemCopyClicked != null) {
                    clipboardHelper.copyToClipboard(itemCopyClicked.getValue());
                    Toast.makeText(context, context.getString(R.string
                        .credentials_detail_action_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }

    /**
     * Returns null instead of throwing when the position is out of range. For example, with 3
     * items, positions -1 and 3 both give null, while 0 to 2 return entries.
     */
    public CredentialsHistory getItem(int position) {
        if ((position >= 0) && (position < historyItems.size())) {
            return historyItems.get(position);
        }
        return null;
    }

    /**
     * Keeps the caller's list object itself and sends no change notification.
     */
    public void setItems(List<CredentialsHistory> items) {
        historyItems = items;
    }

    public static class CredentialsHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.password_history_value)
        TextView mPasswordValue;

        @BindView(R.id.password_history_timestamp)
        TextView mTimestampValue;

        @BindView(R.id.copy_credentials_history)
        ImageButton mCopyCredentialsHistoryButton;

        public CredentialsHistoryViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from itemView. The copy-button listener is attached
            // later, in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Passing false for attachToRoot lets RecyclerView attach the row itself, while parent
         * still supplies the layout params.
         */
        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_password_history, parent,
                false);

            return new CredentialsHistoryViewHolder(view);
        }
    }
}
