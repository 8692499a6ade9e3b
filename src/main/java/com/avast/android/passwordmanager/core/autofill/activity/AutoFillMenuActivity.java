/*
 * Shows a bottom sliding panel listing the stored credentials that match a web domain or an app
 * package, so the user can pick one to autofill or create a new record. The two static starters
 * put the target into intent extras. onCreate reads them, searches the records manager and builds
 * one row per match, or a single add-account row, then sizes the panel to fit. Picking a row posts
 * events on the main-thread bus, which is registered only between onResume and onPause. Back, an
 * outside tap or lock hides the panel and the slide listener then finishes, while pausing or a
 * logout event finishes at once without animation.
 */
package com.avast.android.passwordmanager.core.autofill.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.passwordmanager.core.R;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.core.utils.PackageUtils;
import com.avast.android.passwordmanager.di.AppPreferences;
import com.avast.android.passwordmanager.di.ComponentHolder;
import com.avast.android.passwordmanager.di.DescriptionValue;
import com.avast.android.passwordmanager.di.PasswordStorage;
import com.avast.android.passwordmanager.di.IdNamePair;
import com.avast.android.passwordmanager.di.PasswordManagerSettings;
import com.avast.android.passwordmanager.di.InitialsHelper;
import com.avast.android.passwordmanager.di.LabelValue;
import com.avast.android.passwordmanager.di.LogTags;
import com.avast.android.passwordmanager.di.MainThreadEventBus;
import android.support.v4.content.ContextCompat;
import com.avast.android.passwordmanager.di.PasswordManager;
import com.avast.android.passwordmanager.di.PendingAutofill;
import com.avast.android.passwordmanager.di.RecordsManager;
import com.avast.android.passwordmanager.di.SessionLoggedOutEvent;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.ToolbarActivity;
import com.avast.android.passwordmanager.di.VaultSession;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import javax.inject.Inject;

public class AutoFillMenuActivity extends ToolbarActivity {

    private LinearLayout menuWrapper;
    private SlidingUpPanelLayout slidingPanel;
    private Toolbar toolbar;
    /**
     * Web domain from extra_domain; stays null when started through startForPackage or without
     * extras.
     */
    private String domain;
    private String packageName;
    private String login;
    private String loginUrl;
    /**
     * True only for startForPackage; getSearchTarget and resolveDomain use it to choose between
     * packageName and domain.
     */
    private boolean isNative;

    // injected services
    @Inject
    public Context context;

    /**
     * Supplies the class names of the editor and start activities, which are launched by name, not
     * by class reference.
     */
    @Inject
    public AppPreferences activityClassNames;

    @Inject
    public LayoutInflater layoutInflater;

    @Inject
    public RecordsManager credentialsSearcher;

    @Inject
    public VaultSession lockManager;

    /**
     * Loads site icons into row images; bindCredentialIcon falls back to a tinted circle with
     * initials when this returns false.
     */
    @Inject
    public PasswordStorage domainIconLoader;

    @Inject
    public MainThreadEventBus eventBus;

    @Inject
    public PackageUtils packageUtils;

    /**
     * Starts the menu for a web page; extra_native false makes onCreate search by domain first.
     * NEW_TASK is added only for a non-Activity caller, since Android rejects starting an activity
     * from such a context without it. CLEAR_TOP removes activities above a running instance, and
     * the menu stays out of recents and opens without animation.
     */
    public static void startForDomain(Context context, String domain, String packageName, String login, String loginUrl) {
        final Intent accountsIntent = new Intent(context, AutoFillMenuActivity.class);
        if (!(context instanceof Activity)) {
            accountsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        accountsIntent.putExtra("extra_domain", domain);
        accountsIntent.putExtra("extra_package_name", packageName);
        accountsIntent.putExtra("extra_login", login);
        accountsIntent.putExtra("extra_login_url", loginUrl);
        accountsIntent.putExtra("extra_native", false);

        accountsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        );

        context.startActivity(accountsIntent);
    }

    /**
     * Starts the menu for a native app login screen; no domain or login URL is passed, so those
     * fields stay null and onCreate searches by package.
     */
    public static void startForPackage(Context context, String packageName, String login) {
        final Intent accountsIntent = new Intent(context, AutoFillMenuActivity.class);
        if (!(context instanceof Activity)) {
            accountsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        accountsIntent.putExtra("extra_package_name", packageName);
        accountsIntent.putExtra("extra_login", login);
        accountsIntent.putExtra("extra_native", true);

        accountsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        );

        context.startActivity(accountsIntent);
    }

