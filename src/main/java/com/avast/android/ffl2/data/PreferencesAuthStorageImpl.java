/*
 * Persists authentication identities and keys for a root client and an app client, keeping root
 * data in one AccountManager account when an account is present and allowed and otherwise in
 * encrypted SharedPreferences, and keeping app data in the preferences. Every stored key is the
 * auth server URL plus ":" prefixed to a constant name. Preference writes run on a single
 * background thread through StorageChecker, and callers block for the commit result. allowAccount
 * moves root data from the preferences into the account and tells registered listeners which
 * values the account already held.
 */
package com.avast.android.ffl2.data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.avast.android.ffl2.Ffl2Config;
import com.avast.android.ffl2.R;
import com.avast.android.ffl2.StorageListener;
import com.avast.android.ffl2.util.ByteUtils;
import com.avast.android.ffl2.util.LH;
import com.google.protobuf.ByteString;
import com.avast.android.passwordmanager.di.ClientCredentials;
import com.avast.android.passwordmanager.di.ClientIdentity;
import com.avast.android.passwordmanager.di.PreferencesSecret;
import com.avast.android.passwordmanager.di.SecuredSharedPreferences;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.NoSuchPaddingException;

public class PreferencesAuthStorageImpl implements PreferencesAuthStorage {
	/**
	 * Written without the URL prefix, unlike every other key, so it lands in the preferences as
	 * plain "storage_check".
	 */
	private static final String KEY_STORAGE_CHECK = "storage_check";

	/**
	 * Each constant is combined with mUrlPrefix before use; with server URL U the stored key is U
	 * + ":root_client_id_generation_token".
	 */
	public static final String KEY_ROOT_CLIENT_ID_GENERATION_TOKEN = "root_client_id_generation_token";

	public static final String KEY_ROOT_CLIENT_ID = "root_client_id";

	public static final String KEY_ROOT_CLIENT_KEY_ID = "root_client_key_id";

	public static final String KEY_ROOT_CLIENT_KEY_KEY = "root_client_key_key";

	public static final String KEY_ROOT_CLIENT_KEY_VERSION = "root_client_key_version";

	public static final String KEY_ROOT_CLIENT_KEY_EXPIRATION = "root_client_key_expiration";

	public static final String KEY_TIME_OFFSET = "time_offset";

	public static final String KEY_APP_CLIENT_ID_GENERATION_TOKEN = "app_client_id_generation_token";

	public static final String KEY_APP_CLIENT_ID = "app_client_id";

	public static final String KEY_APP_CLIENT_KEY_ID = "app_client_key_id";

	public static final String KEY_APP_CLIENT_KEY_KEY = "app_client_key_key";

	public static final String KEY_APP_CLIENT_KEY_VERSION = "app_client_key_version";

	public static final String KEY_APP_CLIENT_KEY_EXPIRATION = "app_client_key_expiration";

	/**
	 * AccountManager interface.
	 */
	private final AccountManager mAccountManager;
	/**
	 * The user account.
	 */
	private Account mAccount;
	/**
	 * Guards the commit and clear calls on mPreferences so that a clear cannot interleave with a
	 * batch being committed.
	 */
	private final Object mPreferenceMutex;
	/**
	 * Stays null if initSecurityPrefs fails, because the exception is only logged.
	 */
	private SharedPreferences mPreferences;
	/**
	 * Application's context.
	 */
	private final Context mContext;

	/**
	 * Prefix that is used in all keys when storing into {@link AccountManager}.
	 */
	final String mUrlPrefix;

	/**
	 * Flag telling if we use shared storage backed by one account.
	 */
	private boolean mAccountIsAllowed;

	/**
	 * List of objects that are listening for storage changes.
	 */
	private final List<WeakReference<StorageListener>> mStorageListeners;

	/**
	 * Synchronized singleton instance reference.
	 */
	private static volatile PreferencesAuthStorageImpl sInstance;
	/**
	 * Has a single thread, so preference commits queued by storeLocalAuthData run one at a time in
	 * submission order.
	 */
	private final ExecutorService mExecutorService;

