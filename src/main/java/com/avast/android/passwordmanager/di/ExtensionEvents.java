package com.avast.android.passwordmanager.di;

public class ExtensionEvents {

  /**
   * Track when overlay is displayed
   */
  public static TrackedEvent overlayDisplayed() {
    // The two-argument constructor gives the event no label.
    return new TrackedEvent("extension", "overlay-displayed") {
    };
  }

  /**
   * Track when user adds password
   */
  public static TrackedEvent addedPassword() {
    return new TrackedEvent("extension", "added-password") {
    };
  }

  /**
   * Track when user selects password
   */
  public static TrackedEvent selectedPassword() {
    return new TrackedEvent("extension", "selected-password") {
    };
  }

  /**
   * Track when some application is launched
   */
  public static TrackedEvent applicationLaunched() {
    // Unlike the other events in this class, this one is tracked under category "application", not
    // "extension".
    return new TrackedEvent("application", "application", "launched") {
    };
  }

  /**
   * Track overlay menu item selected event
   * @param item selected menu item
   */
  public static TrackedEvent overlayMenuItemSelected(final String item) {
    // The item is passed through as the label unchanged, so a null item gives an event without a
    // label.
    return new TrackedEvent("extension", "overlay-menu-item-selected", item) {
    };
  }

}
