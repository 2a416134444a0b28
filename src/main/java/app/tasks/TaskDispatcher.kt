/*
 * Packs a deferred action into one Runnable. target and argument are stored at construction, and
 * when run() executes, kind picks which of thirty handlers receives them after casting. The
 * handlers are unrelated: they deliver IM SDK callbacks, write a cache file, post playback and
 * analytics work, edit listener registries, attach a surface, show the keyboard and schedule
 * profile installation. Because the casts happen only in run(), a mismatched kind and payload
 * fails there with a ClassCastException rather than at construction. Any kind outside 0 to 28
 * reaches action29.
 */
package app.tasks

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.l_2
import androidx.appcompat.widget.AppCompatEditText
import androidx.media3.exoplayer.a0_2
import androidx.media3.exoplayer.f_2
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.e_2
import com.opensource.svgaplayer.SVGAImageView
import io.openim.android.sdk.listener.OnBase
import io.openim.android.sdk.listener._AdvanceMsgListener
import io.openim.android.sdk.listener._ConnListener
import io.openim.android.sdk.listener._ConversationListener
import io.openim.android.sdk.listener._CustomBusinessListener
import io.openim.android.sdk.listener._FileUploadProgressListener
import io.openim.android.sdk.listener._MessageKvInfoListener
import io.openim.android.sdk.listener._PutFileCallback
import io.openim.android.sdk.models.RevokedInfo
import io.openim.android.sdk.utils.CommonUtil
import java.io.File
import java.util.Random
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import app.activity.observer.Callback
import app.analytics.AnalyticsEvent
import app.appevents.EventType
import app.appevents.EventsConfig
import app.capture.Controller
import app.capture.ExecutorHolder
import app.capture.Holder
import app.capture.Item
import app.capture.Renderer
import app.capture.ScheduledTask
import app.capture.StateListener
import app.concurrent.CancelledState
import app.concurrent.FutureTask
import app.core.ListenerRegistry
import app.core.RegistryListener
import app.core.RequestTask
import app.core.Token
import app.display.Owner
import app.events.AppEvent
import app.fonts.FontHolder
import app.media.PeriodId
import app.os.AsyncHandlers
import app.core.ActionHandler
import app.pipeline.PipelineMessage
import app.player.ServiceHolder
import app.profile.ProfileInfo
import app.session.TokenController
import app.state.Registry
import app.svga.CacheFiles
import app.svga.SvgaCallback
import app.util.ListUtils
import app.video.DispatchTask
import app.video.PlaybackRenderer
import app.video.PlaybackUpdate
import app.work.PendingTask

