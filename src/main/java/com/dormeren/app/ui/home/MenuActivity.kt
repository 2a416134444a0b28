/*
 * Shows a profile menu screen built on ProfileItemsBinding. setupViews binds the current user,
 * gives each menu row its own MenuClickListener, and binds a NotificationViewModel and the
 * statusCount counter to the layout. The NotificationViewModel comes from the main activity's view
 * model store when that activity is reachable, so both screens read the same instance; otherwise
 * this activity creates its own. Each onResume starts a MenuBadgeCollector coroutine in
 * lifecycleScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package com.dormeren.app.ui.home

import androidx.databinding.ObservableInt
import androidx.lifecycle.lifecycleScope
import app.binding.holder.RootProvider
import org.koin.androidx.viewmodel.resolveViewModel
import app.notification.NotificationViewModel
import com.dormeren.app.App
import com.dormeren.app.base.SimpleActivity
import com.gyf.immersionbar.ImmersionBar
import app.databinding.ProfileItemsBinding
import app.lambda.ProviderLambda
import app.ui.compose2.ComposeHelpers
import app.callbacks2.MenuClickListener
import app.callbacks2.MenuBadgeCollector
import kotlinx.coroutines.launch
import app.profile.ui.UserSession
import org.koin.android.ext.android.getKoinScope

class MenuActivity : SimpleActivity<ProfileItemsBinding>() {

    /**
     * Starts at 0 and is handed to the binding as its count in setupViews, so writes to it reach
     * bound views through data binding.
     */
    val statusCount = ObservableInt(0)
    /**
     * The holder is built with LazyThreadSafetyMode.NONE, which under Kotlin's lazy means no
     * locking, so first access should stay on one thread.
     */
    val viewModelLazy = ComposeHelpers.createLazy(LazyThreadSafetyMode.NONE, ProviderLambda(this, 16))
    /**
     * The cast runs on every access; a value of another type throws ClassCastException here.
     */
    val reportIssuesViewModel: app.report.ReportIssuesViewModel
        get() = viewModelLazy.value as app.report.ReportIssuesViewModel

    override fun createBinding(): RootProvider {
        return ProfileItemsBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        // Keeps light status bar text over a transparent bar with keyboard adjustment off; nothing
        // applies until init() is called.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .transparentBar()
            .keyboardEnable(false)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // A new collector starts on every resume; lifecycleScope cancels it only when the activity
        // is destroyed.
        lifecycleScope.launch(block = MenuBadgeCollector(this))
    }

    override fun setupViews() {
        binding.user = UserSession.currentUser()
        // The seventeen clickable views get codes 0 through 16, each used once, and the code is
        // the only thing that differs between these listener instances.
        binding.profileItem3.setOnClickListener(MenuClickListener(this, 0))
        binding.profileItem6.setOnClickListener(MenuClickListener(this, 15))
        binding.profileItem15.setOnClickListener(MenuClickListener(this, 16))
        binding.profileItem5.setOnClickListener(MenuClickListener(this, 1))
        binding.profileItem10.setOnClickListener(MenuClickListener(this, 2))
        binding.profileItem7.setOnClickListener(MenuClickListener(this, 3))
        binding.profileItem1.setOnClickListener(MenuClickListener(this, 4))
        binding.profileItem14.setOnClickListener(MenuClickListener(this, 5))
        binding.profileItem12.setOnClickListener(MenuClickListener(this, 6))
        binding.layoutBottom.setOnClickListener(MenuClickListener(this, 7))
        binding.profileItem11.setOnClickListener(MenuClickListener(this, 8))
        binding.profileItem2.setOnClickListener(MenuClickListener(this, 9))
        binding.profileItem4.setOnClickListener(MenuClickListener(this, 10))
        binding.profileItem8.setOnClickListener(MenuClickListener(this, 11))
        binding.profileItem13.setOnClickListener(MenuClickListener(this, 12))
        binding.profileItem9.setOnClickListener(MenuClickListener(this, 13))
        binding.layoutTop.setOnClickListener(MenuClickListener(this, 14))

        val vmKey = NotificationViewModel::class.java
        // Use the main activity's view model store while it is alive, else this activity's own.
        val mainActivity = App.mainActivityRef?.get()
        // If the reference is null or its target is gone, this is null and the fallback below
        // resolves the view model against this activity instead.
        val sharedViewModel = mainActivity?.let { activity ->
            val store = activity.viewModelStore
            val ext = activity.defaultViewModelCreationExtras
            // A view model store keeps one instance per key, so resolving against the main
            // activity's store returns the instance that activity already holds.
            resolveViewModel(vmKey.kotlin, store, null, ext, null, activity.getKoinScope()) as NotificationViewModel
        }
        val viewModel = sharedViewModel ?: run {
            val store = this.viewModelStore
            val ext = this.defaultViewModelCreationExtras
            resolveViewModel(vmKey.kotlin, store, null, ext, null, getKoinScope()) as NotificationViewModel
        }
        binding.selectedItem = viewModel
        binding.setCount(statusCount)
    }
}
