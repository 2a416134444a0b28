package app.giftcard.ui

import app.analytics2.Analytics
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.base.Resource
import app.challenge2.ChallengeViewModel
import app.chat.message.CollectiveMessage
import app.coupon.filter.ScopedActionLambda
import app.checkin.CheckInViewModel
import com.dormeren.app.feat.challenge.ChallengeActivity
import com.dormeren.app.feat.challenge.entity.ChallengeMedal
import com.dormeren.app.feat.challenge.entity.ChallengeType
import com.dormeren.app.feat.checkin.entity.DailyTask
import com.dormeren.app.feat.register.CompleteUserInfoFragment
import com.dormeren.app.feat.user.entity.Gender
import com.dormeren.app.ui.healer.entity.HealerExpertServiceItem
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.payment.WalletActivity
import com.dormeren.app.ui.post.entity.Post
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.post.entity.PostPager
import com.dormeren.app.ui.predictions.gardeRen.entity.GardeRenResult
import com.dormeren.app.ui.alleria.entity.AlleriaCategory
import com.dormeren.app.ui.alleria.entity.AlleriaOrderDetails
import com.dormeren.app.ui.alleria.entity.AlleriaResult
import com.dormeren.app.utils.share.BranchShareEntity
import com.helper.base.network.HttpResult
import app.message.collective.CollectiveMessageViewModel
import app.chart.coroutines.ComposableRouteLambda
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.composable
import app.conversation.model.ConversationItem
import android.os.Handler
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import java.time.Instant
import java.time.ZoneId
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.LazyListScope
import app.login.LoginViewModel
import app.garderen.GardeRenViewModel
import androidx.navigation.NavGraphBuilder
import app.flow3.KeywordSearchViewModel
import app.flow3.PostCommentViewModel
import app.profile.ProfileFormViewModel
import app.network.ErrorResult
import app.network.SuccessResult
import app.navigation.NavigationActions
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
import app.mirelia.AlleriaViewModel
import garderen.BuyRequestHandler
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.text.TextLayoutResult
import ui.ChatViewModel
import state.ContentState

/**
 * One callback object serving many call sites: kind picks the branch, and first and second carry
 * that branch's captured values. Each branch casts first, second and p1 to fixed types, so a
 * caller must pair kind with exactly those types or the cast throws ClassCastException at
 * invocation time. Any kind outside 0 to 26 falls to the else branch.
 */
