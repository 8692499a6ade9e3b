package com.avast.android.passwordmanager.di;

/**
 * Outcome of a FeedbackSender; called on the main thread. onError gets back the text and contact
 * that were not delivered.
 */
public interface FeedbackCallback {
    void onSuccess();

    void onError(String text, String contact);
}
