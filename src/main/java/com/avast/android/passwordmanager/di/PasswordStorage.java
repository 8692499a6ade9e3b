/*
 * Declares lookups of domain entries by id, by name or URL, and as sorted or popular lists, plus a
 * size, an init step and ways to get a domain's icon as a resource id or loaded into an ImageView.
 */
package com.avast.android.passwordmanager.di;

import android.widget.ImageView;

import java.util.List;

public interface PasswordStorage {
    void init();
    long getSize();

    List<? extends DomainEntry> getAllSorted();
    List<? extends DomainEntry> getAllPopular();

    DomainEntry getById(long id);
    DomainEntry getDomainByName(String domain, boolean strict);

    List<? extends DomainEntry> getDomainsByName(String url, boolean searchOther);

    int getIconResourceIdForDomain(String domain);

    boolean loadDomainIconToImageView(String imageName, ImageView imageView);
}
