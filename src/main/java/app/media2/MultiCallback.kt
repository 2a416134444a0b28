/*
 * Implements several unrelated callback interfaces in one class and picks per-callback behaviour
 * from the integer kind fixed at construction. The bulk of the logic is apply, where kind 12 turns
 * a subtitle Cue into a Bundle and kind 11 rebuilds a Cue from such a Bundle. The two are written
 * as mirrors, using the same keys and the same span type codes. Other kinds of apply read timing
 * values from TimedCues. createExtractors, onCompleted, accept and rename each use kind, or ignore
 * it, independently.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CustomSpanBundler
import androidx.media3.common.text.HorizontalTextInVerticalContextSpan
import androidx.media3.common.text.RubySpan
import androidx.media3.common.text.TextEmphasisSpan
import androidx.media3.common.util.Assertions
import com.facebook.FacebookSdk
import d8.ExtractorSource
import d8.MediaExtractor
import org.json.JSONObject
import app.challenge.ui.StringUtils
import app.share.ShareUtils
import yv.FileNames
import z8.TimedCues
import java.io.ByteArrayOutputStream
import java.util.Objects

/**
 * Callback shared by several listener types; [kind] selects what each callback does.
 */
class MultiCallback(val kind: Int) : t30.CompressFilter, t30.RenameListener,
    rq.ValueMapper, ExtractorSource, io.branch.referral.b_2,
    vo.FeatureCallback, zm.FailureListener, on.ResultCallback {

    /**
     * Each call builds new extractor instances, so callers never share parser state. Kind 5 gets
     * one FragmentedExtractor, and every other kind gets one StreamExtractor.
     */
    override fun createExtractors(): Array<MediaExtractor> {
        return when (kind) {
            5 -> {
                arrayOf<MediaExtractor>(w8.FragmentedExtractor(z8.ParserFactory.DEFAULT, 16))
            }

            else -> arrayOf<MediaExtractor>(x8.StreamExtractor())
        }
    }

    /**
     * Ignores kind and hands every call to ShareUtils.parseBranchShare.
     */
    override fun a(json: JSONObject, result: com.android.billingclient.api.d_2) {
        ShareUtils.parseBranchShare(json, result)
    }

    /**
     * Kinds 15 to 18 each forward the flag to a different FacebookSdk method. Any other kind,
     * including 0, goes to method g.
     */
    override fun onCompleted(enabled: Boolean) {
        when (kind) {
            15 -> {
                com.facebook.FacebookSdk.b(enabled)
            }

            16 -> {
                com.facebook.FacebookSdk.e(enabled)
            }

            17 -> {
                com.facebook.FacebookSdk.f(enabled)
            }

            18 -> {
                com.facebook.FacebookSdk.c(enabled)
            }

            else -> com.facebook.FacebookSdk.g(enabled)
        }
    }

    override fun onFailure(exception: Exception?) {

    }

    /**
     * The when has only an else branch, so kind is ignored. A null name throws at name!!. The HEIC
     * test ignores case, so "IMG.HEIC" is rejected before the two b_2 checks run, and those checks
     * run only for non-HEIC names.
     */
    override fun accept(name: String?): Boolean {
        when (kind) {
            else -> return !name!!.endsWith(".heic", true)
                    && com.google.firebase.b_2.e0(name)
                    && !com.google.firebase.b_2.W(name)
        }
    }

    /**
     * Keeps the text after the last dot as the extension and falls back to ".jpg" when there is no
     * dot. For example, "photo.png" gives lastIndex 5 and ext ".png", "a.b.webp" gives ".webp",
     * and "photo" gives ".jpg". The new name joins FileNames.newBuilder("CMP_") with that
     * extension through StringUtils.concat, and kind is ignored.
     */
    override fun rename(name: String?): String? {
        when (kind) {
            else -> {
                val lastIndex = name!!.lastIndexOf(".")
                val ext = if (lastIndex != -1) {
                    name.substring(lastIndex)
                } else {
                    ".jpg"
                }
                return StringUtils.concat(FileNames.newBuilder("CMP_"), ext)
            }
        }
    }

    /**
     * Each branch casts t to the type its kind expects, so a wrong input type throws
     * ClassCastException rather than returning null.
     */
    override fun apply(t: Any): Any? {
        when (kind) {
            // Kind 2 returns the start time of a TimedCues, unchanged even when it is unset.
            2 -> {
                val input = t as TimedCues
                return input.startTimeUs
            }
            // Kind 3 returns the duration of a TimedCues.
            3 -> {
                val input = t as TimedCues
                return input.durationUs
            }

            // Kind 4 returns its input unchanged; the cast only checks that it is a w8.TrackInfo.
            4 -> {
                val input = t as w8.TrackInfo
                return input
            }

            // Rebuilds a Cue from a Bundle laid out by kind 12. A missing key becomes Media3's
            // unset marker: -3.4028235E38f is -Float.MAX_VALUE (Cue.DIMEN_UNSET) for floats, and
            // Int.MIN_VALUE (Cue.TYPE_UNSET) for ints.
            11 -> {
                val bundle = t as Bundle
                val text = bundle.getCharSequence(Cue.FIELD_TEXT)
                // Null text gives null spannedText, and any span list is then ignored. When a span
                // list is present, the text is copied into a SpannableString and each span is set
                // on it again at its stored start, end and flags.
                val spannedText = text?.let {
                    val parcelableArrayList =
                        bundle.getParcelableArrayList<Bundle>(Cue.FIELD_CUSTOM_SPANS)
                    if (parcelableArrayList != null) {
                        val spannableString = SpannableString.valueOf(it)
                        for (spanBundle in parcelableArrayList) {
                            val start = spanBundle.getInt(CustomSpanBundler.FIELD_START_INDEX)
                            val end = spanBundle.getInt(CustomSpanBundler.FIELD_END_INDEX)
                            val flags = spanBundle.getInt(CustomSpanBundler.FIELD_FLAGS)
                            // The -1 default means a span bundle without a type code matches no
                            // branch and is dropped, and so is any code other than 1, 2 or 3.
                            val spanType = spanBundle.getInt(CustomSpanBundler.FIELD_TYPE, -1)
                            val data = spanBundle.getBundle(CustomSpanBundler.FIELD_PARAMS)
                            when (spanType) {
                                1 -> {
                                    // Ruby and emphasis spans need their params bundle, and ruby
                                    // also needs its text. A missing one throws
                                    // NullPointerException, so one malformed span fails the whole
                                    // conversion.
                                    spannableString.setSpan(
                                        RubySpan(
                                            Objects.requireNonNull(
                                                data!!.getString(RubySpan.FIELD_TEXT)
                                            ),
                                            data.getInt(RubySpan.FIELD_POSITION)
                                        ),
                                        start,
                                        end,
                                        flags
                                    )
                                }
                                2 -> {
                                    spannableString.setSpan(
                                        TextEmphasisSpan(
                                            data!!.getInt(TextEmphasisSpan.FIELD_MARK_SHAPE),
                                            data.getInt(TextEmphasisSpan.FIELD_MARK_FILL),
                                            data.getInt(TextEmphasisSpan.FIELD_POSITION)
                                        ),
                                        start,
                                        end, flags
                                    )
                                }
                                3 -> {
                                    spannableString.setSpan(HorizontalTextInVerticalContextSpan(), start, end, flags)
                                }
                            }
                        }
                        spannableString
                    } else {
                        it
                    }
                }

                val textAlignment =
                    bundle.getSerializable(Cue.FIELD_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment =
                    bundle.getSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Cue.FIELD_BITMAP_PARCELABLE)
                // A parcelable Bitmap wins. Otherwise the PNG bytes written by kind 12 are
                // decoded, and with neither the cue has no bitmap.
                val bitmapData = bitmap ?: run {
                    val byteArray = bundle.getByteArray(Cue.FIELD_BITMAP_BYTES)
                    byteArray?.let {
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                    }
                }

                // the window color only counts as set when both the color and its flag are present
                var windowColorSet = true
                val windowColor: Int
                // A bundle without a window color gets the default color, and windowColorSet is
                // forced to false.
                if (bundle.containsKey(Cue.FIELD_WINDOW_COLOR)) {
                    windowColor = bundle.getInt(Cue.FIELD_WINDOW_COLOR)
                } else {
                    windowColor = -16777216
                    windowColorSet = false
                }

                // Line and line type are read only when both keys exist, and the same holds for
                // text size and its type. A bundle with FIELD_LINE but no FIELD_LINE_TYPE gets
                // both unset. windowColorSet is true only when the stored flag is true and the
                // color key is present. Shear defaults to 0, not to the unset marker.
                return Cue(
                    spannedText,
                    textAlignment,
                    multiRowAlignment,
                    bitmapData,
                    if (bundle.containsKey(Cue.FIELD_LINE) && bundle.containsKey(Cue.FIELD_LINE_TYPE)) bundle.getFloat(
                        Cue.FIELD_LINE
                    ) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.FIELD_LINE) && bundle.containsKey(Cue.FIELD_LINE_TYPE)) bundle.getInt(
                        Cue.FIELD_LINE_TYPE
                    ) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.FIELD_LINE_ANCHOR)) bundle.getInt(Cue.FIELD_LINE_ANCHOR) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.FIELD_POSITION)) bundle.getFloat(Cue.FIELD_POSITION) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.FIELD_POSITION_ANCHOR)) bundle.getInt(Cue.FIELD_POSITION_ANCHOR) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.FIELD_TEXT_SIZE) && bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) bundle.getInt(
                        Cue.FIELD_TEXT_SIZE_TYPE
                    ) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.FIELD_TEXT_SIZE) && bundle.containsKey(Cue.FIELD_TEXT_SIZE_TYPE)) bundle.getFloat(
                        Cue.FIELD_TEXT_SIZE
                    ) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.FIELD_SIZE)) bundle.getFloat(Cue.FIELD_SIZE) else -3.4028235E38f,
                    if (bundle.containsKey(Cue.FIELD_BITMAP_HEIGHT)) bundle.getFloat(Cue.FIELD_BITMAP_HEIGHT) else -3.4028235E38f,
                    if (!bundle.getBoolean(Cue.FIELD_WINDOW_COLOR_SET, false)) false else windowColorSet,
                    windowColor,
                    if (bundle.containsKey(Cue.FIELD_VERTICAL_TYPE)) bundle.getInt(Cue.FIELD_VERTICAL_TYPE) else Int.MIN_VALUE,
                    if (bundle.containsKey(Cue.FIELD_SHEAR_DEGREES)) bundle.getFloat(Cue.FIELD_SHEAR_DEGREES) else 0.0f,
                )
            }

            // Writes every scalar field without condition, so a bundle from here read back by kind
            // 11 never falls to its defaults. Only text, spans and bitmap can be absent.
            12 -> {
                val cue = t as Cue

                val bundle = Bundle()
                if (cue.text != null) {
                    bundle.putCharSequence(Cue.FIELD_TEXT, cue.text)
                    // Only three span classes are listed, with type codes 1, 2 and 3, matching
                    // kind 11's when. Spans of any other class are not added to the list.
                    if (cue.text is Spanned) {
                        val spanned = cue.text as Spanned
                        val spanList = ArrayList<Bundle>()
                        for (span in spanned.getSpans(0, spanned.length, RubySpan::class.java)) {
                            val data = Bundle()
                            data.putString(RubySpan.FIELD_TEXT, span.text)
                            data.putInt(RubySpan.FIELD_POSITION, span.position)
                            spanList.add(
                                CustomSpanBundler.spanToBundle(
                                    spanned,
                                    span,
                                    1,
                                    data
                                )
                            )
                        }
                        for (span2 in spanned.getSpans(0, spanned.length, TextEmphasisSpan::class.java)) {
                            val data2 = Bundle()
                            data2.putInt(TextEmphasisSpan.FIELD_MARK_SHAPE, span2.markShape)
                            data2.putInt(TextEmphasisSpan.FIELD_MARK_FILL, span2.markFill)
                            data2.putInt(TextEmphasisSpan.FIELD_POSITION, span2.position)
                            spanList.add(
                                CustomSpanBundler.spanToBundle(
                                    spanned, span2, 2,
                                    data2
                                )
                            )
                        }
                        for (span3 in spanned.getSpans(0, spanned.length, HorizontalTextInVerticalContextSpan::class.java)) {
                            spanList.add(
                                CustomSpanBundler.spanToBundle(
                                    spanned, span3, 3,
                                    null
                                )
                            )
                        }
                        // The key is left out when no listed span exists, so kind 11 then returns
                        // the text as it is.
                        if (spanList.isNotEmpty()) {
                            bundle.putParcelableArrayList(Cue.FIELD_CUSTOM_SPANS, spanList)
                        }
                    }
                }
                bundle.putSerializable(Cue.FIELD_TEXT_ALIGNMENT, cue.textAlignment)
                bundle.putSerializable(Cue.FIELD_MULTI_ROW_ALIGNMENT, cue.multiRowAlignment)
                bundle.putFloat(Cue.FIELD_LINE, cue.line)
                bundle.putInt(Cue.FIELD_LINE_TYPE, cue.lineType)
                bundle.putInt(Cue.FIELD_LINE_ANCHOR, cue.lineAnchor)
                bundle.putFloat(Cue.FIELD_POSITION, cue.position)
                bundle.putInt(Cue.FIELD_POSITION_ANCHOR, cue.positionAnchor)
                bundle.putInt(Cue.FIELD_TEXT_SIZE_TYPE, cue.textSizeType)
                bundle.putFloat(Cue.FIELD_TEXT_SIZE, cue.textSize)
                bundle.putFloat(Cue.FIELD_SIZE, cue.size)
                bundle.putFloat(Cue.FIELD_BITMAP_HEIGHT, cue.bitmapHeight)
                bundle.putBoolean(Cue.FIELD_WINDOW_COLOR_SET, cue.windowColorSet)
                bundle.putInt(Cue.FIELD_WINDOW_COLOR, cue.windowColor)
                bundle.putInt(Cue.FIELD_VERTICAL_TYPE, cue.verticalType)
                bundle.putFloat(Cue.FIELD_SHEAR_DEGREES, cue.shearDegrees)
                val bitmap = cue.bitmap
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality 0 is ignored. checkState throws
                    // IllegalStateException if compression fails, and no half-filled byte array is
                    // stored.
                    Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(Cue.FIELD_BITMAP_BYTES, stream.toByteArray())
                }
                return bundle
            }

            else -> {
                // Every kind not matched above lands here, so kinds 0, 5 or 15 passed to apply
                // also need a TimedCues.
                val input = t as TimedCues
                // an unset start time counts as zero
                return if (input.startTimeUs == -9223372036854775807L) 0L else input.startTimeUs
            }
        }
    }

}
