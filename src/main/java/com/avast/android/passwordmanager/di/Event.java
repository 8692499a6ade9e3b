package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.di.BurgerProtos.Record;

/**
 * An event the Burger message service records: it travels as its Record.
 */
public interface Event {

    Record toProto();
}
