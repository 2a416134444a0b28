/*
 * Hosts a two-page tarot screen: a ViewPager2 with the AI spread page first and the
 * NorleNiaFragment page second. Tabs come from tabTitles, and swiping is turned off. Share links
 * reach the screen in two ways, a sticky LiveEventBus event and ShareStateHolder.shareLiveData.
 * Each one picks a page only when its share type is ShareTypeTaroCard. The two paths map pages
 * differently: handleBranchShare accepts only "2" and "3", while the ShareStateHolder observer
 * sends every value other than "2" to page 1.
 */
package com.dormeren.app.ui.predictions.tarot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dormeren.app.R
import com.dormeren.app.base.BaseBindingFragment
import com.dormeren.app.utils.share.BranchShareEntity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.databinding.FragmentTarotBinding
import app.compose.callback.PagerFragmentAdapter
import app.share.ShareTypeTaroCard
import app.share.state.ShareStateHolder
import app.base.Resource
import com.google.android.material.tabs.TabLayoutMediator

class TarotFragment : BaseBindingFragment<FragmentTarotBinding>() {

    /**
     * The order must match fragmentList, because TabLayoutMediator looks up the title by page
     * position: 0 is the AI spread and 1 is the daily fortune.
     */
    private val tabTitles = arrayOf(R.string.ai_spread, R.string.daily_fortune)


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTarotBinding {
        return FragmentTarotBinding.inflate(inflater,container,false)
    }

    // Switches to the page named by a tarot share link; false when the entity is not for this screen.
    fun handleBranchShare(entity: BranchShareEntity): Boolean {
        if (entity.shareType != ShareTypeTaroCard) {
            return false
        }
        // "2" selects page 0 and "3" selects page 1, both without animation. Any other value
        // leaves the pager as it is and returns false.
        when (entity.sharePage) {
            "2" -> {
                binding.vpContent.setCurrentItem(0, false)
            }

            "3" -> {
                binding.vpContent.setCurrentItem(1, false)
            }

            else -> return false
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With swiping off, pages change only through the tabs or a share link.
        binding.vpContent.isUserInputEnabled = false
        val fragmentList = arrayListOf<Fragment>()
        // The question is forwarded only when it is non-empty, so in that case AiSpreadFragment
        // gets no key_question argument at all.
        val question = this.arguments?.getString("key_question")
        val frag = AiSpreadFragment()
        if (!question.isNullOrEmpty()) {
            frag.arguments = bundleOf("key_question" to question)
        }
        fragmentList.add(frag)
        fragmentList.add(NorleNiaFragment())

        // With two pages and a limit of 1, both page fragments stay created.
        binding.vpContent.offscreenPageLimit = 1
        binding.vpContent.adapter = PagerFragmentAdapter(this, fragmentList, 3)

        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, pos ->
            tab.text = getString(tabTitles[pos])
        }.attach()

        // observeSticky also delivers the last event posted before this observer existed, so a
        // link that arrived earlier still switches the page.
        LiveEventBus.get("k_branch_share", BranchShareEntity::class.java).observeSticky(this) { entity ->
            handleBranchShare(entity)
        }
        ShareStateHolder.shareLiveData.observe(this) { sharePair ->
            if (((sharePair as Resource<*>).data as? BranchShareEntity)?.shareType != ShareTypeTaroCard) {
                return@observe
            }

            // For example, sharePage "5" opens page 1 here, whereas handleBranchShare would ignore
            // it.
            if (((sharePair as Resource<*>).data as? BranchShareEntity)?.sharePage == "2") {
                binding.vpContent.setCurrentItem(0, false)
            } else {
                binding.vpContent.setCurrentItem(1, false)
            }

        }

    }
}
