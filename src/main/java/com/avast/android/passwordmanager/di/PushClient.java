package com.avast.android.passwordmanager.di;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.avast.android.push.gcm.GcmListenerImpl;

import java.util.Collection;
import java.util.Set;

/**
 * Class keeping a reference to the push core. Provides methods for its initialization.
 */

public class PushClient {

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully constructed instance.
	 */
	private volatile static PushClient instance;

	/**
	 * Stays null until init runs, and refreshRegistration throws until then.
	 */
	private PushRegistrar pushCore;

	/**
	 * Returns singleton instance of PushClient
	 * 
	 * @return PushClient
	 */
	public static PushClient getInstance() {
		if (instance == null) {
			synchronized (PushClient.class) {
				if (instance == null) {
					instance = new PushClient();
				}
			}
		}
		return instance;
	}

	/**
	 * Creates instance of the push core and registers the retry callback for push registration.
	 */
	public void init(final PushConfig config) {

		// Calling init again replaces pushCore and registers the listener and callback again.
		pushCore = new PushRegistrar(new PushApiProvider(), config);
		PushSdk.registerGcmListener(new GcmListenerImpl(config, pushCore, new HearBeatApiProvider()));
		RetryManager.getInstance().init(config.getContext());
		// The callback reads pushCore when it runs, so it uses the latest instance, and returns
		// performRegistration's result.
		RetryManager.getInstance().registerCallback("PUSH_REGISTRATION", new RetryCallback() {
			@Override
			public boolean shouldRetry() {
				return pushCore.performRegistration(PushSdk.getRegistrationId(config.getContext()));
			}
		});
	}

	/**
	 * Registers to push services and initializes push lib.
	 */
	public void landingActivityInit(Activity activity) {
		PushSdk.landingActivityInit(activity);
	}

	/**
	 * Refresh registration by given new list of ids for an entity.
	 *
	 * @param avastIds list of ids ({@link PushProto.AvastId}) to be updated
	 * @param tags     set of tags to replace existing tags, or {@code null} to clear them
	 * @param context  current {@code Context}, used to read the registration id
	 */
	public void refreshRegistration(final Collection<PushProto.AvastId> avastIds, final Set<String> tags, final Context context) {
		if (pushCore == null) {
			throw new IllegalStateException("AvastPush hasn't been initialized by calling applicationInit");
		}

		final String registrationId = PushSdk.getRegistrationId(context);

		if (TextUtils.isEmpty(registrationId)) {
			throw new IllegalStateException("there is no registration to refresh, did you call landingActivityInit?");
		}

		// avastIds must not be null. When it is empty and tags is null or empty, no background
		// work is scheduled.
		if (avastIds.size() > 0 || (tags != null && tags.size() > 0)) {
			BackgroundAction backgroundAction = new BackgroundAction() {
				@Override
				public void run() {
					// Locks on this manager so concurrent refreshes don't interleave edits to the
					// shared settings lists.
					synchronized (PushClient.this) {
						PushConfig settings = pushCore.getSettings();
						Collection<PushProto.AvastId> originalAvastIds = settings.getAvastIds();
						// Keyed by module, so each module keeps one id and a new id replaces the
						// old one.
						SparseArray<PushProto.AvastId> changesMap = new SparseArray<PushProto.AvastId>(originalAvastIds.size() + avastIds.size());

						for (PushProto.AvastId id : originalAvastIds) {
							changesMap.put(id.getModule(), id);
						}

						boolean idsAreDifferent = false;
						for (PushProto.AvastId newId : avastIds) {
							PushProto.AvastId oldId = changesMap.get(newId.getModule());

							if (oldId == null || !oldId.getId().equals(newId.getId())) {
								// change or completely new id in the list
								idsAreDifferent = true;
								changesMap.put(newId.getModule(), newId);
							} // else, the ids are the same
						}

                        // A null tags set never equals the stored set, so it counts as a change.
                        boolean tagsAreDifferent = !settings.getTags().equals(tags);

                        // register only if there are any new ids or tags in registration request
                        if (idsAreDifferent || tagsAreDifferent) {
                            // Settings collections are changed in place. Ids come back in
                            // ascending module order, the SparseArray key order.
                            settings.getAvastIds().clear();
                            for (int i = 0; i < changesMap.size(); i++) {
                                PushProto.AvastId id = changesMap.valueAt(i);
                                settings.getAvastIds().add(id);
                            }

                            settings.getTags().clear();
							if (tags != null) {
								settings.getTags().addAll(tags);
							}
                            // Uses the registration id read on the calling thread before
                            // scheduling.
                            pushCore.register(registrationId);
                        } else {
                            PushLog.log.info("refresh registration requested without any new ids");
                        }
					}
				}
			};
			backgroundAction.execute();
		}
	}
}
