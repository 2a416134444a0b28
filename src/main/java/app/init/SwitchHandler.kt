/*
 * Lets one class stand in for several callback interfaces, with the constructor code `what`
 * choosing the behaviour of each method. The behaviours are media extractor lists, Firebase
 * component registration, one-time startup work when a feature is switched on, and conversions of
 * selections, player tracks, JSON nodes and value holders. Each method branches on `what` on its
 * own, and any code a method does not list falls to its else branch. Track conversions create
 * extra handlers with code 28, which reach the ValueHolder branch of `transform`. The companion
 * function decodes image bytes and rotates them upright, independent of `what`.
 */
package app.init

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Log
import callbacks.Sink
import collect.ArraySeq
import collect.ImmutableSeq
import collect.SeqIterator
import collect.Sequences
import com.facebook.FacebookSdk
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import common.ParserFactory
import common.RequestFactory
import compare.ReportComparator
import components.ComponentCreator
import components.ComponentLookup
import containers.ContainerExtractor
import crash.CrashCatcher
import errors.ErrorReport
import events.CrashReports
import events.Event
import events.EventMapper
import events.MappedEvent
import events.SourceEvent
import exif.ExifMetadata
import extractorapi.ExtractorFactory
import extractorapi.MediaExtractor
import features.Feature
import features.FeatureCallback
import features.FeatureGate
import features.Preconditions
import features.SdkUtility
import filters.NameFilter
import functions.Mapper
import graph.BatchRequestTask
import graph.GraphCall
import graph.RequestBatch
import app.ui.util.UiHelpers
import imaging.ImageDecodeException
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import json.JsonNode
import jsonformat.JsonFormat
import jsonserializers.NodeSerializer
import loaders.ReportLoader
import monitor.MonitorScheduler
import monitor.MonitorState
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import player.PlayerImpl
import reporting.ReportCallback
import resources.StringResources
import selection.SelectionEntry
import shield.ShieldConfig
import subtitles.SubtitleParsers
import timing.TimestampShifter
import timing.TimingCallback
import tracking.TrackingState
import tracks.TrackEvent
import tracks.TrackInfo
import tracks.TrackSource
import util.CollectionUtils
import values.ValueHolder

/**
 * Shared implementation of several callbacks; the behaviour of each one is selected by [what].
 */
