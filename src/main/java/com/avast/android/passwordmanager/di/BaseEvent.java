package com.avast.android.passwordmanager.di;

import com.avast.android.passwordmanager.di.BurgerProtos.Record;
import com.google.protobuf.ByteString;

/**
 * A telemetry event: the id of the project it belongs to, its path in the event tree and its
 * serialized payload. Its Record lists the project id, then the path.
 */
public abstract class BaseEvent implements Event {

    private final Builder builder;

    protected BaseEvent(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Record toProto() {
        Record.Builder record = Record.newBuilder().addEntries(builder.projectId);
        for (int node : builder.path) {
            record.addEntries(node);
        }
        return record.setData(ByteString.copyFrom(builder.data)).build();
    }

    @Override
    public String toString() {
        return ThresholdFilter.describe(toProto());
    }

    public static class Builder {

        private int projectId;

        private int[] path = new int[0];

        private byte[] data = new byte[0];

        public Builder setProjectId(int projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setPath(int[] path) {
            this.path = path;
            return this;
        }

        public Builder setData(byte[] data) {
            this.data = data;
            return this;
        }
    }
}
