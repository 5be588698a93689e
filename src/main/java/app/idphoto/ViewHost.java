package app.idphoto;

/**
 * The view an IDPhoto draws into (implemented by IDPhotoView); the photo keeps it in a weak
 * reference to invalidate or relayout it.
 */
public interface ViewHost {
}
