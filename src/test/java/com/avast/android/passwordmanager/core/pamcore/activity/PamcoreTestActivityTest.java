/*
 * Creates PamcoreTestActivity with create() only and checks that its fields work: the generator
 * returns exactly the 20 characters asked for, and the crypto helper reports no vault in the
 * test's environment.
 */
package com.avast.android.passwordmanager.core.pamcore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PamcoreTestActivityTest {

    @Test
    public void developerScreenRunsPamcore() {
        PamcoreTestActivity activity = Robolectric.buildActivity(PamcoreTestActivity.class).create().get();
        assertEquals(20, activity.pamWrapper.generatePassword(20, true, true, true, false).length());
        assertFalse(activity.cryptoHelper.vaultExists());
    }
}
