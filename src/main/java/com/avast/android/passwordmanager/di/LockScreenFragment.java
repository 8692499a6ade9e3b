/*
 * Base for lock-screen fragments: it injects itself through the application component and picks
 * the first screen to show from a lock deadline.
 */
package com.avast.android.passwordmanager.di;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.fragment.PasscodeScreenLockedFragment;

public abstract class LockScreenFragment extends Fragment {

    public Unbinder unbinder;

    /**
     * A deadline still in the future yields the locked screen; otherwise the passcode screen of
     * the given type is returned, which throws for unknown types.
     */
    public static Fragment createStartFragment(long lockScreenUntilMillis, int passwordType) {
        if (isScreenLocked(lockScreenUntilMillis)) {
            return PasscodeScreenLockedFragment.newInstance();
        } else {
            return PasscodeFragment.createFragmentForType(passwordType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder may never be assigned, and this check lets such fragments be destroyed without
        // error.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * -1 means no lock. Example: until = now + 30000 gives 30000 > 0, so locked; until = now gives
     * 0, so not locked.
     */
    private static boolean isScreenLocked(long lockScreenUntilMillis) {
        return lockScreenUntilMillis != -1L
                && (lockScreenUntilMillis - System.currentTimeMillis()) > 0;
    }
}
