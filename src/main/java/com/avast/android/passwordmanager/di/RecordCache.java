/*
 * Keeps in-memory lists of credential summaries and secure notes, with one loaded flag per list.
 * Only the setters raise a flag and only clear() lowers it. Getters and mutators create an empty
 * list on demand without touching the flags, so an empty list does not mean the data was loaded.
 * Credentials go through the domain filler, which sets their notes, and are stored as
 * CredentialsLite objects; secure notes are stored as given.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.pamcore.model.Credentials;
import com.avast.android.passwordmanager.core.pamcore.model.CredentialsLite;
import com.avast.android.passwordmanager.core.pamcore.model.Record;
import com.avast.android.passwordmanager.core.pamcore.model.SecureNote;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Cache for record data.
 * Descriptions of credentials are filled in through the domain filler.
 */

public class RecordCache {

    private boolean credentialsLoaded;

    private boolean secureNotesLoaded;

    private List<CredentialsLite> credentialsList;

    private List<SecureNote> secureNotesList;

    private RecordDomainFiller domainFiller;

    public RecordCache(RecordDomainFiller domainFiller) {
        this.domainFiller = domainFiller;
    }

    public List<CredentialsLite> getCredentials() {
        if (credentialsList == null)
            credentialsList = new ArrayList<>();

        return credentialsList;
    }

    public void setCredentials(List<CredentialsLite> lst) {
        credentialsList = lst;
        credentialsLoaded = true;
    }

    public List<SecureNote> getSecureNotes() {
        if (secureNotesList == null)
            secureNotesList = new ArrayList<>();

        return secureNotesList;
    }

    public void setSecureNotes(List<SecureNote> lst) {
        secureNotesList = lst;
        secureNotesLoaded = true;
    }

    public boolean isCredentialsLoaded() {
        return credentialsLoaded;
    }

    public void clear() {
        credentialsLoaded = false;
        credentialsList = null;
        secureNotesLoaded = false;
        secureNotesList = null;
    }


    public boolean isSecureNotesLoaded() {
        return secureNotesLoaded;
    }


    /**
     * Dispatches on the runtime type; a record that is neither Credentials nor SecureNote is
     * ignored without notice.
     */
    public void addRecord(Record record) {
        if (record instanceof Credentials)
            addCredentials((Credentials) record);
        else if (record instanceof SecureNote)
            addSecureNote((SecureNote) record);
    }


    public void addCredentials(Credentials cred) {
        if (credentialsList == null){
            credentialsList = new ArrayList<>();
        }
        // fillDescription changes the caller's Credentials object, and it must run before the
        // CredentialsLite is built from it so the stored entry sees the filled notes.
        domainFiller.fillDescription(cred);
        credentialsList.add(new CredentialsLite(cred));
    }

    public void addSecureNote(SecureNote sec) {
        if (secureNotesList == null){
            secureNotesList = new ArrayList<>();
        }
        secureNotesList.add(sec);
    }


    /**
     * Searches credentials before notes and removes only the first match. For example, with
     * credential ids [3, 7] and note id [5], removeRecord(5) finds no credential, then removes and
     * returns note 5, while removeRecord(9) returns null.
     */
    public Record removeRecord(long recordId) {
        if (credentialsList == null)
            credentialsList = new ArrayList<>();
        Iterator<CredentialsLite> credentialsIterator = credentialsList.iterator();
        while (credentialsIterator.hasNext()) {
            CredentialsLite rec = credentialsIterator.next();
            if (rec.getRecordId() == recordId) {
                // The method returns straight after removing through the list, so the iterator
                // never advances past the change.
                credentialsList.remove(rec);
                return rec;
            }
        }
        if (secureNotesList == null)
            secureNotesList = new ArrayList<>();
        Iterator<SecureNote> notesIterator = secureNotesList.iterator();
        while (notesIterator.hasNext()) {
            SecureNote rec = notesIterator.next();
            if (rec.getRecordId() == recordId) {
                secureNotesList.remove(rec);
                return rec;
            }
        }
        return null;
    }

    public void updateRecord(Record newRec) {
        if (newRec instanceof Credentials)
            updateCredentials((Credentials) newRec);
        else if (newRec instanceof SecureNote)
            updateSecureNote((SecureNote) newRec);
    }

    /**
     * Only replaces an existing entry with the same record id. An unknown id or a list that was
     * never created leaves the cache unchanged, and with duplicate ids only the first is replaced.
     */
    private void updateCredentials(Credentials cred) {
        if (credentialsList != null) {
            for (int i = 0 ; i < credentialsList.size(); i++) {

                if (cred.getRecordId() == credentialsList.get(i).getRecordId()) {
                    domainFiller.fillDescription(cred);
                    credentialsList.set(i, new CredentialsLite(cred));
                    return;
                }
            }
        }
    }

    /**
     * Same matching rule as updateCredentials, but it stores the given SecureNote itself without
     * passing it through the domain filler.
     */
    private void updateSecureNote(SecureNote sec) {
        if (secureNotesList != null) {
            for (int i = 0 ; i < secureNotesList.size(); i++) {
                if (sec.getRecordId() == secureNotesList.get(i).getRecordId()) {
                    secureNotesList.set(i, sec);
                    return;
                }
            }
        }
    }

}
