/*
 * Shows a centred dialog with a one-column list of LanguageConfig.languageNames, marking and
 * scrolling to selectedLanguage when the caller has set it. The confirm button reads
 * selectedIndex, and LanguageOptionBinding is handed both this dialog and the adapter. If the
 * entry at selectedIndex differs from selectedLanguage and settingFragment is set, the confirm
 * handler saves the matching code and title to that fragment's preferences, applies the language
 * and relaunches the app. Callers set these public fields before the dialog is shown.
 */
package app.language.picker

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R
import app.util2.LanguageConfig
import com.fenvaro.photos.id.common.ui.fragment.SettingFragment
import com.fenvaro.photos.id.common.ui.widget.DialogRecyclerView

class LanguagePickerDialog : DialogFragment(), View.OnClickListener {

    /**
     * A value of -1 means no choice yet, and confirming then saves nothing. The index is used for
     * both languageNames and languageCodes, so the two lists must stay in the same order.
     */
    @JvmField
    var selectedIndex = -1

    /**
     * Compared by equality against the list titles, both to preselect a row and to spot an
     * unchanged choice.
     */
    @JvmField
    var selectedLanguage: String? = null

    /**
     * Supplies the preferences and context; when it is null, confirming only dismisses.
     */
    @JvmField
    var settingFragment: SettingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_dialog_id, container, false)
        // Clearing the background and decor padding lets the MATCH_PARENT width reach the window
        // edges while the height wraps the content.
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
            val attr = attributes
            attr.gravity = Gravity.CENTER
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = attr
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppCompatTextView>(R.id.tv_print_id_count_confirm)
            .setOnClickListener(this)

        val rvPrintIdList: RecyclerView = view.findViewById<DialogRecyclerView>(R.id.rv_print_id_list)
        rvPrintIdList.layoutManager = GridLayoutManager(requireContext(), 1)
        val languages = LanguageConfig.languageNames
        val adapter = LanguageOptionAdapter(languages)

        // Initialize selection
        val initialLanguage = selectedLanguage
        if (initialLanguage != null) {
            adapter.selectedTitle = initialLanguage
            adapter.notifyDataSetChanged()

            // Scroll to position of selected
            var initialIndex = -1
            // The search stops at the first match; for example, titles [A, B, C] with
            // selectedLanguage B give 1.
            for (i in languages.indices) {
                if (initialLanguage == languages[i]) {
                    initialIndex = i
                    break
                }
            }
            rvPrintIdList.scrollToPosition(initialIndex)
        }

        // The host is attached before the adapter goes on the list, so it is in place for every
        // bound row.
        adapter.host = LanguageOptionBinding(this, adapter)
        rvPrintIdList.adapter = adapter
    }


    override fun onClick(v: View?) {
        if (v != null) {
            if (v.id == R.id.tv_print_id_count_confirm) {
                if (selectedIndex != -1) {
                    val languages = LanguageConfig.languageNames
                    // Choosing the current language skips saving and the restart.
                    if (languages[selectedIndex] != selectedLanguage) {
                        val fragment = settingFragment
                        if (fragment != null) {
                            val index = selectedIndex
                            val editor = fragment.getPreferences().edit()
                            // The code and the title come from the same index, so the two stored
                            // keys always describe one language.
                            editor.putString("key_setting_language", LanguageConfig.languageCodes[index] as String)
                            editor.putString("key_setting_language_title", languages[index] as String)
                            editor.apply()
                            val context = fragment.requireContext()
                            // Runs after editor.apply(), so the new values are already in the
                            // preferences.
                            LanguageConfig.applyLanguage(context)
                            LanguageConfig.initialized = true
                            // Restart the app so the new language takes effect
                            val launchIntent = context.packageManager
                                .getLaunchIntentForPackage(context.packageName)
                            if (launchIntent != null) {
                                // These flags clear the existing task, so the launcher activity
                                // starts fresh under the new language.
                                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            context.startActivity(launchIntent)
                        }
                    }
                }
                // Reached on every confirm click, whether or not anything was saved.
                dismiss()
            }
        }
    }
}
