/*
 * Sends an Interaction payload with the common message, fixed action and category, and label
 * "Note"; it shares its path with ViewPasswordDetailEvent, and only the label tells them apart.
 */
package com.avast.android.passwordmanager.di;

public final class NoteViewedEvent extends BurgerEvent {

    public NoteViewedEvent(BurgerProto.Common common) {
        super(builder().setPath(BurgerEventPaths.VIEW_DETAIL_PATH)
                .setData(BurgerProto.Interaction.newBuilder()
                        .setCommon(common)
                        .setAction("View Detail")
                        .setCategory("User Interaction")
                        .setLabel("Note")
                        .build().toByteArray()));
    }
}
