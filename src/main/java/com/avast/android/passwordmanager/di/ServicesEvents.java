package com.avast.android.passwordmanager.di;

/**
 * All events use category "340-services"; the action says where the service was pressed (top-ten
 * or services-list) and the label says which kind.
 */
public class ServicesEvents {

  /**
   * Track pressing on known service in top ten
   */
  public static TrackedEvent topTenKnownService() {
    //Action: top-ten; Label: known-service
    return new TrackedEvent("340-services", "top-ten", "known-service") {
    };
  }

  /**
   * Track pressing on custom service in top ten
   */
  public static TrackedEvent topTenCustomService() {
    //Action: top-ten; Label: custom-service
    return new TrackedEvent("340-services", "top-ten", "custom-service") {
    };
  }

  /**
   * Track pressing on known service in service list
   */
  public static TrackedEvent servicesListKnownService() {
    //Action: services-list; Label: known-service
    return new TrackedEvent("340-services", "services-list", "known-service") {
    };
  }

  /**
   * Track pressing custom service in service list
   */
  public static TrackedEvent servicesListCustomService() {
    //Action: services-list; Label: custom-service
    return new TrackedEvent("340-services", "services-list", "custom-service") {
    };
  }

}
