/*
 * Supplies a list fragment that shows the LIBRARIES strings, one per row in declared order, using
 * the platform's single-line text row layout. createFragment returns a new fragment on each call,
 * and that fragment attaches its adapter once its activity exists.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

/**
 * Builds the licences screen: one row per open-source library the app is built with.
 */
public class OpenSourceLibrariesBuilder {

    // The libraries the build ships (the runtime dependencies of pom.xml), with their licences.
    static final String[] LIBRARIES = {
            "Android Support Library 28.0.0 (appcompat-v7, design, recyclerview-v7, preference-v7, support-v4, cardview-v7, customtabs) - Apache 2.0",
            "Android Multidex 1.0.3 - Apache 2.0",
            "Butter Knife 8.0.1 - Apache 2.0",
            "Otto 1.3.8 - Apache 2.0",
            "Dagger 2.0.2 - Apache 2.0",
            "javax.inject 1 - Apache 2.0",
            "Protocol Buffers 2.5.0 - BSD",
            "Retrofit 1.9.0 - Apache 2.0",
            "Retrofit 1 OkHttp3 Client 1.1.0 - Apache 2.0",
            "OrmLite 5.1 - ISC",
            "Spongy Castle 1.58.0.0 - MIT",
            "Apache Commons Codec 1.15 - Apache 2.0",
            "Kotlin Standard Library - Apache 2.0",
            "Android-Job 1.1.11 - Apache 2.0",
            "Cat 1.0.5 - Apache 2.0",
            "Android Sliding Up Panel 3.2.1 - Apache 2.0",
            "ZXing Android Embedded 3.6.0 - Apache 2.0",
            "Facebook SDK 4.42.0 - Facebook Platform License",
            "Google Play Services Analytics 8.4.0 - Android SDK License",
            "Picasso 2.5.2 - Apache 2.0",
            "Sticky Headers RecyclerView 0.4.3 - Apache 2.0",
            "LeakCanary 1.5.4 - Apache 2.0",
    };

    public Fragment createFragment() {
        // A new instance per call; nothing is shared between the fragments beyond the static
        // LIBRARIES array they display.
        return new LibrariesFragment();
    }

    /**
     * Public and static so the framework can re-create it through its no-argument constructor
     * after a configuration change or process restart.
     */
    public static class LibrariesFragment extends ListFragment {
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The adapter is set here rather than in a constructor because the ArrayAdapter needs
            // a Context, and getActivity() only supplies one once the fragment is attached to its
            // activity.
            setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, LIBRARIES));
        }
    }
}
