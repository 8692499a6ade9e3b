/*
 * Clears the clipboard through the ClipboardCleaner given to the constructor each time a broadcast
 * arrives, and logs each cleanup. The intent's action and extras are ignored.
 */
package com.avast.android.passwordmanager.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ClipboardCleanupReceiver extends BroadcastReceiver {

    ClipboardCleaner cleaner;

    public ClipboardCleanupReceiver(ClipboardCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogTags.mainLog.info("Clipboard cleanup");
        cleaner.clearClipboard();
    }
}