class TaskDispatcher(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Kinds 4 to 15 accept a null target and a null argument, and kinds 22 and 23 accept a null
     * argument. Every other kind fails its cast on null.
     */
    override fun run() = when (kind) {
        0 -> action0(target as ProfileService, argument as AtomicReference<*>)
        1 -> action1(target as ListenerRegistry, argument as PipelineMessage)
        2 -> action2(target as RequestTask, argument as FutureTask<*>)
        3 -> action3(target as TokenController, argument as Token)
        4 -> action4(target as _AdvanceMsgListener?, argument as RevokedInfo?)
        5 -> action5(target as _AdvanceMsgListener?, argument as String?)
        6 -> action6(target as _ConnListener?, argument as String?)
        7 -> action7(target as _ConversationListener?, argument as String?)
        8 -> action8(target as _CustomBusinessListener?, argument as String?)
        9 -> action9(target as _FileUploadProgressListener?, argument as String?)
        10 -> action10(target as _MessageKvInfoListener?, argument as List<*>?)
        11 -> action11(target as _PutFileCallback?, argument as String?)
        12 -> action12(target as OnBase<*>?, argument)
        13 -> action13(target as OnBase<*>?, argument as String?)
        14 -> action14(target as OnBase<*>?, argument as List<*>?)
        15 -> action15(target as SvgaCallback?, argument as SVGAImageView?)
        16 -> action16(target as String, argument as ByteArray)
        17 -> action17(target as ActionHandler, argument as f_2)
        18 -> action18(target as ServiceHolder, argument as PlaybackUpdate)
        19 -> action19(target as RecyclerView, argument as List<*>)
        20 -> action20(target as String, argument as AppEvent)
        21 -> action21(target as ExecutorHolder, argument as PendingTask)
        22 -> action22(target as Controller, argument as StateListener?)
        23 -> action23(target as Holder, argument as ActiveToken?)
        24 -> action24(target as Item, argument as Registry)
        25 -> action25(target as Owner, argument as Surface)
        26 -> action26(target as AppCompatEditText, argument as Context)
        27 -> action27(target as FontHolder, argument as Typeface)
        28 -> action28(target as String, argument as String)
        else -> action29(target as ProfileInstallerInitializer, argument as Context)
    }

    /**
     * Builds a ProfileInfo from the service and hands it to the Callback stored in the
     * AtomicReference. The reference must hold a Callback when this runs; a null there fails the
     * cast.
     */
    private fun action0(owner: ProfileService, holder: AtomicReference<*>) {
        val info = ProfileInfo(owner)
        (holder.get() as Callback).accept(info)
    }

    @Suppress("UNCHECKED_CAST")
    private fun action1(controller: ListenerRegistry, event: PipelineMessage) {
        // The registry's lock is held for the whole loop, so code that also locks on it cannot
        // change the listener list while events are delivered. Each listener gets the message with
        // false as its second argument.
        synchronized(controller.lock) {
            for (listener in controller.listeners as ArrayList<RegistryListener>) {
                listener.onEvent(event, false)
            }
        }
    }

    /**
     * Cancels request only when the handler's future has already reached CancelledState; otherwise
     * nothing happens.
     */
    private fun action2(handler: RequestTask, request: FutureTask<*>) {
        if (handler.future.value is CancelledState) {
            request.cancel(true)
        }
    }

    /**
     * Forwards the token to the controller's handler, which must be an ActionHandler, with 3 as
     * the second argument.
     */
    private fun action3(controller: TokenController, token: Token) {
        val handler = controller.handler as ActionHandler
        handler.dispatch(token, 3)
    }

    /**
     * Kinds 4 to 14 pass target and argument, possibly null, straight to a static helper on the
     * SDK type; nothing is checked here.
     */
    private fun action4(listener: _AdvanceMsgListener?, info: RevokedInfo?) {
        _AdvanceMsgListener.d(listener, info)
    }

    private fun action5(state: _AdvanceMsgListener?, info: String?) {
        _AdvanceMsgListener.e(state, info)
    }

    private fun action6(state: _ConnListener?, info: String?) {
        _ConnListener.a(state, info)
    }

    private fun action7(state: _ConversationListener?, info: String?) {
        _ConversationListener.g(state, info)
    }

    private fun action8(state: _CustomBusinessListener?, info: String?) {
        _CustomBusinessListener.a(state, info)
    }

    private fun action9(state: _FileUploadProgressListener?, info: String?) {
        _FileUploadProgressListener.b(state, info)
    }

    private fun action10(state: _MessageKvInfoListener?, info: List<*>?) {
        _MessageKvInfoListener.a(state, info)
    }

    private fun action11(state: _PutFileCallback?, info: String?) {
        _PutFileCallback.h(state, info)
    }

    private fun action12(state: OnBase<*>?, info: Any?) {
        CommonUtil.c(state, info)
    }

    private fun action13(state: OnBase<*>?, info: String?) {
        CommonUtil.e(state, info)
    }

    private fun action14(state: OnBase<*>?, info: List<*>?) {
        CommonUtil.d(state, info)
    }

    private fun action15(state: SvgaCallback?, info: SVGAImageView?) {
        SVGAImageView.a(state, info)
    }

    /**
     * Creates the cache file for src if it is absent, then overwrites it with bytes. Any exception
     * during creation or writing deletes the file, so no partially written file stays in the
     * cache.
     */
    private fun action16(src: String, bytes: ByteArray) {
        val file = CacheFiles.cacheFile(src)
        var f: File? = null
        try {
            if (!file.exists()) {
                f = file
            }
            f?.createNewFile()
            file.writeBytes(bytes)
        } catch (e: Exception) {
            file.delete()
            return
        }
    }

    private fun action17(handler: ActionHandler, lock: f_2) {
        // With an empty synchronized block, this thread waits until no other thread holds lock's
        // monitor, then releases it at once before building the analytics event.
        synchronized(lock) {}
        val player = handler.delegate as a0_2
        val collector = player.a.n0
        // The event time is built from the collector's current reading period, which must be a
        // PeriodId.
        collector.sendEvent(
            collector.createEventTime(collector.periodTracker.readingPeriod as PeriodId),
            1013,
            AnalyticsEvent(6),
        )
    }

    /**
     * Does not dispatch directly: it posts a DispatchTask to the renderer's event dispatcher
     * handler. When that handler is null, the update is dropped.
     */
    private fun action18(holder: ServiceHolder, update: PlaybackUpdate) {
        val dispatcher = (holder.renderer as PlaybackRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        handler?.post(DispatchTask(dispatcher, update, 2))
    }

    private fun action19(view: RecyclerView, items: List<*>) {
        view.q0(ListUtils.toMutableList(items))
    }

    /**
     * The value returned by e_2.T(event) is sent to EventsConfig under the CUSTOM_APP_EVENTS type,
     * with key passed alongside.
     */
    private fun action20(key: String, event: AppEvent) {
        val appEvents = e_2.T(event)
        EventsConfig.send(EventType.CUSTOM_APP_EVENTS, key, appEvents)
    }

    /**
     * Wraps the task in a ScheduledTask of kind 0 and submits it to the holder's executor; this
     * runnable returns without waiting for it.
     */
    private fun action21(holder: ExecutorHolder, task: PendingTask) {
        holder.executor.execute(ScheduledTask(task, 0))
    }

    /**
     * A null listener is passed on to the observable unchecked.
     */
    private fun action22(controller: Controller, listener: StateListener?) {
        controller.stateObservable.addListener(listener)
    }

    /**
     * Refreshes only when token is the very instance currently held, compared by identity rather
     * than equals. A stale token does nothing, while null matching a null current still triggers a
     * refresh.
     */
    private fun action23(holder: Holder, token: ActiveToken?) {
        val current = holder.current
        if (token === current) {
            holder.refresh()
        }
    }

    /**
     * Detaches the item from both the parent's observers and the member list, in that order.
     */
    private fun action24(broadcast: Item, binding: Registry) {
        binding.parent.observers.remove(broadcast)
        binding.members.remove(broadcast)
    }

    /**
     * The surface goes to the renderer's target; owner.renderer must be a Renderer or the cast
     * throws.
     */
    private fun action25(owner: Owner, surface: Surface) {
        val renderer = owner.renderer as Renderer
        renderer.target.setSurface(surface)
    }

    /**
     * Focus is requested before asking for the keyboard. SHOW_IMPLICIT is tried first, and
     * SHOW_FORCED is used only if showSoftInput returns false.
     */
    private fun action26(view: AppCompatEditText, context: Context) {
        view.requestFocus()
        val editText = context.getSystemService("input_method") as InputMethodManager

        if (!editText.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            editText.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }

    private fun action27(font: FontHolder, typeface: Typeface) {
        font.applyTypeface(typeface)
    }

    private fun action28(path: String, key: String) {
        e_2.a0(path, key, FloatArray(0))
    }

    /**
     * On API 28 and above, the main-looper handler comes from AsyncHandlers.create; older versions
     * use a plain Handler. max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls
     * between 5000 and 5999 ms.
     */
    private fun action29(holder: ProfileInstallerInitializer, context: Context) {
        val h = if (Build.VERSION.SDK_INT >= 28) {
            AsyncHandlers.create(Looper.getMainLooper())
        } else {
            Handler(Looper.getMainLooper())
        }
        h.postDelayed(l_2(context, 1), 5000L + Random().nextInt(max(1000, 1)))
    }
}
