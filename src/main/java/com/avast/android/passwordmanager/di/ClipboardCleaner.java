/*
 * Copies a password to the clipboard under the label pswm_clipboard and clears it later through an
 * alarm. copyToClipboard attaches a clip-change listener. While the primary clip carries that
 * label, the listener schedules an RTC_WAKEUP broadcast; when another clip replaces it, the
 * listener cancels the alarm and detaches itself. The constructor registers a
 * ClipboardCleanupReceiver for that broadcast and gives it this instance, and clearClipboard
 * overwrites the clip with empty text only while the label still matches. On logout the clipboard
 * is cleared if the erase setting is on, and the listener is always detached.
 */
package com.avast.android.passwordmanager.di;

import com.squareup.otto.Subscribe;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ClipboardCleaner {

    AppPreferences clipboardSettings;

    MainThreadEventBus eventBus;

    Context context;

    /**
     * True between scheduling the alarm and cancelling it; stopCleanupTimer uses it as its guard.
     */
    private boolean isCleanupScheduled = false;
    private PendingIntent cleanupPendingIntent;
    private Intent cleanupIntent = null;
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;

    public ClipboardCleaner() {
        ComponentHolder.getComponent().inject(this);

        // Both fields are still null at this point, so each instance registers one receiver and
        // one PendingIntent with request code 0.
        if(cleanupIntent == null && cleanupPendingIntent == null) {
            IntentFilter intentFilter = new IntentFilter("clipboard-timeout-broadcast");
            ClipboardCleanupReceiver cleanupReceiver = new ClipboardCleanupReceiver(this);
            context.registerReceiver(cleanupReceiver, intentFilter);

            cleanupIntent = new Intent("clipboard-timeout-broadcast");
            cleanupPendingIntent = PendingIntent.getBroadcast(context, 0, cleanupIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        eventBus.register(this);
    }

    private final void startClipboardListener() {
        // Only one listener is attached at a time, and repeated copies reuse it.
        if(clipChangeListener == null) {
            LogTags.mainLog.debug("Clipboard listener started.");
            final ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clipChangeListener = new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {

                    String currentValue = "";
                    ClipDescription primaryDescription = clipboardManager.getPrimaryClipDescription();
                    // A clip with no description or label counts as foreign and goes to
                    // stopCleanupTimer.
                    if (primaryDescription != null && primaryDescription.getLabel() != null) {
                        currentValue = primaryDescription.getLabel().toString();
                    }
                    if (currentValue != null && currentValue.equals("pswm_clipboard")) {
                        startCleanupTimer();
                    } else {
                        stopCleanupTimer();
                    }
                }
            };
            clipboardManager.addPrimaryClipChangedListener(clipChangeListener);
        }
    }

    private void stopClipboardListener() {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.removePrimaryClipChangedListener(clipChangeListener);
        clipChangeListener = null;
    }

    private void startCleanupTimer() {
        LogTags.mainLog.debug("startCleanupTimer");
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // An interval of 0 or less disables cleanup. Setting an alarm for the same PendingIntent
        // replaces the earlier one, so each new copy restarts the countdown, e.g. 30000 ms clears
        // 30 s after the latest copy.
        if (clipboardSettings.getClipboardCleanupInterval() > 0) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
                    + clipboardSettings.getClipboardCleanupInterval(), cleanupPendingIntent);

            isCleanupScheduled = true;
        }
    }

    private void stopCleanupTimer() {
        // With no alarm pending this does nothing, and the listener stays attached.
        if(isCleanupScheduled) {
            LogTags.mainLog.debug("stopCleanupTimer");
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(cleanupPendingIntent);
            isCleanupScheduled = false;
            stopClipboardListener();
        }
    }

    public void copyToClipboard(String password) {
        // The listener is attached before the clip is set, so it sees the new label and starts the
        // timer.
        startClipboardListener();
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipDescription clipDescription = new ClipDescription("pswm_clipboard", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN});
        ClipData.Item item = new ClipData.Item(password);
        ClipData clip = new ClipData(clipDescription, item);
        clipboardManager.setPrimaryClip(clip);
    }

    public void clearClipboard() {
        LogTags.mainLog.debug("Clipboard cleanup.");
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if(clipboardManager.getPrimaryClipDescription() != null && clipboardManager.getPrimaryClipDescription().getLabel() != null &&
                clipboardManager.getPrimaryClipDescription().getLabel().toString().equals("pswm_clipboard")) {
            // The different label makes a still-attached listener treat this clip as foreign.
            ClipDescription clipDescription = new ClipDescription("pswm_clean", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN});
            ClipData.Item clipItem = new ClipData.Item("");
            ClipData clipData = new ClipData(clipDescription, clipItem);
            clipboardManager.setPrimaryClip(clipData);
            stopClipboardListener();
        }
    }

    @Subscribe
    public void onLogout(SessionLoggedOutEvent event){
        if(clipboardSettings.isEraseClipboardOnScreenOff()) {
            clearClipboard();
        }
        stopClipboardListener();
    }
}
