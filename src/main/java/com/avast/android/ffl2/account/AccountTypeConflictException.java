package com.avast.android.ffl2.account;

/**
 * Exception to be thrown when there's an account type conflict.
 */
public class AccountTypeConflictException extends Exception {

    private final String packageName;

    /**
     * The conflicting package name serves as both the message and getPackageName().
     */
    public AccountTypeConflictException(String conflictingPackageName) {
        super(conflictingPackageName);
        packageName = conflictingPackageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
