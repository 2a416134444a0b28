/*
 * Sets a bare FrameLayout with id R.id.fragment_root as the whole content, then runs a chain of
 * open hooks that ends in setupHelpCenterFragment, where a subclass places its fragment.
 * Status-bar setup also passes through overridable hooks before reaching BaseActivity's.
 */
package com.dormeren.app.base

import android.os.Bundle
import android.widget.FrameLayout
import com.dormeren.app.R

/** Activity whose whole content is one container that hosts the subclass's fragment. */
open class FragmentRootActivity : BaseActivity() {
    val rootLayoutId = R.id.fragment_root

    val fragmentContainerId get() = rootLayoutId

    val containerId get() = rootLayoutId

    open fun initImmersionBar() = super.initStatusBar()

    open fun configureWindow() = initImmersionBar()

    override fun initStatusBar() = configureWindow()

    open fun setupViews() = showInitialFragment()

    open fun showInitialFragment() = setupHelpCenterFragment()

    open fun setupHelpCenterFragment() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is set before setupViews runs, so fragment transactions in the hooks can find the
        // container by it.
        setContentView(FrameLayout(this).apply { id = rootLayoutId })
        setupViews()
    }
}
