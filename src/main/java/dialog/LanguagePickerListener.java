package dialog;

/** Hears the settings' choice dialogs (LanguagePicker, LanguagePickerDialog): the chosen position, and closing. */
public interface LanguagePickerListener {
    void onSelected(int position);

    void onDismissed();
}
