package app.cutout.draw;

/**
 * The screen behind an AI cutout canvas (MySolsaRexView); the canvas calls back into it
 * (SolsaRexDialogFragment) for its undo state and zoom.
 */
public interface CutoutViewListener {
}
