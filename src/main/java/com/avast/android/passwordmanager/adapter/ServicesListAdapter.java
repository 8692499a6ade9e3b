/*
 * Shows a mixed list of rows for picking a service: service entries, an add-custom row, section
 * headers and a search-all row. The caller builds Item objects through Item's factory methods and
 * hands the list to setItems. getItemViewType maps each item's subclass to a type number,
 * onCreateViewHolder picks a header or a service row layout from that number, and onBindViewHolder
 * sends each row to one bind method per type. Add, search and service rows share
 * ServiceViewHolder, so each bind method sets the icon padding and background color it needs,
 * because a recycled holder may still carry another type's look.
 */
package com.avast.android.passwordmanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.DomainEntry;
import com.avast.android.passwordmanager.di.PasswordStorage;
import android.support.v4.content.res.ResourcesCompat;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServicesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Inject public Context context;
    @Inject public PasswordStorage iconLoader;

    private List<Item> items;

    private int iconPadding;

    public ServicesListAdapter() {
        // Injection must come first, since context is an injected field used on the next line.
        PasswordManagerApplication.getAppComponent().inject(this);

        // getDimensionPixelOffset converts the dimension to whole pixels. The same padding goes on
        // all four sides of the add and search icons.
        iconPadding = context.getResources().getDimensionPixelOffset(R.dimen.secure_note_list_icon_padding);
    }

    /**
     * Type numbers are 0 for the add row, 1 for a service, 2 for a header and 4 for search-all. An
     * item of the base Item class itself throws. onCreateViewHolder and onBindViewHolder both
     * depend on these exact values.
     */
    @Override
    public int getItemViewType(int position) {
        int result;
        Item item = items.get(position);

        if (item instanceof ServiceItem) {
            result = 1;
        } else if (item instanceof AddItem) {
            result = 0;
        } else if (item instanceof HeaderItem) {
            result = 2;
        } else if (item instanceof SearchItem) {
            result = 4;
        } else {
            throw new IllegalStateException("Unknown type for position: " + position);
        }

        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 2 gets the header layout. Types 0, 1 and 4 all use the service row layout and
        // holder.
        return viewType == 2 ? HeaderViewHolder.create(parent) : ServiceViewHolder.create(parent);
    }

    public Item getItem(int position) {
        // Returns null instead of throwing for an out-of-range position. With three items,
        // getItem(3) and getItem(-1) both return null.
        return (position >= 0 && position < items.size()) ? items.get(position) : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceViewHolder) {
            ServiceViewHolder Holder = (ServiceViewHolder) holder;
            // Cancels any Picasso request still pending for this icon view, so an image requested
            // for the row this holder showed before cannot land on the new row.
            Picasso.with(context).cancelRequest(Holder.mServiceIconImageView);
        }

        Item item = items.get(position);
        // The view type is computed again from the item, so the casts below match the holder that
        // onCreateViewHolder made for the same type.
        switch (getItemViewType(position)) {
            case 0: {
                bindAddCustom((ServiceViewHolder) holder);
                break;
            }
            case 1: {
                bindService((ServiceViewHolder) holder, (ServiceItem) item);
                break;
            }
            case 2: {
                bindHeader((HeaderViewHolder) holder, (HeaderItem) item);
                break;
            }
            case 4: {
                bindSearchAll((ServiceViewHolder) holder, (SearchItem) item);
                break;
            }
            default: {
                throw new IllegalStateException("Unknown type for position: " + position);
            }
        }
    }

    private void bindService(ServiceViewHolder holder, ServiceItem serviceItem) {
        String domain = serviceItem.service.getDomain();

        ImageView iconView = holder.mServiceIconImageView;

        holder.mServiceNameTextView.setText(serviceItem.service.getDescription());

        // Padding is cleared because a recycled holder may still carry iconPadding from an add or
        // search row.
        iconView.setPadding(0, 0, 0, 0);

        // mutate keeps the white fill on this row's background only, instead of every view that
        // shares the drawable's state.
        GradientDrawable gradientDrawable = (GradientDrawable) iconView.getBackground().mutate();
        // Set background of icon
        gradientDrawable.setColor(ContextCompat.getColor(context, android.R.color.white));

        // When iconLoader returns false, the row falls back to the colored shape background and
        // the placeholder image.
        if (!iconLoader.loadDomainIconToImageView(domain, iconView)) {
            iconView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_icon_background, null));
            iconView.setImageResource( R.drawable.ic_placeholder);
        }
    }

    private void bindAddCustom(ServiceViewHolder holder) {
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_add, null);
        holder.mServiceIconImageView.setImageDrawable(icon);
        holder.mServiceIconImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        GradientDrawable gradientDrawable = (GradientDrawable) holder.mServiceIconImageView.getBackground().mutate();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.add_custom_color));

        String text = context.getString(R.string.services_add_custom_credentials_text);
        holder.mServiceNameTextView.setText(text);
    }

    private void bindHeader(HeaderViewHolder holder, HeaderItem headerItem) {
        TextView textView = holder.mServiceHeader;

        // A headerResId of 0 or below hides the header text, as with newHeaderItem(0). Only the
        // TextView is hidden; the container stays in the layout.
        if (headerItem.headerResId > 0) {
            textView.setText(headerItem.headerResId);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void bindSearchAll(ServiceViewHolder holder, SearchItem searchItem) {
        Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_search, null);
        holder.mServiceIconImageView.setImageDrawable(icon);
        holder.mServiceIconImageView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        GradientDrawable gradientDrawable = (GradientDrawable) holder.mServiceIconImageView.getBackground().mutate();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.search_all_color));

        // count fills the format argument of the search-all string, so a count of 12 appears
        // inside that text.
        String text = context.getString(R.string.services_search_all_text, searchItem.count);
        holder.mServiceNameTextView.setText(text);
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, so the list stays empty until setItems is called.
        return items == null ? 0 : items.size();
    }

    public void setItems(List<Item> items) {
        // The list is stored by reference with no notify call, so the caller notifies the adapter
        // after replacing it.
        this.items = items;
    }

    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_icon) ImageView mServiceIconImageView;

        @BindView(R.id.service_name) TextView mServiceNameTextView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
            return new ServiceViewHolder(view);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.service_header_container) View mServiceHeaderContainer;
        @BindView(R.id.service_header) TextView mServiceHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_header, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    /**
     * newAddItem is how code outside this package and its subclasses gets an AddItem, whose
     * constructor is protected. The other factories wrap their argument in the matching subclass.
     */
    public static class Item {
        public static Item newAddItem() {
            return new AddItem();
        }

        public static Item newServiceItem(DomainEntry service) {
            return new ServiceItem(service);
        }

        public static Item newHeaderItem(int headerResId) {
            return new HeaderItem(headerResId);
        }

        public static Item newSearchItem(long count) {
            return new SearchItem(count);
        }
    }

    public static class AddItem extends Item {

        protected AddItem() {
        }
    }

    public static class ServiceItem extends Item {
        public DomainEntry service;

        public ServiceItem(DomainEntry service) {
            this.service = service;
        }
    }

    public static class HeaderItem extends Item {
        int headerResId;

        public HeaderItem(int headerResId) {
            this.headerResId = headerResId;
        }
    }

    public static class SearchItem extends Item {
        long count;

        public SearchItem(long count) {
            this.count = count;
        }
    }
}
