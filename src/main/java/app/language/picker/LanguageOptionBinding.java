package app.language.picker;

/**
 * What a language row's click reaches (the language role, kind 15, of the R8-merged
 * app.camera.MultiPurposeHelper, moved out): the picker dialog, which takes the chosen index, and
 * the list's adapter, which marks the chosen title.
 */
public final class LanguageOptionBinding {
    public final LanguagePickerDialog primary;
    public final LanguageOptionAdapter secondary;

    public LanguageOptionBinding(LanguagePickerDialog primary, LanguageOptionAdapter secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
