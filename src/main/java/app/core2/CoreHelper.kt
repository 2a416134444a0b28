/*
 * CoreHelper packs many roles into one class: each constructor picks a role, stores a tag in type
 * and fills the untyped owner, data and extra slots, and each method casts those slots to what its
 * role expects. The roles include a MediaCodec adapter, a timed text cue index, an integrated
 * key-point curve, pointer hit-path tracking, a recorder frame sink, surface output fan-out for a
 * camera processor, emoji matching, QR segment sizing, an array pool with a stream cache, a module
 * and scope registry, and network monitoring. A method only works on an instance built by its
 * matching constructor; on any other instance its casts fail or it misreads fields. The registry
 * role nests two instances: the type 23 instance holds the logger and scope store, and its data
 * slot holds a type 7 instance with the definition map and eager factories.
 */
package app.core2

import android.animation.ValueAnimator
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.util.Size
import android.view.Choreographer
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import app.analytics2.Analytics
import buffers.CapacityList
import callbacks.MarkingCallback
import camera.CameraHandle
import camera.DeferredSurface
import camera.SurfaceCloser
import camlog.CamLog
import checks.Checks
import codec.CodecAdapter
import codec.FrameCallback
import collect.LongKeyMap
import collect.MapGroups
import collect.NodeList
import collect.PointerMap
import compare.CueComparator
import core.CameraExecutors
import coroutines.PendingContinuation
import cues.TextCue
import decoding.CryptoData
import emoji.EmojiCallback
import emoji.EmojiGlyph
import emoji.EmojiMarkSpan
import emoji.EmojiMatcher
import emoji.EmojiNode
import emoji.GlyphCheck
import encoder.EncodeError
import encoder.EncodeListener
import encoder.EncodedFrame
import encoders.FallbackEncoder
import encoding.EncodingFailure
import encoding.TypedEncoder
import encoding.ValueEncoder
import errors.DefinitionException
import factories.BeanFactory
import factories.EagerFactory
import frames.FrameHandler
import futureadapt.FutureCompleter
import futureadapt.FutureResolver
import futures.FutureUtils
import futures.ResultCallback
import headers.HeaderParser
import hittest.HitNode
import hittest.HitNodeParent
import holders.EntryHolder
import input.PointerInput
import layout.NodeCoordinates
import levels.LogLevel
import listeners.OutputConsumer
import lists.CollectionUtils
import lists.ListUtils
import loading.ModuleFlattener
import logging.ConsoleLogger
import logs.AppLog
import maps.GroupedMap
import media.AtomLog
import media.AtomUtil
import misc.EnumInts
import misc.OutputConfigInfo
import modules.BeanModule
import netmon.NetworkMonitor
import netmon.NetworkWatcher
import app.common.CallbackAdapter
import nodes.InputNode
import paint.PaintGlyphs
import paint.PaintInfo
import pools.SizedArrayPool
import precond.Require
import priority.EventPriority
import protoenc.ProtoEncoderContext
import qrcode.QrErrorLevel
import qrcode.QrMode
import qrcode.QrVersion
import qrencode.EncodeEdge
import qrencode.QrEncoder
import qrencode.ResultSegment
import qrmin.EncodeContext
import qualifiers.ScopeQualifier
import readers.ImageSource
import readers.PooledBufferedStream
import recorder.EncoderTask
import recorder.RecordingRecord
import recorder.VideoRecorder
import registry.ScopeStore
import render.FrameListener
import scheduling.ScheduledTask
import scopes.ScopeHolder
import app.share.ShareType
import app.share.ShareTypeInvite
import app.share.ShareTypeInviteAlt
import strings.StringBuilders
import subtitles.TimedCues
import support.InstanceContext
import surfaces.InputSpec
import surfaces.NoOpTask
import surfaces.OutputCallback
import surfaces.OutputConfig
import surfaces.OutputMap
import surfaces.ProcessorTask
import surfaces.RequestTask
import surfaces.SurfaceLink
import surfaces.SurfaceOutputFactory
import surfaces.SurfaceProcessor
import tasks.ProvideTask
import threads.ThreadChecks
import transforms.TextBuilders
import transforms.TransformMath
import transport.TransportKey
import video.PendingHolder
import viewhelp.ViewSupport
import viewhelp.ViewSupportV34
import viewhelp.ViewTarget
import webvtt.TimedCue

/**
 * Interface methods are not guarded by type, so the codec methods assume owner holds a MediaCodec
 * and the network methods assume a ConnectivityManager.
 */
