/*
 * Flattens a push message's payload data into a map keyed by each field's UTF-8 decoded key,
 * typing each value by whichever of string, int, long, boolean or byte is set.
 */
package com.avast.android.passwordmanager.di;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MessageFieldMap {

    /**
     * Stays null when the payload has no data; otherwise it holds a read-only copy.
     */
    private Map<String, Object> fields;

    public MessageFieldMap(MessagingProto.PushMessage message) {
        populateFields(message);
    }

	private void populateFields(MessagingProto.PushMessage message) {
        Map<String, Object> fields = new HashMap<>();

        if (message.getPayload().hasData()) {
            // A field with none of the five value kinds set is skipped, and a repeated key keeps
            // the last value read.
            for (MessagingProto.Field field : message.getPayload().getData().getFieldsList()) {
                if (field.hasStringValue()) {
                    fields.put(field.getKey().toStringUtf8(), field.getStringValue().toStringUtf8());
                } else if (field.hasIntValue()) {
                    fields.put(field.getKey().toStringUtf8(), field.getIntValue());
                } else if (field.hasLongValue()) {
                    fields.put(field.getKey().toStringUtf8(), field.getLongValue());
                } else if (field.hasBooleanValue()) {
                    fields.put(field.getKey().toStringUtf8(), field.getBooleanValue());
                } else if (field.hasByteValue()) {
                    // byte values arrive as int and are stored as Byte
                    fields.put(field.getKey().toStringUtf8(),  Integer.valueOf(field.getByteValue()).byteValue());
                }
            }

            this.fields = Collections.unmodifiableMap(fields);
        }
	}

}
