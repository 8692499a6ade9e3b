/*
 * Starts from empty local storage and then builds its dependencies. onCreate deletes every file
 * under the database directory, deletes pswm_core_database.db and clears the prefs_pmcore
 * preferences. It then initializes ComponentHolder with two inner providers that return only
 * empty, zero or null results and injects the annotated fields.
 */
package com.avast.android.passwordmanager.core.pamcore.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.avast.android.passwordmanager.core.pamcore.PamWrapper;
import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.avast.android.passwordmanager.di.AlternativeDomainsProvider;
import com.avast.android.passwordmanager.di.AppPreferences;
import com.avast.android.passwordmanager.di.PamPasswordGenerator;
import com.avast.android.passwordmanager.di.ComponentHolder;
import com.avast.android.passwordmanager.di.DomainEntry;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.LoginController;
import com.avast.android.passwordmanager.di.PamKeyValueStore;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.RecordsManager;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.VaultSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

public class PamcoreTestActivity extends Activity {

    @Inject
    public AppPreferences appPreferences;
    @Inject
    public VaultSession cryptoHelper;
    @Inject
    public RecordsManager recordStore;
    @Inject
    public PasswordStorage domainRepository;

    public PamPasswordGenerator passwordGenerator;
    @Inject
    public RecordsRepository identityStore;
    @Inject
    public PackageUtils packageUtils;
    @Inject
    public SyncFacade syncManager;
    @Inject
    public LoginController iconCache;
    @Inject
    public PamKeyValueStore settingsStore;
    @Inject
    public PamWrapper pamWrapper;
    @Inject
    public AlternativeDomainsProvider alternativeDomainsProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data is removed before ComponentHolder.init, so whatever init and injection open finds
        // none of the old files; deleteDatabase's return value is ignored, so a file that is
        // already gone does not stop onCreate.
        clearAppData();
        deleteDatabase("pswm_core_database.db");
        // commit writes synchronously, so the clear has finished before the component is
        // initialized.
        getSharedPreferences("prefs_pmcore", MODE_PRIVATE).edit().clear().commit();

        // The false flag and the two empty implementations go to the component, so injected
        // objects see no alternative domains and no domain data.
        ComponentHolder.init(getApplicationContext(), false, new EmptyAlternativeDomainsProvider(), new EmptyDomainStore());
        ComponentHolder.getComponent().inject(this);
    }

    // Deletes everything below the app's database directory, depth first.
    private void clearAppData() {
        // getDatabasePath for any name gives a file inside the database directory, and its parent
        // is that directory.
        File baseDir = new File(getDatabasePath("get-db-path").getParent());
        Stack<File> dirs = new Stack<File>();
        dirs.push(baseDir);

        // Walks the tree depth first with a stack instead of recursion: a non-empty directory
        // pushes its children and stays on the stack, and it is popped and deleted only once
        // listFiles finds it empty. Example: base B holding directory D with file f pushes D, then
        // f; f is deleted, then the empty D, then B, so the base directory goes too. A null
        // listFiles result is treated like an empty directory.
        while (!dirs.isEmpty()) {
            if (dirs.lastElement().isDirectory()) {
                File[] subDirs = dirs.lastElement().listFiles();
                if (subDirs != null && subDirs.length > 0) {
                    for (File subDir : subDirs) {
                        dirs.push(subDir);
                    }
                } else {
                    dirs.pop().delete();
                }
            } else {
                dirs.pop().delete();
            }
        }
    }

    /**
     * Returns a new empty list for every domain, so lookups find no alternatives.
     */
    class EmptyAlternativeDomainsProvider implements AlternativeDomainsProvider {

        private EmptyAlternativeDomainsProvider() {
        }

        @Override
        public List<String> getAlternativeDomains(String domain) {
            return new ArrayList<String>();
        }
    }

    /**
     * Holds no data: size 0, no icon loaded, icon resource id 0, and null from every lookup and
     * list method, so callers get null rather than an empty list.
     */
    class EmptyDomainStore implements PasswordStorage {

        private EmptyDomainStore() {
        }

        @Override
        public void init() {
        }

        @Override
        public long getSize() {
            return 0;
        }

        @Override
        public DomainEntry getById(long id) {
            return null;
        }

        @Override
        public List<? extends DomainEntry> getAllSorted() {
            return null;
        }

        @Override
        public List<DomainEntry> getAllPopular() {
            return null;
        }

        @Override
        public boolean loadDomainIconToImageView(String url, ImageView imageView) {
            return false;
        }

        @Override
        public List<? extends DomainEntry> getDomainsByName(String text, boolean onlyPopular) {
            return null;
        }

        @Override
        public DomainEntry getDomainByName(String domainName, boolean includeSubdomainEntries) {
            return null;
        }

        @Override
        public int getIconResourceIdForDomain(String domainName) {
            return 0;
        }
    }
}
