/*
 * Turns each AppConfig it is given into a Bundle of Burger sending settings, filtering rules, ABN
 * tests and the numeric config version. ConfigObserver registers it for config changes. toBundle
 * casts its argument to AppConfig, so any other type throws ClassCastException.
 */
package com.avast.android.passwordmanager.di;

import com.google.protobuf.ByteString;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BurgerBundleBuilder extends ConfigObserver {

	@Override
	protected Bundle toBundle(Object param) {
		return buildBundle((AppConfig) param);
	}

	protected Bundle buildBundle(AppConfig config) {

		final Bundle result = new Bundle();

		AppConfig.BurgerSettings burger = config.getBurgerSettings();
		result.putInt("burgerEnvelopeCapacity", burger.getEnvelopeCapacity());
		result.putLong("burgerSendingInterval", burger.getSendingInterval());
		result.putInt("burgerQueueCapacity", burger.getQueueCapacity());
		result.putLong(
				"burgerHeartBeatInterval",
				burger.getHeartBeatInterval());

		result.putBoolean("clientTelemetry", burger.isClientTelemetry());

		// Rules are decoded as UTF-8. A null or empty list still stores an empty list, so the key
		// is always present.
		final List<ByteString> filteringRules = burger.getFilteringRules();
		final ArrayList<String> filteringRuleNames = new ArrayList<String>();
		if (filteringRules != null && filteringRules.size() > 0) {
			for (ByteString rule : filteringRules) {
				filteringRuleNames.add(rule.toStringUtf8());
			}
		}
		result.putStringArrayList("burgerFilteringRules", filteringRuleNames);

		AppConfig.TrackingSettings tracking = config.getTrackingSettings();

		// The ABN tests are stored under a burger key but are read from the tracking settings.
		result.putParcelableArrayList("burgerABNTests", tracking.getAbnTests());

		// Empty version maps to 0, a non-numeric one to -1
		final String configVersionText = tracking.getConfigVersion();
		final long version = !TextUtils.isEmpty(configVersionText) ? (TextUtils
				.isDigitsOnly(configVersionText) ? Long.parseLong(configVersionText) : -1) : 0;
		result.putLong("configVersion", version);

		return result;
	}

}
