/*
 * Loads every lite credential record from the records repository on a background thread, using the
 * caching and delivery lifecycle of ListLoader.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;

import java.util.List;

public class CredentialsLoader extends ListLoader<CredentialsLite> {

    RecordsRepository recordsRepository;

    public CredentialsLoader(Context context) {
        super(context);
        // Fills recordsRepository before any load can run.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public List<CredentialsLite> buildResults() {
        return recordsRepository.getAllCredentialsLite();
    }
}
