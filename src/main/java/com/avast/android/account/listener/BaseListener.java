package com.avast.android.account.listener;

/**
 * Common type of the listeners registered with the account manager.
 */
public interface BaseListener {
}
