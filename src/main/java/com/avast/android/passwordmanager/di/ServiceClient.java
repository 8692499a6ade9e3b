package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.di.BurgerProtos.Record;

import java.util.List;

/**
 * Holds records that arrived before the product id was known.
 */
public interface ServiceClient {

    void queue(Context context, Record record);

    /**
     * Returns the queued records, completed with the product id, and forgets them.
     */
    List<Record> takePending(Context context, AppConfig2 settings);
}
