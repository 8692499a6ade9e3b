/*
 * Supplies two tab fragments to a ViewPager: position 0 gets a new credentials list fragment and
 * position 1 a new secure notes list fragment. The constructor passes the instance to the
 * application component's inject before any page is requested.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.fragment.CredentialsListFragment;
import com.avast.android.passwordmanager.fragment.SecureNotesListFragment;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    public static final int CREDENTIALS_POSITION = 0;
    public static final int SECURE_NOTES_POSITION = 1;

    Context context;

    public SectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public Fragment getItem(int position) {
        BaseListFragment fragment = null;
        switch (position) {
            case CREDENTIALS_POSITION:
                fragment = CredentialsListFragment.newInstance();
                break;
            case SECURE_NOTES_POSITION:
                fragment = SecureNotesListFragment.newInstance();
                break;
        }
        // Any position other than the two constants returns null; the getCount of 2 keeps the
        // pager from asking for such a position.
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
