/*
 * Serves as one shared callback whose three fields take a different meaning in each interface
 * method, each method casting b and c to the types it needs. As an async function, it turns a list
 * of capture configs into capture requests on a CapturePipeline, attaching a buffered image's
 * capture result where one can be reused. As a guarded block, it reschedules an upload attempt. As
 * a menu listener, it opens a report screen, and as a listener event, it delivers a position
 * discontinuity. Only the method matching what was stored can run, because the other methods'
 * casts throw ClassCastException.
 */
package androidx.media3.exoplayer

import adapters.FutureAdapter
import android.content.Context
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import camera2.CameraControl
import camera2.CapturePipeline
import camera2.SubmitResolver
import concurrency.PendingResult
import config.CameraCaptureResult
import config.CaptureConfig
import config.CaptureConfigBuilder
import config.MutableOptions
import config.OptionsBundle
import core.ImageProxy
import core.IntentFactory
import events.ListenerEvent
import futures.AsyncFunction
import futures.FutureUtils
import guard.GuardedBlock
import imaging.CaptureResultImageInfo
import logging.Logger
import menu.MenuOption
import menu.MenuOptionListener
import options.CaptureRequestOptions
import player.PlayerListener
import player.PositionInfo
import report.AltReportTarget
import report.DefaultReportTarget
import transport.DeliveryContext
import upload.UploadRunner
import java.util.NoSuchElementException

class q_2(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) : ListenerEvent, GuardedBlock, AsyncFunction, MenuOptionListener {

    /**
     * Takes the same three values with the int last and stores them unchanged.
     */
    constructor(b: Any, c: Any, a: Int) : this(a, b, c)

    // Submits each capture config, reusing the capture result of a queued ZSL image when one is available.
    override fun apply(obj: Any): PendingResult {
        val totalCaptureResult = obj as TotalCaptureResult
        val pipeline = this.b as CapturePipeline
        // list gets one future per config and list2 gets the built configs, so all requests go out
        // in one batch after the loop.
        val list = ArrayList<PendingResult>()
        val list2 = ArrayList<CaptureConfig>()
        val payloadList = this.c as ArrayList<CaptureConfig>
        val iterator = payloadList.iterator()
        val cameraControl: CameraControl = pipeline.cameraControl
        while (iterator.hasNext()) {
            val captureConfig = iterator.next()
            val builder = CaptureConfigBuilder(captureConfig)
            var captureResult: CameraCaptureResult? = null
            val format = captureConfig.templateType
            // Only configs with template type 5 try to reuse a buffered image, and only when
            // neither the config nor the flash mode has turned that control off.
            if (format == 5) {
                val zslControl = cameraControl.zslControl
                if (!zslControl.disabledByConfig) {
                    if (!zslControl.disabledByFlashMode) {
                        // An empty buffer throws NoSuchElementException, which is logged and
                        // treated the same as having no image.
                        val imageProxy = try {
                            zslControl.imageBuffer.dequeue() as ImageProxy?
                        } catch (unused: NoSuchElementException) {
                            Logger.error("ZslControlImpl", "dequeueImageFromBuffer no such element")
                            null
                        }
                        if (imageProxy != null) {
                            val zslControl2 = cameraControl.zslControl
                            val image = imageProxy.image()
                            val imageWriter = zslControl2.imageWriter
                            // Both a writer and an underlying image are needed; if queuing throws
                            // IllegalStateException, it is logged and no capture result is taken.
                            if (imageWriter != null && image != null) {
                                val queued = try {
                                    imageWriter.queueInputImage(image)
                                    true
                                } catch (e: IllegalStateException) {
                                    Logger.error("ZslControlImpl", "enqueueImageToImageWriter throws IllegalStateException = " + e.message)
                                    false
                                }
                                if (queued) {
                                    val imageInfo = imageProxy.imageInfo()
                                    // Only a CaptureResultImageInfo carries a capture result; any
                                    // other image info falls through to the template choice below.
                                    if (imageInfo is CaptureResultImageInfo) {
                                        captureResult = imageInfo.captureResult
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With a reused result, the template type is left unchanged; otherwise one is chosen
            // from the pipeline state.
            if (captureResult != null) {
                builder.cameraCaptureResult = captureResult
            } else {
                var format_ = -1
                // Example: pipeline template 1 with config template 5 gives 2, and config template
                // 1 stays 1; pipeline template 3 with snapshots allowed always gives 4.
                if (pipeline.template != 3 || pipeline.videoSnapshotDisabled) {
                    if (format == 5 || format == -1) {
                        format_ = 2
                    }
                } else {
                    format_ = 4
                }
                if (format_ != -1) {
                    builder.templateType = format_
                }
            }
            val aeOverride = pipeline.aeModeOverride
            // Adds the AE mode option only when a is 0 and the override is both enabled and
            // required.
            if (aeOverride.enabled && a == 0 && aeOverride.required) {
                val options = MutableOptions.create()
                options.insertOption(CaptureRequestOptions.option(CaptureRequest.CONTROL_AE_MODE), 3)
                builder.addImplementationOptions(CaptureRequestOptions(OptionsBundle.from(options), 6))
            }
            // The future and the built config come from the same builder, so every option set
            // above reaches both.
            list.add(FutureAdapter.toFuture(SubmitResolver(pipeline, builder)))
            list2.add(builder.build())
        }
        cameraControl.submitCaptureRequests(list2)
        // The returned future combines every per-config future in the order the configs were read.
        return FutureUtils.allAsList(list)
    }

    // Schedules the next attempt.
    override fun execute(): Any? {
        (this.b as UploadRunner).scheduler.schedule(this.c as DeliveryContext, a + 1, false)
        // Reschedules the same delivery context with attempt number a + 1.
        return null
    }

    // Opens the report screen for the chat when the report option is picked.
    override fun onOptionSelected(it: MenuOption) {
        val context = this.b as Context
        val chatId = this.c as String
        // Any other menu option does nothing; a equal to 1 picks the alternate report target, and
        // every other value picks the default.
        if (it.titleRes == com.dormeren.app.R.string.report_verb) {
            if (a == 1) {
                context.startActivity(IntentFactory.reportIntent(context, chatId, AltReportTarget))
            } else {
                context.startActivity(IntentFactory.reportIntent(context, chatId, DefaultReportTarget))
            }
        }
    }

    override fun invoke(obj: Any) {
        val listener = obj as PlayerListener
        // Hands both stored positions and the int a to the listener unchanged.
        listener.onPositionDiscontinuity(this.b as PositionInfo, this.c as PositionInfo, a)
    }
}
