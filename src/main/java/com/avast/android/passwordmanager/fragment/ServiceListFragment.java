/*
 * Shows the list of services in a RecyclerView, filled first by a ServicesLoader under loader id 1
 * and later replaceable through showServices. onCreate injects dependencies and enables the
 * options menu. onCreateView binds views and installs a click listener that tracks each tap and
 * posts the tapped item to the bus, and onDestroyView releases the bindings. The fragment
 * registers itself on the bus only between onResume and onPause, so the back-pressed handler runs
 * only while it is resumed.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.adapter.ServicesListAdapter;
import com.avast.android.passwordmanager.di.BackPressedEvent;
import com.avast.android.passwordmanager.di.HomePressedEvent;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.RecyclerItemClickListener;
import com.avast.android.passwordmanager.di.ServicesEvents;
import com.avast.android.passwordmanager.di.ServicesListBuilder;
import com.avast.android.passwordmanager.di.ServicesLoader;
import com.squareup.otto.Subscribe;
import com.avast.android.passwordmanager.di.TrackingDispatcher;

import java.util.List;

import javax.inject.Inject;

/**
 * Shows a list of services
 */
public class ServiceListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<ServicesListAdapter.Item>> {

	@Inject public Context context;

	@BindView(R.id.services_list) RecyclerView mPasswordsRecyclerView;
	@BindView(R.id.passwords_progress_bar) ProgressBar mProgressBar;

	RecyclerView.LayoutManager layoutManager;

	@Inject public ServicesListAdapter adapter;

	public static ServiceListFragment newInstance() {
		return new ServiceListFragment();
	}

	@Inject public MainThreadBus eventBus;

	@Inject public TrackingDispatcher tracker;

	/**
	 * Set by showServices and read on each tap to choose the tracking event; it stays false until
	 * showServices is called.
	 */
	private boolean searchActive;

	private Unbinder unbinder;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection follows super.onCreate here; the injected fields are first used in onStart and
		// onCreateView, which run later.
		PasswordManagerApplication.getAppComponent().inject(this);
		setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		tracker.trackScreen("340-services");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = inflater.inflate(R.layout.fragment_list_service, container, false);
		// Kept so that onDestroyView can release the bound views.
		unbinder = ButterKnife.bind(this, root);

		mPasswordsRecyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(context);
		mPasswordsRecyclerView.setLayoutManager(layoutManager);
		mPasswordsRecyclerView.setAdapter(adapter);

		mPasswordsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				ServicesListAdapter.Item item = adapter.getItem(position);

				// Items of view type 0 count as custom services; together with searchActive, this
				// picks one of four tracking events.
				boolean customService = adapter.getItemViewType(position) == 0;
				if (searchActive) {
					if (customService) {
						tracker.trackEvent(ServicesEvents.topTenCustomService());
					} else {
						tracker.trackEvent(ServicesEvents.topTenKnownService());
					}
				} else {
					if (customService) {
						tracker.trackEvent(ServicesEvents.servicesListCustomService());
					} else {
						tracker.trackEvent(ServicesEvents.servicesListKnownService());
					}
				}

				// Tracking has already run even when getItem returns null; an event is posted only
				// when both the item and its wrapped event are non-null.
				if (item != null) {
					Object event = ServicesListBuilder.wrapItem(item);
					if (event != null) {
						eventBus.post(event);
					}
				}
			}
		}));

		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The progress bar is hidden only when this load finishes; onLoaderReset leaves the
		// adapter's items untouched.
		getLoaderManager().initLoader(1, null, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		eventBus.register(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		eventBus.unregister(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public Loader<List<ServicesListAdapter.Item>> onCreateLoader(int id, Bundle args) {
		return new ServicesLoader(context);
	}

	@Override
	public void onLoadFinished(Loader<List<ServicesListAdapter.Item>> loader, List<ServicesListAdapter.Item> data) {
		onServicesLoaded(loader, data);
	}

	public void onServicesLoaded(Loader<List<ServicesListAdapter.Item>> loader, List<ServicesListAdapter.Item> services) {
		// Hides the progress bar, then swaps in the same adapter so RecyclerView rebinds every row
		// with the loaded items.
		showProgress(false);
		adapter.setItems(services);
		mPasswordsRecyclerView.swapAdapter(adapter, false);
	}

	@Override
	public void onLoaderReset(Loader<List<ServicesListAdapter.Item>> loader) {

	}

	/**
	 * Replaces whatever the loader delivered, and records searchActive for the tracking of later
	 * taps.
	 */
	public void showServices(List<ServicesListAdapter.Item> items, boolean searchActive) {
		this.searchActive = searchActive;
		adapter.setItems(items);
		mPasswordsRecyclerView.swapAdapter(adapter, false);
	}

	private void showProgress(boolean show) {
		if (show) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home is consumed after a HomePressedEvent is posted; any other item returns false,
			// so the activity or other fragments can handle it.
			case android.R.id.home:
				eventBus.post(new HomePressedEvent());
				return true;

			default:
				return false;
		}
	}

	@Subscribe
	public void onBackPressed(BackPressedEvent event) {
		// getActivity returns null once the fragment is detached, so finish is called only while
		// it is attached.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
