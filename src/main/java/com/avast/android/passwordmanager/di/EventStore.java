/*
 * Persists BurgerEvent messages in one file under the app's files directory, named by
 * EventStoreConfig. store appends one event, getEvents reads them all back in the order written,
 * and clearEvents deletes the file. All three are synchronized on the instance, so a read or
 * delete never interleaves with a write made through the same store.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.di.BurgerProtos.BurgerEvent;
import com.avast.android.passwordmanager.di.BurgerProtos.Record;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the events waiting to be sent in a file, length-delimited, in the order stored.
 */
public class EventStore {

    private final EventStoreConfig config;

    public EventStore(EventStoreConfig config) {
        this.config = config;
    }

    /**
     * Each record becomes an event of its own, so there is never a stored event to add it to.
     */
    public boolean append(Context context, Record record) {
        return false;
    }

    public synchronized void store(Context context, BurgerEvent event) {
        // Append mode adds each event after the earlier ones and creates the file if it is
        // missing.
        try (OutputStream out = new FileOutputStream(file(context), true)) {
            // The size prefix that writeDelimitedTo writes is what lets getEvents tell where each
            // event ends.
            event.writeDelimitedTo(out);
        } catch (IOException e) {
            Logs.logger.error(e, "Unable to store event");
        }
    }

    public synchronized List<BurgerEvent> getEvents(Context context) {
        List<BurgerEvent> events = new ArrayList<>();
        File file = file(context);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                BurgerEvent event;
                // parseDelimitedFrom returns null at end of stream, which ends the loop. On an
                // IOException the error is logged and the events parsed so far are still returned.
                while ((event = BurgerEvent.PARSER.parseDelimitedFrom(in)) != null) {
                    events.add(event);
                }
            } catch (IOException e) {
                Logs.logger.error(e, "Unable to read events");
            }
        }
        return events;
    }

    public synchronized void clearEvents(Context context) {
        // Deleting the file empties the store, and the next store call starts a new file.
        file(context).delete();
    }

    private File file(Context context) {
        return new File(context.getFilesDir(), config.getFileName());
    }
}