    /**
     * Delivered only while registered (onResume to onPause); closes without the slide-out so the
     * list leaves the screen at once.
     */
    @Subscribe
    public void onLogoutEvent(SessionLoggedOutEvent e) {
        LogTags.autofillLog.debug("AutofillMenuActivity - CoreLogoutEvent - closing menu");
        closeMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: the rest of onCreate, setupTitle included, uses the injected fields.
        ComponentHolder.getComponent().inject(this);

        setContentView(R.layout.core_activity_auto_fill_menu);

        LogTags.autofillLog.debug("Autofill menu activity created");

        menuWrapper = (LinearLayout) findViewById(R.id.autofill_menu_wrapper);
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.autofill_menu_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        setupTitle();
        // Only onPanelHidden acts: hidePanel sets the HIDDEN state, and finishing here lets the
        // slide-out finish before the activity ends.
        slidingPanel.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                LogTags.autofillLog.debug("Autofill Sliding panel - onPanelSlide");
            }

            @Override
            public void onPanelCollapsed(View panel) {
                LogTags.autofillLog.debug("Autofill Sliding panel - onPanelCollapsed");
            }

            @Override
            public void onPanelExpanded(View panel) {
                LogTags.autofillLog.debug("Autofill Sliding panel - onPanelExpanded");
            }

            @Override
            public void onPanelAnchored(View panel) {
                LogTags.autofillLog.debug("Autofill Sliding panel - onPanelAnchored");
            }

