/*
 * Shows the devices linked to the account in a list with sticky headers, plus a toolbar switch
 * that lets the user stop sync for this device. Dependencies are injected in onCreate, and views
 * are bound in onViewCreated and released in onDestroyView. Device data comes from
 * DeviceIdentityLoader with loader id 0. The load restarts on every resume and whenever the bus
 * posts AuthorizedIdentitiesChangedEvent while the fragment is resumed. onLoadFinished stores the
 * list both here and in the adapter, and item clicks index into the stored list to open a detail
 * screen.
 */
package com.avast.android.passwordmanager.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.account.AvastAccountManager;
import com.avast.android.account.model.AvastAccount;
import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.activity.DeviceManagerDetailActivity;
import com.avast.android.passwordmanager.adapter.DevicesListAdapter;
import com.avast.android.passwordmanager.model.DeviceIdentity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.avast.android.passwordmanager.di.AppSettings2;
import com.avast.android.passwordmanager.di.AuthorizedIdentitiesChangedEvent;
import com.avast.android.passwordmanager.di.DeviceIdentityLoader;
import android.support.v4.content.Loader;
import com.avast.android.passwordmanager.di.Loggers;
import android.support.v4.app.LoaderManager;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.Refreshable;
import com.avast.android.passwordmanager.di.RecyclerItemClickListener;
import com.avast.android.passwordmanager.di.StringUtils;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.SyncFacade;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import java.util.List;

public class DeviceManagerListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<DeviceIdentity>>,
        RecyclerItemClickListener.OnItemClickListener {

    @BindView(R.id.progressContainer)
    View mProgressContainer;

    @BindView(R.id.devices_list)
    RecyclerView mDevicesRecyclerView;

    @BindView(R.id.empty_view_text)
    TextView mEmptyTextView;

    @BindView(R.id.device_manager_account)
    TextView mDeviceAccountTextView;

    @Inject
    public MainThreadBus bus;

    @Inject
    public DevicesListAdapter adapter;

    @Inject
    public AvastAccountManager accountManager;

    @Inject
    public TrackingDispatcher trackingDispatcher;

    @Inject
    public SyncFacade syncFacade;

    @Inject
    public AppSettings2 appSettings;

    private SwitchCompat deviceSwitch;

    private List<DeviceIdentity> devices;

    /**
     * Only a change to unchecked acts, and only when the hosting activity implements Refreshable;
     * turning the switch on does nothing here.
     */
    private CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton view, boolean isChecked) {
            if (getActivity() != null && getActivity() instanceof Refreshable) {
                if (!isChecked) {
                    // Switching off logs this device out.
                    ((Refreshable) getActivity()).onStopSyncRequested();
                }

            }
        }
    };

    private Unbinder unbinder;

    /**
     * Delivered only between onResume and onPause, while the fragment is registered on the bus;
     * restarting drops any in-flight load and loads the identities again.
     */
    @Subscribe
    public void onAuthorizedIdentitiesListChanged(AuthorizedIdentitiesChangedEvent event) {
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onViewCreated, which reads adapter, appSettings and
        // accountManager.
        PasswordManagerApplication.getAppComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_devices_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // setup list
        mDevicesRecyclerView.setHasFixedSize(true);
        mDevicesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDevicesRecyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration adapterDecorator = new StickyRecyclerHeadersDecoration(adapter);
        mDevicesRecyclerView.addItemDecoration(adapterDecorator);

        mDevicesRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this));

        // A stored username wins; otherwise the email of the last connected account is shown, e.g.
        // with three connected accounts the one at index 2. If neither exists, the text view keeps
        // its layout text.
        if (!TextUtils.isEmpty(appSettings.getConnectedAccountUsername())) {
            mDeviceAccountTextView.setText(appSettings.getConnectedAccountUsername());
        } else {
            final List<AvastAccount> avastAccounts = accountManager.getConnectedAccounts();
            if (avastAccounts != null && !avastAccounts.isEmpty()) {
                mDeviceAccountTextView.setText(avastAccounts.get(avastAccounts.size() - 1).getEmail());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so the bus never delivers to a paused
        // fragment.
        bus.register(this);
        // Makes onPrepareOptionsMenu run again, so the switch reflects the current sync state
        // after returning.
        getActivity().invalidateOptionsMenu();
        // Reloads on every resume even without an event, which covers changes posted while the
        // fragment was unregistered.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_device_manager, menu);

        // listen to changes of the switch
        MenuItem reminder = menu.findItem(R.id.device_manager_switch);
        // The switch is the menu item's action view; deviceSwitch is only set once this runs, and
        // onPrepareOptionsMenu relies on it.
        deviceSwitch = (SwitchCompat) reminder.getActionView();
        deviceSwitch.setOnCheckedChangeListener(switchListener);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The listener is detached while the state is set from code, so matching the switch to
        // isSelfIdentityPending never triggers onStopSyncRequested; it is then reattached for user
        // changes.
        deviceSwitch.setOnCheckedChangeListener(null);
        deviceSwitch.setChecked(syncFacade.isSelfIdentityPending());
        deviceSwitch.setOnCheckedChangeListener(switchListener);
    }

    @OnClick(R.id.device_manager_account_settings)
    public void onAccountSettingsClicked() {
        // Intentionally does nothing.
    }

    @Override
    public Loader<List<DeviceIdentity>> onCreateLoader(int id, Bundle args) {
        return new DeviceIdentityLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader<List<DeviceIdentity>> loader, List<DeviceIdentity> data) {
        // A null result is only logged; the progress container then stays visible and the previous
        // list is kept.
        if (data != null) {
            Loggers.appLog.debug("DeviceManagerListFragment - count of identities " + data.size());
            showContent(!data.isEmpty());
            setDevices(data);
        } else {
            Loggers.appLog.warn("DeviceManagerListFragment - data is null");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the click listener; a second call without a new onViewCreated
        // would throw.
        unbinder.unbind();
    }

    @Override
    public void onLoaderReset(Loader<List<DeviceIdentity>> loader) {
        // ignored
    }

    /**
     * The progress container is hidden in both cases; afterwards exactly one of the empty text and
     * the list is visible.
     */
    private void showContent(boolean hasData) {
        mProgressContainer.setVisibility(View.GONE);

        if (hasData) {
            mEmptyTextView.setVisibility(View.GONE);
            mDevicesRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mEmptyTextView.setVisibility(View.VISIBLE);
            mDevicesRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The same list is kept in devices because onItemClick looks up the tapped position there
     * rather than in the adapter.
     */
    private void setDevices(List<DeviceIdentity> identities) {
        this.devices = identities;
        adapter.setDevices(identities);
        // Swapping in the same adapter with false keeps the existing views for recycling instead
        // of removing them.
        mDevicesRecyclerView.swapAdapter(adapter, false);
    }

    @Override
    public void onItemClick(View view, int position) {
        DeviceIdentity deviceIdentity = this.devices.get(position);
        if (deviceIdentity.isLocal()) {
            // the local device
            DeviceManagerDetailActivity.startActive(getActivity(), deviceIdentity);
        } else if (!syncFacade.isDeviceAuthorizing(StringUtils.encode(deviceIdentity.getIdentity().getKey()))) {
            // another device that is not being authorized yet
            DeviceManagerDetailActivity.startPending(getActivity(), deviceIdentity);
        }
    }
}
