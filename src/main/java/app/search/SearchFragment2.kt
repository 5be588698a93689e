/*
 * Runs a search screen whose input, clear icon and result grid follow the selected-name and
 * selected-index flows of an EditorViewModel. onAttach gets the keyboard service and a default
 * string, onViewCreated binds the views and click handling, and two collectors then feed flow
 * values to the adapter and the fragment while it is started. Clicks either launch jobs on the
 * view model's scope or switch between an empty state (emptyView shown, keyboard up) and a results
 * state (loading view and grid shown, close icon). The keyboard is hidden on pause and shown again
 * on resume only in the empty state.
 */
package app.search

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.backgrounds.tasks.ClearJob
import app.backgrounds.tasks.EditorViewModel
import app.backgrounds.tasks.ToggleFlagJob
import app.backgrounds.tasks.ResetJob
import app.backgrounds.tasks.ApplyDefaultJob
import app.callbacks.CallbackAdapter
import app.idphoto.ui.ThumbnailOptionAdapter
import app.ui.handlers.StateObserver
import kotlinx.coroutines.launch

class SearchFragment2 : Fragment(), View.OnClickListener {
    private var searchInput: AppCompatEditText? = null
    @JvmField var emptyView: View? = null
    @JvmField var loadingView: View? = null
    @JvmField var resultsList: RecyclerView? = null
    private var searchIcon: AppCompatImageView? = null
    private var backButton: AppCompatImageView? = null
    private var inputMethodManager: InputMethodManager? = null
    @JvmField val visibleRect = Rect()
    @JvmField var backPressed = false
    private lateinit var defaultText: String
    private val viewModel: EditorViewModel by viewModels()
    /**
     * Built once with the fragment, so the same watcher is attached to each new input view that
     * onViewCreated finds.
     */
    private val textWatcher = TextChangeWatcher(0, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        defaultText = context.getString(R.string.default_input_text)
        // Null and empty both count as blank. The job runs on the view model's scope, so it is not
        // cancelled when the fragment detaches.
        val isBlank = viewModel.selectedNameFlow.value.isNullOrEmpty()
        viewModel.viewModelScope.launch(block = ToggleFlagJob(viewModel, isBlank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.search_layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Only the empty state gets the keyboard back, which matches the inputClearText branch
        // that also shows it.
        if (emptyView?.visibility == View.VISIBLE) {
            showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emptyView = view.findViewById(R.id.emptyView)
        searchInput = view.findViewById(R.id.searchInput)
        loadingView = view.findViewById(R.id.loadingView)
        resultsList = view.findViewById(R.id.resultsList)
        // The grid has six columns per row.
        resultsList?.layoutManager = GridLayoutManager(requireContext(), 6)
        val adapter = ThumbnailOptionAdapter(view.context, CallbackAdapter(23, this))
        resultsList?.adapter = adapter
        val searchIcon = view.findViewById<AppCompatImageView>(R.id.searchIcon)
        this.searchIcon = searchIcon
        val backButton = view.findViewById<AppCompatImageView>(R.id.backButton)
        this.backButton = backButton
        searchIcon.setOnClickListener(this)
        backButton.setOnClickListener(this)
        view.findViewById<View>(R.id.inputClearText).setOnClickListener(this)
        view.findViewById<View>(R.id.resetInputBtn).setOnClickListener(this)
        view.findViewById<View>(R.id.defaultInputBtn).setOnClickListener(this)
        val selectedName = viewModel.selectedNameFlow.value
        // Only a non-empty name switches to the results state. With a null or empty name, the
        // visibilities from the layout stay as they are.
        if (selectedName?.isNotEmpty() == true) {
            emptyView?.visibility = View.INVISIBLE
            loadingView?.visibility = View.VISIBLE
            resultsList?.visibility = View.VISIBLE
            searchIcon.setImageResource(R.drawable.ic_close_24dp)
        }
        searchInput?.addTextChangedListener(textWatcher)
        searchInput?.viewTreeObserver?.addOnGlobalLayoutListener(
            LayoutListener(this, searchIcon, 0)
        )

        // launchWhenStarted suspends collection below STARTED, so the adapter only gets index
        // values while the screen is visible.
        lifecycleScope.launchWhenStarted {
            viewModel.selectedIndexFlow.collect(StateObserver(4, adapter))
        }

        lifecycleScope.launchWhenStarted {
            viewModel.selectedNameFlow.collect(StateObserver(5, this@SearchFragment2))
        }
    }

    private fun hideKeyboard() {
        val input = searchInput
        if (input == null) {
            return
        }
        val manager = inputMethodManager ?: return
        // The keyboard is hidden only when the input is the view it is serving, so another field's
        // keyboard is left alone.
        if (manager.isActive(input)) {
            manager.hideSoftInputFromWindow(input.windowToken, 0)
        }
    }

    private fun showKeyboard() {
        val input = searchInput
        if (input == null) {
            return
        }
        val manager = inputMethodManager ?: return

        // Focus is requested before showSoftInput, which acts on a focused view. The call is
        // skipped when the keyboard already serves the input.
        if (!manager.isActive(input)) {
            input.requestFocus()
            manager.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.searchIcon -> {
                // Clearing runs asynchronously, while resetSelection and hiding the keyboard
                // happen at once.
                viewModel.viewModelScope.launch(block = ClearJob(viewModel))
                viewModel.resetSelection()
                hideKeyboard()
            }
            R.id.backButton -> {
                val visible = emptyView
                // In the results state, or with no emptyView, back resets the selection. In the
                // empty state it only hides the keyboard and sets backPressed.
                if (visible == null || visible.visibility != View.VISIBLE) {
                    viewModel.resetSelection()
                } else {
                    hideKeyboard()
                    backPressed = true
                }
            }
            R.id.resetInputBtn -> {
                viewModel.viewModelScope.launch(block = ResetJob(viewModel))
            }
            R.id.inputClearText -> {
                // Restores the empty state, the reverse of the results setup in onViewCreated, and
                // brings the keyboard up for typing.
                emptyView?.visibility = View.VISIBLE
                loadingView?.visibility = View.INVISIBLE
                resultsList?.visibility = View.GONE
                searchIcon?.setImageResource(R.drawable.ic_search_24dp)
                showKeyboard()
            }
            R.id.defaultInputBtn -> {
                // The input is emptied first, which fires the text watcher, and then the default
                // text is handed to the job.
                searchInput?.setText("")
                viewModel.viewModelScope.launch(block = ApplyDefaultJob(viewModel, defaultText))
            }
        }
    }
}
