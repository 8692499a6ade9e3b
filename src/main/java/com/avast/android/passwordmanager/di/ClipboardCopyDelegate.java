/*
 * Implements ClipboardCopier by forwarding to a ClipboardCleaner injected in the constructor, so
 * copies made through it get the cleaner's timed clearing.
 */
package com.avast.android.passwordmanager.di;

public class ClipboardCopyDelegate implements ClipboardCopier {

    ClipboardCleaner clipboardCleaner;

    public ClipboardCopyDelegate() {
        ComponentHolder.getComponent().inject(this);
    }

    @Override
    public void copyToClipboard(String password) {
        clipboardCleaner.copyToClipboard(password);
    }

}
