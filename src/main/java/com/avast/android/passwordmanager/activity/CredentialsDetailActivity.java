/*
 * Hosts the screen for creating or viewing one stored credentials record, moving between three
 * states held in vaultState: a service list for a new record, a create form once a service is
 * known, and a detail view for an existing record. onCreate reads the intent extras, picks the
 * starting state, then runs initVault and updateToolbar; event handlers later change vaultState
 * and run the same pair again. initVault fills the content and icon containers with the fragments
 * for the state, while updateToolbar styles the action bar and search visibility. The inner
 * EventHandler hears the detail event bus only between onResume and onPause.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.adapter.ServicesListAdapter;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.database.AppDatabaseHelper;
import com.avast.android.passwordmanager.di.DatabaseChangedEvent;
import com.avast.android.passwordmanager.di.DomainEntry;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.EditModeChangedEvent;
import com.avast.android.passwordmanager.di.EventedActivity;
import com.avast.android.passwordmanager.di.LogoutEvent;
import com.avast.android.passwordmanager.di.Loggers;
import com.avast.android.passwordmanager.di.LongValue;
import com.avast.android.passwordmanager.di.RecordsRepository;
import com.avast.android.passwordmanager.di.ResultHolder;
import com.avast.android.passwordmanager.di.ServiceSearchEvent;
import com.avast.android.passwordmanager.di.ServicesListBuilder;
import com.avast.android.passwordmanager.di.TrackingDispatcher;
import com.avast.android.passwordmanager.fragment.CredentialsCreateOrUpdateFragment;
import com.avast.android.passwordmanager.fragment.CredentialsDetailFragment;
import com.avast.android.passwordmanager.fragment.IconGeneratorFragment;
import com.avast.android.passwordmanager.fragment.ServiceListFragment;
import com.squareup.otto.Subscribe;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import com.avast.android.passwordmanager.view.CustomSearchView;

import java.util.List;

import javax.inject.Inject;

public class CredentialsDetailActivity extends EventedActivity {

    @Inject
    public AppDatabaseHelper databaseHelper;
    @Inject
    public RecordsRepository credentialsRepository;
    @Inject
    public PasswordStorage domainRepository;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.passwords_search_view)
    CustomSearchView mSearchView;
    @Inject
    public TrackingDispatcher analytics;

    /**
     * One shared transparent drawable serves as the action bar background in both the
     * new-with-service and detail states.
     */
    private final static ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);

    // screen states
    private static final int VAULT_NEW = 1;
    private static final int VAULT_NEW_WITH_SERVICE = 2;
    private static final int VAULT_DETAIL = 3;

    /**
     * Passed to setResult on every DatabaseChangedEvent; the value equals
     * Activity.RESULT_FIRST_USER, so callers can tell it apart from RESULT_OK (-1) and
     * RESULT_CANCELED (0).
     */
    private static final int RESULT_VAULT_CHANGED = 1;

    /**
     * These tags let initVault, filterServices and refreshPopularServices find fragments the
     * manager already holds, for example after recreation.
     */
    private static final String TAG_SERVICE_LIST_FRAGMENT = "ServiceListFragment";
    private static final String TAG_CREDENTIALS_DETAIL_FRAGMENT = "CredentialsDetailFragment";
    private static final String TAG_ICON_GENERATOR_FRAGMENT = "IconGeneratorFragment";

    /**
     * Holds VAULT_NEW, VAULT_NEW_WITH_SERVICE or VAULT_DETAIL; it decides which fragments
     * initVault installs, how updateToolbar styles the bar, and whether onCreateOptionsMenu shows
     * the search item.
     */
    private int vaultState;
    /**
     * A value above 0 selects the detail state in onCreate; 0, which is also what a missing extra
     * reads as, means a new record.
     */
    private long recordId;
    /**
     * Stays 0 until a domain lookup in onCreate or a service selection sets it.
     */
    private long serviceId;
    private String prefilledDomain;
    private String login;
    private String loginUrl;
    private MenuItem searchMenuItem;

    /**
     * Kept in a field so the very same instance is registered in onResume and unregistered in
     * onPause.
     */
    private Object busListener = new EventHandler();


    /**
     * The extras use the keys onCreate reads back; a recordId of 0 or less leads to the new-record
     * path, with domain as the prefill.
     */
    public static Intent createIntent(Context context, long recordId, String domain, String loginUrl) {
        Intent intent = new Intent(context, CredentialsDetailActivity.class);
        intent.setAction("com.avast.android.passwordmanager.OPEN_DYNAMIC_SHORTCUT");
        intent.putExtra("extra_record_id", recordId);
        intent.putExtra("domain_prefilled_value", domain);
        intent.putExtra("extra_login_url", loginUrl);

        // A non-Activity context, such as a service or the application, has no task to join, so
        // starting an activity from it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same intent without a login URL, plus a boolean extra that onCreate copies into lockEnabled,
     * the value isLockRequired returns.
     */
    public static Intent createSurviveLogoutIntent(Context context, long recordId, String domain) {
        Intent intent = createIntent(context, recordId, domain, null);

        intent.putExtra("EXTRA_OVERRIDE_SURVIVE_LOGOUT", true);

        return intent;
    }

    /**
     * The event's value becomes recordId; switching to VAULT_DETAIL and rebuilding fragments and
     * toolbar turns the screen into the detail view for that record.
     */
    @Subscribe
    public void processRecordSavedEvent(LongValue event) {
        vaultState = VAULT_DETAIL;
        recordId = event.getValue();

        initVault();
        updateToolbar();
    }

    @Subscribe
    public void onLogoutEvent(LogoutEvent logoutEvent){
        mSearchView.close();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the extras are handled, because the branch below already
        // uses credentialsRepository, domainRepository and analytics.
        PasswordManagerApplication.getAppComponent().inject(this);

        // Without extras every field keeps its default; with extras, absent strings read as null,
        // the id as 0 and the flag as false.
        if (getIntent().getExtras() != null) {
            recordId = getIntent().getExtras().getLong("extra_record_id");
            prefilledDomain = getIntent().getExtras().getString("domain_prefilled_value");
            login = getIntent().getExtras().getString("extra_login");
            loginUrl = getIntent().getExtras().getString("extra_login_url");
            lockEnabled = getIntent().getExtras().getBoolean("EXTRA_OVERRIDE_SURVIVE_LOGOUT");
        }

        setContentView(R.layout.activity_credentials_detail);
        ButterKnife.bind(this);

        // This must follow ButterKnife.bind, which is what assigns mToolbar.
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        // Example: recordId 42 with no domain gives VAULT_DETAIL and takes prefilledDomain from
        // the stored record's URL. recordId 0 with a non-empty domain takes serviceId from the
        // first matching entry and gives VAULT_NEW_WITH_SERVICE; with neither, VAULT_NEW.
        if (this.recordId > 0) {
            CredentialsLite credentialsLite = credentialsRepository.getCredentialsLite(recordId);
            //open record detail
            vaultState = VAULT_DETAIL;
            //domain not passed in the intent
            if (TextUtils.isEmpty(prefilledDomain) && credentialsLite != null) {
                prefilledDomain = credentialsLite.getUrl();
            }
            analytics.trackScreen("400-password-detail");
            sessionManager.trackPasswordViewed(prefilledDomain);

        } else {
            //no prefilled domain -> default state
            if (!TextUtils.isEmpty(prefilledDomain)) {
                //pick first match
                List<? extends DomainEntry> entries = domainRepository.getDomainsByName(prefilledDomain, true);
                // With no match serviceId stays 0, yet the state below is still
                // VAULT_NEW_WITH_SERVICE.
                if (entries != null && entries.size() > 0) {
                    serviceId = entries.get(0).getId();
                }
                //open create vault
                vaultState = VAULT_NEW_WITH_SERVICE;
            } else {
                vaultState = VAULT_NEW;
            }
        }

        // setupSearchView runs after initVault but before any typing, so filtering only starts
        // once the watcher is attached.
        initVault();
        setupSearchView();
        updateToolbar();
    }

    private void setupSearchView() {
        mSearchView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //nothing to do
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //nothing to do
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit refilters the service list from the full current text, then
                // reschedules the auto-lock.
                filterServices(s.toString());
                lockManager.scheduleAutoLock();
            }
        });

        mSearchView.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchView.close();
                // After closing, the keyboard is hidden through the window token of the focused
                // view; with nothing focused there is no token, so that step is skipped.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus = getCurrentFocus();
                if (focus != null) {
                    inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * VAULT_NEW shows a titled bar in the regular toolbar color; the other two states hide the
     * title, use the transparent drawable and hide search. Any other value only makes the toolbar
     * visible.
     */
    private void updateToolbar() {
        switch (vaultState) {
            case VAULT_NEW:
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(getResources().getString(R.string.services_title));
                // The color resource is loaded as a drawable so it can serve as the bar
                // background.
                getSupportActionBar().setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), R.color.toolbar_background, null));
                break;
            case VAULT_NEW_WITH_SERVICE:
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setBackgroundDrawable(transparentDrawable);
                setSearchVisible(false);
                break;
            case VAULT_DETAIL:
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setBackgroundDrawable(transparentDrawable);
                setSearchVisible(false);
                break;
        }

        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts when a ServiceListFragment is held under its tag, which in practice means the
     * VAULT_NEW list; it shows the popular services together with the repository size.
     */
    private void refreshPopularServices() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SERVICE_LIST_FRAGMENT);
        if (fragment != null && fragment instanceof ServiceListFragment) {
            ((ServiceListFragment) fragment).showServices(ServicesListBuilder.buildItems(domainRepository.getAllPopular(), domainRepository.getSize()), true);
        }
    }

    /**
     * Restoring the popular list undoes the filtered results that filterServices put there while
     * searching.
     */
    private void closeSearchIfOpen() {
        if (mSearchView.isOpen()) {
            mSearchView.close();
            refreshPopularServices();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events posted while the activity is paused therefore never reach EventHandler.
        detailEventBus.register(busListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        detailEventBus.unregister(busListener);
    }


    /**
     * Otto subscribers live on this inner class and reach the activity's fields and methods
     * through the enclosing instance.
     */
    final class EventHandler {
        @Subscribe
        public void onServiceSearch(ServiceSearchEvent serviceSearchEvent) {
            mSearchView.open();
        }

        @Subscribe
        public void onServiceSelected(ResultHolder item) {
            // A ResultHolder with a null value keeps the previous serviceId (0 if none was
            // chosen), but the form is still rebuilt, and the search is closed with the popular
            // list restored.
            vaultState = VAULT_NEW_WITH_SERVICE;

            if (item.getValue() != null) {
                serviceId = item.getValue().getId();
            }
            initVault();
            updateToolbar();
            closeSearchIfOpen();
        }

        @Subscribe
        public void onDatabaseChanged(DatabaseChangedEvent databaseChangedEvent) {
            // The result is set on every change, even without finishing, so whoever started this
            // screen learns the vault changed when it eventually closes.
            setResult(RESULT_VAULT_CHANGED);
            if (databaseChangedEvent.shouldFinish()) {
                finish();
            }
        }

        @Subscribe
        public void onEditModeChanged(EditModeChangedEvent editEvent) {
            Loggers.appLog.debug("CredentialsDetailActivity - onEditModeChange - editMode = " + editEvent.getFlag());
            // Entering edit mode puts the form on the back stack so Back returns to the detail
            // view; it gets only the record id and login URL, with service 0 and no domain or
            // login. Leaving edit mode swaps in a fresh detail fragment without a back-stack
            // entry.
            if (editEvent.getFlag()) {
                replaceContent(CredentialsCreateOrUpdateFragment.newInstance(recordId,0, null,null, loginUrl), true);
            } else {
                replaceContent(CredentialsDetailFragment.newInstance(recordId), false);
            }

        }

        private void replaceContent(Fragment fragment, boolean backstack) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_fragment_container, fragment);

            if(backstack) {
                // An unnamed back-stack entry; Back pops this replace and restores the fragment it
                // displaced.
                transaction.addToBackStack((String) null);
            }

            transaction.commit();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_services, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        // Only the service-list state offers search; setSearchVisible can change this later.
        searchMenuItem.setVisible(vaultState == VAULT_NEW);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the search item is consumed here; anything else, including the up button, goes to
        // the superclass.
        boolean handled = true;
        if (id == R.id.action_search) {
            mSearchView.open();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Builds one transaction for the current state and commits it at the end, so all adds and
     * replaces for a state apply together.
     */
    private void initVault() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment iconFragment;
        Fragment detailFragment;
        Fragment createUpdateFragment;
        Fragment fragment;

        Loggers.appLog.debug("CredentialsDetailActivity - initVault state=" + vaultState);

        switch (vaultState) {
            case VAULT_NEW:
                //show service list
                Loggers.appLog.debug("CredentialsDetailActivity - initVault = new record");
                // A new list fragment is added only when the manager holds none under this tag.
                fragment = getSupportFragmentManager().findFragmentByTag(TAG_SERVICE_LIST_FRAGMENT);
                if (fragment == null) {
                    fragment = ServiceListFragment.newInstance();
                    transaction
                            .add(R.id.content_fragment_container, fragment, TAG_SERVICE_LIST_FRAGMENT);
                }
                break;
            case VAULT_NEW_WITH_SERVICE:
                //show create fragment
                // hide search if service selected
                Loggers.appLog.debug("CredentialsDetailActivity - initVault = state service selected");
                setSearchVisible(false);
                // The icon fragment gets only the record and service ids, while the form also
                // receives the prefilled domain, login and login URL.
                iconFragment = IconGeneratorFragment.newInstanceWithDomainInfo(recordId, serviceId);
                createUpdateFragment = CredentialsCreateOrUpdateFragment.newInstance(recordId, serviceId, prefilledDomain, login, loginUrl);

                // The form is stored under the detail tag, so a later move to VAULT_DETAIL finds
                // it and replaces the content rather than adding a second fragment on top.
                transaction
                        .replace(R.id.content_fragment_container, createUpdateFragment, TAG_CREDENTIALS_DETAIL_FRAGMENT)
                        .add(R.id.icon_fragment_container, iconFragment, TAG_ICON_GENERATOR_FRAGMENT);
                break;
            case VAULT_DETAIL:
                //show detail
                Loggers.appLog.debug("CredentialsDetailActivity - initVault = update record");
                iconFragment = getSupportFragmentManager().findFragmentByTag(TAG_ICON_GENERATOR_FRAGMENT);
                if (iconFragment == null) {
                    // Add
                    transaction.add(R.id.icon_fragment_container, IconGeneratorFragment.newInstanceWithDomain(recordId, prefilledDomain), TAG_ICON_GENERATOR_FRAGMENT);
                    Loggers.appLog.debug("CredentialsDetailActivity - initVault ADD iconFragment");
                } else {
                    // Replace for recreation
                    transaction.replace(R.id.icon_fragment_container, iconFragment);
                    Loggers.appLog.debug("CredentialsDetailActivity - initVault REPLACE iconFragment");
                }

                detailFragment = getSupportFragmentManager().findFragmentByTag(TAG_CREDENTIALS_DETAIL_FRAGMENT);
                Loggers.appLog.debug("CredentialsDetailActivity Content fragment is =" + detailFragment);
                if (detailFragment == null) {
                    // Add
                    transaction.add(R.id.content_fragment_container, CredentialsDetailFragment.newInstance(recordId), TAG_CREDENTIALS_DETAIL_FRAGMENT);
                    Loggers.appLog.debug("CredentialsDetailActivity - initVault ADD contentFragment");
                } else {
                    // Replace for recreation
                    transaction.replace(R.id.content_fragment_container, CredentialsDetailFragment.newInstance(recordId));
                    Loggers.appLog.debug("CredentialsDetailActivity - replace ADD contentFragment");
                }
                break;
        }

        // commit schedules the transaction; the fragments attach when the manager runs pending
        // transactions, not before this returns.
        transaction.commit();
    }

    private void setSearchVisible(boolean isVisible) {
        Loggers.appLog.debug("Setting visibility " + isVisible);

        // searchMenuItem stays null until onCreateOptionsMenu runs, so during onCreate only the
        // menu invalidation below takes effect.
        if (this.searchMenuItem != null && mSearchView != null) {
            refreshPopularServices();
            searchMenuItem.setVisible(isVisible);
        }
        // Invalidating makes onCreateOptionsMenu run again, and it resets the item's visibility
        // from vaultState.
        invalidateOptionsMenu();
    }

    /**
     * Example: an empty query lists every domain sorted; a query such as "ma" lists
     * getDomainsByName("ma", false). Both go through buildPopularItems and showServices with
     * false, whereas refreshPopularServices passes true.
     */
    private void filterServices(String query) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_SERVICE_LIST_FRAGMENT);
        if (fragment instanceof ServiceListFragment) {
            List<? extends DomainEntry> domains;
            if (TextUtils.isEmpty(query)) {
                domains = domainRepository.getAllSorted();
            } else {
                domains = domainRepository.getDomainsByName(query, false);
            }
            List<ServicesListAdapter.Item> items = ServicesListBuilder.buildPopularItems(domains);
            ((ServiceListFragment) fragment).showServices(items, false);
        }
    }

    @Override
    protected boolean isLockRequired() {
        // Comes from the boolean extra set by createSurviveLogoutIntent; false when absent.
        return lockEnabled;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, which also restores the popular list; only with search
        // closed does it leave the screen.
        if (mSearchView.isOpen()) {
            closeSearchIfOpen();
            return; // close the search view and nothing else
        } else {
            super.onBackPressed();
        }
    }
}
