/*
 * Lists the password history of one credentials record. onCreate injects dependencies, reads the
 * record id from the arguments and fills the injected adapter with that record's history. It does
 * this before any view exists, so the list has its items when it first attaches. onCreateView
 * binds the list and gives it a vertical LinearLayoutManager and that adapter. onDestroyView
 * releases the bindings.
 */
package com.avast.android.passwordmanager.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.adapter.CredentialsHistoryListAdapter;
import com.avast.android.passwordmanager.di.MainThreadBus;
import com.avast.android.passwordmanager.di.RecordsRepository;

public class CredentialsHistoryFragment extends Fragment {

    @Inject
    public RecordsRepository credentialsRepository;

    @Inject
    public MainThreadBus usageTracker;

    @Inject
    public Context context;

    @Inject
    public CredentialsHistoryListAdapter adapter;

    @BindView(R.id.credentials_history_list)
    RecyclerView mCredentialsHistoryList;

    /**
     * The layout manager is kept for the fragment's lifetime but only set on the list in
     * onCreateView.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set in onCreateView and used in onDestroyView. The two calls must come in that order.
     */
    private Unbinder unbinder;

    public static CredentialsHistoryFragment newInstance(long recordId) {
        CredentialsHistoryFragment fragment = new CredentialsHistoryFragment();

        Bundle args = new Bundle();
        args.putLong("extra_record_id", recordId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);

        // The fragment must be created through newInstance, because getArguments is dereferenced
        // directly. A missing id reads as 0.
        long id = getArguments().getLong("extra_record_id", 0);

        // Example: an id of 0 or an unknown record leaves the adapter untouched, so an empty list
        // shows. Otherwise the record is looked up twice, once for the null check and once to read
        // its history.
        if (id > 0 && credentialsRepository.getCredentials(id) != null) {
            adapter.setItems(credentialsRepository.getCredentials(id).getPasswordHistory());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_credentials_history, null);
        unbinder = ButterKnife.bind(this, rootView);

        // This tells the RecyclerView that its own size does not change with the adapter's
        // contents, which saves layout passes.
        mCredentialsHistoryList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(context);
        mCredentialsHistoryList.setLayoutManager(layoutManager);
        mCredentialsHistoryList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls mCredentialsHistoryList. A second call without
        // a new bind would throw.
        unbinder.unbind();
    }

}
