/*
 * TableHolder is one class that plays several roles, chosen by its constructor and recorded in
 * kind, and data holds a different object for each role. Each method casts data to the type that
 * one role stores, so calling a method meant for another role throws ClassCastException. Kind 3
 * holds a byte grid that getByte, setByte, setFlag and toString use. Kind 1 holds a ChainedSource
 * behind resolveStart and resolveEnd. Kind 2 holds a View that applyInsets resizes. Kind 7 holds a
 * ByteReader whose position getSampleCount moves forward.
 */
package app.mp4.table

import android.util.SparseArray
import android.view.View
import androidx.media3.common.Format
import c1.ChainedSource
import c1.ProgressListener
import c1.Sample
import c1.SizedView
import c1.SourceAdapter
import c7.AtomLog
import c7.AtomUtil
import c7.ByteReader
import f7.Indexed
import f7.RowCursor
import f7.RowIterator
import kotlin.jvm.internal.Lambda
import app.core.ByteTable
import v5.InsetsCompat
import v5.Insettable
import w8.SampleSetup
import w8.SampleSource

class TableHolder: SizedView, Insettable, Indexed, SampleSource {
    override var width: Int
    override var height: Int

    // Selects which role this instance plays and so how data is interpreted
    val kind: Int
    val data: Any?

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 5 gets an empty HashMap and zero sizes. Every other single-argument kind gets a
            // ByteTable and an 8000 by 8000 size, which createIterator passes to RowIterator.
            5 -> {
                data = HashMap<Any, Any>()
                width = 0
                height = 0
            }
            else -> {
                data = ByteTable(0.toByte(), 9)
                width = 8000
                height = 8000
            }
        }
    }

    constructor(boxWidth: Int, boxHeight: Int, array: SparseArray<*>?) {
        kind = 0
        width = boxWidth
        height = boxHeight
        data = array
    }

    constructor(boxWidth: Int, boxHeight: Int, l: ProgressListener) {
        kind = 1
        width = boxWidth
        height = boxHeight
        // width and height are assigned first, so SourceAdapter receives the box sizes and not
        // zeros.
        data = ChainedSource(SourceAdapter(width, height, l))
    }

    constructor(view: View, boxWidth: Int, boxHeight: Int) {
        kind = 2
        width = boxWidth
        data = view
        height = boxHeight
    }

    constructor(width: Int, height: Int) {
        kind = 3
        // This builds byte[height][width], filled with zeros. For example, width 3 and height 2
        // give two inner arrays of three bytes each.
        data = java.lang.reflect.Array.newInstance(Byte::class.javaPrimitiveType!!, *intArrayOf(height, width))
        this.width = width
        this.height = height
    }

    constructor(boxWidth: Int, boxHeight: Int, wrapper: Function0<*>) {
        kind = 6
        width = boxWidth
        height = boxHeight
        // The cast needs wrapper to be a Kotlin Lambda instance. Any other Function0 makes
        // construction throw.
        data = wrapper as Lambda<*>
    }

    constructor(
        setup: SampleSetup,
        format: Format
    ) {
        kind = 7
        data = setup.reader
        (data as ByteReader).setPosition(12)
        var wx = (data as ByteReader).readInt()
        if ("audio/raw" == format.m) {
            val chx = AtomUtil.frameSize(format.B, format.z)
            // For raw audio, a zero or non-multiple size is replaced by the frame size. With chx 4
            // and wx 6, 6 % 4 is 2, so wx becomes 4. A zero wx also becomes chx, so NULL can only
            // result for formats that are not raw audio.
            if (wx == 0 || wx % chx != 0) {
                AtomLog.log("AtomParsers", "Audio sample size mismatch. stsd sample size: " + chx + ", stsz sample size: " + wx)
                wx = chx
            }
        }

        // NULL means each sample size is read from the reader
        width = if (wx == 0) NULL else wx
        // height is the int that comes right after the sample size, at offset 16.
        height = (data as ByteReader).readInt()
    }

    override fun resolveStart(pts: Long, buffer: Sample, index: Sample, time: Sample): Sample {
        return (this.data as ChainedSource).resolveStart(pts, buffer, index, time)
    }
    override fun createIterator(): RowCursor {
        return RowIterator(this.width, this.height, this.data as ByteTable)
    }

    fun getByte(row: Int, col: Int): Byte {
        // col selects the outer array, one of the height rows, and row selects the byte inside it.
        return (this.data as Array<ByteArray>)[col][row]
    }
    fun setByte(row: Int, col: Int, apic: Int) {
        (this.data as Array<ByteArray>)[col][row] = apic.toByte()
    }
    fun setFlag(row: Int, col: Int, apic: Boolean) {
        (this.data as Array<ByteArray>)[col][row] = if (apic) 1 else 0
    }

    override fun resolveEnd(pts: Long, buffer: Sample, index: Sample, time: Sample): Sample {
        return (this.data as ChainedSource).resolveEnd(pts, buffer, index, time)
    }

    /**
     * With NULL, each call reads and consumes the next int from the reader, so the order of calls
     * decides which size is returned. A fixed size is returned without touching the reader.
     */
    override fun getSampleCount(): Int {
        if (width == NULL) {
            return (this.data as ByteReader).readInt()
        } else {
            return width
        }
    }

    override fun applyInsets(view: View, all: InsetsCompat): InsetsCompat {
        val bottom = all.impl.getInsets(7).bottom
        val v = this.data as View
        // The layout height becomes width plus the bottom inset. For example, width 100 and bottom
        // 24 give 124. Assigning layoutParams back makes the View request a new layout. A negative
        // width leaves the height unchanged.
        if (0 <= width) {
            v.layoutParams.height = width + bottom
            v.layoutParams = v.layoutParams
        }
        // Top padding is height plus the bottom inset, so height 16 and bottom 24 give 40. The
        // other sides keep their current padding.
        v.setPadding(
            v.paddingLeft,
            height + bottom,
            v.paddingRight,
            v.paddingBottom
        )

        return all
    }

    override fun toString(): String {
        when (kind) {
            3 -> {
                // Each cell prints as two characters: " 0", " 1", or two spaces for any other
                // byte. Each row ends with a newline, so a row of [0,1,5] prints " 0 1  \n". Other
                // kinds fall back to Object.toString.
                val builder = StringBuilder(2 * width * height + 2)
                var y = 0
                while(y < height) {
                    val rows = this.data as Array<ByteArray>
                    val row = rows[y]

                    var x = 0
                    while(x < width) {

                        when(row[x]) {
                            0.toByte() -> {
                                builder.append(" 0")
                            }
                            1.toByte() -> {
                                builder.append(" 1")
                            }
                            else -> {
                                builder.append("  ")
                            }
                        }

                        ++x
                    }
                    builder.apply { append("\n") }
                    ++y
                }
                return builder.toString()
            }
        }
        return super.toString()
    }

    private companion object {
        private const val NULL = -1
    }
}
