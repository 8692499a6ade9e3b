/*
 * Event carrying an int search type and a query string, both fixed at construction and neither
 * validated.
 */
package com.avast.android.passwordmanager.di;

public class SearchEvent {
    private final int type;
    private final String query;

    public SearchEvent(int type, String query) {
        this.type = type;
        this.query = query;
    }

    public int getType() {
        return type;
    }

    public String getQuery() {
        return query;
    }
}
