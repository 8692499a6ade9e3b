package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.core.autofill.AutofillAccessibilityService;
import com.avast.android.passwordmanager.core.autofill.PmCustomImeService;
import com.avast.android.passwordmanager.core.autofill.activity.AutoFillMenuActivity;
import com.avast.android.passwordmanager.core.autofill.activity.CustomImeEnablerActivity;
import com.avast.android.passwordmanager.core.pamcore.activity.PamcoreTestActivity;

/**
 * One member-injection entry point for each class that fills its own fields, as CoreDatabaseHelper
 * and FingerprintCipherImpl do in their constructors through ComponentHolder.getComponent(). The
 * overload is chosen by the argument's compile-time type, so a class needs its own entry here or
 * it cannot inject itself.
 */
public interface AutofillInjector {

    void injectInto(PamKeyValueStore pamKeyValueStore);

    void injectInto(VaultSession vaultSession);

    void injectInto(LoginControllerImpl loginController);

    void injectInto(FingerprintCipherImpl fingerprintCipher);

    void injectInto(Session session);

    void injectInto(SyncManager syncManager);

    void injectInto(CoreDatabaseHelper coreDatabaseHelper);

    void injectInto(TimeChangeReceiver timeChangeReceiver);

    void injectInto(AutoLogoutReceiver autoLogoutReceiver);

    void injectInto(AppPreferences appPreferences);

    void injectInto(LoginLockout loginLockout);

    void injectInto(RecordsManager recordsManager);

    void injectInto(BackupManager backupManager);

    void injectInto(KeyValueStoreImpl keyValueStore);

    void injectInto(ReorderedPasswordGenerator reorderedPasswordGenerator);

    void injectInto(PamPasswordGenerator generator);

    void injectInto(RecordsRepositoryImpl repository);

    void injectInto(SyncFacadeImpl syncFacade);

    void injectInto(PackageNameTransform packageNameTransform);

    //AUTOFILL
    void injectInto(AutofillAccessibilityService service);

    void injectInto(PasswordManager passwordManager);

    void injectInto(AutoFillMenuActivity autoFillMenuActivity);

    void injectInto(PmCustomImeService pmCustomImeService);

    void injectInto(CustomImeEnablerActivity customImeEnablerActivity);

    void injectInto(AutofillManager autofillManager);

    void injectInto(PamcoreTestActivity testActivity);

    void injectInto(BaseAutofillHandler autofillHandler);

    void injectInto(OverlayPauseDelegate overlayPauseDelegate);

    void injectInto(OverlayManager overlayManager);

    void injectInto(ClipboardCopyDelegate clipboardCopyDelegate);

    void injectInto(EventForwarder eventForwarder);

    void injectInto(ClipboardCleaner clipboardCleaner);

}
