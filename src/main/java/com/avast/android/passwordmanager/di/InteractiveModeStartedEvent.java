/*
 * An event on the interactive-mode path that carries only its path and no data payload.
 */
package com.avast.android.passwordmanager.di;

public final class InteractiveModeStartedEvent extends BurgerEvent {

    public InteractiveModeStartedEvent() {
        super(builder().setPath(BurgerEventPaths.INTERACTIVE_MODE_PATH));
    }
}
