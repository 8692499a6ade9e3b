/*
 * Hosts a single fragment for deleting the local vault beneath a white-titled toolbar whose
 * navigation button finishes the screen. start launches it for a result with a fixed request code;
 * onCreate binds views, configures the toolbar, and installs the fragment only on a fresh start.
 */
package com.avast.android.passwordmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.AppBaseActivity;
import com.avast.android.passwordmanager.fragment.DeleteLocalVaultFragment;
import android.support.v4.app.FragmentManager;

public final class DeleteVaultActivity extends AppBaseActivity {

    /**
     * The starting activity's onActivityResult receives this value as its requestCode.
     */
    private static final int RC_DELETE_VAULT = 8848;
    private static final String TAG_DELETE_LOCAL_VAULT_FRAGMENT = "DeleteLocalVaultFragment";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private FragmentManager fragmentManager;

    /**
     * Takes an Activity because startActivityForResult delivers the result back to that activity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, DeleteVaultActivity.class);
        activity.startActivityForResult(intent, RC_DELETE_VAULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_vault);
        ButterKnife.bind(this);

        setupToolbar();

        fragmentManager = getSupportFragmentManager();

        // On recreation the manager restores the delete fragment itself, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            showDeleteFragment();
        }
    }

    private void setupToolbar() {
        // setSupportActionBar has to precede the getSupportActionBar calls below, which return the
        // bar backed by mToolbar.
        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitleTextAppearance(this, R.style.DeleteVaultToolbarTitleText);
    }

    private void showDeleteFragment() {
        fragmentManager.beginTransaction()
                .replace(R.id.content_fragment_container, DeleteLocalVaultFragment.newInstance(), TAG_DELETE_LOCAL_VAULT_FRAGMENT)
                .commit();
    }
}
