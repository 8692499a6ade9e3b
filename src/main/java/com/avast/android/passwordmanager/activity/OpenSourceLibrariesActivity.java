/*
 * Sets up a toolbar with a white title from activity_open_source_libs_title and a navigation icon
 * that finishes the activity. It then places the fragment built by OpenSourceLibrariesBuilder into
 * fragment_container. Unlike FeedbackActivity, it has no saved-state or tag check, so each
 * onCreate commits a fresh fragment.
 */
package com.avast.android.passwordmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avast.android.passwordmanager.R;
import com.avast.android.passwordmanager.di.LockableActivity;
import com.avast.android.passwordmanager.di.OpenSourceLibrariesBuilder;

public class OpenSourceLibrariesActivity extends LockableActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_opensource_libraries);

        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setTitle(getString(R.string.activity_open_source_libs_title));
        // A new builder is created each time, and its fragment replaces the container contents on
        // every create, including after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new OpenSourceLibrariesBuilder().createFragment()).commit();
    }

    @Override
    protected boolean isLockRequired() {
        return false;
    }
}
