/*
 * Shows the points shop screen and wires it to an activity-scoped PointsViewModel. onViewCreated
 * chooses the locked or unlocked layout, builds the terms text with two tappable spans, and when
 * unlocked loads the points total in a coroutine tied to the view lifecycle. On attach, the
 * fragment builds its own context once as a j_2 and reads a PointsHelper from the component
 * returned by c(). Binding is non-null only from onCreateView to onDestroyView, so every binding!!
 * depends on running inside that window.
 */
package com.fenvaro.photos.id.fragment

import Ja.f_2
import Ja.j_2
import La.b_2
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.fenvaro.photos.id.R
import com.google.android.gms.internal.mlkit_vision_face_bundled.E4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j0_2
import databinding.ShopPointsBinding
import di.FragmentComponent
import java.text.NumberFormat
import kotlinx.coroutines.launch
import points.PointsHelper
import shop.PointsLinkSpan
import shop.ShopPointsFragmentInjector
import viewmodel.PointsViewModel

class ShopPointsFragment : Fragment(), b_2<Any> {
    private var binding: ShopPointsBinding? = null
    /**
     * activityViewModels shares this instance with the host activity and its other fragments.
     */
    private val pointsViewModel: PointsViewModel by activityViewModels()
    /**
     * Filled once by injectIfNeeded during onAttach.
     */
    private var pointsHelper: PointsHelper? = null

    /**
     * Suspends on repository.loadPoints, then writes the locale-formatted total into
     * pointsValueText; it is only launched from the view lifecycle scope.
     */
    private suspend fun loadAndShowPoints() {
        val context = requireContext()
        val points = pointsViewModel.repository.loadPoints()
        // format number by the context's locale
        val locale = context.resources.configuration.locales[0]
        // For example, 12345 formats as "12,345" in an English locale and as "12.345" in a German
        // one.
        val pointsText = NumberFormat.getInstance(locale).format(points)
        binding!!.pointsValueText.text = getString(R.string.vip_my_points, pointsText)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return E4_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the root view itself;
        // container only supplies layout params.
        binding = ShopPointsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Created lazily by initComponentContext and handed out by getContext.
     */
    private var componentContext: j_2? = null
    /**
     * Lets getContext return the wrapper even when super.getContext() is null.
     */
    private var hasHiltContext: Boolean = false

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val originalInflater = super.onGetLayoutInflater(savedInstanceState)
        // 创建一个新的Context包装器，用于处理Hilt注入
        val wrappedContext = j_2(originalInflater, this)
        // cloneInContext makes views inflated by this fragment see the j_2 context instead of the
        // base one.
        return originalInflater.cloneInContext(wrappedContext)
    }

    /**
     * Delegates to the lazily created f_2; injectIfNeeded casts this result to reach the
     * PointsHelper provider.
     */
    override fun c(): Any {
        return componentManager().c()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!

        // Consume touch event
        b.scrimLayout.setOnTouchListener { _, _ -> true }
        // Exactly one of the two layouts is visible, since both read the same isUnlocked value.
        b.unlockedLayout.isVisible = pointsViewModel.isUnlocked()
        b.lockedLayout.isVisible = !pointsViewModel.isUnlocked()
        // Pads the root by the system bar insets and returns them unconsumed, so children still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(b.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Format number and display points
        val locale = requireContext().resources.configuration.locales[0]
        // The count shown is the fixed value 10, formatted for the locale.
        val pointsText = NumberFormat.getInstance(locale).format(10)
        b.pointsCountText.text = getString(R.string.get_points, pointsText)

        // Terms
        val openLabel = getString(R.string.vip_open)
        val closeLabel = getString(R.string.vip_close)
        // The same two labels are later found with indexOf to place the spans.
        val fullText = getString(R.string.vip_terms, openLabel, closeLabel)

        val spannable = SpannableString(fullText)

        // Format clickable text
        listOf(openLabel, closeLabel).forEachIndexed { index, clickable ->
            val start = fullText.indexOf(clickable)
            val end = start + clickable.length
            // The index passed is 0 for the open label and 1 for the close label; indexOf matches
            // the first occurrence of each label.
            spannable.setSpan(
                PointsLinkSpan(
                    this, index
                ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        b.termsText.text = spannable
        // Without a movement method, taps on the spans are not dispatched.
        b.termsText.movementMethod = LinkMovementMethod.getInstance() // Set LinkClickHandler
        // Hides the highlight that would otherwise be drawn over the tapped span.
        b.termsText.highlightColor = Color.TRANSPARENT

        b.pointsCard.setOnClickListener { onPointsCardClick() }

        if (pointsViewModel.isUnlocked()) {
            // The scrim's touch listener consumes every event, so views beneath it get no touches
            // while it is shown.
            b.scrimLayout.isVisible = true
            // load and show points
            viewLifecycleOwner.lifecycleScope.launch {
                loadAndShowPoints()
            }
        }
        // Observe unlock state
        viewLifecycleOwner.lifecycleScope.launch {
            observeUnlockState()
        }
        // Each observer runs in its own coroutine, so one never waits on the other, and all are
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            observeLoadingState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to avoid holding destroyed
        // views.
        binding = null
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // The condition holds when no context has been built yet, or when the existing one
        // resolves through f_2.b to this same activity.
        f5_2.a(
            contextWrapper == null || f_2.b(contextWrapper) === activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained."
        )
        initComponentContext()
        injectIfNeeded()
    }

    /**
     * Both overloads can run; the guards in initComponentContext and injectIfNeeded make repeat
     * calls do nothing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentContext()
        injectIfNeeded()
    }

    override fun getContext(): Context? {
        // Returns null only when there is no base context and j0_2.a reported false; otherwise it
        // returns the wrapper, building it first if needed.
        if (super.getContext() == null && !hasHiltContext) {
            return null
        }
        initComponentContext()
        return componentContext
    }

    private fun initComponentContext() {
        // Built once; later calls keep the first instance, which onAttach compares against.
        if (componentContext == null) {
            val hiltContext = super.getContext()
            // 此时的 context 只是最基础的、没有加上 Hilt 功能的 context
            componentContext = j_2(
                hiltContext,
                this
            )
            hasHiltContext = j0_2.a(hiltContext)
        }
    }

    private val lock = Any()

    /**
     * Volatile, so a thread that sees a non-null value without taking the lock also sees a fully
     * built object.
     */
    @Volatile
    private var componentManager: f_2? = null

    private fun componentManager(): f_2 {
        // The outer check skips the lock once the value exists; the inner check stops two threads
        // from each creating an instance.
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = f_2(this)
                }
            }
        }
        return componentManager!!
    }

    private var injected = false
    private fun injectIfNeeded() {
        if (!injected) {
            // Set before the lookup, so repeated onAttach calls trigger at most one lookup.
            injected = true
            // Take the helper from the generated component, only once
            pointsHelper = ((c() as ShopPointsFragmentInjector) as FragmentComponent)
                .singletonComponent.pointsHelperProvider.get() as PointsHelper
        }
    }
}
