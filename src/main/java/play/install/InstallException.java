/*
 * Wraps a nonzero install error code in a Status. The Status message is built from the description
 * and anchor tables in InstallErrorCodes.
 */
package play.install;

import com.google.android.gms.common.api.Status;

import errors.InstallErrorCodes;

import java.util.HashMap;
import java.util.Locale;

public final class InstallException extends api.StatusException {

  // Builds "Install Error(code): description (reference link)", or an empty detail for unknown codes.
  private static String message(int statusCode) {
    // The default locale decides how %d renders the code in the formatted message.
    Locale locale = Locale.getDefault();
    HashMap descriptions = InstallErrorCodes.descriptions;
    HashMap anchors;
    String detail;
    // The detail is filled in only when the code is in both tables. The anchors map is read only
    // after the description lookup succeeds, so a code found only in descriptions still ends with
    // nothing after the colon.
    if (descriptions.containsKey(statusCode) && (anchors = InstallErrorCodes.anchors).containsKey(statusCode)) {
      detail = (String) descriptions.get(statusCode)
          + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
          + (String) anchors.get(statusCode) + ")";
    } else {
      detail = "";
    }
    return String.format(locale, "Install Error(%d): %s", statusCode, detail);
  }

  public InstallException(int errorCode) {
    super(new Status(errorCode, message(errorCode)));
    // The super call must come first, so the message for code 0 is still built before this check
    // rejects it.
    if (errorCode == 0) {
      throw new IllegalArgumentException("errorCode should not be 0.");
    }
  }
}
