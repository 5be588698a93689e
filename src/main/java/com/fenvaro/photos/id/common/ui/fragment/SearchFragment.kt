/*
 * Runs a search screen over the specifications exposed by PhotoCategoryViewModel, keeping one
 * inflated root view for the fragment's whole life so that returning to the screen keeps the typed
 * text and the views. onCreateView hands back the cached view, and onViewCreated tells a first
 * creation from a reuse by whether mHistoryLayout is already set. In both cases it starts a
 * collector that pushes each specifics list into SearchResultAdapter. Typing and the keyboard
 * search action filter that adapter through AdapterFilter, while empty input brings back the
 * history layout instead. The keyboard is hidden on list scroll, on the search action and when a
 * result is tapped.
 */
package com.fenvaro.photos.id.common.ui.fragment

import app.editor.adapters.AdapterFilter
import app.editor.adapters.SearchResultAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feedback.ui.BaseFragment
import com.fenvaro.photos.id.common.R
import kotlinx.coroutines.launch
import app.idphoto.flow.PhotoCategoryViewModel
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto

class SearchFragment : BaseFragment(), TextView.OnEditorActionListener, TextWatcher {
    protected var mRootView: View? = null
    @JvmField var mHistoryLayout: ConstraintLayout? = null
    @JvmField var mResultLayout: ConstraintLayout? = null
    @JvmField var mHintLayout: LinearLayout? = null
    private var mInputMethodManager: InputMethodManager? = null
    protected var mEtSearch: AppCompatEditText? = null

    protected val mPhotoCategoryViewModel: PhotoCategoryViewModel by viewModels()
    private var mAdapter: SearchResultAdapter? = null
    private var mIvClear: AppCompatImageView? = null
    private var mKeepFragment = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle makes the left side null, and the comparison with true turns
        // that into false.
        mKeepFragment = arguments?.getBoolean("keepFragment", false) == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is inflated once and reused afterwards
        if (mRootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(R.layout.cphotos_frag_search, container, false)
        }
        return mRootView
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the cursor goes back to the search field
        // even on the reuse path, which never calls requestFocus itself.
        mEtSearch?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Views of the reused root view are already set up
        if(null != mHistoryLayout){
            // The collector is scoped to the view lifecycle, so it stops when the view is
            // destroyed and has to be started again on each new view, even though the root view is
            // the same.
            viewLifecycleOwner.lifecycleScope.launch {
                mPhotoCategoryViewModel.specifics.collect { specifics ->
                    mAdapter?.setData(specifics)
                }
            }
            // Listeners, adapter and input method manager are still attached to the reused root
            // view, so running the setup below again would add a second set of text and scroll
            // listeners.
            return
        }

        view.findViewById<Toolbar>(R.id.toolbar_search).setNavigationOnClickListener {
            handleBack()
        }

        mHistoryLayout = view.findViewById(R.id.layout_history)
        mResultLayout = view.findViewById(R.id.layout_result)
        mHintLayout = view.findViewById(R.id.ll_hint)
        mEtSearch = view.findViewById(R.id.et_search)
        mEtSearch?.setOnEditorActionListener(this)
        mEtSearch?.addTextChangedListener(this)
        mEtSearch?.requestFocus()
        mEtSearch?.isFocusable = true
        mIvClear = view.findViewById<AppCompatImageView>(R.id.iv_clear).apply {
            setOnClickListener {
                // Clearing the text goes through onTextChanged with an empty string, which hides
                // this icon again and shows the history layout.
                mEtSearch?.setText("")
            }
        }

        val rv = view.findViewById<RecyclerView>(R.id.rv_search)
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // This fires on every scroll state change, including the start of a drag, so
                // touching the list closes the keyboard.
                hideSoftInput()
            }
        })
        // Without a context, the adapter and the input method manager stay null, and every later
        // safe call on them, such as filtering or showing the keyboard, does nothing.
        context?.let {

            rv.layoutManager = LinearLayoutManager(it)
            mAdapter = SearchResultAdapter(
                it,
                this
            )
            rv.adapter = mAdapter

            mInputMethodManager =
                it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            viewLifecycleOwner.lifecycleScope.launch {
                mPhotoCategoryViewModel.specifics.collect { specifics ->
                    mAdapter?.setData(specifics)
                }
            }
        }

        // Showing the keyboard happens only on a first creation, after the focus request above has
        // made the field the input target.
        mInputMethodManager?.showSoftInput(mEtSearch, 0)
    }

    override fun getRequestTypeId(): Int = R.id.search_fragment

    fun hideSoftInput() {
        // If mEtSearch is null, the window token passed here is null too.
        mInputMethodManager?.hideSoftInputFromWindow(mEtSearch?.windowToken, 0)
    }

    // A result row was tapped: the keyboard makes way before the detail opens.
    fun onResultClicked() {
        hideSoftInput()
    }

    // Opens the detail of a chosen specification, as the catalogue does.
    fun openSpecificDetail(specific: SpecificIDPhoto) {
        // The chosen specification travels under the key "specific".
        val bundle = Bundle().apply { putParcelable("specific", specific) }
        navigateWithAd(R.id.action_searchFragment_to_detailsFragment, bundle)
    }

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed. Returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val key = v.text
            if (key.isNullOrEmpty()) {
                mHistoryLayout?.visibility = View.VISIBLE
                mHintLayout?.visibility = View.GONE
                mResultLayout?.visibility = View.GONE
            } else {
                // A new AdapterFilter is built for each search. Pressing search after typing
                // filters again with the text onTextChanged already used.
                mAdapter?.let { AdapterFilter(it, 1).filter(key) }
            }
            hideSoftInput()
            return true
        }

        return false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text undoes a search: the history layout is shown and the hint and result layouts
        // are hidden, the same as an empty search action.
        if (s.isEmpty()) {
            mHistoryLayout?.visibility = View.VISIBLE
            mIvClear?.visibility = View.GONE
            mHintLayout?.visibility = View.GONE
            mResultLayout?.visibility = View.GONE
        } else {
            mIvClear?.visibility = View.VISIBLE
            // Non-empty text only shows the clear icon and filters on each keystroke; the layouts
            // are not switched here.
            mAdapter?.let { AdapterFilter(it, 1).filter(s) }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }
}
