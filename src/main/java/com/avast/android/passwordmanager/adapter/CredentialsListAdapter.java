/*
 * Lists stored credential records as rows showing an icon or initials badge, the service title and
 * the username, and highlights selected rows. Records arrive through setRecords, which also passes
 * the list to selectionTracker. removeRecord deletes by id from that same list and redraws the
 * whole list. Selection is read through getSelectedIds and isSelected, inherited from
 * SelectableAdapter, and keyed by record id through getItemKey; showSelected and showUnselected
 * paint a row accordingly. Tapping a row opens the detail screen for the record id its holder last
 * bound.
 */
package com.avast.android.passwordmanager.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.CredentialsDetailActivity;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.di.AppSettings2;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.CryptoStore;
import com.avast.android.passwordmanager.di.PasswordStorage;
import android.support.v4.content.res.ResourcesCompat;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.squareup.picasso.Picasso;
import com.avast.android.passwordmanager.di.InitialsHelper;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.SelectableAdapter;

import java.util.List;

import javax.inject.Inject;

public class CredentialsListAdapter extends SelectableAdapter {

    @Inject
    public Context context;

    @Inject
    public EventBusSubscriber selectionTracker;

    @Inject
    public PasswordStorage domainIconLoader;

    @Inject
    public LoginController adsManager;

    @Inject
    public CryptoStore colorGenerator;

    @Inject
    public WindowManager windowManager;

    @Inject
    public AppSettings2 iconProvider;


    /**
     * The caller's list is used as is, and removeRecord changes it in place, so it must be a
     * modifiable list.
     */
    protected List<CredentialsLite> records;

    public CredentialsListAdapter() {
        // All injected fields stay null until this line runs, so nothing may touch them earlier in
        // the constructor.
        PasswordManagerApplication.getComponent().inject(this);

        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credentials_record, parent, false);
        return new RecordViewHolder(itemView);
    }

    /**
     * Content is filled before selection styling is applied. That order lets a selected row's
     * check icon override the icon or initials that bind just set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RecordViewHolder) {

            // Content is filled only for positions inside records.
            if (position < records.size()) {
                final RecordViewHolder holder = (RecordViewHolder) viewHolder;
                final CredentialsLite item = records.get(position);
                long iconBackgroundId = item.getIconBackgroundId();
                // The int returned by colorGenerator.indexOf for the record's background id is
                // used as the badge fill color.
                holder.bind(context, domainIconLoader, item, colorGenerator.indexOf(iconBackgroundId));

                // The id is stored on the holder so its click handler opens the record shown now,
                // even after recycling rebinds the row.
                holder.credentialsId = item.getRecordId();

                // TextUtils.isEmpty is true for both null and "", so either case shows the
                // placeholder string instead of a blank line.
                if (TextUtils.isEmpty(item.getUsername())) {
                    holder.mRecordUsernameTextView.setText(context.getString(R.string.credentials_no_value_placeholder));
                } else {
                    holder.mRecordUsernameTextView.setText(item.getUsername());
                }

                holder.mRecordServiceTextView.setText(item.getTitle());
            }
        }

        // Each row is checked against the selection only when at least one id is selected. With no
        // selection, every row is shown unselected.
        if (getSelectedIds() != null && getSelectedIds().size() > 0) {

            if (isSelected(records.get(position).getRecordId())) {
                showSelected(viewHolder);
            } else {
                showUnselected(viewHolder);
            }
        } else {
            showUnselected(viewHolder);
        }
    }

    @Override
    protected void showUnselected(RecyclerView.ViewHolder holder) {
        RecordViewHolder itemController = (RecordViewHolder) holder;
        itemController.mRecordBackground.setBackgroundColor(
            ContextCompat.getColor(context, android.R.color.transparent));
        itemController.mIconAbbrev.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showSelected(RecyclerView.ViewHolder holder) {
        RecordViewHolder itemController = (RecordViewHolder) holder;
        itemController.mRecordBackground.setBackgroundColor(
            ContextCompat.getColor(context, R.color.grey_accent));
        itemController.mRecordIconImageView.setImageResource(R.drawable.ic_record_check);
        itemController.mIconAbbrev.setVisibility(View.GONE);
    }

    @Override
    public Long getItemKey(int position) {
        return records.get(position).getRecordId();
    }

    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }


    /**
     * Sends no change notification, so the caller must refresh the adapter when it swaps lists
     * after attaching it.
     */
    public void setRecords(List<CredentialsLite> records) {
        this.records = records;
        selectionTracker.onEvent(this.records);
    }

    /**
     * Removes only the first record whose id matches and then stops. If no record has that id, the
     * list and the view stay untouched. The whole data set is refreshed rather than a single
     * removed position.
     */
    public void removeRecord(long deletedId) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).getRecordId() == deletedId) {
                records.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Holds the row's views together with the record id last bound to it, and handles taps on the
     * entire row.
     */
    static class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.credentials_icon)
        ImageView mRecordIconImageView;

        @BindView(R.id.credentials_service)
        TextView mRecordServiceTextView;

        @BindView(R.id.credentials_username)
        TextView mRecordUsernameTextView;

        @BindView(R.id.credentials_abbrev)
        TextView mIconAbbrev;

        @BindView(R.id.credentials_background)
        View mRecordBackground;

        long credentialsId;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The whole row is clickable, not just one child view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ((Activity) v.getContext()).startActivityForResult(CredentialsDetailActivity.createIntent(v.getContext(), credentialsId,
                null, null), 1);
        }

        /**
         * If domainStore reports that it loaded a domain icon into the image view, the badge
         * background and initials are cleared. Otherwise any pending Picasso request for this view
         * is cancelled so a late image cannot land on the recycled row, and the image is cleared.
         * A fresh badge background tinted with colorBack is then shown, with initials built from
         * the title and URL.
         */
        public void bind(Context context, PasswordStorage domainStore, CredentialsLite record, int colorBack) {
            if (domainStore.loadDomainIconToImageView(record.getUrl(), mRecordIconImageView)) {
                mRecordIconImageView.setBackground(null);
                mIconAbbrev.setText("");
            } else {
                Picasso.with(context).cancelRequest(mRecordIconImageView);
                mRecordIconImageView.setImageDrawable(null);
                // mutate gives this view its own drawable state, so setting its color does not
                // recolor other rows that load the same resource.
                mRecordIconImageView.setBackground(
                    ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_icon_background, null).mutate());
                ((GradientDrawable) mRecordIconImageView.getBackground()).setColor(colorBack);
                mIconAbbrev.setText(InitialsHelper.initialsOf(record.getTitle(), record.getUrl()));
            }
        }
    }

}
