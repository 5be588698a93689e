package proto;

import com.fenvaro.ai.images.protostore.GoogleUserPreferences;
import com.google.protobuf.GeneratedMessageLite;

/**
 * The protobuf-lite builder of GoogleUserPreferences (the signed-in Google user kept in DataStore);
 * GoogleUserPreferences.newBuilder() hands it out. The message's setters are private to it, so
 * this builder offers the inherited copy/merge/build members only.
 */
public final class GoogleUserPreferencesBuilder
        extends GeneratedMessageLite.Builder {
    public GoogleUserPreferencesBuilder(GoogleUserPreferences defaultInstance) {
        super(defaultInstance);
    }
}
