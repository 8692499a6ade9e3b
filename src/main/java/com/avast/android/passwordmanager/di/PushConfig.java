/*
 * Push registration settings with final fields, assembled through PushConfigBuilder. The builder
 * starts with the module list holding "PUSH" and with empty listener, id and tag collections. Its
 * setters and add methods chain, and build() checks the mandatory fields before the private
 * constructor copies each builder field into the config. The collections are handed over by
 * reference, so adding to the builder after build() also changes the config built from it. equals,
 * hashCode and toString cover the first nine fields and leave out guid, partnerId and
 * installationId.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.client.Client;

public class PushConfig {

	private final Context applicationContext;
	private final PushMessageListener pushMessageListener;
	private final List<ModulePushMessageListener> modulePushMessageListeners;
	private final Client client;
	private final String productId;
	private final String pushServerUrl;
	private final List<PushProto.AvastId> avastIds;
	private final List<String> modules;
	private final Set<String> tags;
	private final String guid;
	private final String partnerId;
	private final String installationId;

	/**
	 * Reached only through build(), so every config has passed validate().
	 */
	private PushConfig(PushConfigBuilder builder) {
		applicationContext = builder.context;
		pushMessageListener = builder.pushMessageListener;
		modulePushMessageListeners = builder.modulePushMessageListeners;
		client = builder.client;
		productId = builder.productId;
		pushServerUrl = builder.pushServerUrl;
		avastIds = builder.avastIds;
		modules = builder.modules;
		tags = builder.tags;
		guid = builder.guid;
		partnerId = builder.partnerId;
		installationId = builder.installationId;
	}

	public static PushConfigBuilder builder() {
		return new PushConfigBuilder();
	}

	public Context getContext() {
		return applicationContext;
	}

	public PushMessageListener getPushMessageListener() {
		return pushMessageListener;
	}

	public List<ModulePushMessageListener> getModulePushMessageListeners() {
		return modulePushMessageListeners;
	}

	public Client getClient() {
		return client;
	}

	public String getProductId() {
		return productId;
	}

	public String getPushServerUrl() {
		return pushServerUrl;
	}

	public List<PushProto.AvastId> getAvastIds() {
		return avastIds;
	}

	public List<String> getModules() {
		return modules;
	}

	public Set<String> getTags() {
		return tags;
	}

	public String getGuid() {
		return guid;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getInstallationId() {
		return installationId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		PushConfig that = (PushConfig) o;

		// Only pushMessageListener is null-checked. validate() guarantees context, client,
		// productId and pushServerUrl, and the builder initializes the collections. The listener
		// itself may be null when a module listener is present instead.
		return applicationContext.equals(that.applicationContext)
				&& (pushMessageListener != null ? pushMessageListener.equals(that.pushMessageListener)
						: that.pushMessageListener == null)
				&& modulePushMessageListeners.equals(that.modulePushMessageListeners)
				&& client.equals(that.client) && productId.equals(that.productId)
				&& pushServerUrl.equals(that.pushServerUrl) && avastIds.equals(that.avastIds)
				&& modules.equals(that.modules) && tags.equals(that.tags);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, combined by the multiply-by-31 scheme, so equal configs
		// hash equally.
		int result = applicationContext.hashCode();
		result = 31 * result + (pushMessageListener != null ? pushMessageListener.hashCode() : 0);
		result = 31 * result + modulePushMessageListeners.hashCode();
		result = 31 * result + client.hashCode();
		result = 31 * result + productId.hashCode();
		result = 31 * result + pushServerUrl.hashCode();
		result = 31 * result + avastIds.hashCode();
		result = 31 * result + modules.hashCode();
		result = 31 * result + tags.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return "PushConfig{" +
				"mApplicationContext=" + applicationContext +
				", mPushMessageListener=" + pushMessageListener +
				", mModulePushMessageListener=" + modulePushMessageListeners +
				", mFfl2Client=" + client +
				", mProductId='" + productId + '\'' +
				", mPushServerUrl='" + pushServerUrl + '\'' +
				", mAvastIds=" + avastIds +
				", mModules=" + modules +
				", mTags=" + tags + "}";
	}

	public static class PushConfigBuilder {

		private Context context;
		private PushMessageListener pushMessageListener;
		private List<ModulePushMessageListener> modulePushMessageListeners = new ArrayList<ModulePushMessageListener>();
		private Client client;
		private String productId;
		private String pushServerUrl;
		private List<PushProto.AvastId> avastIds = new ArrayList<PushProto.AvastId>();
		private List<String> modules = new ArrayList<String>();
		private Set<String> tags = new HashSet<String>();
		private String guid;
		private String partnerId;
		private String installationId;

		private PushConfigBuilder() {
			// Every config therefore lists the PUSH module; the builder offers no way to remove
			// it.
			modules.add("PUSH");
		}

		public PushConfigBuilder setContext(Context context) {
			this.context = context;
			return this;
		}

		public PushConfigBuilder setPushMessageListener(PushMessageListener listener) {
			pushMessageListener = listener;
			return this;
		}

		/**
		 * Listeners are appended in call order, and the same listener added twice appears twice.
		 */
		public PushConfigBuilder addModulePushMessageListener(ModulePushMessageListener listener) {
			modulePushMessageListeners.add(listener);
			return this;
		}

		public PushConfigBuilder setClient(Client client) {
			this.client = client;
			return this;
		}

		public PushConfigBuilder setProductId(String productId) {
			this.productId = productId;
			return this;
		}

		public PushConfigBuilder setPushServerUrl(String pushServerUrl) {
			this.pushServerUrl = pushServerUrl;
			return this;
		}

		public PushConfigBuilder setGuid(String guid) {
			this.guid = guid;
			return this;
		}

		public PushConfigBuilder setPartnerId(String partnerId) {
			this.partnerId = partnerId;
			return this;
		}

		public PushConfigBuilder setInstallationId(String installationId) {
			this.installationId = installationId;
			return this;
		}

		/**
		 * Each call appends a new id entry built from the module number and the id. Repeated calls
		 * keep duplicates, in call order.
		 */
		public PushConfigBuilder addAvastId(int module, String avastId) {
			avastIds.add(PushProto.AvastId.newBuilder().setModule(module).setId(avastId).build());
			return this;
		}

		private boolean validate() {
			// At least one of the main listener or a module listener is required. guid, partnerId
			// and installationId may stay null.
			return context != null && (pushMessageListener != null || !modulePushMessageListeners.isEmpty()) &&
					client != null && productId != null && pushServerUrl != null;
		}

		public PushConfig build() {
			if (!validate()) {
				// Thrown as IllegalArgumentException, without naming which field is missing.
				throw new IllegalArgumentException("Some of the mandatory arguments are missing");
			}

			return new PushConfig(this);
		}
	}


}
