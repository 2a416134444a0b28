/*
 * Handles the camera screen's buttons by action code: 0 goes back, 1 toggles capture mode, 2
 * toggles flash, and any other code takes a picture or starts or stops a video, depending on
 * cameraType. Starting a video takes a new id under the recorder's lock and moves the recorder to
 * PENDING_RECORDING, unless a recording already exists. The fragment's previewUseCase and
 * inRecording fields carry the active recording from one click to the next.
 */
package app.ui.album

import android.view.View
import com.dormeren.app.ui.post.create.CreatePostCameraFragment
import java.io.File
import java.io.IOException
import l0.b0_2
import l0.c0_2
import l0.f0
import app.media2.MediaCache

class CreatePostCameraClickListener(
    private val fragment: CreatePostCameraFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (action) {
                0 -> {
                    requireActivity().onBackPressed()
                    return
                }
                1 -> {
                    // mode change
                    if (captureMode.get() == 2) {
                        captureMode.set(1)
                    } else captureMode.set(2)
                    // When there is no controller, the new mode is only stored.
                    cameraController?.I(captureMode.get())
                }
                2 -> {
                    // Any nonzero value becomes 0 and 0 becomes 1, then bindCamera sets the camera
                    // up again with the new flash value.
                    flashMode.set(if (flashMode.get() == 0) 1 else 0)
                    bindCamera()
                }
                else -> when (cameraType.get()) {
                    // Type 0 is video, where one button both stops and starts; any other type
                    // takes a picture.
                    0 -> {
                        val currentRecording = previewUseCase
                        // A recording counts as running only if a handle is stored and inRecording
                        // is true; otherwise a new one starts.
                        if (currentRecording != null && inRecording.get()) {
                            currentRecording.close()
                            previewUseCase = null
                            // Setting inRecording false also ends the timer flow, which checks it
                            // before each tick.
                            inRecording.set(false)
                        } else {
                            // Without a video capture object, the click does nothing.
                            val vc = videoCapture ?: return
                            // The capture time names the file, e.g. video1700000000000.mp4 inside
                            // MediaCache.directory().
                            val file = File("${MediaCache.directory()}${File.separator}video${System.currentTimeMillis()}.mp4")
                            val outputOptions = l0.m_2(l0.d_2(0L, 0L, file))
                            val recorder = app.contact.I() as c0_2
                            val context = a0.s_2.I(requireContext())
                            // the recording is started with audio enabled
                            if (b0.h.A(context, "android.permission.RECORD_AUDIO") == -1) {
                                throw SecurityException(
                                    "Attempted to enable audio for recording but application does not have RECORD_AUDIO permission granted."
                                )
                            }
                            u5.f_2.g(
                                "The Recorder this recording is associated to doesn't support audio.",
                                (c0_2.k(recorder.A) as l0.e_2).b.e != 0
                            )
                            val mainThreadExecutor = l5.h.getMainExecutor(requireContext())
                            val eventListener = permissionCallback
                            u5.f_2.f(mainThreadExecutor, "Listener Executor can't be null.")
                            u5.f_2.f(eventListener, "Event listener can't be null")
                            // These locals are filled inside the synchronized block and acted on
                            // only after the lock is released.
                            var newRecordingId = 0L
                            var error: IOException? = null
                            var errorCode = 0
                            var isPending: l0.i_2? = null
                            synchronized(recorder.g_2) {
                                // Every start attempt takes the next id, even one that later
                                // fails: with n at 4, the recording gets id 5 and n becomes 5.
                                newRecordingId = recorder.n + 1L
                                recorder.n = newRecordingId
                                when (recorder.i.ordinal) {
                                    // Ordinals 0, 3, 6, 7 and 8 accept a new recording, while 1,
                                    // 2, 4 and 5 store the existing one in isPending. Any other
                                    // ordinal sets nothing.
                                    0, 3, 6, 7, 8 -> {
                                        if (recorder.i == b0_2.IDLING) {
                                            u5.f_2.g(
                                                "Expected recorder to be idle but a recording is either pending or in progress.",
                                                recorder.l == null && recorder.m == null
                                            )
                                        }
                                        // An IOException here is caught below and becomes error
                                        // code 5, so it does not escape the lock.
                                        try {
                                            val recording = l0.i_2(
                                                outputOptions,
                                                mainThreadExecutor,
                                                eventListener,
                                                newRecordingId,
                                            )
                                            recording.i(context)
                                            // The recording is stored before every path moves the
                                            // state to PENDING_RECORDING. From IDLING or ERROR, a
                                            // task is also queued on the recorder's executor, with
                                            // argument 0 or 1.
                                            recorder.m = recording
                                            val state2 = recorder.i
                                            if (state2 == b0_2.IDLING) {
                                                recorder.A(b0_2.PENDING_RECORDING)
                                                recorder.d.execute(l0.t(recorder, 0))
                                            } else if (state2 == b0_2.ERROR) {
                                                recorder.A(b0_2.PENDING_RECORDING)
                                                recorder.d.execute(l0.t(recorder, 1))
                                            } else {
                                                recorder.A(b0_2.PENDING_RECORDING)
                                            }
                                        } catch (e_: IOException) {
                                            error = e_
                                            errorCode = 5
                                        }
                                    }
                                    1, 2 -> isPending = recorder.m!!
                                    4, 5 -> isPending = recorder.l
                                }
                            }
                            // A stored pending or active recording rejects the click with
                            // IllegalStateException.
                            if (isPending != null) {
                                throw IllegalStateException(
                                    "A recording is already in progress. Previous recordings must be stopped before a new recording can be started.",
                                )
                            }
                            // On error, the failure is logged and passed to the recorder through a
                            // fresh recording with the same id and options. previewUseCase still
                            // gets the f0 result, with the last argument true; otherwise that
                            // argument is false.
                            previewUseCase = if (errorCode != 0) {
                                ha.r_2.D("Recorder", "Recording was started when the Recorder had encountered error $error")
                                recorder.c(
                                    l0.i_2(outputOptions, mainThreadExecutor, eventListener, newRecordingId),
                                    errorCode,
                                    error
                                )
                                f0(recorder, newRecordingId, outputOptions, true)
                            } else f0(recorder, newRecordingId, outputOptions, false)
                        }
                    }
                    else -> cameraController?.K(
                        t00.i_2(
                            File("${MediaCache.directory()}${File.separator}picture${System.currentTimeMillis()}.jpg"),
                            c7.d_2(11, false).apply {
                                // b is set only when flash mode is 0; the picture is saved as
                                // picture<millis>.jpg in the same cache directory.
                                b = flashMode.get() == 0
                            },
                            2
                        ),
                        l5.h.getMainExecutor(com.google.firebase.b_2.D()),
                        recordingCallback,
                    )
                }
            }
        }
    }
}
