/*
 * Contract for testing a numeric version against a replaceable list of text rules.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;

public interface VersionFilter {
    boolean matches(Iterable<Integer> version);

    void setRules(List<String> rules);
}
