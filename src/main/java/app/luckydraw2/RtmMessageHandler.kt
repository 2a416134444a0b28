/*
 * Turns raw RTM channel messages into updates on a single view model, choosing the handling first
 * by kind and then by op code. Most branches read the JSON payload with the shared JsonUtils.gson
 * into an entity class. An empty or unparsable payload is logged and the message is dropped.
 * Parsed data then reaches the view model in one of three ways: a LiveData post, a coroutine
 * launched in its viewModelScope, or a direct method call. The handler keeps no state beyond
 * target and kind, so each message is handled on its own with no required call order.
 */
package app.luckydraw2

import app.base.BaseViewModel
import app.base.Resource
import app.format.JsonUtils
import uh.LiveChatViewModel
import app.live.room.LiveBroadcastViewModel
import app.live.room.LiveRoomViewModel2
import app.live3.AudienceRole
import app.live3.GroupSessionType
import app.live3.OneOnOneType
import app.live3.VideoLiveType
import logging.Logger2
import app.profile.ui.UserSession
import app.rtm.BaseChannelListener
import com.dormeren.app.feat.agora.entity.ChatMsg
import com.dormeren.app.feat.agora.entity.RtmMsg
import com.dormeren.app.feat.db.GiftDataBase
import com.dormeren.app.feat.eventbus.LiveEnded
import com.dormeren.app.feat.gift.entity.SentGiftMsg
import com.dormeren.app.ui.live.entity.CoverUpdate
import com.dormeren.app.ui.live.entity.LiveSlotsUpdateEvent
import com.dormeren.app.ui.live.entity.RoomMemberUpdate
import com.dormeren.app.ui.live.entity.RoomUpdate
import com.dormeren.app.ui.live.entity.SlotsHost
import com.dormeren.app.ui.live.luckyDraw.entity.CurrentLuckyDraw
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawMyReward
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawParticipantUpdate
import com.dormeren.app.ui.live.luckyDraw.entity.LuckyDrawWinnerList
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import io.agora.rtm.RtmChannelMember
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Dispatches RTM channel messages to a view model; kind selects which view model type target is.
class RtmMessageHandler(val target: BaseViewModel, val kind:Int) : BaseChannelListener() {
    /**
     * For kind 0 only op 11021 is handled here, and every other op is ignored without reaching
     * super. Every other kind hands the whole message to the base listener unchanged.
     */
    override fun onRtmMessage(rtmMsg: RtmMsg<*>, rawText: String?, fromMember: RtmChannelMember) {
        when (kind) {
            0 -> {
                if (rtmMsg.op == 11021) {
                    // This local shadows the field. The cast throws ClassCastException if kind 0
                    // was paired with a view model that is not a LuckyDrawViewModel.
                    val target = target as LuckyDrawViewModel
                    // the host of the broadcast ignores this message
                    if (target.broadcast.hostGuid != UserSession.userGuid) {
                        // Op 11021 is parsed from rawText, not from rtmMsg; an empty or unparsable
                        // rawText yields null and the message is dropped with nothing posted.
                        val msg = if (rawText.isNullOrEmpty()) null else try {
                            // The anonymous TypeToken keeps the generic argument, so gson builds
                            // body as LuckyDrawMyReward. A plain Class token would lose that
                            // argument to erasure and leave body as a generic map.
                            val type = (object : TypeToken<RtmMsg<LuckyDrawMyReward>>() {}).type
                            JsonUtils.gson.fromJson<RtmMsg<LuckyDrawMyReward>>(rawText, type)
                        } catch (e: Exception) {
                            // This branch prints the stack trace instead of going through Logger2
                            // as the onOpMessage branches do.
                            e.printStackTrace()
                            null
                        }
                        msg?.let {
                            // A message that parses but has no body is skipped here.
                            val body = it.body as LuckyDrawMyReward?
                            body?.let {
                                // Launching in viewModelScope ties the work to the view model's
                                // lifetime, so it is cancelled once the view model is cleared.
                                target.viewModelScope.launch { onMyReward(target, it) }
                            }
                        }
                    }
                }
            }
            else -> super.onRtmMessage(rtmMsg, rawText, fromMember)
        }
    }

