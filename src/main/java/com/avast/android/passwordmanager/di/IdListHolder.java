/*
 * Wraps a list of Long ids; with the no-argument constructor, getIds returns null.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;

public class IdListHolder {

    public IdListHolder() {

    }

    public IdListHolder(final List<Long> ids) {
        this.ids = ids;
    }

    private List<Long> ids;

    public List<Long> getIds() {
        return this.ids;
    }
}
