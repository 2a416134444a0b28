/*
 * Parent screen holding a three-tab pager of horoscope pages (today, this week, current month) and
 * the partner selector. It owns the AlleriaViewModel that each child page obtains through
 * requireParentFragment. It relays partner add, delete and edit bus events and profile changes
 * into that view model. The viewModel is bound in onViewCreated, the pager and observers are built
 * in onFirstResume, and partners load on resume while none are loaded yet.
 */
package com.dormeren.app.ui.predictions.horoscope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.holder.RootProvider
import app.compose.callback.PagerFragmentAdapter
import app.compose.callback.TabSelectionListener
import horoscope.HoroscopeFragmentLambda
import app.databinding.ListPageBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import app.prediction.AlleriaViewModel
import app.profile.ui.UserSession
import com.drake.brv.utils.*
import app.reminder.repeat.DailyRepeat
import app.reminder.repeat.MonthlyRepeat
import app.reminder.repeat.RepeatType
import app.reminder.repeat.WeeklyRepeat
import com.google.android.material.tabs.TabLayoutMediator
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.ui.predictions.entity.Partner
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class HoroscopeFragment : BaseBindingFragment<ListPageBinding>()
{
    override fun onFirstResume()
    {
        binding!!.recyclerView.setup(HoroscopeFragmentLambda(this, 3))

        val horoscopeTypes = listOf<RepeatType>(DailyRepeat.INSTANCE, WeeklyRepeat.INSTANCE, MonthlyRepeat.INSTANCE)
        // Only weekly uses HoroscopeDetailFragment2, and the others use HoroscopeDetailFragment.
        // The list order fixes the tab order and must match titles.
        val horoscopeFragments = horoscopeTypes.map { when (it) { is WeeklyRepeat -> HoroscopeDetailFragment2.newInstance(it);  else -> HoroscopeDetailFragment.newInstance(it)  } }
        // With three pages and a limit of 2, all pages stay created, so each page's partner
        // observer keeps reloading even while it is off screen.
        binding!!.viewPager.offscreenPageLimit = 2
        binding!!.viewPager.adapter = PagerFragmentAdapter(this, ArrayList(horoscopeFragments), 0)

        val now = Calendar.getInstance()
        // Titles are indexed by tab position. The third is a month name picked with the zero-based
        // Calendar.MONTH, so in March it takes index 2. month_text therefore needs at least twelve
        // entries.
        val titles = arrayOf(resources.getString(R.string.today), resources.getString(R.string.this_week), resources.getStringArray(R.array.month_text)[now[Calendar.MONTH]])
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position -> tab.text = titles[position] }.attach()
        binding!!.tabLayout.addOnTabSelectedListener(TabSelectionListener(horoscopeTypes, 7))
        binding!!.contentLayout.setOnClickListener { partnerViewModel.onAddPartnerClicked(binding?.contentLayout) }

        // These bus keys and payload types must match the posting side, or the events are never
        // delivered here.
        LiveEventBus.get("k_partner_add", Partner::class.java).observe(viewLifecycleOwner) { partnerViewModel.onPartnerAdded(it) }
        LiveEventBus.get("k_partner_delete", String::class.java).observe(viewLifecycleOwner) { partnerViewModel.onPartnerDeleted(it) }
        LiveEventBus.get("k_partner_edit", Partner::class.java).observe(viewLifecycleOwner) { partnerViewModel.onPartnerEdit(it) }

        UserSession.userLiveData.observe(viewLifecycleOwner) { partnerViewModel.onProfileChanged(it) }
        // Each selected partner is fed back into the view model. The child pages observe the same
        // LiveData to reload their predictions.
        partnerViewModel.partnerLiveData.observe(viewLifecycleOwner) { partnerViewModel.onPartnerSelected(it) }
    }

    override fun createBinding(inflater : LayoutInflater, container : ViewGroup?) : RootProvider = ListPageBinding.inflate(inflater, container, false)

    /**
     * This instance owns the AlleriaViewModel that the child pages reach through
     * requireParentFragment.
     */
    val partnerViewModel : AlleriaViewModel by viewModel()

    override fun onResume()
    {
        super.onResume()
        // A null partners value means the list has not been loaded yet, so returning to the screen
        // does not refetch an existing list.
        if (partnerViewModel.partners.value == null) partnerViewModel.loadPartner()
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onFirstResume, so the layout is bound to the view model before the pager and
        // observers are set up.
        binding!!.viewModel = partnerViewModel
    }
}
