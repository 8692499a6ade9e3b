/*
 * Lists device identities under sticky section headers that separate local identities from the
 * rest. The sticky-headers library asks getHeaderId for each position, then builds and fills
 * headers through onCreateHeaderViewHolder and onBindHeaderViewHolder. Rows are filled by
 * onBindViewHolder. setDevices stores the caller's list and forwards it to selectionTracker only
 * when it is non-null.
 */
package com.avast.android.passwordmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.EventBusSubscriber;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.avast.android.passwordmanager.model.DeviceIdentity;

import java.util.List;

import javax.inject.Inject;

public class DevicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private List<DeviceIdentity> devices;

    @Inject
    public Context context;

    @Inject
    public EventBusSubscriber selectionTracker;

    /**
     * Until this injection runs, context and selectionTracker are null.
     */
    public DevicesListAdapter() {
        PasswordManagerApplication.getComponent().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_identity, parent, false);
        return new IdentityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceIdentity item = devices.get(position);

        IdentityViewHolder viewHolder = (IdentityViewHolder) holder;
        // Local identities get the active sync icon and all others get the pending one. The icon
        // sits on the left; the zeros leave the other three sides without a drawable.
        int iconDrawable = item.isLocal() ? R.drawable.ic_sync_active : R.drawable.ic_sync_pending;
        viewHolder.mIdentityNameTextView.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, 0, 0, 0);
        // An identity whose first segment equals "bak" shows the backup label string. Every other
        // identity shows its third segment.
        viewHolder.mIdentityNameTextView.setText(
            "bak".equals(item.getFirstSegment())
                ? context.getString(R.string.device_identity_backup_type_text)
                : item.getThirdSegment());
    }

    @Override
    public long getHeaderId(int position) {
        DeviceIdentity item = devices.get(position);

        return item.isLocal() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_identity_header, parent, false);
        return new IdentityHeaderViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        DeviceIdentity item = devices.get(position);
        boolean isCurrentDevice = item.isLocal();
        int colorId = isCurrentDevice ? R.color.device_identity_header_active_text : R.color.device_identity_header_pending_text;
        int textResId = isCurrentDevice ? R.string.title_device_identity_active : R.string.title_device_identity_pending;

        IdentityHeaderViewHolder holder = (IdentityHeaderViewHolder) viewholder;
        holder.mIdentityHeader.setTextColor(context.getResources().getColor(colorId));
        holder.mIdentityHeader.setText(textResId);
    }

    @Override
    public int getItemCount() {
        return devices != null ? devices.size() : 0;
    }

    /**
     * Keeps the caller's list object and sends no change notification. A null list is stored,
     * which makes the count zero, but it is not forwarded to selectionTracker.
     */
    public void setDevices(List<DeviceIdentity> devices) {
        this.devices = devices;

        if (this.devices != null) {
            selectionTracker.onEvent(this.devices);
        }
    }

    /**
     * Row holder whose one TextView carries both the name and the sync icon.
     */
    static class IdentityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_identity)
        TextView mIdentityNameTextView;

        public IdentityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder whose text and color are set in onBindHeaderViewHolder.
     */
    static class IdentityHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_identity_header)
        TextView mIdentityHeader;

        public IdentityHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
