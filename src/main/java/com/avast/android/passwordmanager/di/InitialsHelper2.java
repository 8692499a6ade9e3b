package com.avast.android.passwordmanager.di;

import android.text.TextUtils;

/**
 * Takes first two chars of the name, or of the email if the name is empty.
 */
public final class InitialsHelper2 {

  /**
   * Examples: ("anna", x) gives "An", ("", "bob@x") gives "Bo", ("z", x) gives "Z"; null or empty
   * for both gives "".
   */
  public static String capitalizedInitials(String name, String email) {
    String initials;
    if (TextUtils.isEmpty(name)) {
      if (TextUtils.isEmpty(email)) {
        return "";
      }
      initials = email.substring(0, email.length() > 1 ? 2 : 1);
    } else {
      initials = name.substring(0, name.length() > 1 ? 2 : 1);
    }

    // Capitalize first letter only
    initials = initials.substring(0, 1).toUpperCase() + initials.substring(1);

    return initials;
  }
}
