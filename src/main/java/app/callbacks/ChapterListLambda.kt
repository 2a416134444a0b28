/*
 * Holds small helpers that turn snapshot lists into a removal callback or into lazy-list items,
 * one item per element.
 */
package app.callbacks

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.compose.IssueItemContent
import app.compose.SelectedContactItem
import app.compose.util.LoadingIndicator
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.feat.course.entity.CourseChapterRequest
import com.dormeren.app.feat.reportIssues.entity.Issues

/**
 * The returned lambda removes the first element equal to the chapter. Removing a chapter that is
 * not in the list changes nothing.
 */
fun ChapterListLambda(
    chapterList: SnapshotStateList<CourseChapterRequest>
): (CourseChapterRequest) -> Unit = { chapter ->
    chapterList.remove(chapter)
}

fun LazyListScope.IssueListLambda(
    issuesList: SnapshotStateList<Issues>
) {
    issuesList.map { issues ->
        item { IssueItemContent(1, issues)(this) }
    }
    // The loading indicator is always appended after the issues, even when the list is empty.
    item {
        LoadingIndicator(Modifier)
    }
}

fun LazyListScope.ModernFollowTalentSheetLambda(selectedContacts: SnapshotStateList<BaseUser>) {
    selectedContacts.map { user ->
        item { SelectedContactItem(user, selectedContacts) }
    }
}
