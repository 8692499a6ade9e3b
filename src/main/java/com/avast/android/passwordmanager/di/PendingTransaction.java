/*
 * Value object for a transaction response: its id, its nonce, and its fields as a name-to-value
 * map. It is created only through fromResponse. equals and hashCode cover all three parts, so
 * instances built from identical responses compare equal. Being Serializable lets
 * PendingTransactionStore write it to a file and read it back.
 */
package com.avast.android.passwordmanager.di;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PendingTransaction implements Serializable {

	public static PendingTransaction fromResponse(TransactionProto.TransactionResponse response) {
		// Only these three are checked for null. Individual field names and values are copied as
		// they are and may be null.
		if (response.getFields() == null || response.getTransactionId() == null || response.getNonce() == null) {
			throw new IllegalArgumentException("transaction response can't have null fields");
		}

		// LinkedHashMap keeps the response's field order for iteration and toString. A repeated
		// name overwrites the earlier one, so fields a=1 then a=2 give {a=2}. Map equality ignores
		// order.
		Map<String, String> data = new LinkedHashMap<>();
		for (TransactionProto.TransactionResponse.TransactionResponseField field : response.getFields()) {
			data.put(field.getName(), field.getValue());
		}

		return new PendingTransaction(response.getTransactionId(), data, response.getNonce());
	}

	private final String mTransactionId;
	private final String mNonce;
	private final Map<String, String> mTransactionData;

	private PendingTransaction(String transactionId, Map<String, String> transactionData, String nonce) {
		mTransactionId = transactionId;
		mTransactionData = transactionData;
		mNonce = nonce;
	}

	public String getTransactionId() {
		return mTransactionId;
	}

	public Map<String, String> getTransactionData() {
		return mTransactionData;
	}

	public String getNonce() {
		return mNonce;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) { return true; }
		if (o == null || getClass() != o.getClass()) { return false; }
		PendingTransaction that = (PendingTransaction) o;
		return mTransactionId.equals(that.mTransactionId) && mTransactionData.equals(that.mTransactionData) && mNonce.equals(that.mNonce);
	}

	@Override
	public int hashCode() {
		// Combines the same three parts that equals compares, using the usual 31 multiplier, so
		// equal objects get equal hashes.
		int result = mTransactionId.hashCode();
		result = 31 * result + mTransactionData.hashCode();
		result = 31 * result + mNonce.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "PendingTransaction{" +
			"mNonce='" + mNonce + '\'' +
			", mTransactionData=" + mTransactionData +
			", mTransactionId='" + mTransactionId + '\'' +
			'}';
	}
}
