/*
 * Puts a password on the clipboard; ClipboardCopyDelegate implements it.
 */
package com.avast.android.passwordmanager.di;

public interface ClipboardCopier {
    void copyToClipboard(String password);
}
