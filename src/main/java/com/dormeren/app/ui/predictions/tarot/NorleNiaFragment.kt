/*
 * Shows a tarot screen with a header list and a deck of 21 cards arranged along a curved path.
 * setupViews runs only once the fragment is resumed, because setupWhenResumed is true. It builds
 * the path layout a single time, wires three click listeners, and observes both the session sync
 * state and the view model's cards through FunctionObserver. Each resume launches
 * LoadCardsCoroutine and logs an analytics event. swipeAnimation is a 10 px horizontal translation
 * owned by the fragment and cancelled when its view is destroyed.
 */
package com.dormeren.app.ui.predictions.tarot

import android.graphics.Path
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.TranslateAnimation

import androidx.lifecycle.lifecycleScope

import app.analytics2.Analytics
import com.dormeren.app.base.BaseBindingFragment
import norlenia.NorleNiaClickListener
import norlenia.NorleNiaObserver
import norlenia.FunctionObserver
import norlenia.LoadCardsCoroutine
import norlenia.PathLayoutSetupLambda
import norlenia.TarotListSetupLambda
import app.databinding.CoordinatorListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prediction.TarotViewModel
import com.drake.brv.utils.setup
import util.ScreenUtils.dp
import util.ScreenUtils
import app.profile.ui.UserSession

class NorleNiaFragment : BaseBindingFragment<CoordinatorListBinding>() {

    val viewModel: TarotViewModel by viewModel()
    override val setupWhenResumed = true

    val swipeAnimation: TranslateAnimation =
        TranslateAnimation(
            0f, 10f,
            0f, 0f
        )

    override fun setupViews() {
        binding.headerList.setup(TarotListSetupLambda(this, 0))

        // The card deck is laid out once along an arc spanning the screen width
        if (binding.itemList.adapter == null && isResumed()) {
            val screenWidth = ScreenUtils.screenWidth(requireContext()).toFloat()
            val centerYPx = dp(370f)
            // The same value serves as the arc's overshoot past each edge and as the card width.
            // On a 1080 px wide screen it is (1080 - 56) / 3 ≈ 341.33 px, with 56 subtracted as
            // raw pixels rather than through dp.
            val arcAmplitudePx = (ScreenUtils.screenWidth(requireContext()).toFloat() - 56f) / 3f
            val path = Path().apply {
                // Start and end points sit arcAmplitudePx beyond each screen edge at y = centerYPx
                // / 1.4, and the control point at top centre (y 0) bends the curve upward between
                // them.
                moveTo(-arcAmplitudePx, (centerYPx / CategoryConfig.CARD_WIDTH_RATIO))
                quadTo(0.5f * screenWidth, 0f, screenWidth + arcAmplitudePx, (centerYPx / CategoryConfig.CARD_WIDTH_RATIO))
            }
            val itemWidth = arcAmplitudePx
            // With the 341.33 px width from above, each card is about 341.33 × 1.7117118 ≈ 584.3
            // px tall.
            val itemHeight = itemWidth * CategoryConfig.CARD_HEIGHT_RATIO

            binding.itemList.setup(
                PathLayoutSetupLambda(path, itemWidth, itemHeight, this)
            ).models = (0..20).toList()
        }


        binding.closeImage.setOnClickListener(NorleNiaClickListener(this, 1))
        binding.filterImage.setOnClickListener(NorleNiaClickListener(this, 2))

        binding.footerText.setOnClickListener(NorleNiaClickListener(this, 3))


        // NorleNiaObserver key 0 handles session sync changes; like the cards observer below, it
        // stops with the view lifecycle.
        UserSession.syncStateLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(0, NorleNiaObserver(this, 0))
        )


        viewModel.cardsLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(0, NorleNiaObserver(this, 1))
        )

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoordinatorListBinding =
        CoordinatorListBinding.inflate(inflater, container, false)

    override fun onDestroyView() {
        // The animation object is a fragment field that outlives the view, so any running
        // animation is stopped before the view goes away.
        swipeAnimation.cancel()
        super.onDestroyView()
    }

    private object CategoryConfig {

        const val CARD_WIDTH_RATIO: Float = 1.4f
        const val CARD_HEIGHT_RATIO: Float = 1.7117118f

    }

    override fun onResume() {
        super.onResume()
        // Launched on each resume in the fragment's lifecycleScope, so the job is cancelled when
        // the fragment is destroyed rather than when only its view is.
        lifecycleScope.launch(block = LoadCardsCoroutine(this))
        Analytics.trackEvent("tarot_onecard", null, true, true, true)
    }
}
