/*
 * Persists PendingTransaction objects with Java serialization, one file per transaction id, inside
 * a private app directory. save, load and remove turn an id into a file through getFile. Every
 * file operation holds one static lock, so all store instances in the process take turns, not just
 * calls on a single instance.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class PendingTransactionStore {

	/**
	 * Static so that separate store instances over the same directory never interleave reads,
	 * writes and deletes.
	 */
	private static final Object LOCK = new Object();

	private final File mDirectory;

	PendingTransactionStore(Context context) {
		// getDir creates the directory if it is missing; MODE_PRIVATE keeps it readable only by
		// this app.
		mDirectory = context.getDir("ab-transactions", Context.MODE_PRIVATE);
	}

	public void save(PendingTransaction trx) throws IOException {
		writeToFile(trx, getFile(trx.getTransactionId()));
	}

	public boolean remove(String uid) {
		return deleteFile(getFile(uid));
	}

	public PendingTransaction load(String uid) throws IOException {
		return readFromFile(getFile(uid));
	}

	private File getFile(String uid) {
		// The uid is used as given, so "42" maps to "trx-42".
		return new File(mDirectory, "trx-" + uid);
	}

	private void writeToFile(PendingTransaction trx, File trxFile) throws IOException {
		synchronized (LOCK) {
			ObjectOutputStream outputStream = null;
			try {
				// FileOutputStream truncates an existing file, so saving the same id again
				// replaces the stored object.
				outputStream = new ObjectOutputStream(new FileOutputStream(trxFile));
				outputStream.writeObject(trx);
				outputStream.flush();
			} finally {
				if (outputStream != null) {
					try { outputStream.close(); } catch (IOException ignored) { }
				}
			}
		}
	}

	private PendingTransaction readFromFile(File trxFile) throws IOException {
		synchronized(LOCK) {
			// A missing file yields null rather than an exception. An existing file that cannot be
			// read throws IOException.
			if (trxFile.exists()) {
				if (!trxFile.canRead()) { throw new IOException("cannot read object from file " + trxFile); }

				ObjectInputStream inputStream = null;
				FileInputStream fileStream = null;
				try {
					fileStream = new FileInputStream(trxFile);
					inputStream = new ObjectInputStream(fileStream);
					PendingTransaction trx = (PendingTransaction) inputStream.readObject();
					return trx;
				} catch (ClassNotFoundException e) {
					Loggers.airbondLog.error(e, "cannot read pending transaction from a file");
				} finally {
					// Closing the object stream also closes the file stream. The file stream is
					// closed on its own only when the ObjectInputStream constructor failed.
					if (inputStream != null) {
						inputStream.close();
					} else if (fileStream != null) {
						try { fileStream.close(); } catch (IOException ignored) { }
					}
				}
			}

			return null;
		}
	}

	private boolean deleteFile(File file) {
		synchronized (LOCK) {
			// Returns false both when the file is absent and when deletion fails.
			return file.exists() && file.delete();
		}
	}
}
