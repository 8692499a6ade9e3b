/*
 * Sends a Search payload that holds the common message and the query text exactly as given, on the
 * search path.
 */
package com.avast.android.passwordmanager.di;

public final class SearchEvent2 extends BurgerEvent {

    public SearchEvent2(BurgerProto.Common common, String query) {
        super(builder().setPath(BurgerEventPaths.SEARCH_PATH)
                .setData(BurgerProto.Search.newBuilder()
                        .setCommon(common)
                        .setQuery(query)
                        .build().toByteArray()));
    }
}
