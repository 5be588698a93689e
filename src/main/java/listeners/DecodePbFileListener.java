package listeners;

import com.google.protobuf.MessageLite;

/**
 * Told on the main thread of the editing state decoded from a saved photo's state file
 * (IDPhotoAnnotationView): a SpecificSavePb, AnnotationSavePb, ChangeBgSavePb or TrimSavePb.
 */
public interface DecodePbFileListener {
    void onPbMessage(MessageLite message);
}
