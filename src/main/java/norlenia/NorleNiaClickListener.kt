/*
 * Handles clicks on the tarot fragment with one of four actions, picked by arity: drawing the
 * daily card, showing an info confirm dialog, opening the daily card info dialog, or sharing the
 * drawn card. The draw path marks loading, shows the container and spins the filter image. The
 * card then arrives in cardsLiveData, either straight from a cache or through a request whose
 * ResultHandler delivers it.
 */
package norlenia

import android.view.View
import android.view.animation.Animation
import androidx.core.os.bundleOf
import com.dormeren.app.R
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import app.prediction.ResultHandler
import app.prediction.DailyFetchCoroutine
import app.order.actions.ConfirmDialog
import app.media2.ContactsNavComposable
import app.share.ShareUtils
import app.share.sendShareText
import app.analytics2.Analytics
import app.challenge.ui.StringUtils

class NorleNiaClickListener(val fragment: NorleNiaFragment,
                                val arity: Int
) : View.OnClickListener {
    override fun onClick(p1: View?) {
        when(arity) {
            0 -> {
                val f = fragment
                // daily fortune
                f.viewModel.loadingLiveData.value = true
                f.binding.container.visibility = View.VISIBLE
                // The spin repeats without end, at 100 ms per cycle.
                f.swipeAnimation.run {
                    repeatCount = Animation.INFINITE
                    repeatMode = Animation.RESTART
                    duration = 100
                }
                f.binding.filterImage.startAnimation(f.swipeAnimation)
                val vm = f.viewModel
                // A cached card is used without a fetch. Without a cached card, the daily card is
                // fetched and its ResultHandler delivers the result.
                val card = ContactsNavComposable.cachedTodayCard()
                if (card != null) {
                    vm.cardsLiveData.value = card
                } else {
                    vm.launchRequest(DailyFetchCoroutine(vm, null), ResultHandler(vm, 1))
                }
                Unit
            }
            1 -> {
                val f = fragment
                ConfirmDialog(f.requireActivity(), f.getString(R.string.daily_tarot_info_desc)).let {
                    it.show()
                }
                Unit
            }
            2 -> {
                val f = fragment
                val activity = f.requireActivity()
                val supportFragmentManager = f.childFragmentManager
                // Showing a dialog after state is saved would throw, so the click is ignored then.
                // A dialog already registered under the tag is not shown again, which prevents
                // duplicates.
                if (!supportFragmentManager.isStateSaved) {
                    val existing = supportFragmentManager.findFragmentByTag("TarotCardInfoDialog")
                    if (existing != null) {
                        val dialog = existing as? TarotCardInfoDialog
                    } else {
                        val dialog = TarotCardInfoDialog()
                        // The daily dialog gets an empty card id and k_daily true, while list taps
                        // pass a real id with false.
                        dialog.arguments = bundleOf(
                                Pair("k_tarot_card_id", ""),
                                Pair("k_daily", true))
                        dialog.showNow(supportFragmentManager, "TarotCardInfoDialog")
                    }
                }
                Unit
            }
            else -> {
                // Sharing needs a drawn card, and with none in cardsLiveData the click does
                // nothing. Otherwise an analytics event with the card id is sent, then a link
                // carrying the card's id and direction is shared.
                val f = fragment
                val value = f.viewModel.cardsLiveData.value
                if (value != null) {
                    val tarotId = f.viewModel.cardsLiveData.value!!.tarotId
                    Analytics.trackEvent(
                            "draw_card_share_system",
                            StringUtils.buildParams(tarotId, "tarotId", "card_id", tarotId),
                            true
                    )
                    f.requireActivity().let{ activity -> activity.sendShareText("https://www.cardlink.example/c?tarot_id=${value.tarotId}&direction=${value.direction}")}
                }
                Unit
            }
        }
        Unit
    }
}
