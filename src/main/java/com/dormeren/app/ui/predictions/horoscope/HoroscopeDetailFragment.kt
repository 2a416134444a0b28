/*
 * Shows one tab page of horoscope predictions for a single period. The period comes from the
 * fragment's int argument. Predictions are requested from FortuneViewModel together with the
 * partner id held by the parent fragment's AlleriaViewModel. Any period other than daily is locked
 * unless the session is premium, and while locked, onResume skips loading. Each change of the
 * selected partner reloads the predictions.
 */
package com.dormeren.app.ui.predictions.horoscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import app.binding.holder.RootProvider
import app.databinding.ScrollListBinding
import app.prediction.FortuneViewModel
import app.prediction.AlleriaViewModel
import app.profile.ui.UserSession
import com.drake.brv.utils.*
import horoscope.HoroscopeDetailFragmentLambda
import app.reminder.repeat.DailyRepeat
import app.reminder.repeat.MonthlyRepeat
import app.reminder.repeat.RepeatType
import app.reminder.repeat.TomorrowRepeat
import app.reminder.repeat.WeeklyRepeat
import com.dormeren.app.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HoroscopeDetailFragment : BaseBindingFragment<ScrollListBinding>()
{
    val viewModel : FortuneViewModel by viewModel()
    /**
     * Scoped to the parent fragment, so every page shares the parent's partner selection.
     * requireParentFragment throws if this fragment is not hosted as a child.
     */
    val partnerViewModel : AlleriaViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * Bound to binding.loading. It is true only for non-daily periods while the session is not
     * premium.
     */
    val shouldLockContent = ObservableBoolean(false)
    /**
     * Daily until onViewCreated reads the argument.
     */
    var horoscopeType : RepeatType = DailyRepeat.INSTANCE

    override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : RootProvider = ScrollListBinding.inflate(inflater, container, false)

///********************************************************************************************************************
///* Lifecycle
///********************************************************************************************************************
    override fun onResume()
    {
        super.onResume()
        // A null message means nothing has loaded yet. Loading also needs the page to be unlocked,
        // so a locked weekly or monthly page stays empty here.
        if (viewModel.messageLiveData.value == null && shouldLockContent.get().not()) viewModel.loadPredictions(horoscopeType, partnerViewModel.partnerLiveData.value?.partnerId)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        // A missing argument falls back to 1, which is daily. 2 maps to tomorrow, 4 to weekly and
        // 3 to monthly, and any other int is daily. These ints must match the value newInstance
        // stores for each RepeatType.
        horoscopeType = when (arguments?.getInt(TAG_TYPE) ?: 1)
        {
            2 -> TomorrowRepeat.INSTANCE
            4 -> WeeklyRepeat.INSTANCE
            3 -> MonthlyRepeat.INSTANCE
            else -> DailyRepeat.INSTANCE
        }

        binding!!.retryButton.setOnClickListener { viewModel.onRetry() }
        binding!!.itemList.setup(HoroscopeDetailFragmentLambda(this, 0))
        binding!!.viewModel = viewModel

        // Daily content is never locked. For other periods, each session update re-evaluates the
        // lock against SESSION_PREMIUM.
        if (horoscopeType is DailyRepeat) shouldLockContent.set(false)
        else UserSession.sessionLiveData.observe(viewLifecycleOwner) { shouldLockContent.set(it != UserSession.SESSION_PREMIUM) }
        binding!!.loading = shouldLockContent

        // The observer also receives the current partner once the view lifecycle starts, so this
        // can load the predictions as well as onResume. A null partner loads with a null partner
        // id.
        partnerViewModel.partnerLiveData.observe(viewLifecycleOwner) { viewModel.loadPredictions(horoscopeType, it?.partnerId) }
    }

    companion object
    {
        const val TAG_TYPE = "k_type"

        // Stores type.value under TAG_TYPE, which onViewCreated maps back to a RepeatType.
        fun newInstance(type : RepeatType) : HoroscopeDetailFragment
        {
            val bundle = Bundle()
            bundle.putInt(TAG_TYPE, type.value)
            val fragment = HoroscopeDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
