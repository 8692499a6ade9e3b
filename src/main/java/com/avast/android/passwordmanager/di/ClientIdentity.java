/*
 * Pairs a client id with the generation token it was created from, and rejects null for either.
 * Two identities are equal only when both fields match, and hashCode combines the same two fields.
 * isChildOf decides parenthood by id prefix alone.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.ByteString;

public final class ClientIdentity {
    private final ByteString generationToken;
    private final String clientId;

    public ClientIdentity(ByteString clientIdGenerationToken, String clientId) {
        if (clientIdGenerationToken == null) {
            throw new NullPointerException("clientIdGenerationToken");
        }

        if (clientId == null) {
            throw new NullPointerException("clientId");
        }

        this.generationToken = clientIdGenerationToken;
        this.clientId = clientId;
    }

    public ByteString getGenerationToken() {
        return generationToken;
    }


    public String getClientId() {
        return clientId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientIdentity that = (ClientIdentity) o;

        // Equality ignores nothing: two identities with the same id but different tokens are not
        // equal.
        if (!clientId.equals(that.clientId)) return false;
        if (!generationToken.equals(that.generationToken)) return false;

        return true;
    }


    @Override
    public int hashCode() {
        int result = generationToken.hashCode();
        result = 31 * result + clientId.hashCode();
        return result;
    }


    /**
     * A child's id must strictly extend a non-empty parent id. For example, parent "ab" and child
     * "abc" gives true, while "ab" against "ab" gives false. An empty parent id, or a null parent,
     * always gives false. Tokens are not compared.
     */
    public boolean isChildOf(ClientIdentity parent) {
        return parent != null && parent.clientId.length() > 0 &&
                this.clientId.length() > parent.clientId.length() &&
                this.clientId.startsWith(parent.clientId);
    }
}
