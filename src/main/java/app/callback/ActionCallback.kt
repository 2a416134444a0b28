/*
 * Dispatches one small callback per integer kind, casting the stored target and the incoming value
 * to the types that kind expects. Most branches push a network result, list or event into
 * view-model state or view bindings. Those branches return Unit. Kinds 2, 12 and 20 instead return
 * a Boolean comparison or a Compose dispose result. The target and the kind are fixed when the
 * object is built, so the same instance always runs the same branch. Every cast is unchecked
 * against the kind, so a caller must pair each kind with the matching target and input types or a
 * ClassCastException follows.
 */
package app.callback

import aichat.AiChatViewModel
import app.aichat.ui.ChatPreview
import app.aichat.ui.MessageItem
import android.media.MediaRecorder
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import app.network.ErrorState
import app.network.SuccessResult
import app.network.ContentState as SuccessState
import app.booking.BookingFieldSetter
import mode.MediaMode
import mode.MultipleMode
import mode.NoneMode
import com.dormeren.app.R
import app.databinding.CameraPreviewBinding
import app.databinding.KeywordHistoryItemBinding as ItemKeywordHistoryBinding
import app.databinding.PageRefreshBinding
import app.databinding.PredictionFilterBinding
import app.databinding.RankRuleBaseBinding
import app.databinding.RankUserBinding
import app.databinding.ScheduleCalendarBinding
import app.databinding.StatePagerBaseBinding
import app.databinding.AlleriaBinding3
import com.dormeren.app.entities.DataPager
import com.dormeren.app.feat.addressManager.entity.EditAddressRequest
import com.dormeren.app.feat.rank.RankListActivity
import com.dormeren.app.feat.rank.RankRuleActivity
import com.dormeren.app.feat.rank.entity.RankResult
import com.dormeren.app.feat.rank.entity.RankRule
import com.dormeren.app.feat.user.entity.IMPermission
import com.dormeren.app.ui.healer.entity.CheckableString
import com.dormeren.app.ui.healer.entity.HealerExpertList
import com.dormeren.app.ui.live.ApplyCoHostListDialogFragment
import com.dormeren.app.ui.live.ProfileDialogFragment
import com.dormeren.app.ui.live.audioLive.entity.RtmEventMicRequests
import com.dormeren.app.ui.location.entity.LocationCountry
import com.dormeren.app.ui.message.ConversationListFragment
import com.dormeren.app.ui.message.IMChatActivity
import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import com.dormeren.app.ui.post.entity.HashTagPager
import com.dormeren.app.ui.post.story.StoryBrowserFragment
import com.dormeren.app.ui.schedule.ScheduleCalendarFragment
import com.dormeren.app.ui.schedule.entity.CalendarEventSet
import com.dormeren.app.ui.search.SearchFragment
import com.dormeren.app.ui.alleria.BuyAlleriaBottomDialog
import com.dormeren.app.ui.alleria.AlleriaInfoActivity
import com.dormeren.app.ui.alleria.entity.AlleriaResult
import com.dormeren.app.ui.alleria.entity.UserLocation
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.statelayout.Status
import com.helper.base.network.DataState
import com.helper.base.network.HttpResult
import app.ui.dialog.ConfirmDialog
import dimens.dp
import app.giftcard2.GiftCardViewModel
import app.healer.report.AvailabilityViewModel
import app.healer.report.BecomeHealerViewModel
import app.healer.report.HealerViewModel
import app.healer.report.OrderReportViewModel
import app.healer.report.ServiceViewModel
import app.ui.player.HealerAudioViewModel
import app.conversation.model.ImError
import java.time.LocalDate
import java.time.LocalTime
import java.util.Calendar
import java.util.Locale
import kotlin.math.max
import app.di.LambdaDispatcher
import app.databinding.LiveTypeListener
import logging.Logger
import app.format.NumberUtils.ceilToInt
import app.format.NumberUtils.formatDecimal
import state.ContentState
import app.post.publish.PublishViewModel
import app.rank.viewmodel.RankViewModel
import app.model.base.CoverListener
import healersession.HealerSession
import app.alleria.StateUpdater

