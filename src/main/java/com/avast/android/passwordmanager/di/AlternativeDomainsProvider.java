/*
 * Maps a URL to a list of alternative domain strings.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;

public interface AlternativeDomainsProvider {
    List<String> getAlternativeDomains(String url);
}
