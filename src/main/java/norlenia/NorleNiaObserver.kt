/*
 * Reacts to LiveData updates for the tarot fragment. An Int update launches NorleNiaCoroutine in
 * the fragment's lifecycleScope, so it is cancelled with that scope. A card update is rendered
 * only while the draw started by the arity 0 click is still loading.
 */
package norlenia

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import app.ui.dialog.ClickHandler

/**
 * Arity 0 starts NorleNiaCoroutine on any Int update. Any other arity renders a drawn
 * TarotCard.
 */
class NorleNiaObserver(val fragment: NorleNiaFragment,
                           val arity: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(arity) {
            0 -> {
                p1 as Int?
                val f = fragment
                f.lifecycleScope.launch(block = NorleNiaCoroutine(f))
                Unit
            }
            else -> {
                val state = p1 as TarotCard?
                val f = fragment
                // Cards that arrive while loading is not true are ignored, and so is null.
                val noValue = f.viewModel.loadingLiveData.value != true
                if (noValue || state == null) {
                    Unit
                } else {
                    // Direction 1 shows the card upside down by rotating the filter image 180
                    // degrees.
                    if (state.direction == 1) {
                        f.binding.filterImage.rotation = 180f
                    }
                    // The title becomes visible and tappable only when the card has a non-empty
                    // shopifyUrl.
                    if (!state.shopifyUrl.isNullOrEmpty()) {
                        f.binding.titleText.visibility = View.VISIBLE

                        f.binding.titleText.setOnClickListener(ClickHandler(f, state, 1))
                    }
                    // The image is decoded as a bitmap and handed to BitmapTarget, which receives
                    // it asynchronously.
                    Glide.with(f)
                            .asBitmap()
                            .load(state.fileName)
                            .into(BitmapTarget(f, 0))

                    f.binding.container.run { visibility = View.VISIBLE }
                    f.binding.iconImage.run { visibility = View.GONE }
                    f.binding.subtitleText.run { visibility = View.GONE }
                }
                Unit
            }
        }
        return Unit
    }
}