class CoreHelper : FutureResolver, NetworkMonitor, TimedCues, EncodeListener, CodecAdapter, ImageSource,
  ResultCallback<Void?> {
  /**
   * Role tag set by every constructor; toString switches on 8, 17 and 27 and release on 11, while
   * other values are only recorded.
   */
  @JvmField var type = 0
  /**
   * owner, data and extra are typeless slots whose contents depend on the constructor; the two
   * three-argument constructors assign them in different orders.
   */
  @JvmField var owner: Any? = null
  @JvmField var data: Any? = null
  @JvmField var extra: Any? = null

  /**
   * Only records type and leaves all three slots null, so callers must fill them before use, for
   * example data with times, owner with values and extra with the per-point offsets read by
   * interpolateValue.
   */
  constructor(marker: Char, type: Int) : super() {
    this.type = type
  }

  /**
   * Inserts a time/value pair, keeps the times in data sorted and grows both arrays by one; i is
   * the new length. Example: times [0.0, 0.5, 1.0] and t = 0.25: binarySearch returns -2, so the
   * insertion point is 1, the two-entry tail shifts right, and the times become [0.0, 0.25, 0.5,
   * 1.0]. An equal existing time returns its own index, so the new pair goes in front of it and
   * both entries remain.
   */
  fun insertKeyPoint(t: Double, value: Float) {
    val i = (this.owner as FloatArray).size + 1
    val index = Arrays.binarySearch(this.data as DoubleArray, t)
    val prepositionIndex = if (index < 0) {
      // not found: convert to the insertion point
      -index - 1
    } else {
      index
    }

    // Expand the times and values arrays
    this.data = Arrays.copyOf((this.data as DoubleArray), i)
    // Both arrays must have the same length before the call, because i comes from the values array
    // alone and is also applied to the times array.
    this.owner = Arrays.copyOf((this.owner as FloatArray), i)
    // extra is replaced by a new zero-filled array of the new length; earlier offsets are not
    // carried over.
    this.extra = DoubleArray(i)

    // 2. Move the old values by one position - from the preposition index up to the last element of old durations
    val times = this.data as DoubleArray
    // The times and values arrays are both shifted, so values after the insertion point stay
    // paired with their times.
    System.arraycopy(
      times,
      prepositionIndex,
      times,
      prepositionIndex + 1,
      i - prepositionIndex - 1
    )
    val values = this.owner as FloatArray
    System.arraycopy(values, prepositionIndex, values, prepositionIndex + 1, i - prepositionIndex - 1)

    // 3. Insert the new value in the array
    (this.data as DoubleArray)[prepositionIndex] = t
    (this.owner as FloatArray)[prepositionIndex] = value
  }

  /**
   * Formatting depends on type: 8 joins the QR result segments with commas, 17 prints the
   * deep-link fields that are non-null, and 27 prints the time and value arrays; any other type
   * falls back to Any.toString.
   */
  override fun toString(): String {
    when (type) {
      8 -> {
        val builder = StringBuilder()
        // previous only decides whether a separator goes before the current segment, so three
        // segments print as a,b,c with no trailing comma.
        var previous: ResultSegment? = null
        for (segment in this.owner as ArrayList<ResultSegment>) {
          if (previous != null) {
            builder.append(",")
          }
          builder.append(segment.toString())
          previous = segment
        }
        return builder.toString()
      }
      17 -> {
        // Null fields are left out entirely, so an Intent that has only the action VIEW prints
        // NavDeepLinkRequest{ action=VIEW }.
        val builder = StringBuilder("NavDeepLinkRequest{")
        val uri = this.owner as Uri?
        if (uri != null) {
          builder.append(" uri=")
          builder.append(uri.toString())
        }
        val action = this.data as String?
        if (action != null) {
          builder.append(" action=")
          builder.append(action)
        }
        val mimeType = this.extra as String?
        if (mimeType != null) {
          builder.append(" mimetype=")
          builder.append(mimeType)
        }
        return builder.append(" }").toString()
      }
      27 -> return "pos =" + Arrays.toString(this.data as DoubleArray) + " period=" + Arrays.toString(this.owner as FloatArray)
      else -> return super.toString()
    }
  }

  /**
   * Records the hit path for one pointer by walking nodes in order, each node becoming a child of
   * the previous one. While existing children match, they are reused and marked isIn; from the
   * first unmatched node on, every remaining node becomes a new HitNode chained under the last
   * one. Each touched node receives pointerId and is appended to that pointer's list in the extra
   * map. With prune set, every listed pointer's nodes are then checked against all root children.
   */
  fun addSamples(pointerId: Long, nodes: List<*>, prune: Boolean) {
    val root = this.data as HitNodeParent
    val pointerNodes = this.extra as LongKeyMap
    // empty the map before the hit path is rebuilt
    pointerNodes.size = 0
    val metadata = pointerNodes.metadata
    if (metadata !== MapGroups.emptyGroup) {
      com.bumptech.glide.d_2.D(metadata)
      val groups = pointerNodes.metadata
      val capacity = pointerNodes.capacity
      // Besides the call on metadata, the byte at slot index capacity is forced to 0xFF. Example:
      // capacity 10 gives word index 1 and a shift of (10 and 7) * 8 = 16, so only bits 16 to 23
      // of groups[1] change.
      val index = capacity shr 3
      val word = groups[index]
      val sentinel = 255L shl ((capacity and 7) shl 3)
      groups[index] = (word and sentinel.inv()) or sentinel
    }
    val values = pointerNodes.values
    com.bumptech.glide.d_2.B(0, pointerNodes.capacity, null, values)
    // values are cleared over the full capacity and growthLimit is recomputed from capacity minus
    // the now-zero size, so the map can be refilled below.
    pointerNodes.growthLimit = MapGroups.growthLimitFor(pointerNodes.capacity) - pointerNodes.size
    val size = nodes.size
    var parent: HitNodeParent = root
    // merging stays true only while each node is found among the current parent's children. Once
    // one is missing it stays false for the rest of the loop, because later nodes cannot already
    // exist under a node that was just created.
    var merging = true
    for (i1 in 0 until size) {
      val modifierNode = nodes[i1] as InputNode
      if (merging) {
        val children = parent.children
        val count = children.size
        var node: HitNode? = null
        if (count > 0) {
          val content = children.content
          var i2 = 0
          do {
            val child = content[i2] as HitNode
            // Matching compares modifierNode with ==, so equals decides reuse, and the first
            // matching child wins.
            if (child.modifierNode == modifierNode) {
              node = child
              break
            }
            i2++
          } while (i2 < count)
        }
        if (node != null) {
          node.isIn = true
          node.pointerIds.add(pointerId)
          // The list for pointerId is created on first use; both the reuse branch and the create
          // branch append to it in path order.
          var list = pointerNodes.get(pointerId)
          if (list == null) {
            list = NodeList()
            pointerNodes.set(pointerId, list)
          }
          (list as NodeList).add(node)
          parent = node
          continue
        }
        merging = false
      }
      val created = HitNode(modifierNode)
      created.pointerIds.add(pointerId)
      var list = pointerNodes.get(pointerId)
      if (list == null) {
        list = NodeList()
        pointerNodes.set(pointerId, list)
      }
      (list as NodeList).add(created)
      parent.children.add(created)
      parent = created
    }
    if (prune) {
      val keys = pointerNodes.keys
      val lists = pointerNodes.values
      val groups = pointerNodes.metadata
      val last = groups.size - 2
      if (last >= 0) {
        var g = 0
        while (true) {
          var word = groups[g]
          // skip groups without any full slot
          if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
            // slots is 8 for every group before the last and 7 for the last one: when g equals
            // last, (0).inv() ushr 31 is 1.
            val slots = 8 - ((g - last).inv() ushr 31)
            for (k in 0 until slots) {
              // A byte below 128 has its high bit clear and marks a full slot. word shifts right
              // by 8 bits after each slot to bring the next byte down. The slot index is g * 8 +
              // k, so group 2, slot 3 is entry 19.
              if ((word and 0xffL) < 128L) {
                val slot = (g shl 3) + k
                val key = keys[slot]
                val list = lists[slot] as NodeList
                val children = root.children
                val count = children.size
                if (count > 0) {
                  val content = children.content
                  var m = 0
                  do {
                    (content[m] as HitNode).removeInvalidPointerIds(key, list)
                    m++
                  } while (m < count)
                }
              }
              word = word shr 8
            }
            // Fewer than 8 slots means the last group was just processed, so the scan ends.
            if (slots != 8) {
              return
            }
          }
          // Groups with no full slot jump straight here, and the scan still stops after the last
          // group.
          if (g == last) {
            return
          }
          g++
        }
      }
    }
  }

  /**
   * Handles an encoded video frame for the recording held in data. Until the muxer exists, only
   * keyframes are kept: at most one keyframe is cached, each newer keyframe replaces it, and
   * non-keyframes are closed. Once a muxer exists, frames go straight to writeVideoData. Every
   * path closes the frame except the one that stores it as cachedKeyframe, which then owns it.
   */
  override fun writeVideoFrame(frame: EncodedFrame) {
    val recorder = this.extra as VideoRecorder
    val muxer = recorder.muxer
    val record = this.data as RecordingRecord
    if (muxer == null) {
      if (!recorder.stopping) {
        val closeable = recorder.cachedKeyframe
        val replaced: Boolean
        // Any previously cached keyframe is closed first, so a newer frame of either kind discards
        // it; replaced only chooses the log message.
        if (closeable != null) {
          closeable.close()
          recorder.cachedKeyframe = null
          replaced = true
        } else {
          replaced = false
        }
        if (frame.isKeyFrame()) {
          recorder.cachedKeyframe = frame
          // With audio enabled and its first sample still pending, the keyframe waits in the
          // cache; otherwise the muxer starts at once with this record.
          if (recorder.isAudioEnabled() && recorder.audioState.isPending()) {
            if (replaced) {
              CamLog.debug("Recorder", "Replaced cached video keyframe with newer keyframe.")
            } else {
              CamLog.debug("Recorder",
                "Cached video keyframe while we wait for first audio sample before starting muxer.")
            }
          } else {
            CamLog.debug("Recorder", "Received video keyframe. Starting muxer...")
            recorder.startMuxer(record)
          }
        } else {
          if (replaced) {
            CamLog.debug("Recorder",
              "Dropped cached keyframe since we have new video data and have not yet received audio data.")
          }
          CamLog.debug("Recorder",
            "Dropped video data since muxer has not yet started and data is not a keyframe.")
          // The non-keyframe path also queues EncoderTask(encoder, 4) on the encoder's own
          // executor before the frame is closed.
          val encoder = recorder.videoEncoder
          encoder.executor.execute(EncoderTask(encoder, 4))
          frame.close()
        }
      } else {
        CamLog.debug("Recorder", "Drop video data since recording is stopping.")
        frame.close()
      }
    } else {
      // If the write throws, the frame is still closed, any close failure is attached as
      // suppressed, and the original error is rethrown; on success the frame is closed after the
      // write.
      try {
        recorder.writeVideoData(frame, record)
      } catch (e1: Throwable) {
        try {
          frame.close()
        } catch (e2: Throwable) {
          e1.addSuppressed(e2)
        }
        throw e1
      }
      frame.close()
    }
  }

  /**
   * Returns the cues active at targetTime. data holds the start and end times of cue i at 2i and
   * 2i+1, and a cue counts when start <= targetTime < end: a cue from 1000 to 2000 matches 1000
   * and 1999 but not 2000. Cues whose line equals -Float.MAX_VALUE are sorted with
   * CueComparator(6) and rebuilt after the positioned ones.
   */
  override fun getCuesAt(targetTime: Long): List<TextCue> {
    val cues: MutableList<TextCue> = ArrayList()
    val unpositionedCues: MutableList<TimedCue> = ArrayList()
    var i = 0
    var i1 = 0
    while (true) {
      val cueList = this.owner as List<*>
      if (i1 >= cueList.size) {
        break
      }
      var i2 = i1 * 2
      val times = this.data as LongArray
      if (times[i2] <= targetTime) {
        i2++
        if (targetTime < times[i2]) {
          val timedCue = cueList[i1] as TimedCue
          val cue = timedCue.cue
          // -3.4028235E38f is -Float.MAX_VALUE; only cues with exactly this line value are
          // collected for renumbering.
          if (cue.line == -3.4028235E38f) {
            unpositionedCues.add(timedCue)
          } else {
            cues.add(cue)
          }
        }
      }
      i1++
    }
    Collections.sort(unpositionedCues, CueComparator(6))
    // cues without a line get consecutive line numbers
    while (i < unpositionedCues.size) {
      val builder = unpositionedCues[i].cue.buildUpon()
      // Index 0 gets line -1, index 1 gets -2 and so on, each with lineType 1, so three such cues
      // end up on lines -1, -2 and -3 in sorted order.
      builder.line = (-1 - i).toFloat()
      builder.lineType = 1
      cues.add(builder.build())
      i++
    }
    return cues
  }

  /**
   * Integrates the piecewise linear curve whose knots are the times in data and the values in
   * owner, and adds the offset extra[i2] stored for the segment's left knot. t is first clamped to
   * [0, 1]. An exact hit on index 0 returns 0.0, and an exact hit on any later index returns 1.0.
   */
  fun interpolateValue(t: Double): Double {
    var time = t
    var result = 0.0
    if (time < 0.0) {
      time = 0.0
    } else if (time > 1.0) {
      time = 1.0
    }
    val index = Arrays.binarySearch(this.data as DoubleArray, time)
    if (index > 0) {
      result = 1.0
    } else if (index != 0) {
      val i = -index
      val i1 = i - 1
      val periods = this.owner as FloatArray
      val f1 = periods[i1]
      val i2 = i - 2
      val f2 = periods[i2]
      val positions = this.data as DoubleArray
      val d3 = positions[i1]
      val d4 = positions[i2]
      // For t between knots d4 and d3, the added term is the area under the line from d4 to t.
      // Example: knots 0.0 and 1.0 with values 2 and 4, offset 0, t = 0.5: binarySearch gives -2,
      // the slope is 2, and the result is 0.25 + 1.0 = 1.25, the integral of 2 + 2x over [0, 0.5].
      val slope = (f1 - f2) / (d3 - d4)
      result = (time * time - d4 * d4) * slope / 2.0 + ((time - d4) * (f2 - slope * d4) + (this.extra as DoubleArray)[i2])
    }
    return result
  }

  /**
   * The codec methods forward to the MediaCodec in owner and only work on instances built with the
   * MediaCodec constructor.
   */
  override fun setScalingMode(mode: Int) {
    (this.owner as MediaCodec).setVideoScalingMode(mode)
  }

  /**
   * owner is null below API 33, and then detaching does nothing.
   */
  fun onDetachedView() {
    val support = this.owner as ViewSupport?
    if (support != null) {
      support.detach(this.extra as View)
    }
  }

  override fun setOutputSurface2(surface: Surface) {
    (this.owner as MediaCodec).setOutputSurface(surface)
  }

  override fun getSampleCount(): Int {
    return (this.extra as LongArray).size
  }

  /**
   * From SDK 21 on, each buffer is fetched from the codec by index; on older releases it comes
   * from the array captured in data when the instance was built.
   */
  override fun getInputBufferAt(index: Int): ByteBuffer? {
    return if (AtomUtil.sdkInt >= 21) (this.owner as MediaCodec).getInputBuffer(index) else (this.data as Array<ByteBuffer>)[index]
  }

  /**
   * Decodes straight from the fileDescriptor reached through the wrapper in extra and passes
   * options through unchanged.
   */
  override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
    return BitmapFactory.decodeFileDescriptor(
      (this.extra as com.bumptech.glide.load.data.i_2).e().fileDescriptor, null, options
    )
  }

  /**
   * The buffer is always queued at offset 0, with the framework crypto info taken from buffer.
   */
  override fun queueSecureInputBuffer2(index: Int, buffer: CryptoData, timeUs: Long, flags: Int) {
    val info = buffer.frameworkInfo
    (this.owner as MediaCodec).queueSecureInputBuffer(index, 0, info, timeUs, flags)
  }

  /**
   * Opens the content URI and marks the stream so getCachedStream can rewind it, then records it
   * under uri.toString() in the data map and the owner key set. The mark limit is available() when
   * that is positive, otherwise 8388608 bytes (8 MiB); reading past the limit can make a later
   * reset fail. Errors are printed, and null is returned when the open itself failed.
   */
  fun openStream(resolver: ContentResolver, uri: Uri): MarkedInputStream? {
    var stream: MarkedInputStream? = null
    try {
      stream = MarkedInputStream(resolver.openInputStream(uri))
      val available = stream.available()
      stream.mark(if (available <= 0) 8388608 else available)
      (this.data as ConcurrentHashMap<String, MarkedInputStream>)[uri.toString()] = stream
      (this.owner as HashSet<String>).add(uri.toString())
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return stream
  }

  /**
   * The argument order differs from MediaCodec: timeUs comes first here and is passed on as the
   * presentation time, with offset 0.
   */
  override fun queueInputBuffer2(timeUs: Long, index: Int, size: Int, flags: Int) {
    (this.owner as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
  }

  /**
   * Drops the pending future and hands every deferred surface collected so far to the closer in
   * data. The list is then emptied so that a later call does not release the same surfaces twice.
   */
  override fun onFailure(error: Throwable) {
    (this.extra as PendingHolder).pending = null
    val surfaces = this.owner as ArrayList<DeferredSurface>
    if (!surfaces.isEmpty()) {
      for (surface in surfaces) {
        (this.data as SurfaceCloser).release(surface)
      }
      surfaces.clear()
    }
  }

  /**
   * Runs the eager factories collected by loadModules. It reaches the factories through the nested
   * registry in data and the logger and scope store through that registry's owner, then logs how
   * long creation took.
   */
  fun createEagerInstances() {
    val logger = this.extra as ConsoleLogger
    logger.debug("Create eager instances ...")
    val now = System.nanoTime()
    val registry = this.data as CoreHelper
    val eagerInstances = registry.extra as HashMap<*, *>
    val factories = (eagerInstances.values as Collection<EagerFactory>).toTypedArray()

    val instances = ListUtils.toList(*factories)

    // Clearing before creation means each eager factory runs once; a second call finds an empty
    // map.
    eagerInstances.clear()

    val koin = registry.owner as CoreHelper
    // Instances are created in the root scope with the registry's logger and a null third
    // argument.
    val context = InstanceContext(koin.extra as ConsoleLogger, (koin.owner as ScopeStore).rootScope, null)
    for (factory in instances as Iterable<EagerFactory>) {
      factory.create(context)
    }

    val duration = System.nanoTime() - now
    // Nanoseconds divided by 1E06 give milliseconds: 2,500,000 ns elapsed logs 2.5 ms.
    logger.debug("Created eager instances in ${duration / 1E06} ms")
  }

  /**
   * Asks each header parser in list order, each time over a fresh PooledBufferedStream on the
   * descriptor, and returns the first result other than -1. It returns -1 when every parser gives
   * -1 or the list is empty. After each attempt, whether it succeeded or threw, the stream is
   * released and e() is called on the wrapper; exceptions propagate.
   */
  @Throws(IOException::class)
  override fun getImageOrientation(): Int {
    val rewinder = this.extra as com.bumptech.glide.load.data.i_2
    val pool = this.owner as SizedArrayPool
    val parsers = this.data as ArrayList<*>
    val size = parsers.size
    var i = 0
    while (true) {
      var orientation = -1
      if (i >= size) {
        return orientation
      }
      val parser = parsers[i] as HeaderParser
      var stream: PooledBufferedStream? = null
      try {
        stream = PooledBufferedStream(FileInputStream(rewinder.e().fileDescriptor), pool)
        orientation = parser.getOrientation(stream, pool)
      } catch (e: Throwable) {
        stream?.release()
        rewinder.e()
        throw e
      }
      stream!!.release()
      rewinder.e()
      if (orientation != -1) {
        return orientation
      }
      i++
    }
  }

  /**
   * Caches the same way as openStream, keyed by the file path; the map entry is overwritten by the
   * newest stream for that path.
   */
  fun openFileStream(path: String): MarkedInputStream? {
    var stream: MarkedInputStream? = null
    try {
      stream = MarkedInputStream(FileInputStream(path))
      val available = stream.available()
      stream.mark(if (available <= 0) 8388608 else available)
      (this.data as ConcurrentHashMap<String, MarkedInputStream>)[path] = stream
      (this.owner as HashSet<String>).add(path)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return stream
  }

  /**
   * AtomUtil.searchCeil supplies the index; a result equal to or past the array length is mapped
   * to -1.
   */
  override fun findSampleIndex(timeUs: Long): Int {
    val timesUs = this.extra as LongArray
    val index = AtomUtil.searchCeil(timesUs, timeUs, false)
    return if (index < timesUs.size) index else -1
  }

  /**
   * Scans all networks and returns true as soon as one reports capability 12; with no networks the
   * result is false.
   */
  override fun hasInternetCapability(): Boolean {
    val conn = this.owner as ConnectivityManager
    val networks = conn.allNetworks
    var hasNetworkWiFi = false

    for (network in networks) {
      val networkCapabilities = conn.getNetworkCapabilities(network)
      if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
        hasNetworkWiFi = true
        break
      }
    }
    return hasNetworkWiFi
  }

  override fun releaseOutputAt(index: Int, renderTimeNs: Long) {
    (this.owner as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
  }

  companion object {
    @JvmField
    var instance: CoreHelper? = null

    /**
     * Builds the shared instance on first use with double-checked locking on the class object. It
     * uses the Byte constructor with type 0, so the instance holds the stream key set, the stream
     * map and the array pool used by openStream, getCachedStream and the byte array methods.
     */
    @JvmStatic
    fun getInstance(): CoreHelper {
      if (instance == null) {
        synchronized(CoreHelper::class.java) {
          if (instance == null) {
            instance = CoreHelper(0.toByte(), 0)
          }
        }
      }
      return instance!!
    }

    /**
     * Throws UnsupportedClassVersionError on API 29 and above, so the guarded code may run only on
     * older releases.
     */
    @JvmStatic
    fun ensureBelowApi29() {
      if (Build.VERSION.SDK_INT >= 29) {
        throw UnsupportedClassVersionError(
          "This function can only be used for API Level < 29."
        )
      }
    }

    /**
     * Recomputes connectivity when one network changes: the changed network takes its state from
     * isAvailable instead of a query, and the others are queried for capability 12. The adapter is
     * then updated under its own lock; if its listener reference has been cleared, it unregisters
     * instead of storing the result.
     */
    @JvmStatic
    fun updateNetworkState(helper: CoreHelper, changed: Network?, isAvailable: Boolean) {
      val conn = helper.owner as ConnectivityManager
      val networks = conn.allNetworks
      var connected = false

      for (network in networks) {
        val hasNetworkWiFi: Boolean
        if (network == changed) {
          hasNetworkWiFi = isAvailable
        } else {
          val networkCapabilities = (helper.owner as ConnectivityManager).getNetworkCapabilities(network)
          hasNetworkWiFi = networkCapabilities != null && networkCapabilities.hasCapability(12)
        }
        if (hasNetworkWiFi) {
          connected = true
          break
        }
      }

      val cb = helper.data as CallbackAdapter
      synchronized(cb) {
        if (cb.listenerRef.get() != null) {
          cb.connected = connected
        } else {
          cb.unregister()
        }
      }
    }

    /**
     * Deletes a whole emoji span with one key press, and acts only when no modifier key is held
     * and the selection is collapsed. A span is removed when a forward delete starts at its start,
     * a backward delete starts at its end, or the cursor sits strictly inside it. Example: span
     * 3..5, cursor at 5, backward: delete(3, 5) runs and true is returned. Only the first
     * qualifying span is removed.
     */
    @JvmStatic
    fun handleDeleteKey(editable: Editable, event: KeyEvent, forward: Boolean): Boolean {
      if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) {
        return false
      }
      val selectionStart = Selection.getSelectionStart(editable)
      val selectionEnd = Selection.getSelectionEnd(editable)
      if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
        val spans = editable.getSpans(selectionStart, selectionEnd, EmojiMarkSpan::class.java)
        if (spans != null && spans.size > 0) {
          for (span in spans) {
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            if (forward && spanStart == selectionStart || !forward && spanEnd == selectionStart
              || selectionStart > spanStart && selectionStart < spanEnd) {
              editable.delete(spanStart, spanEnd)
              return true
            }
          }
        }
      }
      return false
    }
  }

  /**
   * Returns sin(2π(v + phase)), where v is interpolateValue of the first argument, so that
   * argument acts as a time clamped to [0, 1]; v = 0.25 with phase 0 gives 1.0.
   */
  fun sinWave(amplitude: Double, phase: Double): Double {
    return Math.sin((interpolateValue(amplitude) + phase) * 6.283185307179586)
  }

  /**
   * The two low bits of result.flags cache the lookup: 0 means not checked yet, 1 no glyph, 2
   * glyph present, and the bit of value 4 is preserved when they are written. The check copies the
   * text between startIndex and endIndex into a reused StringBuilder and asks PaintGlyphs whether
   * the paint in extra can draw it. Only state 2 returns true.
   */
  fun isEmojiMatch(text: CharSequence, startIndex: Int, endIndex: Int, result: EmojiGlyph): Boolean {
    if ((result.flags and 3) == 0) {
      val check = this.extra as GlyphCheck
      val item = result.metadataItem()
      val offset = item.offset(8)
      if (offset != 0) {
        (item.buffer as ByteBuffer).getShort(offset + item.position)
      }
      val inputChars = GlyphCheck.builders
      // The builder is created on first use and emptied on each call, so no text carries over
      // between checks.
      if (inputChars.get() == null) {
        inputChars.set(StringBuilder())
      }
      val inputCharsString = inputChars.get() as StringBuilder
      inputCharsString.setLength(0)
      for (i in startIndex..<endIndex) {
        inputCharsString.append(text[i])
      }
      val paint = check.paint
      val candidate = inputCharsString.toString()
      PaintInfo.version
      val hasGlyph = PaintGlyphs.hasGlyph(paint, candidate)
      val exclusion = result.flags and 4
      result.flags = if (hasGlyph) exclusion or 2 else exclusion or 1
    }

    return (result.flags and 3) == 2
  }

  /**
   * Only clears the pending future; unlike onFailure, it leaves the deferred surfaces alone.
   */
  override fun onSuccess(result: Void?) {
    (this.extra as PendingHolder).pending = null
  }

  override fun cancelPending() {
    (this.owner as FutureCompleter).set(null)
  }

  /**
   * Registers a cancellation listener that runs on the direct executor and stores the completer in
   * the task so the task can complete it later. Returns a label built from the callable in data.
   */
  override fun scheduleFuture(completer: FutureCompleter): Any? {
    completer.addCancellationListener(androidx.appcompat.app.k0_2(this, 3), CameraExecutors.direct())
    (this.extra as ScheduledTask).completerRef.set(completer)
    return "HandlerScheduledFuture-" + (this.data as Callable<*>).toString()
  }

  /**
   * Connects one output SurfaceLink, the entry value, to its consumer, on the main thread and at
   * most once per link. It maps the surface's future through SurfaceOutputFactory with the entry
   * key's format, crop, rotation and mirroring and the input resolution. The camera is passed only
   * when the input has a transform, and the result goes to OutputCallback(this, 0) on the main
   * executor.
   */
  fun linkConsumer(input: SurfaceLink, entry: MutableMap.MutableEntry<*, *>) {
    val value = entry.value as SurfaceLink
    val resolution = input.streamSpec.resolution
    val format = (entry.key as OutputConfig).format
    val cropRect = (entry.key as OutputConfig).cropRect
    val rotation = (entry.key as OutputConfig).rotation
    val mirroring = (entry.key as OutputConfig).mirroring
    val camera = if (input.hasTransform) this.data as CameraHandle else null
    ThreadChecks.checkMainThread()
    value.checkNotClosed()
    // A second link attempt fails here; the flag is set before the async work starts, so a later
    // failure does not allow a retry.
    Checks.checkState("Consumer can only be linked once.", !value.consumerLinked)
    value.consumerLinked = true
    val surface = value.settableSurface
    FutureUtils.addCallback(
      FutureUtils.transformAsync(
        surface.surfaceFuture(),
        SurfaceOutputFactory(value, surface, format, resolution, cropRect, rotation, mirroring, camera),
        CameraExecutors.main()
      ),
      OutputCallback(this, 0),
      CameraExecutors.main()
    )
  }

  override fun registerListener(error: EncodeError) {
    (this.owner as FutureCompleter).setError(error)
  }

  /**
   * Sums the bit length of all segments for version: each segment gets 4 mode bits plus the count
   * bits of its mode, and its data bits depend on the mode ordinal. Ordinal 1 uses 10 bits per 3
   * characters plus 4 or 7 for a remainder of 1 or 2. Ordinal 2 uses 11 per 2 plus 6 for an odd
   * one. Ordinal 4 uses 8 per encoded byte, ordinal 5 adds 8, ordinal 6 uses 13 per character, and
   * other ordinals add nothing.
   */
  fun computeEncodedSize(version: QrVersion): Int {
    var encodedSize = 0
    for (segment in this.owner as ArrayList<ResultSegment>) {
      val mode = segment.mode
      val countBits = mode.countBits(version)
      var size = countBits + 4
      val ordinal = mode.ordinal
      var remainderBits = 4
      val length = segment.characterLength
      if (ordinal != 1) {
        var oddBits = 6
        if (ordinal != 2) {
          if (ordinal != 4) {
            if (ordinal != 5) {
              if (ordinal == 6) {
                size += length * 13
              }
            } else {
              size = countBits + 12
            }
          } else {
            size += segment.encodedByteCount() * 8
          }
        } else {
          // Example for ordinal 2 with 5 characters and 9 count bits: 2 * 11 + 13 = 35, and the
          // odd length adds 6, giving 41.
          val base = length / 2 * 11 + size
          if (length % 2 != 1) {
            oddBits = 0
          }
          size = base + oddBits
        }
      } else {
        // Example for ordinal 1 with 7 characters and 10 count bits: base = 2 * 10 + 14 = 34, and
        // remainder 1 keeps remainderBits at 4, giving 38 bits.
        val base = length / 3 * 10 + size
        val remainder = length % 3
        if (remainder != 1) {
          remainderBits = if (remainder == 2) 7 else 0
        }
        size = base + remainderBits
      }
      encodedSize += size
    }
    return encodedSize
  }

  /**
   * Uses the same parser loop as getImageOrientation, but stops at the first result other than
   * UNKNOWN and returns UNKNOWN when no parser gives one.
   */
  @Throws(IOException::class)
  override fun getImageType(): ImageType {
    val rewinder = this.extra as com.bumptech.glide.load.data.i_2
    val pool = this.owner as SizedArrayPool
    val parsers = this.data as ArrayList<*>
    val size = parsers.size
    var i = 0
    while (true) {
      var imageType: ImageType
      if (i >= size) {
        imageType = ImageType.UNKNOWN
        return imageType
      }
      val parser = parsers[i] as HeaderParser
      var stream: PooledBufferedStream? = null
      try {
        stream = PooledBufferedStream(FileInputStream(rewinder.e().fileDescriptor), pool)
        imageType = parser.getType(stream)
      } catch (e: Throwable) {
        stream?.release()
        rewinder.e()
        throw e
      }
      stream!!.release()
      rewinder.e()
      if (imageType != ImageType.UNKNOWN) {
        return imageType
      }
      i++
    }
  }

  override fun setListener(config: OutputConfigInfo) {
    (this.extra as VideoRecorder).videoOutputConfig = config
  }

  /**
   * Rejects null with a NullPointerException; buildBackend reads this value from owner.
   */
  fun setBackendName(backendName: String?) {
    this.owner = backendName ?: throw NullPointerException("Null backendName")
  }

  /**
   * Scans cs from start to end through the emoji trie rooted at the node taken from data, passes
   * each completed match to mp.handle and returns mp.getResult(). It stops at end, after
   * maxEmojiCount handled matches, or when mp.handle returns false. Each outer pass starts a match
   * at i. With isReplace false, matches whose text the paint already draws, as isEmojiMatch
   * reports, are skipped and not counted.
   */
  fun processEmoji(cs: CharSequence, start: Int, end: Int, maxEmojiCount: Int, isReplace: Boolean, mp: EmojiCallback): Any? {
    val matcher = EmojiMatcher((this.data as com.google.firebase.messaging.s_2).c as EmojiNode)
    var i = start
    var codePoint = Character.codePointAt(cs, i)
    var keepGoing = true
    var count = 0
    outer@ while (true) {
      val matchStart = i
      while (i < end && count < maxEmojiCount && keepGoing) {
        val children = matcher.current.children
        val node: EmojiNode? = if (children == null) null else children.get(codePoint) as EmojiNode?
        // 1 = no match, 2 = keep matching, 3 = emoji found
        val action: Int
        // Outside a match, a child node starts one with matchCount 1; without a child the matcher
        // stays reset.
        if (matcher.state != 2) {
          if (node == null) {
            matcher.reset()
            action = 1
          } else {
            matcher.state = 2
            matcher.current = node
            matcher.matchCount = 1
            action = 2
          }
        } else if (node != null) {
          matcher.current = node
          matcher.matchCount++
          action = 2
        } else if (codePoint == 65038) {
          // text variation selector
          matcher.reset()
          action = 1
        } else if (codePoint != 65039) {
          // A code point that does not continue the match ends it. The current node counts as an
          // emoji only if it has a glyph, and a single-code-point match also needs hasEmojiStyle;
          // otherwise the matcher resets and reports no match.
          val current = matcher.current
          if (current.glyph != null) {
            if (matcher.matchCount == 1) {
              if (!matcher.hasEmojiStyle()) {
                matcher.reset()
                action = 1
              } else {
                matcher.flushNode = matcher.current
                matcher.reset()
                action = 3
              }
            } else {
              matcher.flushNode = current
              matcher.reset()
              action = 3
            }
          } else {
            matcher.reset()
            action = 1
          }
        } else {
          // emoji variation selector
          action = 2
        }
        matcher.lastCodepoint = codePoint
        if (action != 1) {
          if (action != 2) {
            if (action != 3) {
              continue
            }
            // Action 3 does not advance i, so the code point that ended the match becomes the
            // first one of the next match at the new matchStart.
            if (!isReplace && isEmojiMatch(cs, matchStart, i, matcher.flushNode.glyph)) {
              continue@outer
            }
            keepGoing = mp.handle(cs, matchStart, i, matcher.flushNode.glyph)
            count++
            continue@outer
          }
          i = Character.charCount(codePoint) + i
          if (i < end) {
            codePoint = Character.codePointAt(cs, i)
          }
          continue
        }
        // On no match, scanning resumes one code point after matchStart, so a failed
        // multi-code-point prefix is read again from its second code point; if the match began at
        // index 0 with a surrogate pair, i becomes 2.
        i = Character.charCount(Character.codePointAt(cs, matchStart)) + matchStart
        if (i < end) {
          codePoint = Character.codePointAt(cs, i)
        }
        continue@outer
      }
      // A match still open when the scan ends is flushed under the same rules, but nothing counts
      // it or reads the handle result.
      if (matcher.state == 2 && matcher.current.glyph != null && (matcher.matchCount > 1 || matcher.hasEmojiStyle())
        && count < maxEmojiCount && keepGoing
        && (isReplace || !isEmojiMatch(cs, matchStart, i, matcher.current.glyph))) {
        mp.handle(cs, matchStart, i, matcher.current.glyph)
      }
      return mp.getResult()
    }
  }

  /**
   * Takes the smallest pooled size that is at least minLength and uses it unless the pool is more
   * than half full (maxSize / currentSize below 2) and that size exceeds eight times minLength; in
   * that case it asks for exactly minLength. Example: minLength 100, smallest pooled size 1000,
   * pool 60 percent full: 1000 > 800, so a key for 100 is used. The lookup runs under the pool's
   * lock.
   */
  fun getByteArray(minLength: Int): ByteArray {
    val pool = this.extra as SizedArrayPool
    val arrayType = ByteArray::class.java
    val array = synchronized(pool) {
      val size = pool.sizesFor(arrayType).ceilingKey(minLength) as Int?
      val key: PoolKey
      if (size != null) {
        val current = pool.currentSize
        // reuse a larger array only when the pool is not too full or the array is not too large
        if (current == 0 || pool.maxSize / current >= 2 || size <= minLength * 8) {
          key = (pool.keyPool as KeyPool).obtain(size, arrayType)
        } else {
          key = (pool.keyPool as KeyPool).obtain(minLength, arrayType)
        }
      } else {
        key = (pool.keyPool as KeyPool).obtain(minLength, arrayType)
      }
      pool.getForKey(key)
    }
    return array as ByteArray
  }

  /**
   * Render events reach listener through a FrameCallback and are delivered on handler's thread.
   */
  override fun setFrameListener(listener: FrameListener, handler: Handler) {
    val callback = FrameCallback(this, listener, 1)
    (this.owner as MediaCodec).setOnFrameRenderedListener(callback, handler)
  }

  /**
   * Builder-style check: backendName in owner and priority in extra are required, while the byte
   * array in data may be null. When both are missing, the message reads Missing required
   * properties: backendName priority.
   */
  fun buildBackend(): TransportKey {
    var missing = ""
    if (this.owner == null) {
      missing = " backendName"
    }
    if (this.extra == null) {
      missing += " priority"
    }
    if (!missing.isEmpty()) {
      throw IllegalStateException("Missing required properties:$missing")
    }
    return TransportKey(this.owner as String, this.data as ByteArray?, this.extra as EventPriority)
  }

  /**
   * Encodes value into stream with the object encoder registered in owner for its exact runtime
   * class, so a subclass does not match an entry for its superclass. A null value writes nothing,
   * and an unregistered class throws EncodingFailure. The context also carries the value encoders
   * and the fallback encoder.
   */
  @Throws(IOException::class)
  fun encodeObject(value: Any?, stream: ByteArrayOutputStream) {
    ProtoEncoderContext.defaultKey
    val valueEncoders = this.data as HashMap<*, *>
    val objectEncoders = this.owner as HashMap<*, *>
    val fallback = this.extra as FallbackEncoder
    val context = ProtoEncoderContext(stream, objectEncoders, valueEncoders, fallback)
    if (value != null) {
      val encoder: ValueEncoder? = objectEncoders[value.javaClass] as TypedEncoder?
      if (encoder == null) {
        throw EncodingFailure("No encoder for ${value.javaClass}")
      }
      encoder.encode(value, context)
    }
  }

  /**
   * Dispatches one pointer event through the hit tree in data. buildCache decides whether anything
   * changed; if nothing did, no dispatch happens and false is returned. Otherwise every root child
   * gets the main pass, then every child gets the final pass, and cleanUpHits runs last.
   */
  fun handleEvent(event: PointerInput, isInBounds: Boolean): Boolean {
    val root = this.data as HitNodeParent
    val changed = root.buildCache(event.changes as PointerMap, this.owner as NodeCoordinates, event, isInBounds)
    if (!changed) {
      return false
    }
    val children = root.children
    val mainCount = children.size
    var dispatched: Boolean
    if (mainCount > 0) {
      val content = children.content
      var i1 = 0
      dispatched = false
      do {
        // The call comes before ||, so every child is still dispatched after one of them returns
        // true.
        dispatched = (content[i1] as HitNode).dispatchMainPass(event, isInBounds) || dispatched
      } while (++i1 < mainCount)
    } else {
      dispatched = false
    }
    val finalCount = children.size
    var finalDispatched: Boolean
    if (finalCount > 0) {
      val content = children.content
      var i2 = 0
      finalDispatched = false
      do {
        finalDispatched = (content[i2] as HitNode).dispatchFinalPass(event) || finalDispatched
      } while (++i2 < finalCount)
    } else {
      finalDispatched = false
    }
    root.cleanUpHits(event)
    return finalDispatched || dispatched
  }

  /**
   * Creates a scope and registers it under scopeId. An unknown qualifier is added to the
   * definitions instead of being rejected, but a scopeId already in use throws
   * DefinitionException. The new scope links to the root scope and stores source when one is
   * given.
   */
  fun createScope(scopeId: String, qualifier: ScopeQualifier, source: Any?): ScopeHolder {
    val registry = this.owner as ScopeStore
    val koin = registry.koin
    (koin.extra as ConsoleLogger).debug("|- (+) Scope - id:'$scopeId' q:$qualifier")
    val definitions = registry.scopeDefinitions
    val contains = definitions.contains(qualifier)
    val log = koin.extra as ConsoleLogger
    if (!contains) {
      log.debug("| Scope '$qualifier' not defined. Creating it ...")
      definitions.add(qualifier)
    }
    val scopes = registry.scopes
    if (scopes.containsKey(scopeId)) {
      throw DefinitionException("Scope with id '$scopeId' is already created")
    }
    val scope = ScopeHolder(qualifier, scopeId, false, koin)
    if (source != null) {
      log.debug("|- Scope source set id:'$scopeId' -> $source")
      scope.sourceValue = source
    }
    CollectionUtils.addAll(scope.linkedScopes, arrayOf(registry.rootScope))
    // The scope is stored only after every check passes, so a failed call leaves the registry
    // unchanged apart from a newly added qualifier.
    scopes.put(scopeId, scope)
    return scope
  }

  override fun onIdle() {}

  /**
   * Each call appends a new EntryHolder to owner and adds the listener held in extra to animator.
   */
  fun addAnimationListener(ids: IntArray, animator: ValueAnimator) {
    val entry = EntryHolder()
    animator.addListener(this.extra as androidx.appcompat.widget.d_2)
    (this.owner as ArrayList<EntryHolder>).add(entry)
  }

  /**
   * Returns an array to the pool only when its byte size is at most half of maxSize; larger arrays
   * are not stored. It stores the array under a key for its length, counts one more array of that
   * size, adds its bytes to currentSize and then evicts down to maxSize. With a maxSize of 4 MiB,
   * arrays up to 2 MiB are accepted.
   */
  fun putByteArray(array: ByteArray) {
    val pool = this.extra as SizedArrayPool
    synchronized(pool) {
      val arrayType = array.javaClass
      val adapter = pool.adapterFor(arrayType)
      val length = adapter.lengthOf(array)
      val bytes = adapter.elementSize() * length
      if (bytes <= pool.maxSize / 2) {
        val key = (pool.keyPool as KeyPool).obtain(length, arrayType)
        (pool.groupedMap as GroupedMap).put(key, array)
        val sizes = pool.sizesFor(arrayType)
        val current = sizes.get(key.size) as Int?
        sizes.put(key.size, if (current != null) 1 + current else 1)
        pool.currentSize += bytes
        pool.evictToSize(pool.maxSize)
      }
    }
  }

  /**
   * Both bounds are checked through AtomLog.checkArgument before extra is read.
   */
  override fun getSampleTime(index: Int): Long {
    AtomLog.checkArgument(index >= 0)
    val timesUs = this.extra as LongArray
    AtomLog.checkArgument(index < timesUs.size)
    return timesUs[index]
  }

  /**
   * Polls without waiting (timeout 0) and repeats while the codec returns -3. Below SDK 21, each
   * -3 also refreshes the output buffer array kept in extra, which getOutputBufferAt reads. Any
   * other negative code is returned to the caller.
   */
  override fun dequeueOutputIndex(info: MediaCodec.BufferInfo): Int {
    var outputIndex: Int
    do {
      val codec = this.owner as MediaCodec
      outputIndex = codec.dequeueOutputBuffer(info, 0)
      if (outputIndex == -3 && AtomUtil.sdkInt < 21) {
        this.extra = codec.outputBuffers
      }
    } while (outputIndex == -3)

    return outputIndex
  }

  override fun getOutputBufferAt(index: Int): ByteBuffer? {
    return if (AtomUtil.sdkInt >= 21) (this.owner as MediaCodec).getOutputBuffer(index) else (this.extra as Array<ByteBuffer>)[index]
  }

  override fun dequeueInputIndex(): Int {
    return (this.owner as MediaCodec).dequeueInputBuffer(0)
  }

  /**
   * Does nothing below API 33, where owner is null; otherwise forwards the target, the view and
   * the flag.
   */
  fun updateView(enabled: Boolean) {
    val support = this.owner as ViewSupport?
    if (support != null) {
      support.update(this.data as ViewTarget, this.extra as View, enabled)
    }
  }

  /**
   * Flattens modules into an ordered set without duplicates, copies each module's mappings into
   * the registry map and collects its eager factories keyed by the definition's hashCode, so a
   * later factory with an equal definition replaces an earlier one. Scope qualifiers are added
   * after all mappings. With createEager set, createEagerInstances runs at the end.
   */
  @Throws(DefinitionException::class)
  fun loadModules(modules: List<BeanModule>, allowOverride: Boolean, createEager: Boolean) {
    val set = LinkedHashSet<BeanModule>()
    ModuleFlattener.flatten(modules, set)
    val registry = this.data as CoreHelper
    for (module in set) {
      for (entry in module.mappings.entries) {
        val key = entry.key as String
        val value = entry.value as BeanFactory
        val mappings = registry.data as ConcurrentHashMap<String, BeanFactory>
        val containsKey = mappings.containsKey(key)
        val koin = registry.owner as CoreHelper
        // An existing key throws unless allowOverride is set; with it, a warning is logged and the
        // new factory replaces the old one. Mappings from earlier modules are already in the map
        // when a later duplicate throws.
        if (containsKey) {
          if (!allowOverride) {
            val message = "Already existing definition for " + value.definition + " at " + key
            throw DefinitionException(message)
          }
          val logger = koin.extra as ConsoleLogger
          val message = StringBuilders.builderOf("(+) override index '", key, "' -> '").append(value.definition).append('\'').toString()
          logger.log(LogLevel.WARNING, message)
        }
        (koin.extra as ConsoleLogger).debug(
          StringBuilders.builderOf("(+) index '", key, "' -> '").append(value.definition).append('\'').toString()
        )
        mappings.put(key, value)
      }
      val iterator = module.eagerInstances.iterator()
      while (iterator.hasNext()) {
        val factory: BeanFactory = iterator.next() as EagerFactory
        (registry.extra as HashMap<Int, BeanFactory>).put(factory.definition.hashCode(), factory)
      }
    }
    // Scope qualifiers are added only after every mapping has loaded, so a DefinitionException
    // above leaves them out.
    val scopes = this.owner as ScopeStore
    for (module in set) {
      scopes.scopeDefinitions.addAll(module.scopes)
    }
    if (createEager) {
      createEagerInstances()
    }
  }

  /**
   * Resumes the continuation in extra once. A null result counts as success: if owner holds a
   * non-empty prefix and the share type in data is one of the two invite types, the value is
   * prefix + space + link, so Hi and L give Hi L; otherwise it is the plain link. A non-null
   * result is logged with its c and b fields, reported to Analytics, and resumes with null.
   */
  fun onShareLinkResult(link: String?, result: com.android.billingclient.api.d_2?) {
    val continuation = this.extra as PendingContinuation
    if (result == null) {
      val prefix = this.owner as String?
      if (prefix != null && prefix.length != 0) {
        val invite = ShareTypeInvite.instance
        val shareType = this.data as ShareType?
        if (shareType == invite || shareType == ShareTypeInviteAlt.instance) {
          continuation.resumeWith(Result.success(prefix + " " + link))
          return
        }
      }
      continuation.resumeWith(Result.success(link))
    } else {
      val tree = AppLog.tree
      val builder = TextBuilders.builderOf(result.c, "create branchShare, code=", " .. msg=")
      val message = result.b
      tree.debug(builder.append(message).toString())
      Analytics.instance.log("error.code(" + result.c + "):" + message)
      continuation.resumeWith(Result.success(null))
    }
  }

  /**
   * Returns the cached stream for path rewound to its mark. It opens and caches a new one when
   * none is cached or reset throws, for example after more than the mark limit was read. Every
   * caller gets the same stream object, so readers of one path share its position.
   */
  fun getCachedStream(path: String): MarkedInputStream? {
    var stream: MarkedInputStream?
    try {
      stream = (this.data as ConcurrentHashMap<String, MarkedInputStream>)[path]
      if (stream != null) {
        stream.reset()
      } else {
        stream = openFileStream(path)
      }
    } catch (e: Exception) {
      stream = openFileStream(path)
    }
    return stream
  }

  /**
   * Builds one output SurfaceLink for each output config of input, all fed from input.surfaceLink,
   * and stores them in a new OutputMap in extra. It then requests the input surface for the camera
   * in data and links every output to its consumer. Must run on the main thread.
   */
  fun transform(input: InputSpec): OutputMap {
    ThreadChecks.checkMainThread()
    this.extra = OutputMap()
    val iterator = input.outConfigs.iterator()
    var link: SurfaceLink
    do {
      val hasNext = iterator.hasNext()
      link = input.surfaceLink
      if (!hasNext) {
        break
      }
      val config = iterator.next() as OutputConfig
      val outputs = this.extra as OutputMap
      val cropRect = config.cropRect
      // Each output matrix is the input transform followed by the mapping from the crop rect onto
      // the output size with the config's rotation and mirroring.
      val matrix = Matrix(link.transform)
      val source = RectF(cropRect)
      TransformMath.normalizedRect
      val zero = 0f
      val size = config.size
      val width = size.width.toFloat()
      val height = size.height.toFloat()
      val target = RectF(zero, zero, width, height)
      val rotation = config.rotation
      val mirroring = config.mirroring
      matrix.postConcat(TransformMath.getRectToRect(source, target, rotation, mirroring))
      val cropWidth = cropRect.width()
      val cropHeight = cropRect.height()
      // The crop size rotated by the config's rotation must match the aspect ratio of the output
      // size; otherwise checkArgument throws before anything is stored for this config.
      Checks.checkArgument(
        TransformMath.isAspectMatching(TransformMath.rotateSize(Size(cropWidth, cropHeight), rotation), false, size)
      )
      val builder = link.streamSpec.toBuilder()
      builder.resolution = size
      val spec = builder.build()
      val rect = Rect(0, 0, size.width, size.height)
      // The rotation and mirroring stored on the output are relative to the input: input 90 and
      // output 90 give 0, and mirroring is set only when the two flags differ.
      val relativeRotation = link.rotation - rotation
      val mirror = link.mirroring != mirroring
      val targets = config.targets
      val format = config.format
      outputs.put(config, SurfaceLink(targets, format, spec, matrix, false, rect, relativeRotation, -1, mirror))
    } while (true)
    val outputs = this.extra as OutputMap
    val request = link.createSurfaceRequest(this.data as CameraHandle)
    request.setTransformListener(CameraExecutors.main(), OutputConsumer(outputs, 10))
    val processor = this.owner as SurfaceProcessor
    // A released processor declines the request at once instead of queueing it; the outputs are
    // still linked below.
    if (processor.released.get()) {
      request.decline()
    } else {
      processor.execute(ProvideTask(processor, request, 29), RequestTask(request, 0))
    }
    for (entry in (this.extra as OutputMap).entries) {
      // Each output is linked and gets an invalidation listener built from this helper, the input
      // link and the entry.
      linkConsumer(link, entry)
      (entry.value as SurfaceLink).addOnInvalidatedListener(androidx.fragment.app.d_2(this, link, entry, 9))
    }
    return this.extra as OutputMap
  }

  override fun flush() {
    (this.owner as MediaCodec).flush()
  }

  override fun getOutputFormat(): MediaFormat {
    return (this.owner as MediaCodec).outputFormat
  }

  /**
   * Type 11 marks the processor released and queues ProcessorTask(processor, 2) only for the first
   * caller, then posts ProcessorTask(this, 6) on the main executor. Other types drop the cached
   * buffer arrays and release the codec.
   */
  override fun release() {
    when (type) {
      11 -> {
        val processor = this.owner as SurfaceProcessor
        if (!processor.released.getAndSet(true)) {
          processor.execute(ProcessorTask(processor, 2), NoOpTask(15))
        }
        CameraExecutors.main().execute(ProcessorTask(this, 6))
      }
      else -> {
        this.data = null
        this.extra = null
        (this.owner as MediaCodec).release()
      }
    }
  }

  override fun releaseOutputBuffer(index: Int, render: Boolean) {
    (this.owner as MediaCodec).releaseOutputBuffer(index, render)
  }

  override fun setParameters(bundle: Bundle) {
    (this.owner as MediaCodec).setParameters(bundle)
  }

  /**
   * Unregisters the watcher that the connectivity constructor registered, using the same object
   * kept in extra.
   */
  override fun shutdown() {
    (this.owner as ConnectivityManager).unregisterNetworkCallback(this.extra as NetworkWatcher)
  }

  /**
   * Slot order here: first goes to extra, second to owner, third to data.
   */
  constructor(first: Any?, second: Any?, third: Any?, type: Int) : super() {
    this.type = type
    this.extra = first
    this.owner = second
    this.data = third
  }

  /**
   * Unlike the constructor above, first goes to owner, second to data and third to extra; the
   * Intent constructor relies on this order for its URI, action and MIME type.
   */
  constructor(first: Any?, second: Any?, third: Any?, type: Int, ordered: Boolean) : super() {
    this.type = type
    this.owner = first
    this.data = second
    this.extra = third
  }

  /**
   * Byte-marker constructor. Type 5 sets up a list of animation entries and a listener, 10 puts
   * CapacityList(12) in extra, and 23 builds a registry with a scope store, a nested type 7
   * definitions registry and a logger silenced at LogLevel.NONE. Any other type gets the stream
   * cache and array pool used by getInstance.
   */
  constructor(marker: Byte, type: Int) : super() {
    this.type = type
    when (type) {
      5 -> {
        this.owner = ArrayList<Any?>()
        this.data = null
        this.extra = androidx.appcompat.widget.d_2(this, 1)
      }
      10 -> {
        this.extra = CapacityList(12)
      }
      23 -> {
        this.owner = ScopeStore(this)
        // The nested registry's owner is this instance, so createEagerInstances and loadModules
        // reach the logger and scope store back through it.
        this.data = CoreHelper(this)
        ConcurrentHashMap<Any, Any>()
        HashMap<Any, Any>()
        val level = LogLevel.NONE
        val logger = ConsoleLogger(1)
        logger.level = level
        this.extra = logger
      }
      else -> {
        this.owner = HashSet<Any?>()
        this.data = ConcurrentHashMap<Any, Any>()
        this.extra = SizedArrayPool()
      }
    }
  }

  /**
   * Indexes cues for getCuesAt: owner is an unmodifiable copy of the list, data holds the start
   * and end times interleaved, and extra holds a sorted copy of all of them. Cues [0, 5] and [2,
   * 3] give data [0, 5, 2, 3] and extra [0, 2, 3, 5].
   */
  constructor(list: ArrayList<*>) : super() {
    this.type = 12
    this.owner = Collections.unmodifiableList(ArrayList(list))
    this.data = LongArray(list.size * 2)
    for (i in 0 until list.size) {
      val timedCue = list[i] as TimedCue
      val i1 = i * 2
      val times = this.data as LongArray
      times[i1] = timedCue.startTime
      times[i1 + 1] = timedCue.endTime
    }
    val times = this.data as LongArray
    // Sorting a copy leaves the start/end pairs in data intact.
    val sorted = Arrays.copyOf(times, times.size)
    this.extra = sorted
    Arrays.sort(sorted)
  }

  /**
   * Definitions registry nested in the type 23 instance: data maps keys to factories, extra
   * collects eager factories, and owner points back to the outer instance.
   */
  constructor(koin: CoreHelper) : super() {
    this.type = 7
    this.owner = koin
    this.data = ConcurrentHashMap<Any, Any>()
    this.extra = HashMap<Any, Any>()
  }

  /**
   * Pointer hit-testing state: owner holds the coordinates passed to buildCache, data the root of
   * the hit tree, and extra the per-pointer node lists.
   */
  constructor(coordinates: NodeCoordinates) : super() {
    this.type = 15
    this.owner = coordinates
    this.data = HitNodeParent()
    this.extra = LongKeyMap(10)
  }

  /**
   * The support object depends on the running release: the V34 variant from API 34 on, the base
   * one on API 33, and none earlier.
   */
  constructor(target: ViewTarget, view: View) : super() {
    this.type = 6
    val i = Build.VERSION.SDK_INT
    this.owner = if (i >= 34) ViewSupportV34() else if (i >= 33) ViewSupport() else null
    this.data = target
    this.extra = view
  }

  /**
   * Copies the intent's data URI, action and MIME type into owner, data and extra as type 17,
   * which toString formats.
   */
  constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 17, false)

  /**
   * Registers the watcher at construction for networks with capability 12; updates arrive through
   * the watcher, and shutdown must be called to unregister it.
   */
  constructor(manager: ConnectivityManager, adapter: CallbackAdapter) : super() {
    this.type = 9
    this.owner = manager
    this.data = adapter
    val watcher = NetworkWatcher(this, 0)
    this.extra = watcher
    manager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), watcher)
  }

  /**
   * Below SDK 21, the input and output buffer arrays are captured once here, and
   * dequeueOutputIndex replaces the output array each time the codec returns -3.
   */
  constructor(codec: MediaCodec) : super() {
    this.type = 21
    this.owner = codec
    if (AtomUtil.sdkInt < 21) {
      this.data = codec.inputBuffers
      this.extra = codec.outputBuffers
    }
  }

  /**
   * Surface fan-out role used by transform and release: data holds the camera and owner the
   * processor.
   */
  constructor(camera: CameraHandle, processor: SurfaceProcessor) : super() {
    this.type = 11
    this.data = camera
    this.owner = processor
  }

  /**
   * Emoji role: data supplies the trie root and extra the glyph check. The slots are assigned
   * before the loop because processEmoji reads them. Each code-point array in emojiSet is scanned
   * with a limit of one match and isReplace true, so the glyph check is skipped and
   * MarkingCallback receives the match.
   */
  constructor(repo: com.google.firebase.messaging.s_2, holder: EntryHolder, check: GlyphCheck, emojiSet: Set<*>) : super() {
    this.type = 20
    this.owner = holder
    this.data = repo
    this.extra = check
    if (!emojiSet.isEmpty()) {
      for (codePoints in emojiSet as Set<IntArray>) {
        val text = String(codePoints, 0, codePoints.size)
        val callback = MarkingCallback(text, 1)
        processEmoji(text, 0, text.length, 1, true, callback)
      }
    }
  }

  /**
   * Choreographer.getInstance needs a thread with a Looper, so this instance must be built on such
   * a thread.
   */
  constructor(handler: FrameHandler) : super() {
    this.type = 18
    this.owner = handler
    this.data = Choreographer.getInstance()
    this.extra = androidx.databinding.o_2(this, 1)
  }

  /**
   * pool and parsers are both checked for null before the descriptor is wrapped for the image
   * readers.
   */
  constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: SizedArrayPool) : super() {
    this.type = 22
    Require.notNull(pool, "Argument must not be null")
    this.owner = pool
    Require.notNull(parsers, "Argument must not be null")
    this.data = parsers
    this.extra = com.bumptech.glide.load.data.i_2(descriptor)
  }

  /**
   * Turns the chain of encoding edges that ends at edge into result segments, then picks the
   * smallest version in the given version's size group that fits them.
   */
  constructor(context: EncodeContext, version: QrVersion, edge: EncodeEdge?) : super() {
    this.type = 8
    this.extra = context
    this.owner = ArrayList<ResultSegment>()
    val segments = this.owner as ArrayList<ResultSegment>
    val eciMode = QrMode.ECI
    var current = edge
    var length = 0
    var containsEci = false
    // walk the edges backwards and collect the segments in order
    while (current != null) {
      length += current.characterLength
      val mode = current.mode
      val encoderIndex = current.charsetEncoderIndex
      val previous = current.previous
      // An ECI is needed when the first edge is a byte edge with a non-zero charset index, or when
      // the charset index changes from the previous edge.
      val needsEci = mode == QrMode.BYTE && previous == null && encoderIndex != 0
        || previous != null && encoderIndex != previous.charsetEncoderIndex
      if (needsEci) {
        containsEci = true
      }
      // Edges of the same mode merge: length accumulates backwards until a mode change, the first
      // edge or an ECI boundary emits one segment. Two byte edges of 2 and 3 characters with the
      // same charset give one segment of 5 at the first edge's position.
      if (previous == null || previous.mode != mode || needsEci) {
        segments.add(0, ResultSegment(this, mode, current.fromPosition, encoderIndex, length))
        length = 0
      }
      if (needsEci) {
        segments.add(0, ResultSegment(this, eciMode, current.fromPosition, current.charsetEncoderIndex, 0))
      }
      current = previous
    }
    // For GS1 input, an ECI with index 0 goes first when any ECI exists and the list does not
    // already start with one, and FNC1 goes right after a leading ECI or at the front.
    if (context.gs1) {
      val first = segments[0]
      if (first != null && first.mode != eciMode && containsEci) {
        segments.add(0, ResultSegment(this, eciMode, 0, 0, 0))
      }
      val head = segments[0]
      segments.add(if (head.mode == eciMode) 1 else 0, ResultSegment(this, QrMode.FNC1_FIRST_POSITION, 0, 0, 0))
    }
    var versionNumber = version.number
    var upper = 26
    var lower = 1
    // The group bounds the search: group value 0 covers versions 1 to 9, value 1 covers 10 to 26,
    // and any other value covers 27 to 40.
    val group = EnumInts.ordinal(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)
    if (group != 0) {
      if (group != 1) {
        lower = 27
        upper = 40
      } else {
        lower = 10
      }
    } else {
      upper = 9
    }
    val bits = computeEncodedSize(version)
    val level = context.errorLevel as QrErrorLevel
    // grow to the smallest version of the group that fits, then shrink while a smaller one still fits
    while (versionNumber < upper && !QrEncoder.willFit(bits, QrVersion.forNumber(versionNumber), level)) {
      versionNumber++
    }
    while (versionNumber > lower && QrEncoder.willFit(bits, QrVersion.forNumber(versionNumber - 1), level)) {
      versionNumber--
    }
    // Example: starting at 10 with bits that first fit version 14, the first loop stops at 14 and
    // the second stops because 13 does not fit, so version 14 is stored in data.
    this.data = QrVersion.forNumber(versionNumber)
  }

  /**
   * Three parallel arrays of the given size, all filled with null.
   */
  constructor(size: Int) : super() {
    this.type = 2
    this.owner = arrayOfNulls<Array<String>>(size)
    this.data = arrayOfNulls<IntArray>(size)
    this.extra = arrayOfNulls<IntArray>(size)
  }

}
