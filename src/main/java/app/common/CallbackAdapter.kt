package app.common

import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.dormeren.app.R
import com.dormeren.app.ui.helpCenter.ContactUsDialogFragment
import com.dormeren.app.ui.live.UpcomingLiveFragment
import com.dormeren.app.ui.live.chat.LiveChatFragment
import com.dormeren.app.ui.post.create.entity.CheckableLocalMediaFolder
import com.dormeren.app.ui.alleria.EditPartnerFragment
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import r3.TagClickListener
import r6.MentionClickListener
import app.billing2.PurchaseLaunchCoroutine
import app.alleria.BackPressCoroutine
import app.media2.ClipboardHelper
import app.media2.ListCallback
import app.analytics2.Analytics
import app.ui.dialog.ChoiceListener
import app.ui.dialog.ConfirmCallback
import app.ui.dialog.MenuItem
import app.post.publish.CreatePostViewModel
import app.billing2.BillingViewModel
import app.live.room.LiveRoomViewModel2
import a4.CaptureCallback
import at.UserAgentSource
import c0.AsyncFunction
import c0.ImmediateFuture
import c6.CameraInactiveException
import dr.ComponentContainer
import dr.ComponentFactory
import dr.Qualified
import ha.Logger
import app.init.CaptureResultCheck
import jm.AlbumQueryListener
import n.CaptureRequestOptions
import app.constraints.CompleterTask
import o0.AudioSource
import pv.MediaResultListener
import q2.SnapshotRegistry
import q7.CodecInfo
import q7.CodecScorer
import q7.CodecUtil
import app.media.codec.HeartBeatConsumer
import app.media.codec.HeartBeatController
import rq.ViewAction
import s30.AppLogger
import ss.ComponentProvider
import ss.DeferredHandler
import v.CaptureException
import v.ImageProcessor
import v0.PreviewStateObserver
import v0.TextureViewImpl
import v4.FutureCompleter
import v4.FutureResolver
import vq.PendingResult
import w5.Mapper
import w8.Entry
import w8.Source
import x.CaptureConfigBuilder
import x.ImageAvailableListener
import x.ImageReaderProxy
import x.MutableOptions
import x.OptionsBundle

/**
 * One adapter implements many callback interfaces, and type selects which branch runs and how
 * target is cast; an unexpected type or target fails with ClassCastException.
 */
