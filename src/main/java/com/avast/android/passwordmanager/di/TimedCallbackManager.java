/*
 * Coordinates timed callbacks one at a time: one record is current and at most one waits as next,
 * both guarded by a single lock. show installs or updates a record, showNext promotes the waiting
 * record and notifies it, and a delayed handler message dismisses a record when its scheduled
 * timeout expires. Callbacks are held weakly, so one that has been collected is dropped instead of
 * shown.
 */
package com.avast.android.passwordmanager.di;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class TimedCallbackManager {

    private static TimedCallbackManager instance;
    private final Object lock;
    private final Handler handler;
    private CallbackRecord currentRecord;
    /**
     * A newer unknown callback replaces any waiting one, so only the latest is kept.
     */
    private CallbackRecord nextRecord;

    public static TimedCallbackManager getInstance() {
        if (instance == null) {
            instance = new TimedCallbackManager();
        }
        return instance;
    }

    private TimedCallbackManager() {
        this.lock = new Object();
        // The main looper means timeout messages are handled on the UI thread, whichever thread
        // scheduled them.
        this.handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                switch (message.what) {
                    // Message code 0 carries a timeout; the record is both its payload and the
                    // token later used to remove it.
                    case 0:
                        TimedCallbackManager.this.handleTimeout((TimedCallbackManager.CallbackRecord) message.obj);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Unknown callbacks are queued and shown at once when nothing is current; for a current or
     * queued one, its record takes the new duration and a current one's timeout is rescheduled.
     */
    public void show(Callback2 callback, int duration) {
        synchronized (this.lock) {
            if (this.isCurrentCallback(callback)) {
                this.currentRecord.durationMs = duration;
                this.handler.removeCallbacksAndMessages(this.currentRecord);
                this.scheduleTimeout(this.currentRecord);
            } else if (this.isNextCallback(callback)) {
                this.nextRecord.durationMs = duration;
            } else {
                CallbackRecord record = new CallbackRecord();
                record.callbackRef = new WeakReference<Callback2>(callback);
                record.durationMs = duration;
                this.nextRecord = record;
                if (this.currentRecord == null) {
                    this.showNext();
                }
            }
        }
    }

    /**
     * Only the current callback can be dismissed; a queued one stays queued. Clearing the current
     * record lets the waiting one, if any, be shown.
     */
    public void dismiss(Callback2 callback) {
        synchronized (this.lock) {
            if (this.isCurrentCallback(callback)) {
                this.currentRecord = null;
                if (this.nextRecord != null) {
                    this.showNext();
                }
            }
        }
    }

    /**
     * Restarts the current record's timeout from now with its stored duration; any other callback
     * has no effect.
     */
    public void restoreTimeout(Callback2 callback) {
        synchronized (this.lock) {
            if (this.isCurrentCallback(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }
        }
    }

    /**
     * Stops the current record's pending timeout without dismissing it; restoreTimeout or
     * resumeTimeout starts it again.
     */
    public void cancelTimeout(Callback2 callback) {
        synchronized (this.lock) {
            if (this.isCurrentCallback(callback)) {
                this.handler.removeCallbacksAndMessages(this.currentRecord);
            }
        }
    }

    /**
     * Same effect as restoreTimeout: the current record's timeout starts over from now.
     */
    public void resumeTimeout(Callback2 callback) {
        synchronized (this.lock) {
            if (this.isCurrentCallback(callback)) {
                this.scheduleTimeout(this.currentRecord);
            }
        }
    }

    public boolean isShowing(Callback2 callback) {
        synchronized (this.lock) {
            return this.isCurrentCallback(callback) || this.isNextCallback(callback);
        }
    }

    private void showNext() {
        if (this.nextRecord != null) {
            this.currentRecord = this.nextRecord;
            this.nextRecord = null;
            // If the referent was collected, current becomes null and the promoted record is
            // dropped without being shown.
            Callback2 callback = (Callback2) this.currentRecord.callbackRef.get();
            if (callback != null) {
                callback.onShown();
            } else {
                this.currentRecord = null;
            }
        }
    }

    /**
     * Returns false without touching the handler when the callback was collected. Otherwise its
     * pending timeouts are removed before it gets the event code.
     */
    private boolean dispatchDismiss(CallbackRecord record, int event) {
        Callback2 callback = (Callback2) record.callbackRef.get();
        if (callback != null) {
            this.handler.removeCallbacksAndMessages(record);
            callback.onDismissed(event);
            return true;
        } else {
            return false;
        }
    }

    private boolean isCurrentCallback(Callback2 callback) {
        return this.currentRecord != null && this.currentRecord.matches(callback);
    }

    private boolean isNextCallback(Callback2 callback) {
        return this.nextRecord != null && this.nextRecord.matches(callback);
    }

    private void scheduleTimeout(CallbackRecord record) {
        // -2 means no timeout, -1 the short one, positive values are explicit durations
        if (record.durationMs != -2) {
            // 2750 ms is used for zero and for negative durations other than -1 and -2.
            int timeoutMs = 2750;
            if (record.durationMs > 0) {
                timeoutMs = record.durationMs;
            } else if (record.durationMs == -1) {
                timeoutMs = 1500;
            }

            this.handler.removeCallbacksAndMessages(record);
            this.handler.sendMessageDelayed(Message.obtain(this.handler, 0, record), timeoutMs);
        }

    }

    private void handleTimeout(CallbackRecord record) {
        synchronized (this.lock) {
            // A stale timeout whose record is neither current nor next is ignored; a matching one
            // dispatches event code 2.
            if (this.currentRecord == record || this.nextRecord == record) {
                this.dispatchDismiss(record, 2);
            }
        }
    }

    static class CallbackRecord {
        private WeakReference<Callback2> callbackRef;
        private int durationMs;

        boolean matches(Callback2 callback) {
            // Compares by identity, so two equal but distinct callbacks count as different.
            return callback != null && this.callbackRef.get() == callback;
        }
    }

    public interface Callback2 {
        void onShown();

        void onDismissed(int event);
    }
}
