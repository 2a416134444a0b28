/*
 * Bundles many unrelated callbacks into one function type, and `kind` picks which one runs.
 * `captured` is the object the callback acts on, and `arg` is the value passed in, cast to the
 * type that branch expects. A wrong type therefore throws ClassCastException. Kind 4 returns the
 * captured view, kind 17 returns a Boolean, kind 18 returns an IntOffset, and the other matched
 * kinds return Unit. Any kind with no branch, such as 3, 13, 14 or anything above 19, falls
 * through to the final lines, which read `captured` as a State<IntOffset>.
 */
package app.alleria

import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.balance.BalanceViewModel
import app.checkin.ExchangeCoinDialog
import app.databinding.HelpCenterQuestionBaseBinding
import app.databinding.LiveCartBinding
import app.databinding.ProfileBinding2
import app.databinding.RecyclerListBinding
import app.dispatch.showInfoToast
import app.flow3.KeywordSearchViewModel
import app.live.groupsession.GroupSessionViewModel
import app.message.collective.CollectiveMessageViewModel
import app.network.ErrorResult
import app.network.SuccessResult
import app.profile.ui.UserSession
import com.drake.brv.utils.*
import app.base.Resource
import app.text.span.SpanValue
import com.dormeren.app.feat.billing.entity.ExchangeCoinToStarResult
import com.dormeren.app.feat.register.CompleteBirthInfoDialog
import com.dormeren.app.ui.helpCenter.HelpCenterDetailFragment
import com.dormeren.app.ui.helpCenter.entity.HelpCenterQuestion
import com.dormeren.app.ui.home.HomePrivateProfileFragment
import com.dormeren.app.ui.live.liveCart.LiveWebCartFragment
import com.dormeren.app.ui.post.entity.BasePost
import com.dormeren.app.ui.post.entity.PostPager
import com.dormeren.app.ui.predictions.chart.BirthChartFragment
import com.dormeren.app.ui.predictions.chart.NatalChartActivity
import com.dormeren.app.ui.predictions.entity.Chart
import com.dormeren.app.ui.predictions.horoscope.HoroscopeActivity
import com.dormeren.app.ui.profile.entity.ProfileUser
import com.helper.base.network.HttpResult
import com.helper.base.widgets.AnimationDrawableImageView
import ui.ChatViewModel

