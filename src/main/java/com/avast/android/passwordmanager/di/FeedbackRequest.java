/*
 * Builds one JSONObject of feedback fields. The constructor puts the message, email, product id,
 * app name, version and a nested custom object. The setters add optional details, and toJson adds
 * the product and serializes the result. Each setter returns this, so calls can be chained.
 */
package com.avast.android.passwordmanager.di;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * One feedback message with the sender's contact and device details, sent as JSON.
 */
public class FeedbackRequest {

    final String message;
    final String email;
    private final JSONObject json = new JSONObject();
    /**
     * customFields is put into json at construction, so fields added later through addCustomField
     * still appear under custom when the request is serialized.
     */
    private final JSONObject customFields = new JSONObject();

    public FeedbackRequest(String message, String email, String productId, String appName, String version) {
        this.message = message;
        this.email = email;
        put("message", message).put("email", email).put("productId", productId)
                .put("appName", appName).put("version", version).put("custom", customFields);
    }

    public FeedbackRequest setLanguage(String language) {
        return put("language", language);
    }

    public FeedbackRequest setNetworkOperator(String operator) {
        return put("networkOperator", operator);
    }

    public FeedbackRequest setRooted(boolean rooted) {
        return put("rooted", rooted);
    }

    public FeedbackRequest setGuid(String guid) {
        return put("guid", guid);
    }

    public FeedbackRequest setAccounts(String[] accounts) {
        // The accounts keep their array order in the JSON array.
        return put("accounts", new JSONArray(Arrays.asList(accounts)));
    }

    public FeedbackRequest setEmails(List<String> emails) {
        return put("emails", new JSONArray(emails));
    }

    public FeedbackRequest addCustomField(String name, String value) {
        try {
            customFields.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    String toJson(String product) {
        // Writes product into the shared json, so each call overwrites the previous product and
        // the request keeps it after serializing.
        put("product", product);
        return json.toString();
    }

    private FeedbackRequest put(String name, Object value) {
        try {
            // With org.json, a null value removes the key instead of storing it.
            json.put(name, value);
        } catch (JSONException e) {
            // The JSONException is rethrown unchecked so that the chained setters need no throws
            // clause.
            throw new IllegalArgumentException(e);
        }
        return this;
    }
}
