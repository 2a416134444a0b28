/*
 * Orders values of many unrelated types through a single Comparator, with the integer kind picking
 * the rule that compare applies. Each branch casts both arguments to the type it expects, so
 * values of any other type make the cast throw. Several kinds reverse the order by swapping the
 * arguments. Some kinds build on others: kind 24 creates kind 26 and kind 27 comparators to find
 * each list's largest element before combining the results.
 */
package app.ordering

import android.util.Size
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.compose.util2.NamedEntity
import app.enums.SegmentData
import app.files.FileNames
import app.keys.KeyedItem
import app.links.LinkParser
import app.ranking.RankedItem
import app.sorting.SortKeyed
import app.tasks2.NamedItem
import app.tracks.TimedEntry
import app.tracks.TrackEntry
import io.openim.android.sdk.manager.ConversationManager
import io.openim.android.sdk.models.ConversationInfo
import java.io.File
import java.util.Collections

/** A set of comparators; [kind] selects which ordering is applied. */
class SortComparator(val kind: Int) : Comparator<Any> {

    /**
     * The list casts in kinds 22 to 25 are unchecked, so element types are checked only when the
     * elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(left: Any, right: Any): Int {
        return when (kind) {
            // Ranges ordered by their length (second - first).
            0 -> {
                // Example: (2, 7) has length 5 and (1, 3) has length 2, so the result is 3 and the
                // longer range sorts later.
                val first = left as Pair<*, *>
                val second = right as Pair<*, *>
                (first.second as Number).toInt() - (first.first as Number).toInt() - ((second.second as Number).toInt() - (second.first as Number).toInt())
            }

            // The arguments are swapped, so higher rank sorts first.
            1 -> (right as RankedItem).rank.compareTo((left as RankedItem).rank)

            2 -> {
                val first = left as androidx.media3.ui.e0_2
                val second = right as androidx.media3.ui.e0_2
                // Sorts descending by b, then breaks ties ascending by c and then by d.
                var result = Integer.compare(second.b, first.b)
                if (result == 0) {
                    result = first.c.compareTo(second.c)
                    if (result == 0) {
                        result = first.d.compareTo(second.d)
                    }
                }
                result
            }

            3 -> {
                val first = left as androidx.media3.ui.e0_2
                val second = right as androidx.media3.ui.e0_2
                // Unlike kind 2, every key here is descending: a first, then c, then d.
                var result = Integer.compare(second.a, first.a)
                if (result == 0) {
                    result = second.c.compareTo(first.c)
                    if (result == 0) {
                        result = second.d.compareTo(first.d)
                    }
                }
                result
            }

            4 -> (left as SortKeyed).sortKey.compareTo((right as SortKeyed).sortKey)

            5 -> (left as TrackEntry).info.index.compareTo((right as TrackEntry).info.index)

            6 -> (left as TimedEntry).timestamp.compareTo((right as TimedEntry).timestamp)

            7 -> ConversationManager.a(left as ConversationInfo, right as ConversationInfo)

            8 -> (left as NamedEntity).name.compareTo((right as NamedEntity).name)

            9 -> {
                val first = left as NamedItem
                val second = right as NamedItem
                val result = first.priority.compareTo(second.priority)
                // Ascending priority, and equal priorities fall back to name order.
                if (result == 0) first.name.compareTo(second.name) else result
            }

            // Sizes ordered by area.
            10 -> {
                val first = left as Size
                val second = right as Size
                // Products are computed as Long so large dimensions cannot overflow Int, and
                // signum reduces the difference to -1, 0 or 1. For example, 1920x1080 against
                // 1280x720 yields 1.
                java.lang.Long.signum(
                    first.width.toLong() * first.height - second.width.toLong() * second.height
                )
            }

            // Names in reverse order.
            11 -> (right as File).name.compareTo((left as File).name)

            // Files ordered by the fixed-length prefix of their names.
            12 -> {
                // Both names must have at least prefixLength characters, or substring throws.
                val length = FileNames.prefixLength
                (left as File).name.substring(0, length)
                    .compareTo((right as File).name.substring(0, length))
            }

            13 -> {
                val first = left as q3.h0_2
                val second = right as q3.h0_2
                val firstValue = first.s0.r.u0
                val secondValue = second.s0.r.u0
                // Equal u0 values fall back to comparing the results of u().
                if (firstValue == secondValue) {
                    first.u().compareTo(second.u())
                } else {
                    firstValue.compareTo(secondValue)
                }
            }

            // Newest first; entries without a timestamp come first.
            14, 16 -> {
                val first = left as SegmentData
                val second = right as SegmentData
                val time = first.timestamp
                if (time == null) {
                    // Two missing timestamps compare equal. Otherwise other.compareTo(time)
                    // reverses the usual order, so a later time returns a negative value.
                    if (second.timestamp == null) 0 else -1
                } else {
                    val other = second.timestamp
                    if (other == null) 1 else other.compareTo(time)
                }
            }

            15 -> {
                val first = left as ByteArray
                val second = right as ByteArray
                // Shorter arrays sort first whatever their content. Equal-length arrays compare at
                // the first differing byte as signed values, so a byte of -128 sorts before 127.
                if (first.size == second.size) {
                    for (i in first.indices) {
                        if (first[i] != second[i]) {
                            return first[i] - second[i]
                        }
                    }
                    0
                } else {
                    first.size - second.size
                }
            }

            // Newest first; entries without a timestamp come first.
            17 -> {
                val first = left as LinkParser
                val second = right as LinkParser
                val time = first.timestamp
                if (time == null) {
                    if (second.timestamp == null) 0 else -1
                } else {
                    val other = second.timestamp
                    if (other == null) 1 else other.compareTo(time)
                }
            }

            18 -> (left as KeyedItem).key.compareTo((right as KeyedItem).key)

            // Descending by i, as a difference.
            19 -> (right as androidx.media3.common.b_2).i - (left as androidx.media3.common.b_2).i

            // -1 marks an unset value and sorts before any set value.
            20 -> {
                val first = left as Int
                val second = right as Int
                if (first == -1) {
                    if (second == -1) 0 else -1
                } else if (second == -1) {
                    1
                } else {
                    // Example: 5 and 3 give 2, -1 and 3 give -1, and two -1 values give 0.
                    first - second
                }
            }

            // Every pair compares equal, so a stable sort keeps the input order.
            21 -> 0

            // Each list must be non-empty, because only the r of its first element is compared.
            22 -> (left as List<x7.f_2>)[0].r.compareTo((right as List<x7.f_2>)[0].r)

            // Each list's largest element is taken by natural order and then compared with d, so
            // an empty list makes Collections.max throw.
            23 -> Collections.max(left as List<x7.e_2>).d(Collections.max(right as List<x7.e_2>))

            24 -> {
                val first = left as List<x7.m_2>
                val second = right as List<x7.m_2>
                // Passes three comparisons into the chain in order: the two maxima under kind 26,
                // then the two list sizes, then the two maxima under kind 27 along with a kind 27
                // comparator.
                sq.y_2.f(
                    x7.m_2.d(
                        Collections.max(first, SortComparator(26)),
                        Collections.max(second, SortComparator(26))
                    )
                )
                    .a(first.size, second.size)
                    .b(
                        Collections.max(first, SortComparator(27)),
                        Collections.max(second, SortComparator(27)),
                        SortComparator(27)
                    )
                    .e()
            }

            // Only the first element of each list is compared, so each list must be non-empty.
            25 -> (left as List<x7.j_2>)[0].d((right as List<x7.j_2>)[0])

            26 -> x7.m_2.d(left as x7.m_2, right as x7.m_2)

            27 -> {
                val first = left as x7.m_2
                val second = right as x7.m_2
                // The ordering for Z and the second Y step depends only on the left value's g and
                // y. When both are true, DefaultTrackSelector.j is used as is, and otherwise its
                // a() form is used.
                val ordering = if (first.g && first.y) {
                    DefaultTrackSelector.j
                } else {
                    DefaultTrackSelector.j.a()
                }
                sq.a0_2.a
                    .b(first.Y, second.Y, DefaultTrackSelector.k)
                    .b(first.Z, second.Z, ordering)
                    .b(first.Y, second.Y, ordering)
                    .e()
            }

            // Ascending by a, as a difference. Any kind not listed, including negative kinds,
            // falls through to ordering by c.
            28 -> (left as y7.q_2).a - (right as y7.q_2).a

            else -> (left as y7.q_2).c.compareTo((right as y7.q_2).c)
        }
    }
}
