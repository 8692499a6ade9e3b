/*
 * Sends a VaultItemSaved payload with the common message, the data type and three strings on the
 * vault-item-saved path. BurgerTrackerImpl passes username as password and packageName as website.
 */
package com.avast.android.passwordmanager.di;

public final class VaultItemSavedEvent extends BurgerEvent {

    public VaultItemSavedEvent(BurgerProto.Common common, int dataType, String recordName,
                               String password, String website) {
        super(builder().setPath(BurgerEventPaths.VAULT_ITEM_SAVED_PATH)
                .setData(BurgerProto.VaultItemSaved.newBuilder()
                        .setCommon(common)
                        .setDataType(dataType)
                        .setRecordName(recordName)
                        .setPassword(password)
                        .setWebsite(website)
                        .build().toByteArray()));
    }
}
