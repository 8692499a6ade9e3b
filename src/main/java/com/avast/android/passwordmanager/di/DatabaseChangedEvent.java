/*
 * Immutable event that carries one flag, set at construction, telling receivers whether to finish.
 */
package com.avast.android.passwordmanager.di;

public class DatabaseChangedEvent {
    private final boolean finish;

    public DatabaseChangedEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean shouldFinish() {
        return finish;
    }
}
