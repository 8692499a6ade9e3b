/*
 * Base for forms that create a record. After injection it enters edit mode at once. The done
 * action saves the form through the subclass's loadRecord, stops after the first successful save,
 * and then posts DatabaseChangedEvent.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

public abstract class SaveFormFragment extends BaseDetailsFragment {

    public MainThreadBus eventBus;
    public Unbinder unbinder;

    /**
     * Set only after a successful save; it blocks further saves, so repeated done taps do not
     * store the record twice.
     */
    private boolean formSaved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
        applyEditing(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_done:
                updateNavigationIcon();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void updateNavigationIcon() {
        if (formSaved) {
            Loggers.appLog.debug("Action done clicked when we already saved form.");
            return;
        }
        // A false result leaves formSaved false, so the user can correct the form and press done
        // again; keyboard hiding and the bus event happen only on success.
        if (loadRecord()) {
            formSaved = true;
            KeyboardUtils.hideKeyboardLater(getActivity());
            eventBus.post(new DatabaseChangedEvent(true));
        }
    }

    protected abstract boolean loadRecord();
}
