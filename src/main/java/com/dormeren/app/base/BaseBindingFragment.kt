/*
 * Creates the subclass's binding in onCreateView, makes the view lifecycle the owner of a data
 * binding, and runs setupViews either straight from onViewCreated or, when setupWhenResumed is
 * true, at the next onResume. Subclasses override createBinding or inflateBinding, because the
 * default inflateBinding throws.
 */
package com.dormeren.app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/** Fragment whose view is the binding the subclass creates; [setupViews] runs once the view exists. */
abstract class BaseBindingFragment<B : ViewBinding> : BaseFragment() {
    private var viewBinding: ViewBinding? = null
    /**
     * Never reset, so onFirstResume runs once per fragment instance even when the view is
     * recreated.
     */
    private var resumedOnce = false
    private var setupPending = false

    @Suppress("UNCHECKED_CAST")
    val binding: B get() = viewBinding as B

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} creates no binding")

    open fun setupViews() {}

    open fun onFirstResume() {}

    /** True for a page whose [setupViews] asks isResumed(): it runs at the first resume after each view is created, not once the view exists. */
    open val setupWhenResumed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = createBinding(inflater, container)
        (viewBinding as? ViewDataBinding)?.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!setupWhenResumed) setupViews() else setupPending = true
    }

    override fun onResume() {
        super.onResume()
        if (setupPending) {
            // Cleared before setupViews runs, so later resumes of the same view do not repeat
            // setup.
            setupPending = false
            setupViews()
        }
        if (!resumedOnce) {
            resumedOnce = true
            onFirstResume()
        }
    }
}
