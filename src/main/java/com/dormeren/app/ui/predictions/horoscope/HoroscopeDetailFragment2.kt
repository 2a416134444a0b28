/*
 * Shows a horoscope prediction page, used for the weekly tab, where locked content is cut to a
 * preview instead of being hidden. It loads predictions from FortuneViewModel with the partner id
 * from the parent fragment's AlleriaViewModel and reloads whenever the partner changes.
 * shouldLockContent starts true. Every set of it also sets emptyView to 4 lines when locked and to
 * unlimited lines when unlocked. Unlike HoroscopeDetailFragment, onResume loads predictions even
 * while locked.
 */
package com.dormeren.app.ui.predictions.horoscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import app.binding.holder.RootProvider
import app.databinding.ResultListBinding
import app.prediction.FortuneViewModel
import app.prediction.AlleriaViewModel
import app.profile.ui.UserSession
import com.drake.brv.utils.*
import horoscope.HoroscopeDetailFragment2Lambda
import app.reminder.repeat.DailyRepeat
import app.reminder.repeat.MonthlyRepeat
import app.reminder.repeat.RepeatType
import app.reminder.repeat.TomorrowRepeat
import app.reminder.repeat.WeeklyRepeat
import com.dormeren.app.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class HoroscopeDetailFragment2 : BaseBindingFragment<ResultListBinding>()
{
    val viewModel : FortuneViewModel by viewModel()
    /**
     * Owned by the parent HoroscopeFragment, which also relays partner events into it.
     */
    val partnerViewModel : AlleriaViewModel by viewModel(ownerProducer = { requireParentFragment() })

    // Locked content shows only a short preview of the text
    val shouldLockContent = object : ObservableBoolean(true){ override fun set(value : Boolean){ super.set(value); binding!!.emptyView.maxLines = if (get()) 4 else Int.MAX_VALUE } }
    /**
     * Weekly until onViewCreated reads the argument. The shouldLockContent override above
     * dereferences binding on every set, so set may only be called while the view binding exists,
     * as it is in onViewCreated and the view-scoped session observer.
     */
    var horoscopeType: RepeatType = WeeklyRepeat.INSTANCE

    override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : RootProvider = ResultListBinding.inflate(inflater, container, false)

///********************************************************************************************************************
///* Lifecycle
///********************************************************************************************************************
    override fun onResume()
    {
        super.onResume()
        // Loads whenever no message exists yet, regardless of the lock. A locked page still shows
        // four lines of the text.
        if (viewModel.messageLiveData.value == null) viewModel.loadPredictions(horoscopeType, partnerViewModel.partnerLiveData.value?.partnerId)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        // A missing argument becomes 1, which is daily. 2 is tomorrow, 4 is weekly, 3 is monthly,
        // and any other int is daily.
        horoscopeType = when (arguments?.getInt(TAG_TYPE) ?: 1)
        {
            2 -> TomorrowRepeat.INSTANCE
            4 -> WeeklyRepeat.INSTANCE
            3 -> MonthlyRepeat.INSTANCE
            else -> DailyRepeat.INSTANCE
        }

        binding!!.submitButton.setOnClickListener { viewModel.onRetry() }
        binding!!.listView.setup(HoroscopeDetailFragment2Lambda(this, 0))
        binding!!.viewModel = viewModel

        // For daily, setting false also makes the text lines unlimited. Otherwise a non-premium
        // session sets the text to four lines, and a premium one lifts the limit.
        if (horoscopeType is DailyRepeat) shouldLockContent.set(false)
        else UserSession.sessionLiveData.observe(viewLifecycleOwner) { shouldLockContent.set(it != UserSession.SESSION_PREMIUM) }
        binding!!.loading = shouldLockContent

        partnerViewModel.partnerLiveData.observe(viewLifecycleOwner) { viewModel.loadPredictions(horoscopeType, it?.partnerId) }
    }

    companion object
    {
        // Reuses the other page's key, so both fragment classes read the same argument name.
        const val TAG_TYPE : String = HoroscopeDetailFragment.TAG_TYPE

        fun newInstance(type : RepeatType) : HoroscopeDetailFragment2
        {
            val bundle = Bundle()
            bundle.putInt(TAG_TYPE, type.value)
            val fragment = HoroscopeDetailFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }
}