class CallbackDispatcher(
    val first: Any?,
    val second: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * The generic casts (MutableState<Boolean>, function types, SnapshotStateList<ChallengeMedal>) are
     * unchecked at runtime; a wrong type argument surfaces later at the point of use, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The wrapped callback is invoked before the dialog is dismissed, so it runs while
                // the dialog is still showing; p1 must be a Boolean.
                val onDismissRequest = first as CallbackDispatcher
                val giftCardDialog = second as GiftCardDialog
                onDismissRequest.invoke(p1 as Boolean)
                giftCardDialog.dismiss()
            }

            1 -> {
                p1 as HttpResult<*>
                val viewModel = first as LoginViewModel
                // Only a successful send records the send time, clears loading and logs the event;
                // on failure loading is left as is and only the message is shown.
                if (p1.resultOk()) {
                    viewModel.resultState.value = Resource(true)
                    // Stored as wall-clock milliseconds, so anything comparing against it must use
                    // System.currentTimeMillis too.
                    viewModel.lastRequestTime = System.currentTimeMillis()
                    viewModel.setLoading(false)
                    Analytics.logLoginSendVerifyCode(phone = second as String)
                } else {
                    viewModel.showToast(p1.message)
                }
            }

            2 -> {
                p1 as Boolean
                val deleteSelectedConversation = first as ScopedActionLambda
                val showConfirmDelete = second as MutableState<Boolean>
                // The confirm dialog is hidden on both answers; deletion runs only when p1 is
                // true.
                showConfirmDelete.value = false
                if (p1) {
                    deleteSelectedConversation.invoke()
                }
            }

            3 -> {
                p1 as Boolean
                val checkedChangeListener = first as (ConversationItem, Boolean) -> Unit
                val conversation = second as ConversationItem
                checkedChangeListener(conversation, p1)
            }

            4 -> {
                p1 as Boolean
                val onDismiss = first as NavigationActions
                val hasCompleteInfo = second as MutableState<Boolean>
                // True marks the info as complete; false or any other answer leaves
                // hasCompleteInfo untouched and runs the dismiss action instead.
                if (p1 == true) {
                    hasCompleteInfo.value = true
                } else {
                    onDismiss.invoke()
                }
            }

            // Same handling as kind 4.
            5 -> {
                p1 as Boolean
                val onDismiss = first as NavigationActions
                val hasCompleteInfo = second as MutableState<Boolean>
                if (p1 == true) {
                    hasCompleteInfo.value = true
                } else {
                    onDismiss.invoke()
                }
            }

            6 -> {
                val contentPadding = p1 as NavGraphBuilder
                val navController = first as NavHostController
                val alleriaVM = second as AlleriaViewModel
                // Registers the alleria destinations on the graph builder passed as p1; each
                // route string is the navigation key, so a change here must match every navigate
                // call that builds it.
                // route "alleria/home": RouteComposable content (Compose content lambda) left out (can't compile; README)
                // route "alleria/startAdd": RouteComposable content (Compose content lambda) left out (can't compile; README)
                // route "alleria/addPartnerName": AlleriaRouteLambda content (Compose content lambda) left out (can't compile; README)
                // orderId is a path segment and must be present; in the orderDetails route below
                // both ids are query parameters and may be omitted.
                // route "alleria/invitePartnerWaiting/{orderId}": RouteComposable content (Compose content lambda) left out (can't compile; README)
                // route "alleria/addPartnerDetails": RouteComposable content (Compose content lambda) left out (can't compile; README)
                // route "alleria/orderDetails?orderId={orderId}&partnerId={partnerId}": AlleriaRouteLambda content (Compose content lambda) left out (can't compile; README)
                // route "alleria/hintNotificationPermission": AlleriaScreenContent.contentLambda content (Compose content lambda) left out (can't compile; README)
            }

            7 -> {
                p1 as LazyListScope
                val order = first as AlleriaOrderDetails
                val selectedCategory = second as MutableState<AlleriaCategory>
                // One list item per category, in the order held by the order details; an empty
                // list adds nothing.
                order.alleriaCategoryList.forEach { category ->
                    // item: app/compose/callback/ComposeSlotLambda kind 18 (decompiled Compose body) left out (can't compile; README)
                }
            }

            8 -> {
                // p1 is only cast, not used; the category captured in first is the one that
                // becomes selected.
                p1 as AlleriaCategory
                val category = first as AlleriaCategory
                val selectedCategory = second as MutableState<AlleriaCategory>
                selectedCategory.value = category
            }

            9 -> {
                val contentPadding = p1 as NavGraphBuilder
                val navController = first as NavHostController
                val fragment = second as CompleteUserInfoFragment
                // route "register/completeInfo": app/ui/content/ScreenContentLambda kind 4 (decompiled Compose body) left out (can't compile; README)
                // route "register/onboarding?introducer={introducerId}": ComposeLambdaHolderSimple.onboardingContent content (Compose content lambda) left out (can't compile; README)
            }

            10 -> {
                p1 as Gender
                val registerVM = first as ProfileFormViewModel
                val showGenderPicker = second as MutableState<Boolean>
                // Choosing a gender also marks it valid, so a validation error shown earlier
                // clears once a value is picked. The picker closes last.
                registerVM.genderState.value = p1
                val genderValid: MutableState<Boolean> = registerVM.genderValidState
                if (!genderValid.value) {
                    genderValid.value = true
                }
                showGenderPicker.value = false
            }

            11 -> {
                p1 as Boolean
                val registerVM = first as ProfileFormViewModel
                val service = second as HealerExpertServiceItem
                // Checked adds the service, unchecked removes it; a repeated add or a remove of an
                // absent item is left to the collection's own rules.
                if (p1) {
                    registerVM.expertServices.add(service)
                } else {
                    registerVM.expertServices.remove(service)
                }
            }

            12 -> {
                p1 as LazyListScope
                val viewModel = first as ChatViewModel
                val replyHandler = second as (CollectiveMessage) -> Unit
                val messageList = viewModel.messages

                // The first message always shows a date header. Later ones show it when their send
                // day in the device's time zone differs from the previous message's, e.g. 23:59
                // and 00:01 of the next day give day numbers one apart, so a header appears even
                // though only two minutes passed.
                messageList.forEachIndexed { index, it: CollectiveMessage ->
                    val showDate = if (index == 0) {
                        true
                    } else {
                        val preTime = messageList[index - 1].sendTime
                        val time = it.sendTime
                        val zone = ZoneId.systemDefault()
                        Math.abs(
                            Instant.ofEpochMilli(preTime).atZone(zone).toLocalDate().toEpochDay() -
                                Instant.ofEpochMilli(time).atZone(zone).toLocalDate().toEpochDay()
                        ).toInt() != 0
                    }
                    when (it.contentType) {
                        // Only these content types produce a row; any other type is skipped,
                        // though it still serves as the previous message for the date check of the
                        // next one.
                        101, 102, 103, 114 -> {
                            // item: ItemComposableLambda variant 0 (Compose content lambda) left out (can't compile; README)
                        }
                        110 -> {
                            // item: ItemComposableLambda variant 1 (Compose content lambda) left out (can't compile; README)
                        }

                        else -> {
                        }
                    }
                }
                // A fixed trailing item is always appended after the messages, even when the list
                // is empty.
                // item: PictureComposables.emptyContent (Compose content lambda) left out (can't compile; README)
            }

            13 -> {
                val result = p1 as HttpResult<*>
                val viewModel = first as AlleriaViewModel
                val category = second as AlleriaCategory
                // A null payload counts as an error whatever the result code; the toast is shown
                // only when the result asks for it.
                val data = result.data as AlleriaResult?
                if (data != null) {
                    // The content is cached per category name as well as shown, so switching back
                    // to the category can reuse it.
                    viewModel.categoryContents[category.name] = data.content
                    viewModel.resultList.value = data.content
                    viewModel.contentState.value = ContentState.CONTENT
                } else {
                    viewModel.contentState.value = ContentState.ERROR
                    if (result.shouldToastError()) {
                        viewModel.showErrorToast(result.message)
                    }
                }
            }

            14 -> {
                p1 as ErrorResult
                val viewModel = second as PostCommentViewModel
                val post = first as Post
                // On failure the favourite state is switched again, reverting the optimistic
                // toggle made before the request.
                post.switchFavoriteStatus()
                viewModel.showToast(p1.message)
            }

            15 -> {
                p1 as SuccessResult
                val viewModel = first as PostCommentViewModel
                val comment = second as PostComment
                // The comment count drops by one only when a comment is loaded; the delete result
                // is still published when it is null.
                viewModel.postLiveData.value?.addCommentCount(-1)
                viewModel.deleteResult.value = Resource(comment)
                viewModel.setLoading(false)
            }

            16 -> {
                p1 as SuccessResult
                val viewModel = first as KeywordSearchViewModel
                val post = second as Post
                // If the first returned post is the one already shown, its counts and flags are
                // copied onto the shown instance and that entry is dropped from the results, e.g.
                // 10 returned posts leave the last 9. Otherwise the whole list is used. A null
                // page or empty list leaves the results unchanged.
                (p1.data as PostPager?)?.list?.let { list ->
                    list.firstOrNull()?.let { updatedPost ->
                        if (updatedPost.postId == post.postId) {
                            post.commentCount = updatedPost.commentCount
                            post.favoriteCount = updatedPost.favoriteCount
                            post.likeCount = updatedPost.likeCount
                            post.favorite = updatedPost.favorite
                            post.liked = updatedPost.liked
                            // These ids are the generated binding ids of the copied properties;
                            // each must stay paired with its field or bound views will not
                            // refresh.
                            post.notifyPropertyChanged(17)
                            post.notifyPropertyChanged(47)
                            post.notifyPropertyChanged(79)
                            post.notifyPropertyChanged(46)
                            post.notifyPropertyChanged(80)
                            viewModel.searchResult.value =
                                Resource(list.takeLast(list.size - 1))
                        } else {
                            viewModel.searchResult.value = Resource(list)
                        }
                    }
                }
                // Runs on every path, so searching ends even when nothing usable came back; the
                // returned sinceId is stored as the next cursor, null included.
                viewModel.isSearching.value = false
                viewModel.keyword.value = (p1.data as PostPager?)?.sinceId
            }

            17 -> {
                val contentPadding = p1 as NavGraphBuilder
                val navController = first as NavHostController
                val activity = second as ChallengeActivity
                // route "challenge/list": ChallengeRouteLambda content (Compose content lambda) left out (can't compile; README)
                // route "challenge/detail/{challengeGroupId}": ChallengeRouteLambda content (Compose content lambda) left out (can't compile; README)
                // challengeGroupId and challengeId are path segments; challenge is an optional
                // query parameter.
                // route "challenge/detail/player/{challengeGroupId}/{challengeId}?challenge={challenge}": ChallengeRouteLambda content (Compose content lambda) left out (can't compile; README)
                // route "challenge/modal": ChallengeRouteLambda content (Compose content lambda) left out (can't compile; README)
                // route "challenge/modal/detail/medalId={medalId}": ChallengeRouteLambda content (Compose content lambda) left out (can't compile; README)
            }

            18 -> {
                p1 as LazyListScope
                val challengeVM = first as ChallengeViewModel
                val navController = second as NavHostController
                // A fixed header item comes first, then one item per challenge type.
                // item: ConstantKeyHolder.FIRST_KEY (Compose content lambda) left out (can't compile; README)
                challengeVM.challengeTypes.forEach { type: ChallengeType ->
                    // item: app/compose/callback/ComposeSlotLambda kind 22 (decompiled Compose body) left out (can't compile; README)
                }
            }

            19 -> {
                p1 as LazyGridScope
                val myMedals = first as SnapshotStateList<ChallengeMedal>
                val navController = second as NavController
                // The header takes the span given by SwitchLambda(3) before the medal cells.
                // item: SecondaryKeyHolder.SECOND_KEY (Compose content lambda) left out (can't compile; README)
                myMedals.forEach { medal: ChallengeMedal ->
                    // item: app/compose/callback/ComposeSlotLambda kind 23 (decompiled Compose body) left out (can't compile; README)
                }
            }

            20 -> {
                // Only a true answer opens the wallet; the shared entity's feedId is passed under
                // the "k_gift_card" extra, which the wallet screen must read under the same key.
                if (p1 as Boolean) {
                    val branchShareEntity = second as BranchShareEntity
                    val activity: Context = first as AppCompatActivity
                    val intent = Intent(activity, WalletActivity::class.java)
                    intent.putExtra("k_gift_card", branchShareEntity.feedId)
                    activity.startActivity(intent)
                }
            }

            21 -> {
                p1 as NavGraphBuilder
                val navController = first as NavHostController
                val contactVM = second as CollectiveMessageViewModel
                p1.composable("contactList") { ComposableRouteLambda(navController, contactVM, 0)(this, it, currentComposer, 0) }
                p1.composable("newCollectiveMessage") { ComposableRouteLambda(navController, contactVM, 1)(this, it, currentComposer, 0) }
            }

            22 -> {
                p1 as KeyboardActionScope
                val focusManager = second as FocusManager
                // The keyboard controller may be null, in which case only the focus is cleared.
                val keyboardController = first as SoftwareKeyboardController?
                keyboardController?.hide()
                focusManager.clearFocus()
            }

            23 -> {
                p1 as Throwable?
                val unCheckedHandler = first as Handler
                val systemMessageRunnable = second as Runnable
                // Cancels the pending system-message task on completion, with or without an error,
                // so it cannot run afterwards.
                unCheckedHandler.removeCallbacks(systemMessageRunnable)
            }

            24 -> {
                p1 as DailyTask
                val checkInVM = first as CheckInViewModel
                val context = second as Context
                // A copy is published so later changes to the task object do not alter the value
                // observers received.
                checkInVM.claimedRewardLiveData.value = p1.copy()
                val intent = Intent(context, MainActivity::class.java)
                // CLEAR_TOP brings an existing main screen to the front and closes what sits above
                // it rather than stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intent)
            }

            25 -> {
                p1 as TextLayoutResult
                val layoutResult = first as MutableState<TextLayoutResult?>
                // The layout is stored before the outer callback runs, so the callback and later
                // press handling see the same layout.
                layoutResult.value = p1
                (second as (TextLayoutResult) -> Unit).invoke(p1)
            }

            26 -> {
                p1 as Offset
                val textLayoutResultState = first as MutableState<TextLayoutResult?>
                val textLayoutResult = textLayoutResultState.value
                // A press that arrives before any layout exists is ignored; otherwise the press
                // offset is mapped to a character index and passed to the link handler.
                if (textLayoutResult != null) {
                    val position = p1
                    val offsetForPosition = textLayoutResult.multiParagraph.getOffsetForPosition(position)
                    (second as (Int) -> Unit).invoke(offsetForPosition)
                    return
                }
                return
            }

            else -> {
                p1 as LazyGridScope
                val onBuyRequest = second as BuyRequestHandler
                val viewModel = first as GardeRenViewModel

                // History results come first with one span, then a header before the first test
                // result, then the test results, then a footer. With no test results the header is
                // not added, but the footer always is.
                viewModel.historyResults.forEachIndexed { _, result: GardeRenResult ->
                    // item: ResultItemContent variant 0 (Compose content lambda) left out (can't compile; README)
                }
                viewModel.testResults.forEachIndexed { index, result: GardeRenResult ->
                    if (index == 0) {
                        // header item: app/compose/callback/ItemContent kind 18 (decompiled Compose body) left out (can't compile; README)
                    }
                    // item: ResultItemContent variant 1 (Compose content lambda) left out (can't compile; README)
                }
                // item: ResultFooter.content (Compose content lambda) left out (can't compile; README)
            }
        } // when
    }
}
