/*
 * Sends onboarding tracking events through the TrackingDispatcher base to its sinks. trackSignUp
 * sends the sign-up event only when signUpEnabled is true and then sets signUpTracked, and
 * setGroup forwards custom dimensions unchanged.
 */
package com.avast.android.passwordmanager.di;

import java.util.List;
import java.util.Map;

public final class MyAvastOnboardingEvents extends TrackingDispatcher {
  private boolean signUpTracked;

  public MyAvastOnboardingEvents(List<? extends TrackingSink> sinks, BundleSource bundleSource) {
    super(sinks, bundleSource);
  }

  public void trackSignUp(boolean signUpEnabled) {
    if (signUpEnabled) {
      trackEvent(new TrackedEvent("2.4-onboarding", "sign-up", "MyAvast") {
      });
      signUpTracked = true;
    }
  }

  public void setGroup(Map<Integer, String> group) {
    trackCustomDimensions(group);
  }

  public void trackSkip() {
    trackEvent(new TrackedEvent("2.4-onboarding", "skip", "MyAvast") {
    });
  }
}
