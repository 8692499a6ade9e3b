/*
 * Holds the integer path arrays that each event class passes to setPath, plus the minimum gap
 * between interactive-mode events, which is 8 hours or 28,800,000 ms.
 */
package com.avast.android.passwordmanager.di;

import java.util.concurrent.TimeUnit;

public final class BurgerEventPaths {

    /**
     * Every path starts with 21. These arrays are shared instances, so writing into one would
     * change the path of every event that uses it.
     */
    public static final int[] APP_STARTED_PATH = {21, 1};
    public static final int[] PASSWORD_CREATED_PATH = {21, 2};
    public static final int[] REGISTRATION_REQUESTED_PATH = {21, 3, 1, 1};
    public static final int[] REGISTRATION_STARTED_PATH = {21, 3, 1, 2};
    public static final int[] ACCOUNT_SYNC_PATH = {21, 3, 1, 3};
    public static final int[] DEVICE_PATH_3_1_4 = {21, 3, 1, 4};
    public static final int[] DEVICE_REGISTRATION_APPROVED_PATH = {21, 3, 1, 5};
    public static final int[] DEVICE_CONNECTED_PATH = {21, 3, 2, 1};
    public static final int[] PASSWORD_CHANGE_PATH = {21, 3, 2, 2};
    public static final int[] DEVICE_REGISTRATION_ACCEPTED_PATH = {21, 3, 3, 1};
    public static final int[] DEVICE_REGISTRATION_DENIED_PATH = {21, 3, 3, 2};
    public static final int[] DEVICE_REMOVED_PATH = {21, 3, 4};
    public static final int[] VAULT_OPENED_PATH = {21, 3, 5};
    public static final int[] PATH_21_4 = {21, 4};
    /**
     * An alias that refers to the same array object as PATH_21_4, not to a copy.
     */
    public static final int[] PAIRED_REQUEST_PATH = PATH_21_4;
    public static final int[] PATH_21_5_1 = {21, 5, 1};
    /**
     * An alias that refers to the same array object as PATH_21_5_1.
     */
    public static final int[] BASIC_REQUEST_PATH = PATH_21_5_1;
    public static final int[] SETTING_CHANGED_PATH = {21, 5, 2};
    public static final int[] SEARCH_PATH = {21, 6};
    public static final int[] VAULT_ITEM_SAVED_PATH = {21, 9};
    /**
     * Shared by NoteViewedEvent and ViewPasswordDetailEvent, whose payload labels tell them apart.
     */
    public static final int[] VIEW_DETAIL_PATH = {21, 12, 1};
    /**
     * Unlike the other paths, the second element here is 0.
     */
    public static final int[] INTERACTIVE_MODE_PATH = {21, 0, 11};

    //at least 8 hours between each event
    public static final long INTERACTIVE_MODE_INTERVAL_MILLIS = TimeUnit.HOURS.toMillis(8);
}