            @Override
            public void onPanelHidden(View panel) {
                LogTags.autofillLog.debug("Autofill Sliding panel - onPanelHidden");
                finish();
            }

        });
        setSupportActionBar(toolbar);

        // Without extras every field stays null and isNative false, which leads to the branch that
        // hides the panel.
        if (getIntent().getExtras() != null) {
            domain = getIntent().getExtras().getString("extra_domain");
            packageName = getIntent().getExtras().getString("extra_package_name");
            login = getIntent().getExtras().getString("extra_login");
            loginUrl = getIntent().getExtras().getString("extra_login_url");
            isNative = getIntent().getExtras().getBoolean("extra_native");
        }

        // A domain counts only for web starts. Example: startForPackage(ctx, pkg, login) gives
        // domain null and isNative true, so findCredentialsLiteByUrl(pkg) runs.
        if (domain != null && !isNative) {
            // displaying result for webpage/domain
            LogTags.autofillLog.debug("AutofillMenuActivity - Searching accounts by domain " + domain);
            displayCredentials(credentialsSearcher.findCredentialsLite(domain));
        } else if (packageName != null) {
            // displaying result for app/native login screen/package
            LogTags.autofillLog.debug("AutofillMenuActivity - Searching accounts by packageName " + packageName);
            displayCredentials(credentialsSearcher.findCredentialsLiteByUrl(packageName));
        } else {
            // no domain & package detected
            LogTags.autofillLog.debug("AutofillMenuActivity - closing - packageName and domain null");
            // Nothing to search: the panel is hidden and onPanelHidden then finishes the activity.
            hidePanel();
        }

        // Tapping the area around the panel dismisses it the same way as back.
        findViewById(R.id.autofill_main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.core_menu_autofill, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Every selected item, including ones the superclass handles, posts its title before
        // dispatch.
        eventBus.post(new DescriptionValue((String) item.getTitle()));

        if (id == R.id.action_open_app) {
            openApp();
            return true;
        } else if (id == R.id.action_new_record) {
            // The menu stays open here, but starting the editor pauses this activity and onPause
            // then finishes it.
            startCreateActivity(resolveDomain(), login, loginUrl);
            return true;
        } else if (id == R.id.action_lock) {
            // Locks first, then hides the panel; finish follows from onPanelHidden.
            lockManager.lockSession();
            hidePanel();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so bus events reach only a foreground menu.
        eventBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        eventBus.unregister(this);
        // Leaving the foreground, for example by opening the editor, always ends the menu, so it
        // never resumes with stale results.
        closeMenu();
    }

    /**
     * Fills menuWrapper with rows and sets the collapsed panel height. Rows treat null and empty
     * lists alike, but the height code skips a null list, leaving the height at 0.
     */
    private void displayCredentials(final List<CredentialsLite> credentialsList) {
        int contentHeight = 0;

        if (credentialsList == null || credentialsList.size() == 0) {
            // if there are no search results, display button to create a new password.
            LogTags.autofillLog.debug("AutofillMenuActivity - Displaying 'add account' row");
            // Inset for the plus image inside its coloured circle, applied on all four sides
            // below.
            final int padding = (int) getResources().getDimensionPixelOffset(R.dimen.core_autofill_menu_icon_padding);
            RelativeLayout newRecord = (RelativeLayout) layoutInflater.inflate(R.layout.core_item_record_layout, null);
            ImageView icon = (ImageView) newRecord.findViewById(R.id.autofill_menu_item_icon);
            ((TextView) newRecord.findViewById(R.id.autofill_menu_item_title)).setText(getResources().getString(R.string.core_autofill_menu_new_account));
            // The subtitle shows the login being filled, or is removed from the layout when the
            // login is null or empty.
            if (!TextUtils.isEmpty(login)) {
                ((TextView) newRecord.findViewById(R.id.autofill_menu_item_subtitle)).setText(login);
            } else {
                newRecord.findViewById(R.id.autofill_menu_item_subtitle).setVisibility(View.GONE);
            }

            // The cast requires the row layout's icon background to be a GradientDrawable; it is
            // tinted as the add button.
            GradientDrawable iconDrawable = (GradientDrawable) icon.getBackground();
            iconDrawable.setColor(ContextCompat.getColor(context, R.color.core_autofill_add_account_button_background));
            icon.setImageResource(R.drawable.overlay_ic_action_add);
            icon.setPadding(padding, padding, padding, padding);

            newRecord.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the search target before opening the editor; the target may be null.
                    eventBus.post(new LabelValue(getSearchTarget()));
                    LogTags.autofillLog.debug("AutofillMenuActivity - Clicked on create new account " + loginUrl);
                    startCreateActivity(resolveDomain(), login, loginUrl);
                }
            });

            menuWrapper.addView(newRecord);
            menuWrapper.requestLayout();
        } else {
            LogTags.autofillLog.debug("AutofillMenuActivity - Display " + credentialsList);
            for (final CredentialsLite credentials : credentialsList) {
                RelativeLayout accountRow = (RelativeLayout) layoutInflater.inflate(R.layout.core_item_record_layout, null);

                final ImageView icon = (ImageView) accountRow.findViewById(R.id.autofill_menu_item_icon);
                final TextView abbrev = (TextView) accountRow.findViewById(R.id.autofill_menu_item_abbrev);
                LogTags.autofillLog.debug("AutofillMenuActivity - Item " + credentials.getTitle() + " " + credentials.getUrl());

                ((TextView) accountRow.findViewById(R.id.autofill_menu_item_title)).setText(credentials.getTitle());
                ((TextView) accountRow.findViewById(R.id.autofill_menu_item_subtitle)).setText(credentials.getUsername());

                bindCredentialIcon(credentials, icon, abbrev);

                accountRow.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        LogTags.autofillLog.debug("AutofillMenuActivity - Clicked on account - sending autofill event");

                        // The target can be null even with rows shown: a web start without a
                        // domain but with a package searches by package, yet getSearchTarget
                        // returns the null domain. Then no autofill events go out, but the menu
                        // still closes.
                        String searchTarget = getSearchTarget();
                        if (searchTarget != null) {
                            // PendingAutofill carries the target and the number of matches shown;
                            // IdNamePair then names the chosen record for that same target.
                            eventBus.post(new PendingAutofill(searchTarget, credentialsList.size()));
                            eventBus.post(new IdNamePair(credentials.getRecordId(), searchTarget));
                        }

                        // Closes without the slide-out animation, unlike the hidePanel paths.
                        closeMenu();
                    }

                });

                menuWrapper.addView(accountRow);
            }

            menuWrapper.requestLayout();
        }

        int toolbarHeight = getResources().getDimensionPixelOffset(R.dimen.core_autofill_menu_toolbar_height);

        // Fewer than four rows show in full, minus one pixel; an empty list counts the add row.
        // With toolbar t=56 and row h=72: empty gives 56+72-1=127, two rows give 56+144-1=199.
        // Four or more show three and a half rows: 56+216+36=308, so the half row hints at
        // scrolling.
        if (credentialsList != null) {
            if (credentialsList.size() < 4) {
                if (credentialsList.isEmpty()) {
                    // showing plus button to add a new account
                    contentHeight += getResources().getDimensionPixelOffset(R.dimen.core_overlay_account_min_height);
                }
                contentHeight += toolbarHeight + credentialsList.size() * getResources().getDimensionPixelOffset(R.dimen.core_overlay_account_min_height) - 1; // one pixel less than the full rows
            } else {
                // three and a half rows are visible
                contentHeight = toolbarHeight + 3 * getResources().getDimensionPixelOffset(R.dimen.core_overlay_account_min_height) + (getResources().getDimensionPixelOffset(R.dimen.core_overlay_account_min_height) / 2);
            }
        }

        slidingPanel.setPanelHeight(contentHeight);
    }

    /**
     * packageName for native starts, domain otherwise; either may be null.
     */
    private String getSearchTarget() {
        return isNative ? packageName : domain;
    }

    /**
     * Gives the editor a domain to prefill: web starts pass the domain through, and native starts
     * take the first domain stored for the package or, when none exists, the alias from
     * PackageUtils.
     */
    private String resolveDomain() {
        if (isNative) {
            // For a native app, use the first domain found for the package, else its alias
            List<String> domains = credentialsSearcher.getDomains(packageName);
            return domains.isEmpty() ? packageUtils.getAliasedDomain(packageName) : domains.get(0);
        } else {
            return domain;
        }
    }

    /**
     * Uses the site icon when one loads and drops the circle background. Otherwise it clears the
     * image, tints the circle with the colour settings maps from the record's icon background id,
     * and shows the title and URL initials in the label.
     */
    private void bindCredentialIcon(CredentialsLite credentialsLite, ImageView icon, TextView labelView) {
        int colorId = (int) credentialsLite.getIconBackgroundId();

        // search domain icon
        if (domainIconLoader.loadDomainIconToImageView(credentialsLite.getUrl(), icon)) {
            icon.setBackground(null);
        } else {
            // no icon, use colored circle
            icon.setImageDrawable(null);
            // With no settings the circle keeps its layout colour, but the initials are still set
            // below.
            PasswordManagerSettings indexResolver = PasswordManager.getInstance().getSettings();
            if (indexResolver != null) {
                // mutate() gives this row its own drawable state, so the tint does not spread to
                // other rows sharing the same background.
                GradientDrawable iconDrawable = (GradientDrawable) icon.getBackground().mutate();
                iconDrawable.setColor(indexResolver.indexOf(colorId));
            }

            labelView.setText(InitialsHelper.initialsOf(credentialsLite.getTitle(), credentialsLite.getUrl()));
        }
    }

    /**
     * Opens the editor by the class name from preferences, with the domain, login and login URL as
     * extras. With no name configured nothing starts and only an error is logged.
     */
    private void startCreateActivity(String domain, String login, String loginUrl) {
        final String editorActivityName = activityClassNames.getEditorActivityName();
        if (editorActivityName != null && !editorActivityName.isEmpty()) {
            Intent intent = new Intent();

            LogTags.autofillLog.debug("Starting create activity " + activityClassNames.getEditorActivityName());

            intent.setClassName(context, activityClassNames.getEditorActivityName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            intent.putExtra("domain_prefilled_value", domain);
            intent.putExtra("extra_login", login);
            intent.putExtra("extra_login_url", loginUrl);

            startActivity(intent);
        } else {
            LogTags.autofillLog.error("No classname for passwords editor activity specified.");
        }
    }

    /**
     * Starts the app's start activity in a fresh task (CLEAR_TASK clears any existing one) and
     * closes the menu; with no class name configured the menu stays open and an error is logged.
     */
    private void openApp() {
        final String startActivityName = activityClassNames.getStartActivityName();
        if (startActivityName != null && !startActivityName.isEmpty()) {
            Intent intent = new Intent();
            intent.setClassName(context, startActivityName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

            closeMenu();
        } else {
            LogTags.autofillLog.error("No classname for launcher activity");
        }
    }

    /**
     * overridePendingTransition(0, 0) right after finish() suppresses the exit animation.
     */
    private void closeMenu() {
        // finish without a closing animation
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Posting delays setTitle until after onCreate, setSupportActionBar included, has run, so that
     * call cannot overwrite the styled title.
     */
    private void setupTitle() {
        final String brandLabel = getString(R.string.core_avast);
        final String passwordsLabel = getString(R.string.core_section_passwords);
        final Spannable title = buildTitle(context, brandLabel, passwordsLabel);

        toolbar.post(new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(title);
            }
        });
    }

    /**
     * Uppercases both labels and styles from the end of the brand label to the end. Example: "Abc"
     * and "Passwords" give "ABC PASSWORDS", with spans over indexes 3 to 13, so " PASSWORDS" is
     * bold and white and the brand keeps the toolbar style. INCLUSIVE_INCLUSIVE extends the style
     * to text inserted at either edge.
     */
    public static Spannable buildTitle(Context ctx, String brandLabel, String passwordsLabel) {
        // Create a builder with a string containing both labels.
        final SpannableStringBuilder ssb = new SpannableStringBuilder(brandLabel.toUpperCase() + " "
                + passwordsLabel.toUpperCase());

        // White colour for the section label.
        final ForegroundColorSpan referenceColor = new ForegroundColorSpan(ctx.getResources().getColor(android.R.color.white));
        // Make the text after the first label bold and white.
        ssb.setSpan(new StyleSpan(Typeface.BOLD), brandLabel.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(referenceColor, brandLabel.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return ssb;
    }

    /**
     * Back slides the panel away instead of finishing at once; finish follows in onPanelHidden.
     */
    @Override
    public void onBackPressed() {
        hidePanel();
    }

    /**
     * Only changes the panel state; the activity ends when the slide listener reports the panel
     * hidden.
     */
    private void hidePanel() {
        LogTags.autofillLog.debug("Autofill - sliding panel - hideAndFInish " + slidingPanel.getPanelState());
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

}
