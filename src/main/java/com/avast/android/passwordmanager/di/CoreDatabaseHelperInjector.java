/*
 * Fills CoreDatabaseHelper's injectable fields: first whatever its OrmLite superclass needs,
 * through the delegated injector, then the AppPreferences field.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

public final class CoreDatabaseHelperInjector implements MembersInjector<CoreDatabaseHelper> {

    private final MembersInjector<OrmLiteSqliteOpenHelper> membersInjector;

    private final Provider<AppPreferences> preferencesProvider;

    public CoreDatabaseHelperInjector(MembersInjector<OrmLiteSqliteOpenHelper> membersInjector, Provider<AppPreferences> preferencesProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void injectMembers(CoreDatabaseHelper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are injected before this class's own fields.
        membersInjector.injectMembers(instance);
        // A fresh value is taken from the provider on each injection and stored in the
        // package-private field.
        instance.preferences = preferencesProvider.get();
    }

    public static MembersInjector<CoreDatabaseHelper> create(MembersInjector<OrmLiteSqliteOpenHelper> membersInjector, Provider<AppPreferences> preferencesProvider) {
        return new CoreDatabaseHelperInjector(membersInjector, preferencesProvider);
    }
}
