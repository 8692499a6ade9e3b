/*
 * Gives a test run a core module with no earlier data: in onCreate it removes the database
 * directory and everything under it, drops the named database and clears the named preferences.
 * Only after that wipe is CoreInjector initialised and this activity injected. So the public
 * client, session, storage, callbacks, database helper, settings and package utility fields stay
 * null until onCreate returns.
 */
package com.avast.android.passwordmanager.core.pamcore.test;

import android.app.Activity;
import android.os.Bundle;

import com.avast.android.passwordmanager.core.injection.CoreInjector;
import com.avast.android.passwordmanager.core.database.DatabaseHelper;
import com.avast.android.passwordmanager.core.settings.AppSettings;
import com.avast.android.passwordmanager.core.pamcore.PamcoreCallbacks;
import com.avast.android.passwordmanager.core.pamcore.PamcoreClient;
import com.avast.android.passwordmanager.core.pamcore.PamcoreSession;
import com.avast.android.passwordmanager.core.pamcore.PamcoreStorage;
import com.avast.android.passwordmanager.core.utils.PackageUtils;

import java.io.File;
import java.util.Stack;

import javax.inject.Inject;

public class PamcoreTestActivity extends Activity {
    /**
     * Public so the injector can assign it and test code can read it. It is set only by
     * inject(this) at the end of onCreate.
     */
    @Inject
    public PamcoreClient pamcoreClient;

    @Inject
    public PamcoreSession pamcoreSession;

    @Inject
    public PamcoreStorage pamcoreStorage;

    @Inject
    public PamcoreCallbacks pamcoreCallbacks;

    @Inject
    public DatabaseHelper databaseHelper;

    @Inject
    public AppSettings appSettings;

    @Inject
    public PackageUtils packageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Delete database and preferences
        clearDataDirectory();
        deleteDatabase("pswm_core_database.db");
        // commit writes the cleared preferences synchronously, so the wipe is finished before the
        // injector is initialised.
        getSharedPreferences("prefs_pmcore",MODE_PRIVATE).edit().clear().commit();

        //Initialize the injector and inject the fields
        CoreInjector.init(getApplicationContext(), false);
        CoreInjector.getComponent().inject(this);
    }

    /**
     * Deletes the parent directory of the database path, including the directory itself,
     * depth-first with an explicit stack instead of recursion. A directory is deleted only once
     * listing it finds no children. For a directory holding file a and empty subdirectory s, the
     * loop pushes a and s, deletes s, then deletes a. It then lists the directory again, finds it
     * empty and deletes it.
     */
    private void clearDataDirectory() {
        File dir = new File(getDatabasePath("get-db-path").getParent());
        Stack<File> pathsToDeleteContent = new Stack<File>();
        pathsToDeleteContent.push(dir);
        File f;

        while (!pathsToDeleteContent.isEmpty()) {
            f = pathsToDeleteContent.lastElement();
            if (f.isDirectory()) {
                File[] filesToDelete = pathsToDeleteContent.lastElement().listFiles();
                if (filesToDelete.length > 0) {
                    for (File file : filesToDelete) {
                        pathsToDeleteContent.push(file);
                    }
                } else {
                    pathsToDeleteContent.pop().delete();
                }
            } else {
                pathsToDeleteContent.pop().delete();
            }
        }
    }
}
