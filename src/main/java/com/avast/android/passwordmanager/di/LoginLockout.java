package com.avast.android.passwordmanager.di;

/**
 * Used to check if user is allowed to try to login, or if is locked out.
 * Calculates remaining secords, etc.
 */
public class LoginLockout {

    /**
     * Every method reads the attempt counters and unlock timestamp from these preferences.
     */
    AppPreferences settings;

    public enum AttemptResult {SUCCESS, FAILED, LOCKED, DELETED}

    public LoginLockout() {
        ComponentHolder.getComponent().inject(this);
    }

    /**
     * Used to determine if it is possible to attempt login.
     *  @return is any lockout active?
     *
     */
    boolean isLocked() {
        // A stored -1 means no lockout has been set.
        return settings.getUnlockPinTimestamp() != -1 && settings.getUnlockPinTimestamp() > System.currentTimeMillis();
    }

    /**
     * Time elapsed since the stored unlock timestamp.
     *
     * @return miliseconds elapsed since the unlock timestamp, negative while a lockout is active.
     */
    long getLockElapsed() {
        // Example: timestamp 10000 and now 7000 give -3000.
        return System.currentTimeMillis() - settings.getUnlockPinTimestamp();
    }

    /**
     * Timestamp until which the currently active lockout lasts.
     *
     * @return the stored unlock timestamp in miliseconds.
     */
    long getLockUntil() {
        return settings.getUnlockPinTimestamp();
    }

    /**
     * How much attempts left before lockout.
     *
     * @return attempts left before lockout
     */
    long getAttemptsUntilLock() {
        // Example: a group size of 5 with 7 recorded failures gives 5 - 7 % 5 = 3. A group size of
        // 0 throws ArithmeticException.
        return settings.getTmpRecordsCount() - settings.getRecordsSum() % settings.getTmpRecordsCount();
    }

    /**
     * Used to record an user attempt and get result for it - if it was successful, failed,
     * account is locked or credentials should be deleted.
     */
    AttemptResult recordAttempt(boolean success) {


        // Attempts made while locked are not counted, and a success resets no counter.
        if (isLocked()) {
            return AttemptResult.LOCKED; // check if we don't have lockout now
        } else {
            if (success) {
                // password was ok, no locks, great
                return AttemptResult.SUCCESS;
            }
        }
        // increase total sum of records
        settings.incrementRecordsSum();

        // we reached max tries, set lockout
        if (settings.getRecordsSum() > 0 && settings.getRecordsSum() % settings.getTmpRecordsCount() == 0) {
            return lockOut();
        } else {
            // return the result and try again
            // but delete the database if needed

            if (settings.isDatabaseAutodestruction() && settings.getRecordsSum() >= settings.getRecordsCount()) {
                settings.resetRecordsSum();
                return AttemptResult.DELETED;
            }
        }

        return AttemptResult.FAILED;
    }

    /**
     * Locks out account
     */
    private AttemptResult lockOut() {
        // The lockout grows by 5 minutes per completed group. Example: group size 5 and sum 10
        // give 10 minutes, which is 600000 ms.
        long lockout = 5 * (settings.getRecordsSum() / settings.getTmpRecordsCount());
        settings.setUnlockPinTimestamp(System.currentTimeMillis() + (lockout * 60 * 1000));

        return AttemptResult.LOCKED;
    }

}
