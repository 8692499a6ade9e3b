/*
 * Read-only view of a stored domain record: its numeric id, domain and description.
 */
package com.avast.android.passwordmanager.di;

public interface DomainEntry {
    long getId();
    String getDomain();
    String getDescription();
}
