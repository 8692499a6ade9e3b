/*
 * Sends an Interaction payload labelled "Password" with the package name as its detail; it shares
 * VIEW_DETAIL_PATH with NoteViewedEvent, which uses the label "Note".
 */
package com.avast.android.passwordmanager.di;

public final class ViewPasswordDetailEvent extends BurgerEvent {

    public ViewPasswordDetailEvent(BurgerProto.Common common, String packageName) {
        super(builder().setPath(BurgerEventPaths.VIEW_DETAIL_PATH)
                .setData(BurgerProto.Interaction.newBuilder()
                        .setCommon(common)
                        .setAction("View Detail")
                        .setCategory("User Interaction")
                        .setLabel("Password")
                        .setDetail(packageName)
                        .build().toByteArray()));
    }
}
