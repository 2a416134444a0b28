/*
 * Plays full-screen gift animations, using an SVGA player and a Lottie player over a queue of
 * sent-gift messages. When the view is created it wires callbacks on both players, observes the
 * activity-scoped chat view model's pending data, and starts playRunnable on a thread pool. When
 * the view is destroyed, the pool is interrupted and the queue emptied before the base class tears
 * down. The queue and pool are public, so other code can reach them.
 */
package com.dormeren.app.ui.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.animation.AnimationListener
import app.binding.holder.RootProvider
import app.databinding.FragmentLiveGiftPlayerBinding
import app.dispatch.ObserverDispatcher
import app.live2.animationFailureListener
import uh.LiveChatViewModel
import app.support.TaggedHandler
import com.dormeren.app.feat.gift.entity.SentGiftInnerMsg
import app.ui.album.FragmentRunnable
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue

/**
 * 全屏送礼动画播放容器Fragment
 */
class LiveGiftPlayerFragment : BaseLiveFragment<FragmentLiveGiftPlayerBinding>() {

    private val viewModel by activityViewModel<LiveChatViewModel>()

    /**
     * LinkedBlockingQueue is unbounded and thread-safe, so the main thread can add gifts while a
     * pool thread takes them.
     */
    val pendingGifts = LinkedBlockingQueue<SentGiftInnerMsg>()
    /**
     * The pool is created with the fragment instance, not with its view.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    val playRunnable = FragmentRunnable(this, 8)
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RootProvider {
        return FragmentLiveGiftPlayerBinding.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        try {
            // shutdownNow interrupts running tasks, which wakes a worker blocked on the queue. The
            // catch lets teardown continue if shutdown throws.
            executor.shutdownNow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Gifts still queued after the worker stops are discarded.
        pendingGifts.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fullSvgaPlayer.setCallback(TaggedHandler(this, 22))
        binding.fullLottiePlayer.setFailureListener(animationFailureListener(this))
        binding.fullLottiePlayer.addAnimatorListener(AnimationListener(this, 3))

        viewModel.pendingLiveData.observe(this, ObserverDispatcher(this, 13))
        // Started last, after both players have their listeners, so playback never reaches an
        // unwired player.
        executor.execute(playRunnable)
    }
}
