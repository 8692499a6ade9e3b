/*
 * Sends a common message in an AppStarted payload whose time is given in milliseconds and stored
 * as whole seconds.
 */
package com.avast.android.passwordmanager.di;

public final class AppStartedEvent extends BurgerEvent {

    /**
     * @param time      time in millis, sent in seconds
     */
    public AppStartedEvent(BurgerProto.Common common, long time) {
        // Integer division truncates, so 90,500 ms becomes 90 s before the cast to int.
        super(builder().setPath(BurgerEventPaths.APP_STARTED_PATH)
                .setData(BurgerProto.AppStarted.newBuilder()
                        .setCommon(common)
                        .setTime((int) (time / 1000))
                        .build()
                        .toByteArray())
        );
    }
}