	/**
	 * Order matters: mContext must be set before initSecurityPrefs, and both mAccountIsAllowed and
	 * mAccountManager must be set before initAccount, which may call createAccount.
	 */
	private PreferencesAuthStorageImpl(Context context, Ffl2Config config) {
		mStorageListeners = Collections.synchronizedList(new ArrayList<WeakReference<StorageListener>>());
		mPreferenceMutex = new Object();
		mContext = context;
		mUrlPrefix = config.getAuthServerUrl() + ":";
		mAccountIsAllowed = config.isAccountAllowed();
		initSecurityPrefs(context, config);
		mAccountManager = AccountManager.get(context);

		initAccount();
		mExecutorService = Executors.newSingleThreadExecutor();
	}

	/**
	 * Wraps the private "ffl2-app" preference file so that values pass through
	 * SecuredSharedPreferences with a secret built from the package name.
	 */
	private void initSecurityPrefs(Context context, Ffl2Config config) {
		try {
			SharedPreferences sharedPreferences = mContext.getSharedPreferences("ffl2-app",
					Context.MODE_PRIVATE);
			PreferencesSecret preferencesSecret = new PreferencesSecret(context.getPackageName() + "PREFERENCES_SECRET_PLACEHOLDER");
			mPreferences = new SecuredSharedPreferences(sharedPreferences, preferencesSecret);
		} catch (NoSuchPaddingException | UnsupportedEncodingException | NoSuchAlgorithmException e) {
			LH.ffl2.error("Secured preferences initialization failed.");
		}
	}

	/**
	 * Double-checked locking on a volatile field; only the first call's context and config are
	 * used, and later arguments are ignored.
	 */
	public static PreferencesAuthStorageImpl getInstance(Context context, Ffl2Config config) {
		if (null == sInstance) {
			synchronized (PreferencesAuthStorageImpl.class) {
				if (null == sInstance) {
					sInstance = new PreferencesAuthStorageImpl(context, config);
				}
			}
		}
		return sInstance;
	}

