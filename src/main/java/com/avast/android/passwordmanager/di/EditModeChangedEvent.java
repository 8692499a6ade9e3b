/*
 * Bus event carrying one boolean; getFlag and isEditMode both return that same value.
 */
package com.avast.android.passwordmanager.di;

public class EditModeChangedEvent {

    private boolean flag;

    public EditModeChangedEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public boolean isEditMode() {
        return this.flag;
    }
}