class SwitchHandler(val what: Int) : ExtractorFactory, FeatureCallback, ComponentCreator, Mapper,
    Sink, EventMapper, TimingCallback {

    companion object {
        /**
         * Decodes the image and rotates it upright according to its EXIF orientation.
         */
        @JvmStatic
        @Throws(ImageDecodeException::class)
        fun decodeOrientedBitmap(length: Int, bytes: ByteArray): Bitmap {
            // Only the first `length` bytes are decoded. A null result means the data could not be
            // decoded, and it is turned into an exception that reports both the array size and the
            // requested length.
            var bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, length)
            if (bitmap == null) {
                throw ImageDecodeException(
                    "Could not decode image data with BitmapFactory. "
                            + "(data.length = " + bytes.size + ", input length = " + length
                            + ')'
                )
            }
            val metadata: ExifMetadata
            try {
                // EXIF is read from a second stream over the same first `length` bytes, and `use`
                // closes that stream. An IOException is wrapped so callers only have to handle
                // ImageDecodeException.
                metadata = ByteArrayInputStream(bytes, 0, length).use { stream ->
                    ExifMetadata(stream)
                }
            } catch (e: IOException) {
                throw ImageDecodeException(e)
            }
            val orientation: Int = metadata.readInt(1, "Orientation")

            // Standard EXIF orientations map to a clockwise angle: 3 and 4 give 180, 6 and 7 give
            // 90, and 5 and 8 give 270. Values 1, 2 and any unknown value give 0. Mirrored
            // variants get a rotation only, with no flip.
            val degrees: Int = when (orientation) {
                1 -> 0
                2 -> 0
                3 -> 180
                4 -> 180
                5 -> 270
                6 -> 90
                7 -> 90
                8 -> 270
                else -> 0
            }

            // At 0 degrees the decoded bitmap is returned as is. For example, orientation 6 on a
            // 4000x3000 image rotates it 90 degrees into a 3000x4000 bitmap.
            if (degrees != 0) {
                val transform = Matrix()
                transform.postRotate(degrees.toFloat())
                // Filtering is off. A rotation by a multiple of 90 degrees moves whole pixels, so
                // no interpolation is needed.
                val rotated = Bitmap.createBitmap(
                    bitmap!!,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    transform,
                    false
                )
                bitmap = rotated
            }

            return bitmap
        }
    }

    /**
     * Every call returns a new one-element array. Codes 0 to 3 and 4 pick specific container
     * formats, and any other code, including ones meant for other interfaces, gets
     * ContainerExtractor.
     */
    override fun createProviders(): Array<MediaExtractor> {
        return when (what) {
            0 -> arrayOf(Ac3FormatExtractor())
            1 -> arrayOf(Ac4FormatExtractor())
            2 -> arrayOf(AdtsFormatExtractor())
            3 -> arrayOf(PsFormatExtractor())
            4 -> {
                // The transport-stream extractor is built from the default subtitle parser
                // factory, a shifter created with 0L, and a reader factory over an empty sequence.
                // Because new objects are made on each call, no extractor shares them.
                val parserFactory: ParserFactory = SubtitleParsers.DEFAULT_FACTORY
                val timestampShifter = TimestampShifter(0L)
                val emptyIterator: SeqIterator = ImmutableSeq.EMPTY_ITERATOR
                val emptyList: ArraySeq = ArraySeq.EMPTY
                val readerFactory = com.google.android.flexbox.c_2(0, emptyList)
                arrayOf(TsFormatExtractor(1, 1, parserFactory, timestampShifter, readerFactory))
            }
            else -> arrayOf(ContainerExtractor())
        }
    }

    /**
     * Code 7 registers transport and code 24 registers the database. Every other code registers
     * installations.
     */
    override fun registerComponents(components: ComponentLookup): Any {
        return when (what) {
            7 -> TransportRegistrar.a(components)
            24 -> DatabaseRegistrar.a(components)
            else -> FirebaseInstallationsRegistrar.a(components)
        }
    }

    /**
     * Codes 20, 21 and the else branch do nothing when `enabled` is false. Only code 5 reacts to
     * both values.
     */
    override fun setEnabled(enabled: Boolean) {
        when (what) {
            5 -> if (enabled) {
                // Code 5 copies the flag into the shared TrackingState.enabled, so the last call
                // wins.
                TrackingState.enabled.set(true)
            } else {
                TrackingState.enabled.set(false)
            }
            20 -> {
                if (enabled) {
                    // The check and the install happen under one lock, so concurrent enables
                    // cannot install two catchers. A second enable only logs a warning.
                    synchronized(CrashCatcher.LOCK) {
                        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                            // Previously stored crash reports are sent first, and only when
                            // automatic event logging is on.
                            CrashReports.sendStored()
                        }

                        if (CrashCatcher.instance != null) {
                            Log.w("sn.a", "Already enabled!")
                        } else {
                            // The handler that was default before is passed into the new catcher,
                            // which then becomes the process-wide default.
                            val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                            CrashCatcher.instance = CrashCatcher(currentHandler)
                            Thread.setDefaultUncaughtExceptionHandler(CrashCatcher.instance)
                        }
                    }

                    if (FeatureGate.isEnabled(Feature.CrashShield)) {
                        StringResources.crashShieldEnabled = true
                        // Uploading needs both automatic event logging and unrestricted
                        // processing. Otherwise no files are read.
                        if (FacebookSdk.getAutoLogAppEventsEnabled() && !SdkUtility.isProcessingRestricted()) {
                            val shieldDir = UiHelpers.getInstrumentDirectory()
                            val shieldFiles: Array<File> = if (shieldDir == null) {
                                arrayOf()
                            } else {
                                // listFiles returns null when the path is not a readable
                                // directory, and that null becomes an empty array, so the loop
                                // below simply does not run.
                                shieldDir.listFiles(NameFilter(8)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphCall>()
                            for (shieldFile in shieldFiles) {
                                val data = ReportLoader.load(shieldFile)
                                // Invalid reports are skipped, and so is any report that fails
                                // JSON serialization. One bad file does not stop the rest.
                                if (data.isValid()) {
                                    val payload = JSONObject()
                                    try {
                                        payload.put("crash_shield", data.toString())
                                        val tag: String = GraphCall.TAG
                                        // The Graph path is the application id followed by
                                        // "/instruments"; for example, id 123 gives
                                        // "123/instruments". Each valid file becomes one POST
                                        // request.
                                        val path = String.format("%s/instruments", FacebookSdk.getApplicationId())
                                        requests.add(RequestFactory.newPostRequest(null, path, payload, ReportCallback(data, 0)))
                                    } catch (e: JSONException) {
                                        // a report that cannot be serialized is skipped
                                    }
                                }
                            }
                            // A batch is built only when at least one request exists, so the
                            // non-empty precondition always holds here.
                            if (!requests.isEmpty()) {
                                val batch = RequestBatch(requests)
                                val tag: String = GraphCall.TAG
                                Preconditions.requireNonEmpty(batch)
                                BatchRequestTask(batch).executeOnExecutor(FacebookSdk.getExecutor())
                            }
                        }
                        val shieldState = ShieldConfig.state
                    }

                    FeatureGate.isEnabled(Feature.ThreadCheck)
                }
            }
            21 -> {
                if (enabled) {
                    if (FacebookSdk.getAutoLogAppEventsEnabled() && !SdkUtility.isProcessingRestricted()) {
                        val reportDir = UiHelpers.getInstrumentDirectory()
                        val files: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            // Here a null from listFiles is replaced with an empty array,
                            // like the crash shield branch.
                            reportDir.listFiles(NameFilter(9)) ?: arrayOf()
                        }
                        val reports = ArrayList<ErrorReport>()
                        // Each matching file becomes an ErrorReport keyed by its file name. A
                        // cached JSON without "error_message" leaves the message null, and that
                        // report is dropped by the check below.
                        for (report in files) {
                            val reportFile = ErrorReport()
                            reportFile.name = report.name
                            val reportJson =
                                UiHelpers.readCachedJson(reportFile.name)
                            if (reportJson != null) {
                                reportFile.timestamp = reportJson.optLong("timestamp", 0L)
                                reportFile.errorMessage = reportJson.optString("error_message", null)
                            }

                            if (reportFile.errorMessage != null && reportFile.timestamp != null) {
                                reports.add(reportFile)
                            }
                        }
                        // Reports are ordered with comparator 17 before the cap is applied, so
                        // that order decides which reports are kept.
                        CollectionUtils.sortWith(reports, ReportComparator(17))
                        val reportArray = JSONArray()
                        for (report in reports) {
                            // At most 1000 reports are put in the array. For example, with 1500
                            // sorted reports, entries 1001 to 1500 are not sent.
                            if (reportArray.length() >= 1000) {
                                break
                            }

                            reportArray.put(report)
                        }

                        UiHelpers.sendReports(
                            "error_reports",
                            reportArray,
                            ReportCallback(reports, 1)
                        )
                    }
                }
            }
            else -> {
                // This branch covers every code other than 5, 20 and 21.
                if (enabled) {
                    val initialized: AtomicBoolean = MonitorState.started
                    synchronized(MonitorState::class.java) {
                        // getAndSet makes the start happen once. The first enable flips false to
                        // true and schedules the task, and later enables see true and return.
                        if (!MonitorState.started.getAndSet(true)) {
                            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                                MonitorState.flushReports()
                            }

                            MonitorScheduler.task.also {
                                // The task starts with no delay and then runs every 500
                                // milliseconds, about twice a second, on the shared scheduler.
                                MonitorScheduler.executor.scheduleAtFixedRate(it, 0, 500, TimeUnit.MILLISECONDS)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch casts `input` to the type it expects, so input of any other type throws
     * ClassCastException.
     */
    override fun transform(input: Any?): Any? {
        return when (what) {
            8 -> {
                // The entry's items are copied into an immutable sequence, so later changes to the
                // entry do not show in the result.
                ImmutableSeq.copyOf((input as SelectionEntry).items)
            }
            14 -> {
                val player = input as PlayerImpl
                // The player's thread check runs before its tracks are read.
                player.verifyApplicationThread()
                val tracks: TrackInfo = player.tracks
                // Each track group is mapped by a code-28 handler, which takes the ValueHolder
                // branch. fromIterable collects the results into an immutable sequence.
                ImmutableSeq.fromIterable(
                    Sequences.transform(
                        tracks.groups,
                        SwitchHandler(28)
                    )
                )
            }
            18 -> {
                val node = input as JsonNode
                NodeSerializer.INSTANCE.javaClass
                // The node is encoded to JSON text and then to UTF-8 bytes, so a character such as
                // "é" takes two bytes.
                JsonFormat.DEFAULT.encode(node).toByteArray(Charset.forName("UTF-8"))
            }
            26 -> {
                // This path matches code 14 but reads tracks from a TrackSource, without the
                // player thread check.
                val tracks: TrackInfo = (input as TrackSource).currentTracks()
                ImmutableSeq.fromIterable(
                    Sequences.transform(
                        tracks.groups,
                        SwitchHandler(28)
                    )
                )
            }
            else -> {
                (input as ValueHolder).value
            }
        }
    }

    /**
     * A SourceEvent is replaced by a MappedEvent carrying its value. Every other event is returned
     * as the same instance.
     */
    override fun normalizeEvent(event: Event): Event {
        val maskableState = MaskableFrameLayout.r
        var e = event
        if (e is SourceEvent) {
            e = MappedEvent(e.value)
        }

        return e
    }

    /**
     * Only TrackEvent input is accepted. Null, or any other type, throws at the cast before the
     * payload is read.
     */
    override fun consume(event: Any?) {
        (event as TrackEvent).payload.javaClass
    }
}
