/*
 * Developer screen fragment that gets its dependencies injected in onCreate and inflates a layout
 * with a single log text view. It binds that view, shows a fixed greeting in it, and shows a short
 * toast when the log is tapped. The binding made in onCreateView is released in onDestroyView.
 */
package com.avast.android.passwordmanager.fragment.development;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppSettings;
import com.avast.android.passwordmanager.di.LoginController;

import javax.inject.Inject;

public class MainDeveloperFragment extends Fragment {

    private Unbinder unbinder;

    @Inject
    public AppSettings presenter;

    @Inject
    public LoginController accountSession;

    @BindView(R.id.log)
    TextView mLog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onCreateView, so the injected fields are set before
        // any view exists.
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        mLog.setText("I eat passwords for breakfast..\n\n");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls mLog and removes the click listener, so the fragment keeps no reference
        // to the destroyed view hierarchy. It throws if called twice without a new bind.
        unbinder.unbind();
    }

    @OnClick(R.id.log)
    void onClicked() {
        Toast.makeText(getActivity(), "Clicked.", Toast.LENGTH_SHORT).show();
    }
}
