/*
 * Contract for a yes-or-no test run against a given ContentResolver.
 */
package app.media;

import android.content.ContentResolver;

public interface ContentAccessCheck {
    boolean isAccessible(ContentResolver resolver);
}
