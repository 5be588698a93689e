/*
 * Shows a searchable list of countries and saves the chosen one in the default shared preferences.
 * onViewCreated reads the stored value into both currentLocale and selectedLocale, using "ALL"
 * when nothing is stored. It then connects the toolbar, buttons and search field to this fragment
 * and fills a CountryListAdapter with the full list. Typing filters the list through
 * AdapterFilter, and a blank query restores the full list. Reset clears the adapter's selection
 * back to "ALL". Confirm goes back if the selection still equals the stored value, and otherwise
 * saves it and navigates to settings.
 */
package com.fenvaro.photos.id.common.ui.fragment

import app.editor.adapters.AdapterFilter
import app.editor.adapters.CountryListAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feedback.ui.BaseFragment
import app.photo.ui.CountriesCloseListener
import app.country.CountryList
import app.photo.ui.NavigateUpBackPressHandler
import com.fenvaro.photos.id.R
import app.photo.ui.CountriesItemDecoration

class CountriesFragment : BaseFragment(
), View.OnClickListener, TextView.OnEditorActionListener, TextWatcher {

    /**
     * Choice made on this screen and not yet saved. It starts equal to currentLocale, reset sets
     * it to "ALL", and confirm compares it with currentLocale.
     */
    lateinit var selectedLocale: String

    /**
     * Value read from preferences when the view was created. Confirm uses it to tell whether
     * anything changed.
     */
    lateinit var currentLocale: String
    private var rootView: View? = null
    private var preferences: SharedPreferences? = null
    @JvmField var recyclerView: RecyclerView? = null
    private var countryAdapter: CountryListAdapter? = null
    private var clearButton: View? = null
    private var searchEdit: AppCompatEditText? = null
    /**
     * Replaced in onViewCreated by the item_spacing dimension in pixels, so 10 only holds before
     * the view exists.
     */
    @JvmField var itemSpacing = 10
    private var inputMethodManager: InputMethodManager? = null
    @JvmField var emptyView: View? = null
    @JvmField var resetButton: AppCompatImageView? = null
    @JvmField var confirmButton: AppCompatImageView? = null


    override fun getRequestTypeId(): Int = R.id.requestAllCountries

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The handler is registered with this fragment as its lifecycle owner, so the dispatcher
        // drops it once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            NavigateUpBackPressHandler(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is inflated once and reused when the view is recreated. It is inflated
        // with attachToRoot false so the fragment machinery can add it to the container.
        if (rootView == null) {
            rootView = inflater.inflate(
                R.layout.fragment_choose_country,
                container,
                false
            )
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e(TAG, "CountriesFragment.kt--onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext)
        // Both a missing key and a null preferences object fall back to "ALL".
        currentLocale = preferences?.getString(PREFS_LOCALE, KEY_ALL) ?: KEY_ALL
        selectedLocale = currentLocale

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener(CountriesCloseListener(this@CountriesFragment))
        }

        recyclerView = view.findViewById(R.id.recyclerView)
        emptyView = view.findViewById(R.id.empty_view)

        resetButton = view.findViewById<AppCompatImageView>(R.id.reset_button)?.apply {
            setOnClickListener(this@CountriesFragment)
            // Reset is only enabled when a specific country is stored. For example, a stored "ALL"
            // leaves it disabled because there is nothing to clear.
            this.isEnabled = currentLocale != KEY_ALL
        }

        confirmButton = view.findViewById<AppCompatImageView>(R.id.confirm_button)?.apply {
            // Confirm starts disabled. In this file only the reset branch of onClick enables it.
            this.isEnabled = false
            setOnClickListener(this@CountriesFragment)
        }
        searchEdit = view.findViewById<AppCompatEditText>(R.id.search_edit)?.apply {
            setOnClickListener(this@CountriesFragment)
            setOnEditorActionListener(this@CountriesFragment)
            addTextChangedListener(this@CountriesFragment)
        }

        // A new adapter is built on every view creation from selectedLocale, which was just reset
        // to the stored value, so unsaved picks from an earlier view are not carried over.
        countryAdapter = requireContext().let {
            CountryListAdapter(
                it,
                selectedLocale
            )
        }?.apply {
            this.fragment = this@CountriesFragment
        }
        clearButton = view.findViewById(R.id.clear_button)
        clearButton?.setOnClickListener(this)

        itemSpacing = requireContext().resources.getDimensionPixelSize(R.dimen.item_spacing)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The cached root view keeps its list, and with it the decoration added before.
            if (itemDecorationCount == 0) addItemDecoration(CountriesItemDecoration(this@CountriesFragment))
            adapter = countryAdapter
        }
        countryAdapter?.apply {
            // The full country list is shown first. onTextChanged replaces it while a non-blank
            // query is entered and restores it when the query is cleared.
            submitList(CountryList.all(), countryAdapter)
        }
        // The safe cast leaves the field null if the service is not an InputMethodManager. The
        // keyboard calls then do nothing because they use ?.
        inputMethodManager = requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as? InputMethodManager

    }

    override fun onClick(v: View?) {
        // A null view is ignored.
        v ?: return
        when (v.id) {
            R.id.search_icon -> {
                inputMethodManager?.showSoftInput(searchEdit, 0)
            }

            R.id.clear_button -> {
                searchEdit?.setText("")
            }

            R.id.reset_button -> {
                recyclerView?.run {
                    val adapter = adapter
                    if (adapter is CountryListAdapter) {
                        // The old position is read before it is cleared, so the previously
                        // selected row can be redrawn unselected. For example, if row 5 was
                        // selected, both positions become NO_POSITION and row 5 is notified.
                        val index = adapter.selectedPosition
                        adapter.apply {
                            previousPosition = RecyclerView.NO_POSITION
                            selectedPosition = RecyclerView.NO_POSITION
                            selectedLocale = KEY_ALL
                            notifyItemChanged(index)
                        }
                        // The fragment's value is kept in step with the adapter's. Reset is
                        // disabled because nothing is left to clear, and confirm is enabled so
                        // that "ALL" can be saved.
                        selectedLocale = KEY_ALL
                        resetButton?.isEnabled = false
                        confirmButton?.isEnabled = true
                    }
                }
            }

            R.id.confirm_button -> {
                hideKeyboard()
                // An unchanged selection just navigates back without writing anything.
                if (selectedLocale == currentLocale) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    // The edit extension applies the change asynchronously by default, and the
                    // write is queued before the navigation below.
                    preferences?.edit {
                        putString(PREFS_LOCALE, this@CountriesFragment.selectedLocale)
                    }
                    performPendingNavigation(R.id.action_allCountries_to_setting, null)
                }
            }
        }
    }

    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(searchEdit?.windowToken, 0)
    }

    // A row was picked: the search keyboard makes way for the confirm button.
    fun onSelectionChanged() {
        hideKeyboard()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Filtering already happens on every text change, so the search action only hides the
        // keyboard. Returning true consumes the action, while other actions return false and keep
        // their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        Log.e(TAG, "CountriesFragment.kt--s: $s")
        // A null or whitespace-only query such as "   " counts as empty. It hides the empty view
        // and clear button and shows the whole list again.
        if (s == null || s.isBlank()) {
            emptyView?.visibility = View.INVISIBLE
            clearButton?.visibility = View.INVISIBLE
            countryAdapter?.apply {
                submitList(CountryList.all(), countryAdapter)

            }
        } else {
            clearButton?.visibility = View.VISIBLE
            countryAdapter?.apply {
                // A new AdapterFilter is created for each keystroke. Every non-blank change runs a
                // fresh filter over the adapter.
                AdapterFilter(this, 0).filter(s)
            }

        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    companion object {
        private const val TAG = "CountriesFragment"
        private const val PREFS_LOCALE = "key_country_selected"
        /**
         * "ALL" is both the default when nothing is stored and the value that reset writes.
         */
        private const val KEY_ALL = "ALL"
    }
}
