/*
 * Declares the member-injection entry points of the application's dependency graph, one overload
 * per receiving type. Core classes such as CoreDatabaseHelper and FingerprintCipherImpl call
 * ComponentHolder.getComponent().inject(this) from their constructors, so those fields are filled
 * before the constructor returns. Because the receiving types are resolved by overload, a new
 * class that wants field injection needs its own inject method here. ComponentFactory builds the
 * implementation and ComponentHolder keeps it.
 */
package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityService;
import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;
import com.avast.android.passwordmanager.core.autofill.activity.AutoFillMenuActivity;
import com.avast.android.passwordmanager.core.autofill.activity.CustomImeEnablerActivity;
import com.avast.android.passwordmanager.core.pamcore.activity.PamcoreTestActivity;

public interface AutofillInjector {

    void inject(PamKeyValueStore pamKeyValueStore);

    void inject(VaultSession vaultSession);

    void inject(LoginControllerImpl loginController);

    void inject(FingerprintCipherImpl fingerprintCipher);

    void inject(Session session);

    void inject(SyncManager syncManager);

    /**
     * Fills CoreDatabaseHelper.preferences, which onUpgrade reads and writes.
     */
    void inject(CoreDatabaseHelper coreDatabaseHelper);

    void inject(TimeChangeReceiver timeChangeReceiver);

    void inject(AutoLogoutReceiver autoLogoutReceiver);

    void inject(AppPreferences appPreferences);

    void inject(LoginLockout loginLockout);

    void inject(RecordsManager recordsManager);

    void inject(BackupManager backupManager);

    void inject(KeyValueStoreAdapter keyValueStore);

    void inject(ReorderedPasswordGenerator reorderedPasswordGenerator);

    void inject(PamPasswordGenerator generator);

    void inject(RecordsRepositoryImpl repository);

    void inject(SyncFacadeImpl syncFacade);

    void inject(PackageNameTransform packageNameTransform);

    //AUTOFILL
    void inject(AutofillAccessibilityService service);

    /**
     * Overloads below this point serve the autofill side: accessibility service, custom input
     * method, overlays and clipboard helpers.
     */
    void inject(PasswordManager passwordManager);

    void inject(AutoFillMenuActivity autoFillMenuActivity);

    void inject(PmCustomImeService pmCustomImeService);

    void inject(CustomImeEnablerActivity customImeEnablerActivity);

    void inject(AutofillManager autofillManager);

    void inject(PamcoreTestActivity testActivity);

    void inject(BaseAutofillHandler autofillHandler);

    void inject(OverlayPauseDelegate overlayPauseDelegate);

    void inject(AccessibilityOverlay overlayManager);

    void inject(ClipboardCopyDelegate clipboardCopyDelegate);

    void inject(ClipboardManager2 eventForwarder);

    void inject(ClipboardCleaner clipboardCleaner);

}
