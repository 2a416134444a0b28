/*
 * Sets up the full tarot card list and handles taps on its items, picked by arity. Arity 0 adds 6
 * dp spacing around each item, registers the card layout for TarotCard models, and routes taps on
 * the card view back to this class with arity 1. A tapped card that defaultOpen reports as open
 * shows its info dialog in the fragment's child manager. Any other card shows the unlock dialog in
 * the activity's manager and logs a page view.
 */
package norlenia

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dormeren.app.R
import com.dormeren.app.feat.predictions.entity.TarotCard
import com.dormeren.app.ui.payment.unlockFeature.UnlockFeatureDialog
import com.dormeren.app.ui.predictions.tarot.NorleNiaFragment
import com.dormeren.app.ui.predictions.tarot.TarotCardInfoDialog
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import app.compose.callback.ConstantIntLambda
import widget.ItemSpacingDecoration
import com.drake.brv.BindingAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder
import util.ScreenUtils
import app.analytics2.Analytics

class TarotListSetupLambda(val fragment: NorleNiaFragment,
                           val arity: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(arity) {
            0 -> {
                val setup = p1 as BindingAdapter
                val view = p2 as RecyclerView
                val f = fragment
                view.addItemDecoration(ItemSpacingDecoration(
                        ScreenUtils.dpToPx(6), 0, ScreenUtils.dpToPx(6), 0))

                // register the item layout for TarotCard models
                val itemTarotAllCard = R.layout.item_tarot_all_card
                // Whether TarotCard is a class or an interface decides which pool holds the
                // mapping; both branches map it to item_tarot_all_card.
                if (Modifier.isInterface(TarotCard::class.java.modifiers)) {
                    setup.interfacePool.put(typeOf<TarotCard>(), ConstantIntLambda(itemTarotAllCard, 12))
                } else {
                    setup.typePool.put(typeOf<TarotCard>(), ConstantIntLambda(itemTarotAllCard, 13))
                }

                // Only clicks on the item_tarot_all_card view reach the arity 1 handler.
                setup.onClick(*intArrayOf(R.id.item_tarot_all_card), block = TarotListSetupLambda(f, 1))
                Unit
            }
            else -> {
                val viewHolder = p1 as BindingViewHolder
                p2 as Int
                val f = fragment
                val openCard = viewHolder.getModel<TarotCard>().defaultOpen()
                if (openCard) {
                    val activity = f.requireActivity()
                    val supportFragmentManager = f.childFragmentManager
                    // Dialogs are skipped once state is saved, when showNow would throw. A dialog
                    // already shown under the same tag is left alone, so repeated taps open only
                    // one.
                    if (!supportFragmentManager.isStateSaved) {
                        val existing = supportFragmentManager.findFragmentByTag("TarotCardInfoDialog")
                        if (existing != null) {
                            val dialog = existing as? TarotCardInfoDialog
                        } else {
                            val tarotId = viewHolder.getModel<TarotCard>().tarotId
                            val dialog = TarotCardInfoDialog()
                            dialog.arguments = bundleOf(
                                    Pair("k_tarot_card_id", tarotId),
                                    Pair("k_daily", false)
                            )
                            dialog.showNow(supportFragmentManager, "TarotCardInfoDialog")
                        }
                    }

                } else {
                    val fragmentActivity = f.requireActivity()
                    // Unlike the info dialog, the unlock dialog lives in the activity's fragment
                    // manager, so its tag is looked up there.
                    val supportFragmentManager = fragmentActivity.supportFragmentManager
                    if (!supportFragmentManager.isStateSaved) {
                        val existing = supportFragmentManager.findFragmentByTag("UnlockFeatureDialog")
                        if (existing != null) {
                            val dialog = existing as? UnlockFeatureDialog
                        } else {
                            val dialog = UnlockFeatureDialog()
                            val bundle = Bundle()
                            bundle.putString("kFromPage", "Tarocard")
                            dialog.arguments = bundle
                            dialog.showNow(supportFragmentManager, "UnlockFeatureDialog")
                        }
                    }
                    // The page view is logged on every tap of a locked card, even when no new
                    // dialog opens.
                    Analytics.logPageView("Tarocard")
                }
                Unit
            }
        }
        return Unit
    }
}
