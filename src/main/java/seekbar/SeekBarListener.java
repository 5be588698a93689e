package seekbar;

/** Listens to a photo screen's slider (DoubleSideSeekbar, IDPhotoSeekbar). */
public interface SeekBarListener {
    /** The slider's value, on every move. */
    void onValueChanged(int value);

    /** The finger has left the slider. */
    void onTouchReleased();
}
