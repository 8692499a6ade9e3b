/*
 * Shows a progress screen whose message can change while it is visible. createWithMessage stores
 * the first message in the arguments, and onCreateView shows it. While the fragment is resumed it
 * stays registered on the injected event bus, so StatusEvent posts replace the text. Injection
 * happens in onCreate, before onResume first uses eventBus.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

public class MyAvastProgressFragment extends Fragment {

    private static final String KEY_MESSAGE = "myavast_progress_message";

    MainThreadBus eventBus;

    private TextView messageView;

    public static Fragment createWithMessage(ProgressArgs progressArgs) {
        MyAvastProgressFragment progressFragment = new MyAvastProgressFragment();
        final String message = progressArgs.getMessage();
        // A null or empty message adds no arguments, so the layout's own text stays.
        if (!TextUtils.isEmpty(message)) {
            Bundle bundle = new Bundle(1);
            bundle.putString(KEY_MESSAGE, message);
            progressFragment.setArguments(bundle);
        }
        return progressFragment;
    }

    @Subscribe
    public void onMessageUpdate(StatusEvent progressArgs) {
        messageView.setText(progressArgs.getMessage());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View progressView = inflater.inflate(R.layout.fragment_onboarding_my_avast_progress, container, false);

        Bundle args = getArguments();

        messageView = (TextView) progressView.findViewById(R.id.myavast_progress_message);

        if (args != null && args.containsKey(KEY_MESSAGE)) {
            messageView.setText(args.getString(KEY_MESSAGE));
        }

        return progressView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so a paused fragment gets no updates.
        eventBus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        eventBus.unregister(this);
    }


}
