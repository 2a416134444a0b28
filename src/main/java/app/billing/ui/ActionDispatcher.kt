/*
 * Turns one generic no-argument callback class into many different UI actions: each
 * ActionDispatcher holds two untyped values and a kind number, and invoke casts them to the types
 * that kind expects before acting. Depending on kind, an action forwards a value to a stored
 * callback, writes Compose state, launches a coroutine in a captured scope, navigates by route
 * string, starts an activity, or drives the chat voice player held by ChatViewModel. Instances
 * share no state with each other. The kind chosen at construction fixes which branch runs on every
 * call.
 */
package app.billing.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.binding.holder.RootProvider
import app.callbacks.MultiActionLambda
import app.challenge.ui.navigateToListEffect
import app.chat.message.CollectiveMessage
import app.compose.callback.MultiCallback
import app.conversation.model.ConversationItem
import app.databinding.AbstractUserProfileBinding
import app.dispatch.findAppCompatActivity
import app.dispatch.showInfoToast
import app.format.JsonUtils
import app.elrotro.LiveListViewModel
import app.live2.LoadUserEffect
import logging.Logger2
import app.order.OrderListLoader
import app.order.OrderListViewModel
import app.picker.ImageEngineProvider
import app.order.LoadingMoreContinuation
import app.order.LoadOrdersContinuation
import app.alleria.InvokeActionLambda
import app.ui.homeactions.NavigateAction
import com.dormeren.app.R
import com.dormeren.app.feat.billing.entity.VipProduct
import com.dormeren.app.feat.challenge.entity.ChallengeDayItem
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import com.dormeren.app.feat.challenge.entity.ChallengeType
import com.dormeren.app.feat.reportIssues.entity.IssuesReplay
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.home.entity.BannerCustom
import com.dormeren.app.ui.live.entity.SimpleBroadcast
import com.dormeren.app.ui.order.entity.Order
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.predictions.entity.TarotQuestion
import com.dormeren.app.ui.alleria.entity.AlleriaCategory
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.ChatViewModel

/**
 * The constructor sets the pairing of captured, extra and kind. If either value has a different
 * type from the one the branch for that kind casts to, invoke throws ClassCastException when it is
 * called, not when the dispatcher is built.
 */
