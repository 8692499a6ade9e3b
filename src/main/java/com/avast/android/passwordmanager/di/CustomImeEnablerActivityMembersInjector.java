/*
 * Fills a CustomImeEnablerActivity's fields: the Activity-level injector runs first, then a
 * context, an AppPreferences value and an AccessibilityOverlay are taken from their providers.
 * injectMembers and injectFields do the same work, and create is a static shortcut for the
 * constructor. Each injection calls get() anew on every provider.
 */
package com.avast.android.passwordmanager.di;

import dagger.MembersInjector;
import javax.inject.Provider;

import android.app.Activity;
import android.content.Context;

import com.avast.android.passwordmanager.core.autofill.activity.CustomImeEnablerActivity;

public final class CustomImeEnablerActivityMembersInjector implements MembersInjector<CustomImeEnablerActivity> {
    private final MembersInjector<Activity> supertypeInjector;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> securityManagerProvider;
    private final Provider<AccessibilityOverlay> accessibilityOverlayProvider;

    @Override
    public void injectMembers(CustomImeEnablerActivity instance) {
        injectFields(instance);
    }

    /**
     * The asserts only check when assertions are enabled.
     */
    public CustomImeEnablerActivityMembersInjector(MembersInjector<Activity> supertypeInjector, Provider<Context> contextProvider, Provider<AppPreferences> securityManagerProvider, Provider<AccessibilityOverlay> accessibilityOverlayProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert accessibilityOverlayProvider != null;
        this.accessibilityOverlayProvider = accessibilityOverlayProvider;
    }

    /**
     * A null target throws a NullPointerException before the supertype injector or any provider is
     * called.
     */
    public void injectFields(CustomImeEnablerActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            this.supertypeInjector.injectMembers(instance);
            instance.context = this.contextProvider.get();
            // Field names follow the consumer, not the provider type: imeController receives the
            // AppPreferences value and overlayManager the AccessibilityOverlay, so match by type
            // when editing.
            instance.imeController = this.securityManagerProvider.get();
            instance.overlayManager = this.accessibilityOverlayProvider.get();
        }
    }

    public static MembersInjector<CustomImeEnablerActivity> create(MembersInjector<Activity> supertypeInjector, Provider<Context> contextProvider, Provider<AppPreferences> securityManagerProvider, Provider<AccessibilityOverlay> accessibilityOverlayProvider) {
        return new CustomImeEnablerActivityMembersInjector(supertypeInjector, contextProvider, securityManagerProvider, accessibilityOverlayProvider);
    }
}
