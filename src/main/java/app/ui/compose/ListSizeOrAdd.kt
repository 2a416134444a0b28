package app.ui.compose

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.feat.course.entity.CourseChapterRequest

// Case 0 returns the list size; any other case appends an empty chapter request.
class ListSizeOrAdd(private val list: SnapshotStateList<Any>, private val caseIndex: Int) : Function0<Any> {

    /**
     * Any case other than 0 returns the Boolean from add, so callers get Int or Boolean depending
     * on caseIndex.
     */
    override fun invoke(): Any {
        when (caseIndex) {
            // Case 0 reads the list without changing it.
            0 -> return list.size
            else -> return list.add(CourseChapterRequest())
        }
    }
}
