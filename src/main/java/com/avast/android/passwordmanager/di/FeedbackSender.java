/*
 * Sends user feedback over HTTP: send() resolves the server URL and builds the JSON body on the
 * calling thread. An AsyncTask then POSTs the body in the background and turns the status code
 * into a boolean, which onPostExecute reports as onSuccess or onError.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.os.AsyncTask;

import com.avast.android.passwordmanager.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a FeedbackRequest as JSON to the feedback server (R.string.feedback_server_url) off the
 * main thread and reports the outcome to the callback.
 */
public class FeedbackSender {

    private final Context context;
    private final FeedbackRequest request;
    private final String product;
    private final FeedbackCallback callback;

    public FeedbackSender(Context context, FeedbackRequest request, String product, FeedbackCallback callback) {
        this.context = context;
        this.request = request;
        this.product = product;
        this.callback = callback;
    }

    public void send() {
        // Read before the task starts, so the background thread never touches the Context or the
        // request.
        final String url = context.getString(R.string.feedback_server_url);
        final String body = request.toJson(product);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    // Required before getOutputStream, which otherwise refuses to send a body.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // Closing the stream finishes the body before getResponseCode waits for the
                    // reply.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // Any 2xx counts as sent: 200 or 204 gives true, while 404 or 500 gives false.
                    return code >= 200 && code < 300;
                } catch (Exception e) {
                    Loggers.appLog.error(e, "Feedback sending failed");
                    return false;
                } finally {
                    // Still null when the URL could not be parsed or opened, so there is nothing
                    // to disconnect.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(Boolean sent) {
                // Runs on the main thread, so the callbacks can touch the UI.
                if (sent) {
                    callback.onSuccess();
                } else {
                    callback.onError(request.message, request.email);
                }
            }
        }.execute();
    }
}