class CallbackAdapter(
    val target: Any?,
    val type: Int,
) : FutureResolver,
    AsyncFunction,
    ImageAvailableListener,
    MediaResultListener,
    CodecScorer,
    AlbumQueryListener,
    Mapper,
    ComponentFactory,
    ChoiceListener,
    ConfirmCallback,
    DeferredHandler,
    ListCallback,
    ViewAction {

    constructor(callback: Function2<*, *, *>) : this(callback as Lambda<*>, 9)

    constructor(pipeline: CapturePipeline, builder: CaptureConfigBuilder) : this(builder, 2)

    //// 图片选择
    override fun onResult(result: ArrayList<LocalMedia>?) {
        target as ContactUsDialogFragment
        if (result != null) {
            val viewModel = target.viewModel()
            if (result.isNotEmpty()) {
                // 获取 LiveData 当前的值
                val liveData = viewModel.mediaList
                // A null LiveData value is treated as an empty list.
                val currentList = (liveData.value as List<*>?)
                    ?.filterIsInstance<LocalMedia>()
                    ?.toMutableList() ?: mutableListOf()
                // 添加数据
                currentList.addAll(result)
                // For example, with maxImageCount 9, eight items get the footer and nine do not.
                if (currentList.size < viewModel.maxImageCount) {
                    currentList.add(viewModel.footer)
                }
                // 设置新值，这将触发观察者的 onChanged 方法
                liveData.value = currentList
            }
        }
    }

    override fun onComplete(folders: List<LocalMediaFolder>?) {
        target as CreatePostViewModel
        // Throws when folders is null; if two folders share a key in the count map, the later one
        // wins.
        val folderAndChildCountMap =
            folders!!.associate { it.b() to it.g }
        Analytics.reportFolderCounts(folderAndChildCountMap)
        target.folders.value =
            folders.mapIndexed { index, folder ->
                CheckableLocalMediaFolder(folder).apply { setChecked(index == 0) }
            }
    }

    override fun map(input: Any?): Any? {
        input as Entry
        target as Source
        return input
    }

    override fun score(candidate: Any?): Int {
        candidate as CodecInfo
        target as androidx.media3.common.b_2
        // Returns 1 only if the MIME type matches the format's own type or its alternative and the
        // codec supports the format; otherwise returns 0.
        return if (candidate.mimeType != target.m &&
            candidate.mimeType != CodecUtil.alternativeMimeType(
                target,
            )
        ) {
            0
        } else if (candidate.supportsFormat(target, false)) {
            1
        } else {
            0
        }
    }

    override fun onItemChosen(item: MenuItem) {
        target as LiveChatFragment
        if (item.id == R.string.apply_for_voice_link) {
            LiveRoomViewModel2.requestVoiceLink(target.liveRoom())
        }
    }

    override fun onCallback(code: Int, value: String?) {
        target as UpcomingLiveFragment
        if (code == 1) {
            ClipboardHelper.copyText(target.requireContext(), value!!)
        }
    }

    override fun create(container: ComponentContainer): Any =
        HeartBeatController(
            container.get(Context::class.java) as Context,
            (container.get(com.google.firebase.g::class.java) as com.google.firebase.g).e(),
            container.setOf(Qualified.unqualified(HeartBeatConsumer::class.java)),
            container.getProvider(UserAgentSource::class.java),
            container.get(target as Qualified) as Executor,
        )

    override fun onImageAvailable(reader: ImageReaderProxy) {
        // Type 6 queues the latest image in the ring buffer, type 24 counts a pending image before
        // handing it off, and any other type forwards the image to a capture callback.
        when (type) {
            6 -> {
                target as ZslControl
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        target.ringBuffer.enqueue(image)
                    }
                } catch (e: IllegalStateException) {
                    Logger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = ${e.message}")
                }
            }

            24 -> {
                target as ImageProcessor
                synchronized(target.lock) {
                    // The pending count is raised under the lock before processing, so the count
                    // covers the image while it is being handled.
                    target.pendingCount++
                }
                target.handleImage(reader)
            }

            else -> {
                target as CaptureCallback
                try {
                    val image = reader.acquireLatestImage()
                    if (image != null) {
                        target.onCaptureSuccess(image)
                    } else {
                        // A null image is reported as error code 2, the same code used when
                        // acquiring the image throws.
                        target.onError(CaptureException(2, "Failed to acquire latest image", null))
                    }
                } catch (e: IllegalStateException) {
                    target.onError(CaptureException(2, "Failed to acquire latest image", e))
                }
            }
        }
    }

    override fun perform(view: View?): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    override fun onConfirm(confirmed: Boolean) {
        target as EditPartnerFragment
        if (confirmed) {
            val partnerId = target.partnerId
            target.lifecycleScope.launch(block = BackPressCoroutine(target, partnerId, null))
        }
    }

    override fun apply(
        input: Any?,
    ): PendingResult? {
        val owner = target
        when (type) {
            1 -> {
                val enabled = input as Boolean?
                owner as CapturePipeline
                val result: PendingResult?
                if (enabled == true) {
                    val listener = ResultListener(owner.timeout, CaptureResultCheck(15))
                    owner.control.addResultListener(listener)
                    result = listener.future
                } else {
                    result = ImmediateFuture.NULL_FUTURE
                }
                return result
            }

            else -> {
                return (owner as PreviewStateObserver).implementation.nextFrame()
            }
        }
    }

    override fun handle(provider: ComponentProvider) {
        when (type) {
            19 -> {
                target as TagClickListener
                // The provided instance can never be of the expected type; only null is accepted
                if (provider.get() != null) throw ClassCastException()
                (target.pending as AtomicReference<Any?>).set(null)
            }

            else -> {
                target as MentionClickListener
                // The provided instance can never be of the expected type; only null is accepted
                if (provider.get() != null) throw ClassCastException()
                (target.pending as AtomicReference<Any?>).set(null)
            }
        }
    }

    override fun attachCompleter(completer: FutureCompleter<Any?>): Any {
        // Each branch wires the completer to its operation and returns a label naming that
        // operation.
        when (type) {
            0 -> {
                target as PreCaptureTask
                val control = target.camera.control
                // If the camera is inactive the completer fails at once, but aeTriggered is still
                // set to true.
                if (!control.isActive) {
                    completer.setException(CameraInactiveException("Camera is not active."))
                } else {
                    val builder = CaptureConfigBuilder()
                    builder.templateType = control.templateType
                    builder.useRepeatingSurface = true
                    val options = MutableOptions.create()
                    val key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER
                    // Sets CONTROL_AE_PRECAPTURE_TRIGGER to 1 so that a single request starts
                    // auto-exposure precapture.
                    options.insertOption(CaptureRequestOptions.optionFor(key), 1)
                    builder.addImplementationOptions(CaptureRequestOptions(OptionsBundle.from(options), 6))
                    builder.addCameraCaptureCallback(CompleterCaptureCallback(completer, 1))
                    // Submits a single request; the completer resolves through the attached
                    // capture callback.
                    control.submitter.submitCaptureRequests(Collections.singletonList(builder.build()))
                }
                target.state.aeTriggered = true
                return "AePreCapture"
            }

            2 -> {
                val callback = CompleterCaptureCallback(completer, 0)
                (target as CaptureConfigBuilder).addCameraCaptureCallback(callback)
                return "submitStillCapture"
            }

            3 -> {
                (target as ResultListener).completer = completer
                return "waitFor3AResult"
            }

            4 -> {
                target as CaptureControl
                val task = CompleterTask(target, completer, 9)
                // The completer is handed to a task that runs on the control's executor rather
                // than on the calling thread.
                target.executor.execute(task)
                return "cancelFocusAndMetering"
            }

            7 -> {
                target as AudioSource
                target.executor.execute(CompleterTask(target, completer, 12))
                return "AudioSource-release"
            }

            15 -> {
                target as androidx.media3.exoplayer.j_2
                target.g_2 = completer
                return "WaitForRepeatingRequestStart[$target]"
            }

            else -> {
                (target as TextureViewImpl).nextFrameCompleter.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
        }
    }

    // Removes the first registered occurrence of the callback
    fun unregister() {
        val callback = target as Lambda<*>
        // Reads and replaces the observer set while holding the registry lock, so concurrent
        // register and unregister calls do not lose updates.
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.observers = SnapshotRegistry.observers.minus(callback)
        }
    }

    fun onPurchasesUpdated(billingResult: com.android.billingclient.api.e_2, list: List<Purchase>?) {
        target as BillingViewModel
        AppLogger.log("PurchasesUpdated:" + billingResult.a + " .. " + list?.size)
        // Only result code 0 with a non-null list is processed; anything else is just logged.
        if (billingResult.a == 0 && list != null) {
            // Purchases in state 4 are skipped
            val purchases = list.filter { it.c.optInt("purchaseState", 1) != 4 }
            for (purchase in purchases) {
                // Shows loading and launches one IO coroutine for each purchase that is kept.
                target.showLoading(true)
                target.scope().launch(Dispatchers.IO, block = PurchaseLaunchCoroutine(target, purchase, null))
            }
        }
    }
}