    /**
     * Every parsing branch follows one pattern: an empty realContent gives null without calling
     * gson, a gson exception is logged and gives null, and null means nothing is posted or
     * launched. Ops not listed under a kind are dropped silently.
     */
    override fun onOpMessage(op: Int, realContent: String, fromMember: RtmChannelMember) {
        when (kind) {
            0 -> {
                val target =target as LuckyDrawViewModel
                when (op) {
                    11000 -> {
                        // The parsed CurrentLuckyDraw is never passed on. Parsing only decides
                        // whether onDrawStarted runs, so an empty or malformed payload suppresses
                        // it. Unlike 11001 and 11002, this op also reaches the host.
                        val body = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(realContent, CurrentLuckyDraw::class.java)
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        body?.let {
                            target.viewModelScope.launch { onDrawStarted(target) }
                        }
                    }
                    11001 -> {
                        // As with 11021, the broadcast host skips stop and winner notifications.
                        if (target.broadcast.hostGuid != UserSession.userGuid) {
                            target.viewModelScope.launch { onDrawStopped(target) }
                        }
                    }
                    11002 -> {
                        if (target.broadcast.hostGuid != UserSession.userGuid) {
                            val body = if (realContent.isEmpty()) null else try {
                                JsonUtils.gson.fromJson(realContent, LuckyDrawWinnerList::class.java)
                            } catch (e: Exception) {
                                Logger2.error("e = $e")
                                null
                            }
                            body?.let {
                                target.viewModelScope.launch { onWinners(target,it) }
                            }
                        }
                    }

                    // Participant updates have no host check and reach every user, the host
                    // included.
                    11003 -> {
                        val body = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(realContent, LuckyDrawParticipantUpdate::class.java)
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        body?.let {
                            target.viewModelScope.launch { onParticipantsUpdated(target,it) }
                        }
                    }
                }
            }
            // Kind 1 only handles op 701. The cast sits inside body?.let, so a wrong target type
            // throws only once a 701 payload parses.
            1 -> {
                when (op) {
                    701 -> {
                        val body = if (realContent.isEmpty()) null   else try {
                            JsonUtils.gson.fromJson(realContent, RoomMemberUpdate::class.java)
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        body?.let {
                            val target=target as LiveRoomViewModel2
                            target.avatarsLivedata.postValue(
                                it.memberAvatars.map {
                                    it.reachableAvatar
                                }
                            )
                            // The member count goes to actionQueue as its own post, separate from
                            // the avatar list.
                            target.actionQueue.postValue(it.memberCount)
                        }
                    }
                }
            }
            2 -> {
                // The cast runs before the op is checked, so any op fails here if kind 2 was
                // paired with another view model type.
                val target=target as LiveBroadcastViewModel
                when (op) {
                    800 -> {
                        // Slot pushes are applied only until slotsLoaded is set. After that the
                        // payload is not even parsed.
                        if (!target.slotsLoaded) {
                            val body = if (realContent.isEmpty()) null
                            else try {
                                JsonUtils.gson.fromJson(realContent, LiveSlotsUpdateEvent::class.java)
                            } catch (e: Exception) {
                                Logger2.error("e = $e")
                                null
                            }
                            if (body != null) {
                                // For any other liveType the parsed slots are discarded.
                                if (target.liveType == VideoLiveType.VIDEO_LIVE
                                    || target.liveType == GroupSessionType.GROUP_SESSION || target.liveType == OneOnOneType.ONE_ON_ONE
                                ) {
                                    // The map's values become a list in the map's iteration order,
                                    // one SlotsHost each. For example, a map with two entries
                                    // produces two hosts.
                                    target.updateSlots(body.slots.values.toList().map {
                                        SlotsHost(it)
                                    })
                                }
                            }
                        }
                    }
                    10008 -> {
                        val body = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(realContent, RoomUpdate::class.java)
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        // A missing barrageModel is stored as 0. When currentBroadcast is null the
                        // safe call skips that assignment, but both posts below still happen.
                        body?.let { roomInfo ->
                            target.currentBroadcast?.barrageModel =
                                roomInfo.barrageModel ?: 0
                            target.roomUpdateLive.postValue(
                                Resource(
                                    roomInfo,
                                    1
                                )
                            )

                            // A null screen text is posted as an empty string, so observers always
                            // receive a non-null value.
                            target.screenTextLive.postValue(body.liveScreenText ?: "")

                        }
                    }
                    // Unlike the other branches, a failed or empty parse here does not drop the
                    // message. It falls back to a LiveEnded built from channelId.
                    10006 -> {
                        val body = if (realContent.isEmpty()) {
                            null
                        } else {
                            try {
                                JsonUtils.gson.fromJson(
                                    realContent,
                                    LiveEnded::class.java
                                )
                            } catch (e: Exception) {
                                Logger2.error("e = $e")
                                null
                            }
                        }
                        if (body == null) {
                            target.liveEndedLive.postValue(
                                Resource(LiveEnded(channelId), 1)
                            )
                        } else {
                            target.liveEndedLive.postValue(
                                Resource(
                                    body,
                                    1
                                )
                            )
                        }
                        // The deletion event carrying channelId is posted whether or not the
                        // payload parsed, and only after the live-ended post.
                        LiveEventBus.get("k_live_deleted", Any::class.java).post(channelId)
                    }
                    // Op 1006 reads no payload and always sends the same two posts as the 10006
                    // fallback path.
                    1006 -> {
                        target.liveEndedLive.postValue(
                            Resource(LiveEnded(channelId), 1)
                        )
                        LiveEventBus.get("k_live_deleted", Any::class.java).post(channelId)
                    }

                    // Both ops share this handling. A payload from another channel or another user
                    // leaves the role unchanged.
                    10024, 10025 -> {
                        val currentSlots = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(
                                realContent,
                                LiveSlotsUpdateEvent::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        currentSlots?.let {
                            // the current user's change in this channel drops them back to audience
                            if (it.channel_id == target.currentBroadcast?.channelId && it.op_user == UserSession.userGuid) {
                                // Reading the current value first avoids posting AUDIENCE again
                                // when the role is already AUDIENCE.
                                if (target.roleLive.value != AudienceRole.AUDIENCE) {
                                    target.roleLive.postValue(AudienceRole.AUDIENCE)
                                }
                            }
                        }
                    }
                    11200 -> {
                        val body = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(
                                realContent,
                                CoverUpdate::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        body?.let {
                            // A null covers list is posted as an empty list.
                            target.autoScrollCoversLive.postValue(it.covers ?: listOf())
                        }
                    }
                }
            }

            else -> {
                // This branch covers every kind other than 0, 1 and 2, and the cast throws if
                // target is not a LiveChatViewModel.
                val target=target as LiveChatViewModel
                when (op) {
                    // Ops 300 and 309 are handled the same way, and the parsed message is added
                    // directly.
                    300, 309 -> {
                        val msg = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(
                                realContent,
                                ChatMsg::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        msg?.let {
                            target.addMessage(it)
                        }
                    }
                    600 -> {
                        var msg = if (realContent.isEmpty()) null else try {
                            JsonUtils.gson.fromJson(realContent, SentGiftMsg::class.java)
                        } catch (e: Exception) {
                            Logger2.error("e = $e")
                            null
                        }
                        msg?.let { sentGiftMsg ->
                            val giftInfo = GiftDataBase.getInstance().giftDao.queryGift(sentGiftMsg.innerMsg.giftGuid)
                            giftInfo?.let {
                                // The linked gift and its jsonUrl are filled in before either
                                // post, so observers of both see the completed innerMsg.
                                sentGiftMsg.innerMsg.linkedGift = it
                                sentGiftMsg.innerMsg.jsonUrl = giftInfo.jsonUrl
                                Logger2.debug("get gift from local = ${sentGiftMsg.innerMsg.jsonUrl}")
                                // The full SentGiftMsg goes to pendingLiveData first, then only
                                // its innerMsg is added as a chat message.
                                target.pendingLiveData.postValue(Resource(sentGiftMsg, 2))
                                target.addMessage(sentGiftMsg.innerMsg)
                            }
                        }
                    }
                    // The room type is checked before parsing. A null room fails this check, so
                    // the payload is never read.
                    1002 -> {
                        // only shown in video live rooms
                        if (target.room?.liveType == VideoLiveType.VIDEO_LIVE) {
                            val msg = if (realContent.isEmpty()) null else try {
                                JsonUtils.gson.fromJson(
                                    realContent,
                                    ChatMsg::class.java
                                )
                            } catch (e: Exception) {
                                Logger2.error("e = $e")
                                null
                            }
                            msg?.let {
                                target.addMessage(it)
                            }
                        }
                    }
                }
            }
        }
    }
}