class ActionDispatcher(
    val captured: Any?,
    val extra: Any?,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Every branch yields Unit, so callers get Unit back whenever invoke returns normally.
        return when (kind) {
            0 -> {
                val onNavigate = captured as Function1<Any?, Unit>
                val product = extra as VipProduct
                onNavigate.invoke(product)
                Unit
            }
            1 -> {
                val scope = captured as CoroutineScope
                val vm = extra as OrderListViewModel
                // launch returns at once, so invoke does not wait for the next page of orders to
                // load.
                scope.launch { LoadingMoreContinuation(vm).run() }
                Unit
            }
            2 -> {
                val onOpenRequest = captured as NavigateAction
                val item = extra as Order
                onOpenRequest.invoke(item)
                Unit
            }
            3 -> {
                val clickListener = captured as MultiCallback
                val url = extra as String
                clickListener.invoke(url)
                Unit
            }
            4 -> {
                val scope = captured as CoroutineScope
                val vm = extra as OrderListLoader
                scope.launch { LoadOrdersContinuation(vm).run() }
                Unit
            }
            5 -> {
                val onDismissRequest = captured as (Any?) -> Any?
                val state = extra as MutableState<String>
                // toIntOrNull turns "12" into 12 and forwards it. An empty or non-numeric text
                // such as "abc" gives null, and then the callback is skipped.
                val value = state.value.toIntOrNull()
                if (value != null) onDismissRequest.invoke(value)
                Unit
            }
            // kind 6: zoomimage subsampling image-info decode internals, left out (can't compile; README)
            // kind 7: zoomimage SubsamplingState logging internals, left out (can't compile; README)
            8 -> {
                val scope = captured as CoroutineScope
                val request = extra as LiveListViewModel
                // The effect object itself becomes the coroutine body, so invoke returns before
                // the user load finishes.
                scope.launch(block = LoadUserEffect(request, null) as suspend CoroutineScope.() -> Unit)
                Unit
            }
            9 -> {
                val onLongPressListener = captured as Function1<Any?, Unit>
                val item = extra as ConversationItem
                onLongPressListener.invoke(item)
                Unit
            }
            10 -> {
                val clickListener = captured as NavigateAction
                val item = extra as ConversationItem
                clickListener.invoke(item)
                Unit
            }
            11 -> {
                val onPickedRequest = captured as MultiActionLambda
                val request = extra as MutableIntState
                // Only the current int is read, so later changes to the state don't reach this
                // call.
                onPickedRequest.invoke(request.intValue)
                Unit
            }
            12 -> {
                val activity = captured as StoryBrowserFragment
                val it = extra as RootProvider
                Logger2.instance.log("onAutoFlipToEnd")
                // The provider must be an AbstractUserProfileBinding at run time, or this cast
                // throws.
                activity.navigate(it as AbstractUserProfileBinding, true)
                Unit
            }
            13 -> {
                val onClickListener = captured as Function1<Any?, Unit>
                val item = extra as Gender
                onClickListener.invoke(item)
                Unit
            }
            // kind 14: invite-partner waiting route, CreatePartnerResponse and NavOptionsLambda kind 19 exist nowhere; left out (can't compile; README)
            15 -> {
                val scope = captured as CoroutineScope
                val addPartnerRequest = extra as Function0<Unit>
                // The action lambda is wrapped into a suspend block and run in the scope, so
                // invoke returns before it completes.
                scope.launch(block = InvokeActionLambda(addPartnerRequest, null) as suspend CoroutineScope.() -> Unit)

                Unit
            }
            16 -> {
                val onClickListener = captured as Function1<Any?, Unit>
                val request = extra as AlleriaCategory
                onClickListener.invoke(request)
                Unit
            }
            17 -> {
                val message = captured as CollectiveMessage
                val selectedConversationState = extra as MutableState<CollectiveMessage?>
                // Marks the message as selected by storing it in the shared state.
                selectedConversationState.value = message
                Unit
            }
            18 -> {
                val message = captured as CollectiveMessage
                val vm = extra as ChatViewModel
                // 103 is the content type of voice messages
                if (message.contentType != 103) return Unit
                // A missing source URL ends the action before logging. An empty one is logged
                // first and then ignored.
                val mediaUrl = message.soundElem.sourceUrl ?: return Unit
                Logger2.instance.log("startPlay.mediaUrl=$mediaUrl")
                if (mediaUrl.isEmpty()) return Unit
                val player = vm.ensurePlayer()
                // Only a URL that differs from the last one played reloads the player. In that
                // case it stores the URL, sets vm.adapter to false, loads and prepares the new
                // item, and marks the message selected. A second tap on the same message skips
                // this block.
                if (mediaUrl != vm.mediaUrl) {
                    vm.mediaUrl = mediaUrl
                    vm.adapter.value = false

                    val mediaItem = MediaItem.fromUri(mediaUrl)
                    (player as Player).setMediaItem(mediaItem)
                    (player as Player).prepare()

                    vm.selectedConversationState.value = message
                }
                // A true vm.adapter pauses; otherwise playback starts, so repeated taps on one
                // message alternate. When duration and position are equal, for example both 30000
                // ms after a clip has ended, the player seeks to 0 first so that play restarts the
                // clip.
                if (vm.adapter.value) {
                    (player as Player).pause()
                } else {
                    if (vm.duration.longValue == vm.playbackPosition.longValue) {
                        (player as Player).seekTo(0L)
                    }
                    (player as Player).play()
                }
                Unit
            }
            19 -> {
                val vm = captured as ChatViewModel
                val context = extra as Context
                // No toast is shown until the partner's profile with a nickname is loaded.
                if (vm.partnerProfileState.value?.nickname == null) return Unit
                // Permission values 2 and 3 each show their own toast. Any other value shows none.
                if (vm.chatPermission.intValue == 2) {
                    context.getString(R.string.you_can_send_after_receive_msg).showInfoToast()
                } else if (vm.chatPermission.intValue == 3) {
                    context.getString(R.string.you_can_send_2_msg_before_expert_approved).showInfoToast()
                }
                Unit
            }
            20 -> {
                val onDismiss = captured as ActionLambda
                val context = extra as Context
                // The dismiss callback runs before the wallet screen is started.
                onDismiss()
                context.startActivity(Intent(context, WalletActivity::class.java))
                Unit
            }
            21 -> {
                val context = captured as Context
                val replay = extra as IssuesReplay
                // The context must be an Activity or this cast throws. The preview opens the
                // single reply image at position 0.
                val previewModel = PictureSelector.create(context as Activity).openPreview()
                previewModel.setImageEngine(ImageEngineProvider.instance)
                previewModel.startActivityPreview(0, false, arrayListOf(LocalMedia.generateHttpAsLocalMedia(replay.img)))
                Unit
            }
            22 -> {
                val item = captured as ChallengeDayItem
                val navHostController = extra as NavHostController
                // Items whose allowPlay is not 1 do nothing. The whole item travels in the query
                // as URI-encoded JSON, so braces or slashes in it don't break the route. For
                // example, group 3 and challenge 7 give
                // challenge/detail/player/3/7?challenge=<encoded JSON>.
                if (item.allowPlay == 1) {
                    navHostController.navigate(
                        "challenge/detail/player/${item.challengeGroupId}/${item.challengeId}?challenge=${Uri.encode(JsonUtils.toJson(item))}",
                    )
                }
                Unit
            }
            23 -> {
                val navHostController = captured as NavHostController
                val item = extra as ChallengeType
                navHostController.navigate("challenge/detail/${item.challengeGroupId}")
                Unit
            }
            24 -> {
                val scope = captured as CoroutineScope
                val navController = extra as NavController
                // The navigation effect runs in the launched coroutine; invoke doesn't wait for
                // it.
                scope.launch { navigateToListEffect(navController) }
                Unit
            }
            25 -> {
                val navController = captured as NavController
                val viewmodel = extra as ChallengeMedal
                // A medal id of 5 gives the route challenge/modal/detail/medalId=5.
                navController.navigate("challenge/modal/detail/medalId=${viewmodel.challengeMedalId}")

                Unit
            }
            26 -> {
                val onQuestionRequest = captured as NavigateAction
                val state = extra as MutableState<String>
                // The state's text at the moment of the call is what gets sent.
                onQuestionRequest.invoke(state.value)
                Unit
            }
            27 -> {
                val onClickQuestion = captured as NavigateAction
                val it = extra as TarotQuestion
                // Only the question's content text is forwarded, not the question object.
                onClickQuestion.invoke(it.content)
                Unit
            }
            28 -> {
                val context = captured as Context
                val bannerWeb = extra as BannerCustom
                // The banner click is handled only when the context leads to a MainActivity;
                // otherwise nothing happens.
                context.findAppCompatActivity()?.let { (it as? MainActivity)?.handleBannerClick(bannerWeb) }
                Unit
            }
            else -> {
                // Every kind without its own branch lands here, including negative values and ones
                // above 28, so extra must then be a SimpleBroadcast.
                val clickListener = captured as Function1<Any?, Unit>
                val item = extra as SimpleBroadcast
                clickListener.invoke(item)
                Unit
            }
        }
    }
}
