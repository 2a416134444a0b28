/*
 * Shows the settings list and measures Coil's image cache size in the background. Each row leads
 * either to a navigation action or to a SettingsClickListener, and the view model's delete status
 * is observed. The view model comes from the main activity when App references one, otherwise from
 * the hosting activity.
 */
package com.dormeren.app.settings

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.home.MainActivity
import app.databinding.SimpleTitleLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.SystemBars
import app.viewmodel.ProfileViewModel2
import app.dispatch.ObserverDispatcher
import app.settings.actions.SettingsClickListener

class SettingsFragment : BaseBindingFragment<SimpleTitleLayoutBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SimpleTitleLayoutBinding =
        SimpleTitleLayoutBinding.inflate(inflater, container, false)


    /**
     * Byte total of the disk and memory image caches; stays 0 until the background measurement
     * finishes.
     */
    var cacheSize = 0L

    // 主页面存在时共用其 ViewModel，否则使用宿主 Activity 的
    val viewModel: ProfileViewModel2 by run {
        // The run block executes when the fragment is constructed, so the choice of delegate is
        // fixed then; the view model itself is resolved lazily on first access.
        val activity = App.activityRef?.get() as MainActivity?
        if (activity != null) {
            activity.viewModel<ProfileViewModel2>()
        } else {
            activityViewModel<ProfileViewModel2>()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.simpleTitle.also {
            SystemBars.fitSystemWindows(it)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Sums the sizes on the IO dispatcher and counts a missing cache as 0; e.g. a 5 MB
            // disk cache and a 2 MB memory cache give 7 MB.
            val netto = (coil.Coil.imageLoader(requireContext()).let { (it.diskCache?.size
                ?: 0L) + (it.memoryCache?.size?.toLong() ?: 0L) })
            // The field and the label are written back on the main thread, where view updates must
            // happen.
            withContext(Dispatchers.Main) {
                cacheSize = netto
                binding?.tvCacheSize?.text = Formatter.formatFileSize(requireContext(), netto)
            }
        }
        // Each of these rows only navigates to a fixed action of the settings graph.
        binding!!.bottomRow.setOnClickListener {
            findNavController().navigate(R.id.action_settings_to_terms_of_use)
        }
        binding!!.middleRow.setOnClickListener {
            findNavController().navigate(R.id.action_settings_to_privacy_policy)
        }

        binding!!.container.setOnClickListener {
            findNavController().navigate(R.id.action_settings_to_about_us)
        }

        binding!!.topRow.setOnClickListener {
            findNavController().navigate(R.id.action_settings_to_switchAccount)
        }

        // Account screen, clear cache and the delete-account confirmation (SettingsClickListener kinds 0, 2, 3).
        binding!!.accountRow.setOnClickListener(SettingsClickListener(this, 0))
        binding!!.clearCacheRow.setOnClickListener(SettingsClickListener(this, 2))
        binding!!.deleteAccountRow.setOnClickListener(SettingsClickListener(this, 3))

        // Observed with viewLifecycleOwner as owner, so recreating the view replaces the observer
        // instead of adding another one.
        viewModel.deleteStatus.observe(viewLifecycleOwner, ObserverDispatcher(this, 19))

        observeViewModel(viewModel)
    }
}
