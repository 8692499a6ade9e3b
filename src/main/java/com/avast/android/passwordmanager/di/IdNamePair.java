/*
 * Pairs a long id with a name; both are set once in the constructor and only read afterwards.
 */
package com.avast.android.passwordmanager.di;

public class IdNamePair {
    private long id;
    private String name;

    public IdNamePair(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
