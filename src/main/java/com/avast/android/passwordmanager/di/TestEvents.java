/*
 * Builds the events that report group A or group B under the test-disable-skip category, a new
 * object on each call.
 */
package com.avast.android.passwordmanager.di;

public class TestEvents {

  public static TrackedEvent groupA(){
    return new TrackedEvent("test-disable-skip", "group", "A"){};
  }

  public static TrackedEvent groupB(){
    return new TrackedEvent("test-disable-skip", "group", "B"){};
  }
}