	/**
	 * Byte fields are stored as Base64 text and validity times as longs; the whole batch goes to
	 * the account or falls back to the preferences.
	 */
	@Override
	public void storeRootClientId(ClientIdentity clientIdentity, ClientCredentials clientCredentials) throws IOException {
		ContentValues cv = new ContentValues();
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_ID,
				clientIdentity.getClientId());
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_ID_GENERATION_TOKEN,
				ByteUtils.toBase64(clientIdentity.getGenerationToken()));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_ID,
				ByteUtils.toBase64(clientCredentials.getId()));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_KEY,
				ByteUtils.toBase64(clientCredentials.getKey()));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_VERSION, clientCredentials.getValidFrom());
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_EXPIRATION, clientCredentials.getValidUntil());
		storeSharedAuthData(cv);
	}

	/**
	 * Unlike the root data, app data always goes to the preferences; only the client ID is
	 * mirrored under the package-derived key.
	 */
	@Override
	public void storeAppClientId(ClientIdentity clientIdentity, ClientCredentials clientCredentials) throws IOException {

		ContentValues cv = new ContentValues();
		cv.put(mUrlPrefix + KEY_APP_CLIENT_ID,
				clientIdentity.getClientId());
		cv.put(mUrlPrefix + KEY_APP_CLIENT_ID_GENERATION_TOKEN,
				ByteUtils.toBase64(clientIdentity.getGenerationToken()));
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_ID,
				ByteUtils.toBase64(clientCredentials.getId()));
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_KEY,
				ByteUtils.toBase64(clientCredentials.getKey()));
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_VERSION, clientCredentials.getValidFrom());
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_EXPIRATION, clientCredentials.getValidUntil());
		storeLocalAuthData(cv);

		storeAppClientIdToAccount(clientIdentity.getClientId());
	}

	/**
	 * Replaces only the four key fields, leaving the stored app client ID and generation token as
	 * they are.
	 */
	@Override
	public void storeNewAppKey(ClientCredentials clientCredentials) throws IOException {
		ContentValues cv = new ContentValues();
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_ID,
				ByteUtils.toBase64(clientCredentials.getId()));
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_KEY,
				ByteUtils.toBase64(clientCredentials.getKey()));
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_VERSION, clientCredentials.getValidFrom());
		cv.put(mUrlPrefix + KEY_APP_CLIENT_KEY_EXPIRATION, clientCredentials.getValidUntil());
		storeLocalAuthData(cv);
	}

	@Override
	public void storeNewRootKey(ClientCredentials clientCredentials) throws IOException {
		ContentValues cv = new ContentValues();
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_ID,
				ByteUtils.toBase64(clientCredentials.getId()));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_KEY,
				ByteUtils.toBase64(clientCredentials.getKey()));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_VERSION, clientCredentials.getValidFrom());
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_EXPIRATION, clientCredentials.getValidUntil());
		storeSharedAuthData(cv);
	}

	/**
	 * Kept locally with the app data, never in the account.
	 */
	@Override
	public void storeTimeOffset(long diff) {
		ContentValues cv = new ContentValues();
		cv.put(mUrlPrefix + KEY_TIME_OFFSET, diff);
		storeLocalAuthData(cv);
	}

	/**
	 * Returns null unless both the client ID and its generation token are found in the same
	 * backing store.
	 */
	@Override
	public ClientIdentity loadRootClientId() throws IOException {

		String clientId = getStringAccountData(KEY_ROOT_CLIENT_ID);
		if (clientId != null) {
			ByteString generationToken = getByteStringAccountData(KEY_ROOT_CLIENT_ID_GENERATION_TOKEN);
			if (generationToken != null) {
				return new ClientIdentity(generationToken, clientId);
			}
		}
		return null;
	}


	/**
	 * Reads the preferences only, matching where storeAppClientId writes.
	 */
	@Override
	public ClientIdentity loadAppClientId() throws IOException {
		String clientId = getString(KEY_APP_CLIENT_ID);
		if (clientId != null) {
			ByteString generationToken = getByteString(KEY_APP_CLIENT_ID_GENERATION_TOKEN);
			if (generationToken != null) {
				return new ClientIdentity(generationToken, clientId);
			}
		}
		return null;
	}

	/**
	 * The ID is read once as text for the presence check and again decoded from Base64; version
	 * and expiration default to 0 when missing.
	 */
	@Override
	public ClientCredentials loadAppKey() throws IOException {
		ClientCredentials credentials = null;
		String id = getString(KEY_APP_CLIENT_KEY_ID);
		if (id != null) {
			ByteString bid = getByteString(KEY_APP_CLIENT_KEY_ID);

			ByteString key = getByteString(KEY_APP_CLIENT_KEY_KEY);

			if (bid != null && key != null) {

				long version = getLong(KEY_APP_CLIENT_KEY_VERSION);
				long expiration = getLong(KEY_APP_CLIENT_KEY_EXPIRATION);
				credentials = new ClientCredentials(bid, key, version, expiration);
			}
		}

		return credentials;
	}

	/**
	 * Same flow as loadAppKey, but each read goes through the account helpers, so the account is
	 * consulted when it is present and allowed.
	 */
	@Override
	public ClientCredentials loadRootKey() throws IOException {
		ClientCredentials credentials = null;
		String id = getStringAccountData(KEY_ROOT_CLIENT_KEY_ID);
		if (id != null) {
			ByteString bid = getByteStringAccountData(KEY_ROOT_CLIENT_KEY_ID);

			ByteString key = getByteStringAccountData(KEY_ROOT_CLIENT_KEY_KEY);

			if (bid != null && key != null) {

				long version = getLongAccountData(KEY_ROOT_CLIENT_KEY_VERSION);
				long expiration = getLongAccountData(KEY_ROOT_CLIENT_KEY_EXPIRATION);
				credentials = new ClientCredentials(bid, key, version, expiration);
			}
		}

		return credentials;
	}

	@Override
	public long loadTimeOffset() {
		return getLong(KEY_TIME_OFFSET);
	}

	/**
	 * Runs on the executor thread; only Long and String values are written, so a null or
	 * other-typed value neither sets nor removes its key.
	 */
	boolean storeLocalAuthDataBackground(ContentValues cv) {
		synchronized (mPreferenceMutex) {
			SharedPreferences.Editor editor = mPreferences.edit();

			for (String key : cv.keySet()) {
				Object value = cv.get(key);
				if (value instanceof Long) {
					long typedValue = (Long) value;
					editor.putLong(key, typedValue);
				} else if (value instanceof String) {
					String typedValue = (String) value;
					editor.putString(key, typedValue);
				}
			}

			boolean commited = editor.commit();
			if (!commited) {
				LH.ffl2.wtf("Data was not stored to FFL2 shared preferences.");
			}
			return commited;
		}
	}

	/**
	 * Stores data for this app to preferences.
	 *
	 * @param cv
	 * 		data to store to
	 * @return true iff the data was committed
	 */
	@Override
	public boolean storeLocalAuthData(ContentValues cv) {
		//preferences are committed on the executor, the caller waits for the result
		StorageChecker storageChecker = new StorageChecker(this, cv);
		// Set on every path: the commit result, or false on interruption, failure or timeout.
		boolean isStored;
		try {
			Future<Boolean> submit = mExecutorService.submit(storageChecker);
			// Waits at most 5 seconds; the task is not cancelled on timeout, so the commit can
			// still happen later even though false is returned.
			isStored = submit.get(5, TimeUnit.SECONDS);
		} catch (InterruptedException | ExecutionException e) {
			LH.ffl2.error(e, "Unable to store shared preferences.");
			isStored = false;
		} catch (TimeoutException e) {
			LH.ffl2.error(e, "Shared preferences commit takes long time.");
			isStored = false;
		}
		return isStored;
	}

	/**
	 * Stores data for this app to {@link AccountManager}. If the account is not available or not allowed,
	 * {@link SharedPreferences} are used instead.
	 *
	 * @param cv
	 * 		data to store to
	 */
	@Override
	public void storeSharedAuthData(ContentValues cv) {
		// mAccount can be non-null while accounts are not allowed, because initAccount keeps an
		// existing account regardless of the flag, so both conditions are checked.
		if (mAccount == null || !mAccountIsAllowed) {
			//fallback, use shared preferences instead
			storeLocalAuthData(cv);
			return;
		}

		// for every key in content values
		for (String key : cv.keySet()) {
			// getAsString turns Long values into decimal text, e.g. 1500L is stored as "1500",
			// which getLongAccountData parses back.
			storeSharedAccountAuthData(key, cv.getAsString(key));
		}
	}

	/**
	 * Same as {@link #storeSharedAuthData(ContentValues)}, only skips keys already stored in the
	 * {@link AccountManager}.
	 *
	 * @param contentValues
	 * 		data to store to
	 * @return values not stored yet
	 */
	private ContentValues storeSharedAccountAuthData(ContentValues contentValues) {
		// Without an account nothing is written and the whole input is returned as not stored.
		if (mAccount == null || mAccountManager == null) {
			return contentValues;
		}
		ContentValues newValues = new ContentValues();

		// for every key in content values
		for (String key : contentValues.keySet()) {
			// An empty or missing account value counts as free, so a key holding "" is
			// overwritten.
			String value = mAccountManager.getUserData(mAccount, key);
			String newValue = contentValues.getAsString(key);

			//values already present in the account are kept and returned instead of being overwritten
			if (TextUtils.isEmpty(value)) {
				storeSharedAccountAuthData(key, newValue);
			} else {
				newValues.put(key, newValue);
			}
		}
		return newValues;
	}

	/**
	 * Stores one value to the {@link #mAccountManager}.
	 *
	 * @param key
	 * 		key
	 * @param stringValue
	 * 		string to store associated with the key
	 */
	void storeSharedAccountAuthData(String key, String stringValue) {
		// Passing null as the value removes the entry, which clearAccountData relies on.
		mAccountManager.setUserData(mAccount, key, stringValue);
	}

	@Override
	public String getSharedAuthData(String schema) {
		// The schema is used as given, without mUrlPrefix.
		return mAccountManager.getUserData(mAccount, schema);
	}

	@Override
	public boolean isSharedStorageAvailable() {
		// True whenever an account object is held, even while accounts are not allowed.
		return mAccount != null;
	}

	@Override
	public boolean isSharedStorageAccount(Account account) {
		// Stays false for a null account; otherwise both name and type must equal the library's
		// resource strings.
		boolean accountMatch = false;
		if (account != null) {
			String name = account.name;
			String type = account.type;

			String accountType = mContext.getString(R.string.ffl2_lib_account_type);
			String accountName = mContext.getString(R.string.ffl2_lib_first_account_name);
			accountMatch = accountType.equals(type) &&
					accountName.equals(name);
		}

		return accountMatch;
	}

	@Override
	public void clear() {
		// Each call is a no-op unless the account is present and allowed.
		clearAccountData(KEY_ROOT_CLIENT_ID);
		clearAccountData(KEY_ROOT_CLIENT_ID_GENERATION_TOKEN);
		clearAccountData(KEY_ROOT_CLIENT_KEY_ID);
		clearAccountData(KEY_ROOT_CLIENT_KEY_KEY);
		clearAccountData(KEY_ROOT_CLIENT_KEY_VERSION);
		clearAccountData(KEY_ROOT_CLIENT_KEY_EXPIRATION);
		// Removes every preference key, including the app data, time offset and storage check.
		clearPreferences();
	}

	void clearPreferences() {
		synchronized (mPreferenceMutex) {
			// apply writes asynchronously, so the call returns before the file is updated.
			mPreferences.edit().clear().apply();
		}
	}

	void clearPreferencesKey(String key) {
		// Not guarded by mPreferenceMutex, unlike clearPreferences.
		mPreferences.edit().remove(key).apply();
	}

	/**
	 * Returns the app client ID stored under the key derived from {@code serviceUrl}, from the account if it is
	 * available and allowed, otherwise from the preferences.
	 *
	 * @param serviceUrl
	 * 		value the key is derived from
	 * @return the application client ID or null
	 */
	@Override
	public String getAppClientId(String serviceUrl) {
		// The key is built from serviceUrl, e.g. package P gives mUrlPrefix + "_P_app_client_id".
		return mAccount != null && mAccountIsAllowed ? mAccountManager.getUserData(mAccount, getAppClientIdKey(serviceUrl))
				: mPreferences.getString(getAppClientIdKey(serviceUrl), null);
	}

	@Override
	public Ffl2Backup getBackup() {
		// Root values come from the account when it is present and allowed, else from the
		// preferences, and are paired with the package's app client ID entry.
		ContentValues localLoad = new ContentValues();
		localLoad.put(mUrlPrefix + KEY_ROOT_CLIENT_ID, getStringAccountData(KEY_ROOT_CLIENT_ID));
		localLoad.put(mUrlPrefix + KEY_ROOT_CLIENT_ID_GENERATION_TOKEN, getStringAccountData(KEY_ROOT_CLIENT_ID_GENERATION_TOKEN));
		localLoad.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_ID, getStringAccountData(KEY_ROOT_CLIENT_KEY_ID));
		localLoad.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_KEY, getStringAccountData(KEY_ROOT_CLIENT_KEY_KEY));
		localLoad.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_VERSION, getLongAccountData(KEY_ROOT_CLIENT_KEY_VERSION));
		localLoad.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_EXPIRATION, getLongAccountData(KEY_ROOT_CLIENT_KEY_EXPIRATION));
		localLoad.put(getAppClientIdKey(mContext.getPackageName()), getAppClientId(mContext.getPackageName()));

		// App values are always read from the preferences; missing longs appear as 0 and missing
		// strings as null.
		ContentValues sharedLoad = new ContentValues();
		sharedLoad.put(mUrlPrefix + KEY_APP_CLIENT_ID, getString(KEY_APP_CLIENT_ID));
		sharedLoad.put(mUrlPrefix + KEY_APP_CLIENT_ID_GENERATION_TOKEN, getString(KEY_APP_CLIENT_ID_GENERATION_TOKEN));
		sharedLoad.put(mUrlPrefix + KEY_APP_CLIENT_KEY_ID, getString(KEY_APP_CLIENT_KEY_ID));
		sharedLoad.put(mUrlPrefix + KEY_APP_CLIENT_KEY_KEY, getString(KEY_APP_CLIENT_KEY_KEY));
		sharedLoad.put(mUrlPrefix + KEY_APP_CLIENT_KEY_VERSION, getLong(KEY_APP_CLIENT_KEY_VERSION));
		sharedLoad.put(mUrlPrefix + KEY_APP_CLIENT_KEY_EXPIRATION, getLong(KEY_APP_CLIENT_KEY_EXPIRATION));

		// The app values are passed as the first argument and the root values as the second.
		return new Ffl2Backup(sharedLoad, localLoad);
	}

	@Override
	public void restore(Ffl2Backup data) {
		// The shared part may go to the account or fall back to the preferences; the local part
		// always goes to the preferences.
		storeSharedAuthData(data.getSharedData());
		storeLocalAuthData(data.getLocalData());
	}

	@Override
	public void allowAccount() {
		// Returns early on repeated calls, so the migration runs at most once per enabled period.
		if (mAccountIsAllowed) {
			return;
		}
		// Must be set before initAccount, because createAccount does nothing while the flag is
		// false.
		mAccountIsAllowed = true;
		initAccount();
		// The flag stays true even when no account could be obtained, so later writes keep falling
		// back to the preferences.
		if (mAccountManager == null || mAccount == null) {
			LH.ffl2.info("Account switch failed");
			return;
		}
		copyFromTempPrefsIntoAccount();
	}

	/**
	 * Root values and the app client ID are read from the preferences, where they were kept while
	 * accounts were not allowed.
	 */
	private void copyFromTempPrefsIntoAccount() {
		ContentValues cv = new ContentValues();
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_ID, getString(KEY_ROOT_CLIENT_ID));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_ID_GENERATION_TOKEN, getString(KEY_ROOT_CLIENT_ID_GENERATION_TOKEN));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_ID, getString(KEY_ROOT_CLIENT_KEY_ID));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_KEY, getString(KEY_ROOT_CLIENT_KEY_KEY));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_VERSION, getLong(KEY_ROOT_CLIENT_KEY_VERSION));
		cv.put(mUrlPrefix + KEY_ROOT_CLIENT_KEY_EXPIRATION, getLong(KEY_ROOT_CLIENT_KEY_EXPIRATION));
		cv.put(getAppClientIdKey(mContext.getPackageName()), getString(KEY_APP_CLIENT_ID));

		// Writes only keys the account lacks; the returned values are the local ones for keys the
		// account already held.
		ContentValues contentValues = storeSharedAccountAuthData(cv);
		// Listeners receive the conflicting local values, which are not written to the account.
		notifyStorageListenersOnAccountAllowed(contentValues);

		// Root keys are removed from the preferences even when the account kept its own values, so
		// those local values survive only through the listener callback.
		clearPreferencesKey(mUrlPrefix + KEY_ROOT_CLIENT_ID);
		clearPreferencesKey(mUrlPrefix + KEY_ROOT_CLIENT_ID_GENERATION_TOKEN);
		clearPreferencesKey(mUrlPrefix + KEY_ROOT_CLIENT_KEY_ID);
		clearPreferencesKey(mUrlPrefix + KEY_ROOT_CLIENT_KEY_KEY);
		clearPreferencesKey(mUrlPrefix + KEY_ROOT_CLIENT_KEY_VERSION);
		clearPreferencesKey(mUrlPrefix + KEY_ROOT_CLIENT_KEY_EXPIRATION);
	}

	@Override
	public boolean sharedPreferencesCheck() {
		LH.ffl2.debug("Checking storage");
		ContentValues cv = new ContentValues();
		// A fresh timestamp makes each check write a changed value.
		cv.put(KEY_STORAGE_CHECK, System.currentTimeMillis());
		boolean sharedStorageAvailable = storeLocalAuthData(cv);
		if (!sharedStorageAvailable) {
			LH.ffl2.error("Failed to store check data");
		}
		return sharedStorageAvailable;
	}

	/**
	 * Looks up the library's account type, keeps the first account with the expected name, and
	 * creates one only when none matches.
	 */
	private void initAccount() {
		String accountType = mContext.getString(R.string.ffl2_lib_account_type);
		String accountName = mContext.getString(R.string.ffl2_lib_first_account_name);
		final Account[] accountsByType = mAccountManager.getAccountsByType(accountType);
		int length = accountsByType.length;

		// With no account of this type, creation is attempted; if accounts are not allowed,
		// mAccount stays as it was.
		if (length == 0) {
			createAccount(accountType, accountName);
			return;
		}

		//select first account for given name and type
		for (int i = 0; i < length; i++) {
			Account accountOfName = accountsByType[i];
			if (accountOfName != null && accountName.equals(accountOfName.name)) {
				mAccount = accountOfName;
				break;
			}
		}

		//create new account if no account of given name was found
		if (mAccount == null) {
			createAccount(accountType, accountName);
		}
	}

	/**
	 * Only runs when accounts are allowed; no password or extras are set.
	 */
	void createAccount(String accountType, String accountName) {
		if (!mAccountIsAllowed) {
			return;
		}
		// Assigned before the add attempt, so if addAccountExplicitly returns false the object is
		// still kept.
		mAccount = new Account(accountName, accountType);

		try {
			if (mAccountManager.addAccountExplicitly(mAccount, null, null)) {
				LH.ffl2.verbose("Adding " + mAccount.toString());
			} else {
				LH.ffl2.error("Failed to add " + mAccount.toString());
			}
		} catch (SecurityException se) {
			LH.ffl2.error(se, "Adding account '" + mAccount.name + "' with type '" + mAccount.type + "' failed");
			// Cleared on SecurityException so that later reads and writes fall back to the
			// preferences.
			mAccount = null;
		}
	}

	/**
	 * Account values are stored as text, so this returns the raw string; the fallback reads the
	 * same prefixed key from the preferences.
	 */
	private String getStringAccountData(String key) {
		if (mAccount != null && mAccountIsAllowed) {
			return mAccountManager.getUserData(mAccount, mUrlPrefix + key);
		} else {
			return getString(key);
		}
	}

	private ByteString getByteStringAccountData(String key) {
		ByteString generationToken;
		if (mAccount != null && mAccountIsAllowed) {
			String stringAccountData = getStringAccountData(key);
			// Account values are Base64 text and are decoded here; the fallback decodes in
			// getByteString.
			generationToken = stringAccountData == null ? null : ByteUtils.fromBase64(stringAccountData);
		} else {
			generationToken = getByteString(key);
		}
		return generationToken;
	}

	private long getLongAccountData(String key) {
		long version;
		if (mAccount != null && mAccountIsAllowed) {
			String stringAccountData = getStringAccountData(key);
			// Missing account values become 0, matching the preference default; non-numeric text
			// makes Long.parseLong throw NumberFormatException.
			version = stringAccountData == null ? 0 : Long.parseLong(stringAccountData);
		} else {
			version = getLong(key);
		}
		return version;
	}

	private String getString(String key) {
		// Prefixes the key itself, so callers pass the bare constant.
		return mPreferences.getString(mUrlPrefix + key, null);
	}

	private long getLong(String key) {
		// Returns 0 for a missing key, which the load methods pass on as version or expiration.
		return mPreferences.getLong(mUrlPrefix + key, 0L);
	}

	/**
	 * Returns null for a missing key instead of decoding.
	 */
	private ByteString getByteString(String key) {
		String tmp = getString(key);
		if (tmp == null) {
			return null;
		}

		return ByteUtils.fromBase64(tmp);
	}

	/**
	 * Without an allowed account this does nothing; the preference copies are removed separately
	 * by clearPreferences.
	 */
	void clearAccountData(String key) {
		String newKey = mUrlPrefix + key;
		if (mAccount != null && mAccountIsAllowed) {
			storeSharedAccountAuthData(newKey, null);
		}
	}

	/**
	 * The client ID is written under the package-derived key, in the account when present and
	 * allowed, otherwise in the preferences.
	 */
	private void storeAppClientIdToAccount(String clientId) {
		ContentValues cv = new ContentValues();
		cv.put(getAppClientIdKey(mContext.getPackageName()), clientId);
		if (mAccount != null && mAccountIsAllowed) {
			storeSharedAuthData(cv);
		} else {
			storeLocalAuthData(cv);
		}
	}

	private String getAppClientIdKey(String serviceUrl) {
		// The "_" follows the ":" of mUrlPrefix, giving keys such as U + ":_P_app_client_id".
		return mUrlPrefix + "_" + serviceUrl + "_app_client_id";
	}

	@Override
	public void registerStorageListener(StorageListener mStorageListener) {
		// Only weak references are kept, so a listener that nobody else references is dropped at
		// the next unregister or notify.
		mStorageListeners.add(new WeakReference<>(mStorageListener));
	}

	@Override
	public void unregisterStorageListener(StorageListener mStorageListener) {
		synchronized (mStorageListeners) {
			// Iterates backwards so that removing an entry does not shift unvisited indices; the
			// list lock is held because synchronizedList does not lock iteration by itself.
			for (int index = mStorageListeners.size() - 1; index >= 0; index--) {
				StorageListener listener = mStorageListeners.get(index).get();
				if (listener == null) {
					// cleared references are dropped while searching for the listener
					mStorageListeners.remove(index);
				} else if (listener == mStorageListener) {
					mStorageListeners.remove(index);

					// Stops at the first match, so a listener registered twice needs two calls to
					// remove.
					break;
				}
			}
		}
	}

	private void notifyStorageListenersOnAccountAllowed(ContentValues values) {
		synchronized (mStorageListeners) {
			// Dead references are removed during the same backwards pass that notifies live
			// listeners.
			for (int index = mStorageListeners.size() - 1; index >= 0; index--) {
				StorageListener listener = mStorageListeners.get(index).get();
				if (listener == null) {
					mStorageListeners.remove(index);
				} else {
					// Runs on the caller's thread while the list lock is held.
					listener.onSwitchToAccountBackedStorage(values);
				}
			}
		}
	}

}