class AlleriaDispatchLambda(
    private val captured: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Draws the captured scope's own content and ignores `arg`; kind 1 uses this as the
            // block it records.
            0 -> {
                (captured as ContentDrawScope).drawContent()
                return Unit
            }
            1 -> {
                val scope = arg as ContentDrawScope
                val layer = captured as GraphicsLayer
                // The layer is recorded at the scope size truncated to whole pixels, so a 100.7 by
                // 50.2 size records at 100 by 50.
                val content = AlleriaDispatchLambda(scope, 0)
                // Record the content into the layer at the current size, then draw the layer.
                with(scope) { layer.record(IntSize(scope.size.width.toInt(), scope.size.height.toInt())) { content(this) } }
                scope.drawLayer(layer)
                return Unit
            }
            2 -> {
                val value = arg as Boolean
                val dialog = captured as CompleteBirthInfoDialog
                // The flag is set before the callback runs, so it is already true inside
                // onConfirm, and it is set even when no callback is registered.
                dialog.confirmed = true
                val onConfirm = dialog.onConfirm
                if (onConfirm != null) {
                    onConfirm.invoke(value)
                }
                return Unit
            }
            // kind 3 (ChatViewModel): an R8 copy of a Compose lazy-layout internal (lazy.layout.o0_2), left out (can't compile; README)
            // Failures while detaching are swallowed, and the same view instance is always
            // returned.
            4 -> {
                val imageView = captured as AnimationDrawableImageView
                // Detach the view from a previous parent before handing it out again.
                runCatching {
                    (imageView.parent as? ViewGroup)?.removeView(imageView)
                }
                return imageView
            }
            5 -> {
                // A null question is passed on to the binding unchanged.
                val question = arg as HelpCenterQuestion?
                val fragment = captured as HelpCenterDetailFragment
                (fragment.binding!! as HelpCenterQuestionBaseBinding).setQuestion(question)
                return Unit
            }
            6 -> {
                val result = arg as HttpResult<*>
                val viewModel = captured as BalanceViewModel
                // A successful result only clears the loading flag, and a failed one only shows
                // its message.
                if (result.resultOk()) {
                    viewModel.setLoading(false)
                } else {
                    viewModel.showError(result.message)
                }
                // This check is independent of resultOk, so stars and coins are updated whenever
                // the result carries exchange data, even on failure.
                val data = result.data as ExchangeCoinToStarResult?
                if (data != null) {
                    UserSession.setStars(data.myStars)
                    UserSession.setCoins(data.myCoins)
                }
                return Unit
            }
            7 -> {
                val error = arg as ErrorResult
                (captured as BasePost).switchThumbStatus()
                val message = error.message
                if (message != null) {
                    showInfoToast(message)
                }
                return Unit
            }
            8 -> {
                val success = arg as SuccessResult
                val viewModel = captured as KeywordSearchViewModel
                val pager = success.data as PostPager?
                val newData = pager?.list ?: emptyList()
                viewModel.searchResult.setValue(Resource(newData, 1))
                // Searching ends only after the new result has been posted.
                viewModel.isSearching.setValue(false)
                viewModel.keyword.setValue((success.data as PostPager?)?.sinceId)
                return Unit
            }
            9 -> {
                val user = arg as ProfileUser?
                val fragment = captured as HomePrivateProfileFragment
                // A null user leaves the profile binding as it was.
                if (user != null) {
                    (fragment.binding!! as ProfileBinding2).setProfileUser(user)
                    // The expert list is handled only when asHealer is 1. For any other value, the
                    // healerExpert view keeps whatever visibility it had.
                    if (user.asHealer == 1) {
                        val experts = user.expertList ?: emptyList()
                        // 0 and 8 are View.VISIBLE and View.GONE, so the expert list shows only
                        // when there is at least one expert.
                        if (experts.isNotEmpty()) {
                            (fragment.binding!! as ProfileBinding2).healerExpert.setVisibility(0)
                            (fragment.binding!! as ProfileBinding2).healerExpert.models = experts
                        } else {
                            (fragment.binding!! as ProfileBinding2).healerExpert.setVisibility(8)
                        }
                    }
                }
                return Unit
            }
            10 -> {
                val chart = arg as Chart?
                val fragment = captured as BirthChartFragment
                // A null chart leaves the current planet list on screen.
                if (chart != null) {
                    (fragment.binding!! as RecyclerListBinding).planetaryPlacements.models = chart.planets
                }
                return Unit
            }
            11 -> {
                val show = arg as Boolean
                val activity = captured as NatalChartActivity
                // true shows the chart, and false closes the activity.
                if (show) {
                    activity.showChartFragment()
                } else {
                    activity.finish()
                }
                return Unit
            }
            12 -> {
                val result = arg as HttpResult<*>
                val viewModel = captured as GroupSessionViewModel
                // On failure only the error is shown; setLoading and liveData are left untouched.
                if (result.resultOk()) {
                    viewModel.liveData.setValue(result.data)
                    viewModel.setLoading(false)
                } else {
                    viewModel.showError(result.message)
                }
                return Unit
            }
            // kind 13 (SessionMonitor.failed) and kind 14 (CollectiveMessageViewModel.setQuery): declared nowhere, left out (can't compile; README)
            // false closes the activity instead of showing the horoscope.
            15 -> {
                val show = arg as Boolean
                val activity = captured as HoroscopeActivity
                if (show) {
                    activity.showHoroscopeFragment()
                } else {
                    activity.finish()
                }
                return Unit
            }
            16 -> {
                // The selected value is overwritten on every call.
                val value = arg as Int
                (captured as ExchangeCoinDialog).selectedValue.set(value)
                return Unit
            }
            17 -> {
                // Compares with equals, so any value equal to `captured` matches, not just the
                // same instance.
                return (arg as SpanValue).value == captured
            }
            18 -> {
                val density = arg as Density
                val tabPosition = captured as androidx.compose.material3.TabPosition
                // The tab's left edge in dp becomes a pixel offset rounded by the density, with y
                // fixed at 0. For example, 24.dp at density 2 gives IntOffset(48, 0).
                return IntOffset(with(density) { tabPosition.left.roundToPx() }, 0)
            }
            19 -> {
                val text = arg as String
                val fragment = captured as LiveWebCartFragment
                // The title is set only while the fragment is resumed; text that arrives at any
                // other time is dropped.
                if (fragment.isResumed) {
                    (fragment.binding!! as LiveCartBinding).titleText.setText(text)
                }
                return Unit
            }
        }
        // Kinds with no branch end here, returning the current offset held in the captured state.
        @Suppress("UNCHECKED_CAST")
        val offset = captured as State<IntOffset>
        return offset.value
    }
}
