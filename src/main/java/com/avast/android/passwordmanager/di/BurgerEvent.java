/*
 * Base for the events here, setting project id 1 on every builder.
 */
package com.avast.android.passwordmanager.di;

public abstract class BurgerEvent extends BaseEvent {

    protected BurgerEvent(BaseEvent.Builder builder) {
        super(builder.setProjectId(1));
    }
}
