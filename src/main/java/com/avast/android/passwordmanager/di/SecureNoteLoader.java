/*
 * Loads all secure notes from the records repository on a background thread and returns them
 * newest first by last-modified time, using the ListLoader lifecycle for caching and delivery.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SecureNoteLoader extends ListLoader<SecureNote> {

    RecordsRepository recordsRepository;

    public SecureNoteLoader(Context context) {
        super(context);
        PasswordManagerApplication.getAppComponent().inject(this);
    }

    @Override
    public List<SecureNote> buildResults() {
        List<SecureNote> result = recordsRepository.getAllSecureNotes();

        // Sorts the repository's list in place; Collections.sort is stable, so notes with equal
        // timestamps keep their repository order.
        Collections.sort(result, new SecureNoteComparator());

        return result;
    }

    public static class SecureNoteComparator implements Comparator {
        protected SecureNoteComparator() {}

        @Override
        public int compare(Object object1, Object object2) {
            return compareByCreated((SecureNote) object1, (SecureNote) object2);
        }

        /**
         * Orders by getLastModified, larger first: for notes at 100 and 200, compare(100, 200)
         * returns 1, so the 200 note sorts first. Explicit branches avoid the overflow that
         * casting a long subtraction to int could cause.
         */
        public int compareByCreated(SecureNote secureNoteA, SecureNote secureNoteB) {
            long lastModified1 = secureNoteA.getLastModified();
            long lastModified2 = secureNoteB.getLastModified();

            if (lastModified2 < lastModified1) {
                return -1;
            } else if (lastModified2 == lastModified1) {
                return 0;
            } else {
                return 1;
            }
        }
    }
}
