/*
 * Gathers unrelated callback implementations in one class. Its single field `target` holds the
 * object each callback acts on, cast to whatever type that callback expects, while `kind` picks
 * the branch inside `f` and `onChange`. Beyond the callbacks, it builds per-segment arc arrays,
 * names, writes and looks up files in a Lottie network cache directory, and parses SVG path
 * strings. Path parsing reuses `target` as a growable float buffer, so the parser instance needs a
 * non-empty FloatArray in `target` before `parsePathNodes` runs. Cache writes and lookups both
 * name files through `buildCacheFileName`, so the same key always maps to the same file name.
 */
package app.util.cache

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.c0_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.InverseBindingListener
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivity
import com.dormeren.app.ui.healer.availability.entity.AvailableTime
import com.dormeren.app.widgets.pathLayoutManager.PathLayoutManager
import com.bumptech.glide.e_2
import com.facebook.login.b0_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.material.navigation.NavigationBarView
import com.google.gson.internal.ObjectConstructor
import com.luck.picture.lib.PictureSelectorSystemFragment
import com.luck.picture.lib.entity.LocalMedia
import databinding.AvailabilitySwitchBindingImpl
import databinding.AvailableTimeBinding
import databinding.AvailableTimeBindingImpl
import databinding.BroadcastCreateBindingImpl
import databinding.ContactUsBindingImpl
import app.databinding.FeedbackBinding
import databinding.FeedbackBindingImpl
import databinding.GenderNameBinding
import databinding.GenderNameBindingImpl
import databinding.TextFieldBinding
import databinding.TextFieldBindingImpl
import databinding.TextInputBinding
import databinding.TextInputBindingImpl
import androidx.compose.runtime.State
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ConcurrentModificationException
import profile.GenderOption
import app.util.cache.c_2

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour where one method
 * serves more than one use.
 */
class LayoutManagerCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    y7.h<y7.j_2>,
    j.x_2,
    w5.u_2,
    z2.x_2,
    e.a_2<Any?>,
    b0_2,
    com.google.android.material.internal.g,
    j.k_2,
    ObjectConstructor<Any>,
    pv.e_2,
    sv.d_2,
    InverseBindingListener,
    uv.i_2,
    gu.z_2 {
  /**
   * Leaves target null, so it has to be assigned before any callback that casts it is invoked.
   */
  constructor(kind: Int) : this(null, kind)

  /**
   * Uses kind 9 with an Activity target, which is the type that `j` and `startActivityForResult`
   * cast `target` to.
   */
  constructor(activity: Activity) : this(kind = 9, target = activity)

  /** Builds the arcs of each segment from the arc modes, segment times and point values. */
  constructor(modes: IntArray, times: FloatArray, values: Array<FloatArray>) : this(null, 7) {
    // There is one segment per interval between consecutive times, so 4 times give 3 segments.
    // Segment i reads rows i and i+1 of values, so values needs at least times.size rows.
    val segmentCount = times.size - 1
    val arcs = arrayOfNulls<Array<c1.u_2?>>(segmentCount)
    // lastMode remembers the most recent of modes 1 or 2 so that input mode 3 can alternate it.
    // Inputs 0, 4 and 5 map to 3, 4 and 5 without touching it, and any other input value keeps the
    // previous segment's mode.
    var lastMode = 1
    var mode = 1
    for (i in 0 until segmentCount) {
      when (modes[i]) {
        0 -> mode = 3
        1 -> {
          lastMode = 1
          mode = lastMode
        }
        2 -> {
          lastMode = 2
          mode = lastMode
        }
        3 -> {
          // Flips between the two start directions.
          lastMode = if (lastMode != 1) 1 else 2
          // Starting from lastMode 1, three consecutive mode-3 segments produce 2, 1, 2.
          mode = lastMode
        }
        4 -> mode = 4
        5 -> mode = 5
      }
      val row = values[i]
      // Takes half the row length, rounded up; a row of 4 values gives 2 pairs.
      val pairCount = row.size % 2 + row.size / 2
      val segment = arrayOfNulls<c1.u_2>(pairCount)
      for (pair in 0 until pairCount) {
        val k = pair * 2
        // Each arc spans times i to i+1 and joins the pair at columns k and k+1 of row i with the
        // same pair in row i+1.
        segment[pair] = c1.u_2(
            mode, times[i], times[i + 1], values[i][k], values[i][k + 1], values[i + 1][k], values[i + 1][k + 1])
      }
      arcs[i] = segment
    }
    // The finished array of per-segment arc arrays is kept in target, so this instance carries
    // arcs rather than a callback target.
    target = arcs
  }

  /**
   * Moves the pager found in target's d field to the item after the given pager's current one,
   * passing true. It does this only when that pager's p0 flag is set, and the call returns true
   * either way.
   */
  override fun d(view: View?): Boolean {
    val vp = (target as pa.g)
    val next = (view as ViewPager2).currentItem + 1
    val vp2 = vp.d as ViewPager2
    if (vp2.p0) vp2.e(next, true)
    return true
  }

  override fun b(menu: MenuBuilder?, allMenusAreClosing: Boolean) {
    (target as c0_2).r(menu)
  }

  /**
   * Passes the menu to the callback of target's g0 with feature id 108. When there is no callback
   * nothing is sent, but true is still returned.
   */
  override fun t(menu: MenuBuilder): Boolean {
    (target as c0_2).g0.callback?.onMenuOpened(108, menu)
    return true
  }

  override fun u(menu: MenuBuilder?) {}

  /**
   * target must be a Constructor. InstantiationException becomes RuntimeException;
   * InvocationTargetException is unwrapped to the exception the constructor itself threw;
   * IllegalAccessException becomes AssertionError.
   */
  override fun construct(): Any {
    val constructor = target as Constructor<*>
    return try {
      constructor.newInstance()
    } catch (e: InstantiationException) {
      throw RuntimeException("Failed to invoke $constructor with no args", e)
    } catch (e: InvocationTargetException) {
      throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
    } catch (e: IllegalAccessException) {
      throw AssertionError(e)
    }
  }

  /**
   * 16L counts as unset at every step. The own color from o0 wins first, then a non-16 value from
   * the b2.d2_2.b lookup, and otherwise the value from the b2.v_2.a lookup is returned.
   */
  override fun e(): Long {
    val x = target as b2.x_2
    val color = x.o0.e()
    if (color != 16L) return color
    val colorOverride = a.a_2.y(x, b2.d2_2.b) as b2.c2_2?
    return if (colorOverride != null && colorOverride.a != 16L) colorOverride.a
    else (a.a_2.y(x, b2.v_2.a) as z2.w_2).a
  }

  @Throws(IOException::class)
  fun writeCacheFile(url: String?, inputStream: InputStream, extension: c_2): File {
    // Uses the temporary name, so the data lands under a .temp name that findCachedFile, which
    // asks for non-temporary names, does not look for.
    val fileName: String = buildCacheFileName(url, extension, true)
    val file = File(getCacheDirectory(), fileName)
    // use closes both streams, including the caller's inputStream, even when a read or write
    // throws.
    inputStream.use { input ->
      FileOutputStream(file).use { output ->
        val buffer = ByteArray(1024)
        var bytesRead: Int
        // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
        while ((input.read(buffer).also { bytesRead = it }) != -1) {
          output.write(buffer, 0, bytesRead)
        }
        output.flush()
      }
    }
    return file
  }

  companion object {
    @JvmStatic
    fun buildCacheFileName(url: String?, extension: c_2, temporary: Boolean): String {
      // For url "a/b-c" with temporary false, \W+ strips '/' and '-', so the key is "abc" and the
      // name is "lottie_cache_abc" followed by extension.a. With temporary true, ".temp" comes
      // before that extension text.
      var ext = extension.a
      if (temporary) ext = ".temp$ext"
      // A null url throws here because of !!.
      var cacheKey = url!!.replace("\\W+".toRegex(), "")
      // A key longer than 242 minus the extension length is replaced by the 32-character hex MD5
      // of the key. If MD5 is unavailable, the key is cut to that limit instead.
      val maxKeyLength = 242 - ext.length
      if (cacheKey.length > maxKeyLength) {
        try {
          val md = MessageDigest.getInstance("MD5")
          val hash = md.digest(cacheKey.toByteArray())
          val sb = StringBuilder()
          // Each of the 16 digest bytes is written as two lowercase hex digits, negative bytes
          // included.
          for (b in hash) sb.append(String.format("%02x", b))
          cacheKey = sb.toString()
        } catch (e: NoSuchAlgorithmException) {
          cacheKey = cacheKey.substring(0, maxKeyLength)
        }
      }
      return "lottie_cache_$cacheKey$ext"
    }

    /**
     * Parses SVG path data into path nodes. The float array held by [parser] collects the
     * arguments of each command and is replaced by a larger one when it fills up.
     */
    @JvmStatic
    fun parsePathNodes(parser: LayoutManagerCallback, pathData: String): ArrayList<Any> {
      // Packs the end index into the upper and the float bits into the lower 32 bits.
      fun pack(position: Int, value: Float): Long =
          (position.toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)

      // Reads one number starting at [from]; the value is NaN when there is none.
      fun parseNumber(from: Int, end: Int): Long {
        // parseNumber returns pack(index where scanning stopped, value). A NaN value means no
        // number started at from, which ends the caller's argument loop.
        if (from == end) return pack(from, Float.NaN)
        val length = pathData.length
        var ch = pathData[from]
        val negative = ch == '-'
        // mantissaStart skips only a leading '-'. A '+' is not accepted, so "+1" yields NaN.
        var mantissaStart = from
        if (negative) {
          mantissaStart = from + 1
          if (mantissaStart == end) return pack(mantissaStart, Float.NaN)
          ch = pathData[mantissaStart]
          if ((ch.code - 48) !in 0..9 && ch != '.') return pack(mantissaStart, Float.NaN)
        }
        var mantissa = 0L
        var position = mantissaStart
        while (position != end) {
          val digit = ch.code - 48
          if (digit !in 0..9) break
          mantissa = mantissa * 10L + digit
          ch = if (++position < length) pathData[position] else '\u0000'
        }
        val integerEnd = position
        // digitCount counts integer digits, and fraction digits once these are read. The exponent
        // becomes minus the number of fraction digits, so "12.5" gives mantissa 125, digitCount 3
        // and exponent -1.
        var digitCount = integerEnd - mantissaStart
        val fractionStart: Int
        var fractionEnd: Int
        var exponent: Int
        if (position != end && ch == '.') {
          fractionStart = position + 1
          fractionEnd = fractionStart
          // Reads four digits per step, one character per 16-bit lane.
          while (end - fractionEnd >= 4) {
            val chunk = pathData[fractionEnd].code.toLong() or
                (pathData[fractionEnd + 1].code.toLong() shl 16) or
                (pathData[fractionEnd + 2].code.toLong() shl 32) or
                (pathData[fractionEnd + 3].code.toLong() shl 48)
            val offset = chunk - 13511005043687472L
            val digits =
                if ((((chunk + 19703549022044230L) or offset) and 0x7f007f007f007fL.inv()) != 0L) -1
                else ((offset * 281475406208040961L) ushr 48).toInt()
            // A chunk with any non-digit character is rejected whole, and the loop that follows
            // then reads the leftover digits one at a time.
            if (digits < 0) break
            mantissa = mantissa * 10000L + digits
            fractionEnd += 4
          }
          var fractionChar = if (fractionEnd < length) pathData[fractionEnd] else '\u0000'
          while (fractionEnd != end) {
            val digit = fractionChar.code - 48
            if (digit !in 0..9) break
            mantissa = mantissa * 10L + digit
            fractionChar = if (++fractionEnd < length) pathData[fractionEnd] else '\u0000'
          }
          exponent = fractionStart - fractionEnd
          digitCount -= exponent
          ch = fractionChar
        } else {
          fractionStart = position
          fractionEnd = position
          exponent = 0
        }
        // Input with neither integer nor fraction digits, such as "." or "-.", is reported as no
        // number at the position reached.
        if (digitCount == 0) return pack(fractionEnd, Float.NaN)

        var numberEnd: Int
        var explicitExponent: Int
        // OR with 0x20 lowercases the character, so both 'e' and 'E' start an exponent. Exponent
        // digits stop accumulating once the value reaches 1024, which keeps the int from
        // overflowing on very long exponents.
        if ((ch.code or 0x20) == 'e'.code) {
          numberEnd = fractionEnd + 1
          val signChar = if (numberEnd < length) pathData[numberEnd] else '\u0000'
          val negativeExponent = signChar == '-'
          if (negativeExponent || signChar == '+') numberEnd = fractionEnd + 2
          var expChar = pathData[numberEnd].code
          explicitExponent = 0
          while (numberEnd != end) {
            expChar -= 48
            if (expChar !in 0..9) break
            if (explicitExponent < 1024) explicitExponent = explicitExponent * 10 + expChar
            expChar = if (++numberEnd < length) pathData[numberEnd].code else 0
          }
          // For example, "1.5e-3" gives mantissa 15 and exponent -1 from the fraction, plus -3
          // from the exponent part, for a total of -4.
          if (negativeExponent) explicitExponent = -explicitExponent
          exponent += explicitExponent
        } else {
          numberEnd = fractionEnd
          explicitExponent = 0
        }

        var largeMantissa = false
        // With more than 19 digits the long mantissa may have overflowed. Leading '0' and '.'
        // characters are discounted first; if more than 19 digits still remain, the mantissa is
        // rebuilt from the leading digits while it stays below 10^18, and the exponent is adjusted
        // to cover the digits that were dropped.
        if (digitCount > 19) {
          var zeroChar = pathData[mantissaStart]
          var zeroIndex = mantissaStart
          while (numberEnd != end && (zeroChar == '0' || zeroChar == '.')) {
            if (zeroChar == '0') digitCount--
            zeroChar = if (++zeroIndex < length) pathData[zeroIndex] else '\u0000'
          }
          if (digitCount > 19) {
            // Keeps the leading digits that fit and moves the rest into the exponent.
            var digitChar = pathData[mantissaStart]
            var digitIndex = mantissaStart
            mantissa = 0L
            while (digitIndex != integerEnd &&
                java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0) {
              mantissa = mantissa * 10L + (digitChar.code - 48)
              digitChar = if (++digitIndex < length) pathData[digitIndex] else '\u0000'
            }
            if (java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) >= 0) {
              exponent = integerEnd - digitIndex + explicitExponent
            } else {
              var fractionDigit = pathData[fractionStart]
              var fractionIndex = fractionStart
              while (fractionIndex != fractionEnd &&
                  java.lang.Long.compareUnsigned(mantissa, 1000000000000000000L) < 0) {
                mantissa = mantissa * 10L + (fractionDigit.code - 48)
                fractionDigit = if (++fractionIndex < length) pathData[fractionIndex] else '\u0000'
              }
              exponent = fractionStart - fractionIndex + explicitExponent
            }
            // Marks the mantissa as truncated so that the exact float shortcut below is skipped.
            largeMantissa = true
          }
        }

        // Small exact cases are computed directly in float arithmetic.
        if (-10 <= exponent && exponent < 11 && !largeMantissa &&
            java.lang.Long.compareUnsigned(mantissa, 16777216L) <= 0) {
          // Mantissas up to 2^24 are exact in a float. For example, "12.5" has mantissa 125 and
          // exponent -1, so it takes the division branch with table index 1.
          val powers = e3.b_2.a
          var result =
              if (exponent < 0) mantissa.toFloat() / powers[-exponent]
              else mantissa.toFloat() * powers[exponent]
          if (negative) result = -result
          return pack(numberEnd, result)
        }
        // Zero keeps its sign, so "-0" gives -0.0f.
        if (mantissa == 0L) return pack(numberEnd, if (negative) -0.0f else 0.0f)
        // Exponents outside -126..127 are handed to the library float parser, applied to the text
        // matched from from to numberEnd.
        if (exponent < -126 || exponent >= 128) {
          return pack(numberEnd, pathData.substring(from, numberEnd).toFloat())
        }

        // Multiplies the normalized mantissa by the table's power of ten (128-bit high part).
        val power = e3.b_2.b[exponent + 325]
        val shift = java.lang.Long.numberOfLeadingZeros(mantissa)
        val normalized = mantissa shl shift
        val normalizedLow = normalized and 0xffffffffL
        val normalizedHigh = normalized ushr 32
        val powerLow = power and 0xffffffffL
        val powerHigh = power ushr 32
        val cross = powerHigh * normalizedLow
        val product = normalizedHigh * powerHigh +
            ((normalizedHigh * powerLow + ((normalizedLow * powerLow) ushr 32) + (cross and 0xffffffffL)) ushr 32) +
            (cross ushr 32)
        // The top bit of the product selects a shift of 9 or 10 and whether leadingZeros grows by
        // one, so the significand always starts at the same bit position.
        val upperBit = (product ushr 63).toInt()
        val truncated = product ushr (upperBit + 9)
        var leadingZeros = shift + (upperBit xor 1)
        val lowBits = product and 0x1ffL
        // In these two low-bit patterns, the result comes from the library parser instead of this
        // computation.
        if (lowBits == 511L || (lowBits == 0L && (truncated and 3L) == 1L)) {
          return pack(numberEnd, pathData.substring(from, numberEnd).toFloat())
        }
        // Rounds by adding one and dropping the lowest bit. A carry up to 2^53 lowers leadingZeros
        // by one and resets the significand to 2^52.
        var significand = (truncated + 1L) ushr 1
        if (significand >= 9007199254740992L) {
          leadingZeros--
          significand = 4503599627370496L
        }
        // Clears the implicit leading bit before the significand goes into the double's fraction
        // field.
        significand = significand and 0x10000000000000L.inv()
        // Derives the biased double exponent from the decimal exponent and leadingZeros. Values
        // outside the normal range 1..2046 go to the library parser.
        val biasedExponent = ((exponent * 217706L) shr 16) + 1024 + 63 - leadingZeros
        if (biasedExponent < 1L || biasedExponent > 2046L) {
          return pack(numberEnd, pathData.substring(from, numberEnd).toFloat())
        }
        val sign = if (negative) Long.MIN_VALUE else 0L
        // Assembles a double from the sign, exponent and significand bits, then narrows it to
        // float.
        return pack(numberEnd, Double.fromBits((biasedExponent shl 52) or significand or sign).toFloat())
      }

      val nodes = ArrayList<Any>()
      var end = pathData.length
      var start = 0
      // Characters at or below space are trimmed from both ends before scanning begins.
      while (start < end && pathData[start] <= ' ') start++
      while (end > start && pathData[end - 1] <= ' ') end--
      var count = 0
      while (start < end) {
        // Skips to the next command letter; 'e' and 'E' belong to numbers.
        var index = start + 1
        var command = pathData[start]
        while (true) {
          val lower = command.code or 0x20
          // The product is zero or negative only when lower lies between 'a' and 'z', so this
          // stops at a letter other than 'e'.
          if ((lower - 'z'.code) * (lower - 'a'.code) <= 0 && lower != 'e'.code) break
          if (index >= end) {
            command = '\u0000'
            break
          }
          start = index
          index = start + 1
          command = pathData[start]
        }
        if (command == '\u0000') {
          start = index
          continue
        }
        // Z takes no arguments. Every other command reads numbers, separated by whitespace and
        // commas, into the shared buffer until parseNumber returns NaN or the text ends.
        if ((command.code or 0x20) != 'z'.code) {
          count = 0
          while (true) {
            while (index < end && pathData[index] <= ' ') index++
            val result = parseNumber(index, end)
            index = (result ushr 32).toInt()
            val value = Float.fromBits(result.toInt())
            if (!value.isNaN()) {
              val buffer = parser.target as FloatArray
              buffer[count++] = value
              // Once the buffer is full, it is replaced by one twice the size, the values are
              // copied over, and the new array is stored back in parser.target, so later parses
              // start with the larger buffer.
              if (count >= buffer.size) {
                val grown = FloatArray(count * 2)
                parser.target = grown
                System.arraycopy(buffer, 0, grown, 0, buffer.size)
              }
            }
            while (index < end && pathData[index] == ',') index++
            if (index >= end || value.isNaN()) break
          }
        }
        start = index
        // Re-reads the buffer from target because it may have been replaced during parsing.
        val args = parser.target as FloatArray
        when (command) {
          'z', 'Z' -> nodes.add(e3.k_2.c)
          'm' -> {
            // Only the first pair of a moveto becomes a move node. Each further pair becomes the
            // same node type that 'l' or 'L' would produce.
            val last = count - 2
            if (last >= 0) {
              nodes.add(e3.w_2(args[0], args[1]))
              for (i in 2..last step 2) nodes.add(e3.v_2(args[i], args[i + 1]))
            }
          }
          'M' -> {
            val last = count - 2
            if (last >= 0) {
              nodes.add(e3.o_2(args[0], args[1]))
              for (i in 2..last step 2) nodes.add(e3.n_2(args[i], args[i + 1]))
            }
          }
          'l' -> for (i in 0..count - 2 step 2) nodes.add(e3.v_2(args[i], args[i + 1]))
          'L' -> for (i in 0..count - 2 step 2) nodes.add(e3.n_2(args[i], args[i + 1]))
          'h' -> for (i in 0..count - 1) nodes.add(e3.u_2(args[i]))
          'H' -> for (i in 0..count - 1) nodes.add(e3.m_2(args[i]))
          'v' -> for (i in 0..count - 1) nodes.add(e3.a0_2(args[i]))
          'V' -> for (i in 0..count - 1) nodes.add(e3.b0_2(args[i]))
          'c' -> for (i in 0..count - 6 step 6) {
            nodes.add(e3.t(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
          }
          'C' -> for (i in 0..count - 6 step 6) {
            nodes.add(e3.l_2(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
          }
          's' -> for (i in 0..count - 4 step 4) {
            nodes.add(e3.y_2(args[i], args[i + 1], args[i + 2], args[i + 3]))
          }
          'S' -> for (i in 0..count - 4 step 4) {
            nodes.add(e3.q_2(args[i], args[i + 1], args[i + 2], args[i + 3]))
          }
          'q' -> for (i in 0..count - 4 step 4) {
            nodes.add(e3.x_2(args[i], args[i + 1], args[i + 2], args[i + 3]))
          }
          'Q' -> for (i in 0..count - 4 step 4) {
            nodes.add(e3.p_2(args[i], args[i + 1], args[i + 2], args[i + 3]))
          }
          't' -> for (i in 0..count - 2 step 2) nodes.add(e3.z_2(args[i], args[i + 1]))
          'T' -> for (i in 0..count - 2 step 2) nodes.add(e3.r_2(args[i], args[i + 1]))
          'a' -> for (i in 0..count - 7 step 7) {
            nodes.add(
                e3.s_2(
                    args[i], args[i + 1], args[i + 2],
                    java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                    java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                    args[i + 5], args[i + 6]))
          }
          'A' -> for (i in 0..count - 7 step 7) {
            nodes.add(
                e3.j_2(
                    args[i], args[i + 1], args[i + 2],
                    java.lang.Float.compare(args[i + 3], 0.0f) != 0,
                    java.lang.Float.compare(args[i + 4], 0.0f) != 0,
                    args[i + 5], args[i + 6]))
          }
          else -> throw IllegalArgumentException("Unknown command for: $command")
        }
      }
      return nodes
    }
  }

  /**
   * On every call, a plain file occupying the directory name is deleted, and the directory is
   * created if it is missing. target must be a com.airbnb.lottie.d_2 whose a supplies cacheDir.
   */
  fun getCacheDirectory(): File {
    val lottieNetworkCacheDir = File((target as com.airbnb.lottie.d_2).a.cacheDir, "lottie_network_cache")
    if (lottieNetworkCacheDir.isFile) lottieNetworkCacheDir.delete()
    if (!lottieNetworkCacheDir.exists()) lottieNetworkCacheDir.mkdirs()
    return lottieNetworkCacheDir
  }

  /**
   * Checks the non-temporary names in the order JSON, ZIP, GZIP and returns the first file that
   * exists, or null.
   */
  fun findCachedFile(cacheKey: String?): File? {
    val jsonFile = File(getCacheDirectory(), buildCacheFileName(cacheKey, c_2.JSON, false))
    if (jsonFile.exists()) return jsonFile

    val zipFile = File(getCacheDirectory(), buildCacheFileName(cacheKey, c_2.ZIP, false))
    if (zipFile.exists()) return zipFile

    val gzipFile = File(getCacheDirectory(), buildCacheFileName(cacheKey, c_2.GZIP, false))
    if (gzipFile.exists()) return gzipFile

    return null
  }

  /**
   * Kind 8 handles the billing activity result. Every other kind treats result as a list of picked
   * Uris for the picture selector fragment.
   */
  override fun f(result: Any?) {
    when (kind) {
      8 -> {
        val billingResult = result as ActivityResult
        val activity = this.target as ProxyBillingActivity
        val resultCode = billingResult.resultCode
        val data = billingResult.data
        // The response code is read from the result data and sent, with the extras, to the
        // activity's g if present. This happens before finish whatever the outcome, and only
        // non-OK outcomes are logged.
        val responseCode: Int = zzb.zzc(data, "ProxyBillingActivity")

        activity.g?.send(responseCode, data?.extras)

        if (resultCode != Activity.RESULT_OK || responseCode != BillingClient.BillingResponseCode.OK) {
          zzb.zzk(
            "ProxyBillingActivity",
            "Alternative billing only dialog finished with resultCode $resultCode and billing's responseCode: $responseCode",
          )
        }

        activity.finish()
      }
      else -> {
        val list = result as List<Uri?>?
        val systemFragment = this.target as PictureSelectorSystemFragment
        // A null or empty list calls x instead of adding any media.
        if (list == null || list.size == 0) {
          systemFragment.x()
        } else {
          for (i in list.indices) {
            val media: LocalMedia = systemFragment.f((list[i] as Uri).toString())
            media.b = if (vp.a_2.j()) media.b else media.c
            systemFragment.d.m0.add(media)
          }
          // j runs once, after every picked item has been added to d.m0.
          systemFragment.j()
        }
      }
    }
  }

  override fun g(
      loadable: y7.j_2,
      elapsedRealtimeMs: Long,
      loadDurationMs: Long,
      error: IOException,
      errorCount: Int,
  ): fm.o_2 {
    // On a load error, logs the failure and calls w(true) on the media source reached through
    // target's b, then returns y7.m_2.g.
    val mediaSource = (target as h2.a_2).b as k7.g
    c7.b_2.q("DashMediaSource", "Failed to resolve time offset.", error)
    mediaSource.w(true)
    return y7.m_2.g
  }

  /** Returns a state that becomes true once emoji data has loaded. */
  fun createLoadedState(): State<Any?> {
    val emojiCompat = p6.g.a()
    val state: State<Any?>
    // A b() value of 1 returns a fixed true state. Any other value registers an h4.h callback
    // holding a mutable state that starts as false.
    if (emojiCompat.b() == 1) {
      state = h4.l_2(true)
    } else {
      val mutableState = androidx.compose.runtime.mutableStateOf(false)
      emojiCompat.g(h4.h(mutableState, this))
      state = mutableState
    }
    return state
  }

  override fun i() {
    (target as fv.p_2).g?.a()
  }

  override fun j(): Activity = target as Activity

  /**
   * Always returns false.
   */
  override fun k(menu: MenuBuilder?, item: MenuItem?): Boolean {
    target as NavigationBarView
    return false
  }

  /** Scraps the attached views, recycles the view of every item and lays them out again. */
  fun recycleAllItems() {
    val layoutManager = target as PathLayoutManager
    val recycler = layoutManager.recycler
    // Does nothing unless the layout manager has both a recycler and a state. The item count is
    // re-read from state.b() on every pass through the loop.
    if (recycler != null && layoutManager.state != null) {
      layoutManager.D0(recycler)
      var position = 0
      while (position < layoutManager.state!!.b()) {
        val view = layoutManager.recycler!!.e(position)
        layoutManager.recycler!!.j(view)
        position++
      }
      layoutManager.I0()
    }
  }

  override fun onChange() {
    // kind selects which binding's input is copied back into its view model, and kinds other than
    // 17 to 23 fall to the TextInputBinding branch. A null view model or nested value skips the
    // write.
    when (kind) {
      17 -> {
        val binding: GenderNameBinding = target as GenderNameBindingImpl
        val text = e_2.R(binding.nameInput)
        (binding.viewModel?.genderOption?.value as GenderOption?)?.gender?.name = text
      }
      18 -> {
        val binding: AvailableTimeBinding = target as AvailableTimeBindingImpl
        val minute = binding.endTimePicker.minute
        (binding.viewModel?.availableTime?.value as AvailableTime?)?.endMinutes = minute
      }
      19 -> {
        val binding = target as ContactUsBindingImpl
        val text = e_2.R(binding.emailInput)
        binding.viewModel?.request?.email = text
      }
      20 -> {
        val binding: FeedbackBinding = target as FeedbackBindingImpl
        val text = e_2.R(binding.contentInput)
        binding.viewModel?.request?.content = text
      }
      21 -> {
        val binding: TextFieldBinding = target as TextFieldBindingImpl
        val text = e_2.R(binding.textInput)
        binding.text?.set(text)
      }
      22 -> {
        val binding = target as AvailabilitySwitchBindingImpl
        val checked = binding.availabilitySwitch.isChecked
        binding.viewModel?.checked?.set(checked)
      }
      23 -> {
        val binding = target as BroadcastCreateBindingImpl
        val text = e_2.R(binding.screenTextInput)
        binding.viewModel?.request?.liveScreenText = text
      }
      else -> {
        val binding: TextInputBinding = target as TextInputBindingImpl
        val text = e_2.R(binding.textInput)
        binding.viewModel?.text?.value = text
      }
    }
  }

  override fun q(loadable: y7.j_2, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {}

  override fun startActivityForResult(intent: Intent, requestCode: Int) {
    (target as Activity).startActivityForResult(intent, requestCode)
  }

  override fun w(loadable: y7.j_2, elapsedRealtimeMs: Long, loadDurationMs: Long) {
    val resolver = target as h2.a_2
    // Reads a8.a_2.c while holding the lock on a8.a_2.b. When it is false, the same failure path
    // as g runs with a wrapped ConcurrentModificationException; otherwise resolver.G() continues.
    val initialized = synchronized(a8.a_2.b) { a8.a_2.c }
    if (!initialized) {
      val error = IOException(ConcurrentModificationException())
      val mediaSource = resolver.b as k7.g
      c7.b_2.q("DashMediaSource", "Failed to resolve time offset.", error)
      mediaSource.w(true)
    } else {
      resolver.G()
    }
  }
}
