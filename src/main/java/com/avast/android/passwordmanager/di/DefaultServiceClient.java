/*
 * Buffers records in one static list that every instance shares. queue appends under a lock.
 * takePending drains the whole list and returns a copy of each record with the configured product
 * id written into it.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.di.BurgerProtos.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pending records in memory, shared by all instances.
 */
public class DefaultServiceClient implements ServiceClient {

    private static final List<Record> pending = new ArrayList<>();

    @Override
    public void queue(Context context, Record record) {
        synchronized (pending) {
            pending.add(record);
        }
    }

    @Override
    public List<Record> takePending(Context context, AppConfig2 settings) {
        List<Record> records = new ArrayList<>();
        synchronized (pending) {
            for (Record record : pending) {
                // Slot 0 of each copy is overwritten with settings.getProductId(). The clear below
                // drops the originals.
                records.add(record.toBuilder().setValue(0, settings.getProductId()).build());
            }
            // Copying and clearing happen under one lock, so a record queued at the same time is
            // either returned now or kept for the next call.
            pending.clear();
        }
        return records;
    }
}
