/*
 * Shows one ClothType's cloths as a horizontal list, fed by the activity-scoped
 * AutoClothViewModel, in a Hilt-injected fragment. Attaching builds a wrapped context and injects
 * UiCallback once. onCreateView binds the recycler view. onViewCreated builds the ClothAdapter and
 * starts two view-lifecycle coroutines that push cloth events and the selected cloth into it.
 * onResume compares the purchase state with the initialized flag and rebinds every row when it has
 * changed.
 */
package app.editor.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import app.editor.ui.SpacingItemDecoration as ClothesItemDecoration
import com.fenvaro.photos.id.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.flags.FragmentGetContextFix
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.util.MediaUtils as ViewBindings
import app.backgrounds.tasks.AutoClothViewModel
import app.backgrounds.tasks.EditorViewModel
import app.clothes.ClothType
import app.editor.adapters.ClothAdapter
import app.editor.ui.ClothListBinding as TaskDispatcher
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import kotlinx.coroutines.Job
import app.photoid.BaseActivityComponent
import di.UiCallback
import com.fenvaro.photos.id.common.ui.widget.NestedScrollableHost
import dagger.hilt.internal.Preconditions
import com.google.android.gms.internal.measurement.c1
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ClothesListFragment : Fragment(), GeneratedComponentManager<Any> {

    private lateinit var uiCallback: UiCallback

    /**
     * This one is scoped to this fragment. clothesViewModel is shared with the activity, so it
     * outlives the view.
     */
    val editorViewModel: EditorViewModel by viewModels()
    val clothesViewModel: AutoClothViewModel by activityViewModels()

    private lateinit var viewBinding: TaskDispatcher

    private var contextWrapper: ContextWrapper? = null
    /**
     * This holds whether FragmentGetContextFix is disabled for the base context. When it is true,
     * getContext keeps returning the wrapper after detach instead of null.
     */
    private var hasContextWrapper = false
    /**
     * Fragment.onAttach(Context) also calls the deprecated onAttach(Activity) when an activity
     * hosts the fragment. Both overloads therefore run, and this flag makes the second inject call
     * do nothing.
     */
    private var injected = false

    private val componentLock = Any()
    /**
     * It is volatile so the double-checked locking in generatedComponent sees a fully built
     * manager.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    /**
     * The purchase state last applied to the adapter. onResume compares against it to decide
     * whether to rebind.
     */
    @JvmField var initialized = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = contextWrapper
        // Re-attaching to a different activity fails this check with an exception, so the fragment
        // cannot keep a component from an old activity.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )

        ensureContextWrapper()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        // Hilt's factory wraps the default one, and the view model delegates above are created
        // through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_cloth_list, container, false)
        // A null result from the lookup becomes an exception that names the missing id.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}"
            )

        // The layout's root must be a NestedScrollableHost, or this cast throws.
        val host = root as NestedScrollableHost
        viewBinding = TaskDispatcher(host, recyclerView)

        return host
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inner = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with a Hilt context wrapper, so views inflated by this fragment
        // get that wrapped context.
        val cloned = inner.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                inner,
                this
            )
        )
        return cloned
    }

    override fun onResume() {
        super.onResume()

        // Read only for their checks: the injected callback and an attached context
        uiCallback
        requireContext()

        val pro = billing.PurchaseStore.INSTANCE.purchase != null
        // Example: initialized is false, and the user buys while away. pro is true, so the flag
        // flips to true and all rows rebind. A later resume with no purchase change skips this
        // block.
        if (initialized != pro) {
            initialized = pro

            val recyclerView = viewBinding.recyclerView
            val adapter = recyclerView.adapter
            if (adapter is ClothAdapter) {
                val listener = adapter.listener
                if (listener != null) {
                    val fragment = listener.Y as ClothesListFragment
                    fragment.uiCallback
                    (listener.Z as View).context
                    fragment.uiCallback
                }
                adapter.showVipIcon = false
                val proListener = adapter.listener
                if (proListener != null) {
                    (proListener.Y as ClothesListFragment).uiCallback
                    (proListener.Z as View).context
                }
                adapter.isProUser = pro
                // This rebinds every row so the new flags show. With zero items the range is empty
                // and nothing is rebound.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiCallback
        view.context
        // This is set before the first onResume, so that resume sees no change and does not rebind
        // rows that were just bound.
        initialized = billing.PurchaseStore.INSTANCE.purchase != null

        val arguments = arguments
        // Without arguments, no adapter, decoration or collectors are set up.
        if (arguments != null) {
            // From API 33 the typed overload is used, and its null result falls back to MEN.
            val clothType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getSerializable("clothType", ClothType::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getSerializable("clothType") as ClothType
            } ?: ClothType.MEN

            val recyclerView = viewBinding.recyclerView
            val layoutManager = LinearLayoutManager(
                view.context, LinearLayoutManager.HORIZONTAL, false
            )

            recyclerView.layoutManager = layoutManager
            // The adapter starts from the current state value, so the selection shows before the
            // collectors deliver anything.
            val clothItem = clothesViewModel.clothState.value
            val adapter = ClothAdapter(view.context, clothItem)
            adapter.listener = c1(this, 12, view)

            uiCallback
            view.context
            uiCallback
            adapter.showVipIcon = false
            val listener = adapter.listener
            if (listener != null) {
                (listener.Y as ClothesListFragment).uiCallback
                (listener.Z as View).context
            }
            adapter.isProUser = initialized

            viewBinding.recyclerView.adapter = adapter

            val spacing = resources.getDimensionPixelOffset(R.dimen.padding_2)
            val decoration = ClothesItemDecoration(spacing, 0)
            viewBinding.recyclerView.addItemDecoration(decoration)

            // Both coroutines run in the view's lifecycle scope, so onDestroyView cancels them
            // before the adapter's view is gone.
            viewLifecycleOwner.lifecycleScope.launch {
                clothesViewModel.clothEvents.collect(ClothListCollector(clothType, adapter))
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // A new value cancels the block still running for the previous one. Here that
                // block is a single call.
                clothesViewModel.clothState.collectLatest { item ->
                    adapter.setSelectedCloth(item)
                }
            }
        }
    }


    /**
     * A cloth still to download (status 1) is fetched by LoadClothCoroutine over
     * ClothItemDownloadWorker, which are not in the build yet: every shipped cloth is in the assets.
     */
    fun loadCloth(item: ClothItem): Job =
        throw UnsupportedOperationException("The download of cloth ${item.clothId} is not in the build")

    /**
     * With double-checked locking, only one manager is created even when callers race. Later calls
     * skip the lock.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            )
            hasContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true

            // The component must implement both EditorPageInjector and BaseActivityComponent, or
            // these casts throw.
            val entryPoint = generatedComponent() as EditorPageInjector
            val component = (entryPoint as BaseActivityComponent).singletonComponent
            val factory = component.uiCallbackProvider

            uiCallback = (factory.get()) as UiCallback
        }
    }

    override fun getContext(): Context? {
        if (super.getContext() == null && !hasContextWrapper) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }
}