/** Runs one of several small callbacks, chosen by [kind], against [target]. */
class ActionCallback(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The return value is whatever the chosen branch produces. Callers that use kind 2, 12 or 20
     * depend on that value, while all other kinds return Unit.
     */
    override fun invoke(input: Any?): Any? {
        // Any kind outside 0 to 28 falls through to the final else branch, which treats the target
        // as an AlleriaInfoActivity.
        when (kind) {
            0 -> {
                val httpResult = input as HttpResult<*>
                val self = target as LocationViewModel
                val items = httpResult.data as List<LocationCountry>?
                if (items != null) {
                    self.countries = items
                    self.countriesLive.value = items
                    self.loadStates(items.first().iso)
                } else {
                    self.showError(httpResult.message)
                }
                // This runs on both the success and the error path, so the countries UI always
                // leaves its loading state once a response arrives.
                self.countriesUiState.value = ContentState.CONTENT
                return Unit
            }
            1 -> {
                val scope = input as LazyListScope
                val self = target as AiChatViewModel
                // Every message gets exactly one list item, in order, and the loading preview is
                // appended after all of them.
                self.items.mapIndexed { idx, item ->
                    // The date is shown on the first item and on user messages that start a new day
                    val showDate = if (idx == 0) true else {
                        val prev = self.items[idx - 1]
                        // Dividing epoch milliseconds by 86400000 gives a whole day number counted
                        // in UTC. A createTime of -1 is treated as now. Messages that are not from
                        // the user never show the date here.
                        if (item.fromUser) prev.createTime / 86400000 != (if (item.createTime == -1L) System.currentTimeMillis() / 86400000 else item.createTime / 86400000) else false
                    }
                    scope.item {
                        MessageItem(item, showDate)
                    }
                }
                if (self.isLoading.value) {
                    scope.item { ChatPreview(self) }
                }
                return Unit
            }
            2 -> {
                val a = input as IMPermission
                val b = target as IMPermission
                return a.userId == b.userId
            }
            3 -> {
                val sets = input as List<CalendarEventSet>
                val self = target as ScheduleCalendarFragment
                val events = sets.associate {
                    val cal = Calendar.getInstance()
                    // dayTime is in seconds and is scaled to milliseconds. The Calendar uses the
                    // device's default time zone to split it into year, month and day.
                    cal.timeInMillis = it.dayTime * 1000
                    val scheme = com.haibin.calendarview.Calendar()
                    scheme.year = cal[Calendar.YEAR]
                    // Calendar.MONTH is zero-based, while the scheme expects 1 to 12.
                    scheme.month = cal[Calendar.MONTH] + 1
                    scheme.day = cal[Calendar.DAY_OF_MONTH]
                    scheme.schemeColor = -6974165
                    // The map key is the scheme's string form. If two sets fall on the same day
                    // and produce the same key, associate keeps only the last one.
                    scheme.toString() to scheme
                }
                (self.binding!! as ScheduleCalendarBinding).calendar.setSchemeDate(events)
                return Unit
            }
            4 -> {
                val mode = input as MediaMode
                val self = target as CreatePostCameraFragment
                // NoneMode offers both video and photo, and every other mode offers photo only.
                // With a single title, first and last are the same string.
                val titles = (if (mode == NoneMode) listOf(self.getString(R.string.video), self.getString(R.string.photo)) else listOf(self.getString(R.string.photo)))
                val paint = (self.binding!! as CameraPreviewBinding).titleView.paint
                // The footer is sized to the wider of the first and last titles as drawn by the
                // title view's paint, plus 10 dp of padding.
                val w = max(paint.measureText(titles.first()), paint.measureText(titles.last())).toInt()
                (self.binding!! as CameraPreviewBinding).footerView.layoutParams.width = 10.dp + w
                (self.binding!! as CameraPreviewBinding).cameraTypeSelector.models = titles
                // MultipleMode forces camera type 1. Otherwise the selector scrolls to the stored
                // type, skipping the scroll when the index is 0 because the list already starts
                // there.
                if (mode == MultipleMode) {
                    self.cameraType.set(1)
                } else {
                    val cameraIdx = self.cameraType.get()
                    if (cameraIdx != 0) {
                        (self.binding!! as CameraPreviewBinding).cameraTypeSelector.smoothScrollToPosition(cameraIdx)
                    }
                }
                return Unit
            }
            5 -> {
                // the gift card rows (GiftCardListItem with the view model's setEnableCheckBox/setIsSuccess, LoadingItem, GiftCardLoadingFooter) are declared nowhere; left out (can't compile; README)
                return Unit
            }
            6 -> {
                val state = input as DataState<*>
                val self = target as RankListActivity
                // Only a success state carrying a non-null result updates the screen. Other states
                // leave the list and the user's own ranking untouched.
                if (state is SuccessState<*>) {
                    val rankResult = state.data as RankResult?
                    if (rankResult != null) {
                        val items = rankResult.rankList.toMutableList<Any?>()
                        // With three or more entries, a cover model built from the top three is
                        // inserted in front, and those three also remain in the list below it. For
                        // example, five entries produce six models.
                        if (rankResult.rankList.size > 2) {
                            items.add(0, CoverListener(rankResult.rankList[0], rankResult.rankList[1], rankResult.rankList[2]));
                        }
                        (self.binding!! as RankUserBinding).rankList.models = items;
                        (self.binding!! as RankUserBinding).user = rankResult.myRanking;
                    }
                }
                return Unit
            }
            7 -> {
                val state = input as DataState<*>
                val self = target as RankRuleActivity
                // The rule data is read without checking the state type, so any state with a null
                // payload leaves the screen as it was.
                val rankRule = state.data as RankRule?
                if (rankRule != null) {
                    (self.binding!! as RankRuleBaseBinding).ruleList.setup(LambdaDispatcher(19)).models = rankRule.content;
                    (self.binding!! as RankRuleBaseBinding).rankRule = rankRule;
                }
                return Unit
            }
            8 -> {
                val httpResult = input as HttpResult<*>
                val self = target as RankViewModel
                // A non-null payload becomes a success state holding the rank rule. Otherwise the
                // server message is wrapped in an error state.
                if (httpResult.data != null) {
                    self.resultState.value = SuccessState(httpResult.data as RankRule?)
                } else {
                    self.resultState.value = ErrorState(httpResult.message)
                }
                return Unit
            }
            9 -> {
                val httpResult = input as HttpResult<HashTagPager>
                val self = target as PublishViewModel
                // Only the hashtag names are published. A missing pager or list yields an empty
                // list, never null.
                self.liveStatus.value = httpResult.data?.list?.map { it.name } ?: emptyList<String>()
                return Unit
            }
            10 -> {
                val holder = input as BindingAdapter.BindingViewHolder
                val self = target as SearchFragment
                val binding = holder.getBinding<ItemKeywordHistoryBinding>()
                val text = self.keywordFlow.value
                val length = text.length
                val keywordView = binding.keywordText
                val iconView = binding.keywordIcon
                val deleteView = binding.clearIcon
                // An empty query means the list shows search history, so each row gets the clock
                // icon, a visible delete button and its model text as is.
                if (length == 0) {
                    deleteView.visibility = View.VISIBLE
                    iconView.setImageResource(R.drawable.ic_time_outline)
                    keywordView.text = holder.getModel<CharSequence?>()
                } else {
                    deleteView.visibility = View.GONE
                    iconView.setImageResource(R.drawable.ic_search)
                    val full = holder.getModel<String>()
                    val color = self.requireActivity().getColor(R.color.c_green_main)
                    // Highlight every case-insensitive occurrence of the query
                    keywordView.text = ""
                    val lowQuery = text.lowercase(Locale.getDefault())
                    val ss = SpannableString(full)
                    // Every window as long as the query is compared in lowercase using the default
                    // locale. If the keyword is shorter than the query, the range is empty and no
                    // span is added. For example, the query "ab" on "Abcab" colours positions 0 to
                    // 2 and 3 to 5.
                    for (i in 0..full.length - text.length) {
                        val segment = full.substring(i, i + text.length)
                        if (segment.lowercase(Locale.getDefault()) == lowQuery) {
                            ss.setSpan(
                                ForegroundColorSpan(color),
                                i, i + text.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    keywordView.append(ss)
                }
                return Unit
            }
            11 -> {
                // The integer value itself is not used. Any change simply notifies the listener,
                // and a null target is skipped.
                input as Int
                (target as LiveTypeListener?)?.onChange()
                return Unit
            }
            12 -> {
                val scope = input as DisposableEffectScope
                val self = target as MediaRecorder
                // The returned dispose result stops the recorder when the effect leaves
                // composition.
                return scope.onDispose { self.stop() }
            }
            13 -> {
                val result = input as SuccessResult
                val self = target as HealerViewModel
                (result.data as HealerExpertList?)?.let { data ->
                    self.categories.value = data.expertType
                    self.tags.value = data.expertType2
                    self.languages.value = data.language.map { CheckableString(it) }
                }
                return Unit
            }
            14 -> {
                val result = input as SuccessResult
                val self = target as BecomeHealerViewModel
                (result.data as HealerExpertList?)?.let { data ->
                    self.messages.value = data.expertType
                    self.events.value = data.expertType2
                    self.statuses.value = data.language.map { CheckableString(it) }
                }
                return Unit
            }
            15 -> {
                // OrderReportViewModel.setFileName (taking the upload's message) is declared nowhere; left out (can't compile; README)
                return Unit
            }
            16 -> {
                val result = input as SuccessResult
                val self = target as AvailabilityViewModel
                // The response content is ignored. The cached per-day sets and the history are
                // cleared first, so the reload of the current month and the refresh rebuild them
                // without stale entries.
                self.setsByDay.clear()
                self.timeSetsHistory.value = emptyList()
                self.loadMonth(self.currentTime.get())
                self.refresh(false)
                return Unit
            }
            17 -> {
                val httpResult = input as HttpResult<*>
                val self = target as ServiceViewModel
                val keyword = self.searchKeyword.value
                // The value in searchKeyword works as a paging cursor. An empty or null cursor
                // means a first page, which replaces the results. A null page list there gives an
                // empty list.
                if (keyword.isNullOrEmpty()) {
                    self.results.value = (httpResult.data as DataPager<*>?)?.list ?: emptyList()
                } else {
                    // A cursor is set, so the new page is appended
                    val newList = self.results.value?.toMutableList() ?: mutableListOf()
                    val data = (httpResult.data as DataPager<*>?)?.list
                    if (data != null) {
                        newList.addAll(data)
                        self.results.value = newList
                    }
                }
                // The cursor is replaced by the response's sinceId even when no list came back,
                // and a null sinceId makes the next load a first page again.
                self.searchKeyword.value = (httpResult.data as DataPager<*>?)?.sinceId
                // The state is EMPTY only when the accumulated results, not just the latest page,
                // are null or empty.
                self.loadState.value =
                    if (self.results.value.isNullOrEmpty()) ContentState.EMPTY else
                        ContentState.CONTENT
                return Unit
            }
            18 -> {
                val event = input as RtmEventMicRequests
                val self = target as ApplyCoHostListDialogFragment
                (self.binding!! as PageRefreshBinding).recyclerView.models = event.micRequests
                if (event.micRequests.isNotEmpty()) {
                    PageRefreshLayout.H((self.binding!! as PageRefreshBinding).refreshLayout, false, 3)
                } else {
                    PageRefreshLayout.I((self.binding!! as PageRefreshBinding).refreshLayout)
                }
                return Unit
            }
            19 -> {
                // ProfileDialogFragment.actionViewModel (its setMode(1) when the input is true) is declared nowhere; left out (can't compile; README)
                return Unit
            }
            20 -> {
                val scope = input as DisposableEffectScope
                val self = target as HealerAudioViewModel
                // The returned dispose result stops the player, if one exists, when the effect
                // leaves composition.
                return scope.onDispose { self.mediaPlayer?.stop() }
            }
            21 -> {
                val error = input as ImError?
                val self = target as ConversationListFragment
                val msg = error?.message
                // A null error or an empty message shows nothing. Only a real message opens the
                // confirm dialog.
                if (!msg.isNullOrEmpty()) {
                    ConfirmDialog(self.requireContext(), msg).show()
                }
                return Unit
            }
            22 -> {
                val error = input as ImError?
                val self = target as IMChatActivity
                val msg = error?.message
                // A null error or an empty message shows nothing. Only a real message opens the
                // confirm dialog.
                if (!msg.isNullOrEmpty()) {
                    ConfirmDialog(self, msg).show()
                }
                return Unit
            }
            23 -> {
                val address = input as EditAddressRequest?
                Logger.log("picked address=$address")
                if (address != null) {
                    (target as HealerSession).selectedAddress.value = address
                }
                return Unit
            }
            24 -> {
                val items = input as List<Any?>
                val fragment = target as StoryBrowserFragment
                ((fragment.binding!! as StatePagerBaseBinding).viewPager.adapter as BindingAdapter).models = items
                val stateLayout = (fragment.binding!! as StatePagerBaseBinding).stateLayout
                stateLayout.h(Status.CONTENT, null)
                stateLayout.d = true
                return Unit
            }
            25 -> {
                val minus = input as Double
                val self = target as BuyAlleriaBottomDialog
                (self.binding!! as PredictionFilterBinding).priceView.text = self.resources.getQuantityString(R.plurals.remaining_amount_desc, minus.ceilToInt(), minus.formatDecimal())
                return Unit
            }
            26 -> {
                val time = input as LocalTime
                val setter = target as BookingFieldSetter
                // The picked time is handed unchanged to the booking setter.
                setter.invoke(time)
                return Unit
            }
            27 -> {
                val userLocation = input as UserLocation
                val stateUpdater = target as StateUpdater
                // The picked location is handed unchanged to the state updater.
                stateUpdater.invoke(userLocation)
                return Unit
            }
            28 -> {
                val date = input as LocalDate
                val setter = target as BookingFieldSetter
                // The picked date is handed unchanged to the booking setter.
                setter.invoke(date)
                return Unit
            }
            else -> {
                val result = input as AlleriaResult?
                val self = target as AlleriaInfoActivity
                // A null result leaves the bound data as it was.
                if (result != null) {
                    (self.binding!! as AlleriaBinding3).setAlleriaResult(result)
                }
                return Unit
            }
        }
    }
}
