/*
 * Checks that RetryStateStore counts attempts per tag, starting at zero for an unseen tag, and
 * persists them in the "retry-state" shared preferences under "attempts-" plus the tag.
 */
package com.avast.android.passwordmanager.di;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetryStateStoreTest {

    @Test
    public void attemptsAreKeptPerTagAndStartAtZero() {
        Context context = RuntimeEnvironment.getApplication();
        RetryStateStore store = RetryStateStore.getInstance(context);

        assertEquals(0, store.getAttempts("retry-burger"));
        store.setAttempts("retry-burger", 3);

        assertEquals(3, store.getAttempts("retry-burger"));
        // A different tag still reads 0, so counts are not shared between tags.
        assertEquals(0, store.getAttempts("retry-push"));
        // Reading the preferences directly, with -1 as the default, proves the count was written
        // to storage and not only held in memory.
        assertEquals(3, context.getSharedPreferences("retry-state", Context.MODE_PRIVATE)
                .getInt("attempts-retry-burger", -1));
    }
}
