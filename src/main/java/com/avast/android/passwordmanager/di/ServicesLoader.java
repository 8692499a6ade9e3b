/*
 * Loads the list items for popular services on a background thread, building them from the
 * injected password storage through ServicesListBuilder.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.adapter.ServicesListAdapter;

import java.util.List;

public class ServicesLoader extends ListLoader<ServicesListAdapter.Item> {

    /**
     * Set by the app component in the constructor, before any load can call buildResults.
     */
    PasswordStorage servicesSource;

    public ServicesLoader(Context context) {
        super(context);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    /**
     * Build and return the list of popular services
     *
     * @return fresh list of services
     */
    @Override
    public List<ServicesListAdapter.Item> buildResults() {
        return ServicesListBuilder.buildItems(servicesSource.getAllPopular(), servicesSource.getSize());
    }
}
