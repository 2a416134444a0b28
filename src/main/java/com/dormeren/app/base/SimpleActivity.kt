/*
 * Asks the subclass for a view binding through createBinding, which by default calls
 * inflateBinding. A data binding gets this activity as its lifecycle owner. The root is then set
 * as the content, and setupViews runs last. Status-bar setup passes through overridable hooks
 * before reaching BaseActivity's.
 */
package com.dormeren.app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

/** Activity that sets its content from the binding the subclass creates, then calls [setupViews]. */
abstract class SimpleActivity<B : ViewBinding> : BaseActivity() {
    private var viewBinding: ViewBinding? = null

    @Suppress("UNCHECKED_CAST")
    val binding: B get() = viewBinding as B

    val mBinding: B get() = binding

    open fun createBinding(): ViewBinding = inflateBinding()

    open fun inflateBinding(): ViewBinding = throw IllegalStateException("${javaClass.name} creates no binding")

    open fun setupViews() {}

    open fun initImmersionBar() = setupStatusBar()

    open fun setupStatusBar() = super.initStatusBar()

    override fun initStatusBar() = initImmersionBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = createBinding()
        (viewBinding as? ViewDataBinding)?.lifecycleOwner = this
        setContentView(binding.root)
        setupViews()
    }
}

typealias BaseBindingActivity<B> = SimpleActivity<B>
