/*
 * Applies loaded comment data to the dialog's postCommentList, with value choosing the update:
 * replacing the whole list, appending a page of child comments, inserting a newly posted comment,
 * or removing a deleted one. Each branch unwraps a Resource and ignores updates whose data is
 * null. The rows mix top-level PostComment items, child PostComment items linked to a parent by
 * pid, and ChildCommentSeeMore items, while each PostComment also keeps its own childList and
 * childCount. So each branch updates both the rows and these parent fields, then sends matching
 * notify calls to keep the RecyclerView in step.
 */
package app.post.callbacks

import androidx.lifecycle.Observer
import app.databinding.SearchListBinding5 as DialogPostCommentsBinding
import app.base.Resource
import com.dormeren.app.ui.post.PostCommentsDialog
import com.dormeren.app.ui.post.entity.ChildCommentSeeMore
import com.dormeren.app.ui.post.entity.ChildComments
import com.dormeren.app.ui.post.entity.PostComment
import com.dormeren.app.ui.post.entity.PostComments
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models

class PostCommentsObserver(val dialog: PostCommentsDialog, val value: Int) : Observer<Any?> {

    override fun onChanged(arg0: Any?) {
        when (value) {
            0 -> {
                val resource = arg0 as Resource<*>
                resource.data?.let {
                    val data = it as PostComments
                    val recyclerView = (dialog.binding as DialogPostCommentsBinding).postCommentList
                    // Replaces all rows at once with the loaded top-level list.
                    recyclerView.models = data.list
                }
            }
            1 -> {
                val resource = arg0 as Resource<*>
                resource.data?.let {
                    val data = it as ChildComments
                    val list = data.list
                    if (!list.isNullOrEmpty()) {
                        val recyclerView = (dialog.binding as DialogPostCommentsBinding).postCommentList
                        val scope = recyclerView.bindingAdapter
                        scope.s?.run {
                            // The parent is found by the commentId carried in the page; with no
                            // match the rows and the parent are left untouched.
                            val index = indexOfFirst { it is PostComment && it.commentId == data.comment?.commentId }
                            if (index != -1) {
                                val parent = get(index) as? PostComment ?: return
                                parent.sinceIdForChildComments = data.sinceId
                                // With no sinceId the first three children are skipped, since they
                                // are already shown; a page shorter than three yields no new
                                // children.
                                val newList = if (data.sinceId.isNullOrEmpty()) {
                                    // For example, a first page of 5 gives subList(3, 5), the 2
                                    // children after those already shown, and a page of 2 gives
                                    // subList(2, 2), which is empty.
                                    data.list.subList(minOf(3, data.list.size), data.list.size)
                                } else {
                                    data.list
                                }
                                // childList grows whether or not the parent is expanded; rows are
                                // inserted into the list only when itemExpand is true.
                                parent.childList.addAll(newList)
                                if (parent.itemExpand) {
                                    // lastIndex is the last visible child of this parent; the
                                    // see-more row is expected directly after it.
                                    val lastIndex = indexOfLast {
                                        it is PostComment && it.pid == parent.commentId
                                    }
                                    // This runs before the insert, so get(lastIndex + 1) still
                                    // reaches the row after the current last child; e.g.
                                    // childCount 5 with 3 loaded plus 2 new gives 5 >= 5 and
                                    // clears hasMore.
                                    if (parent.childList.size >= parent.childCount) {
                                        (get(lastIndex + 1) as? ChildCommentSeeMore)?.run {
                                            hasMore = false
                                            notifyPropertyChanged(62)
                                        }
                                    }
                                    if (lastIndex != -1) {
                                        // Inserting at lastIndex + 1 puts the new children after
                                        // the existing ones and ahead of the see-more row, and the
                                        // range notify covers exactly newList.size rows.
                                        addAll(lastIndex + 1, newList)
                                        scope.notifyItemRangeInserted(lastIndex + 1, newList.size)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            2 -> {
                val resource = arg0 as Resource<*>
                resource.data?.let {
                    val data = it as PostComment
                    val recyclerView = (dialog.binding as DialogPostCommentsBinding).postCommentList
                    val scope = recyclerView.bindingAdapter
                    // With no s, a fresh empty list is used, so a top-level comment then goes
                    // through the models setter and a reply finds no parent and is dropped.
                    val models = scope.s ?: ArrayList()
                    // commentType 1 is handled as top-level and goes to the head of the list; any
                    // other type is attached to the comment whose commentId equals its pid.
                    if (data.commentType == 1) {
                        if (models.isEmpty()) {
                            scope.models = listOf(data)
                        } else {
                            models.add(0, data)
                            scope.notifyItemInserted(0)
                        }
                    } else {
                        models.run {
                            val index = indexOfFirst { it is PostComment && it.commentId == data.pid }
                            if (index != -1) {
                                val parent = get(index) as? PostComment ?: return
                                // The count always rises and the reply is put first in childList,
                                // but a row is added directly under the parent only when it is
                                // expanded.
                                parent.childCount++
                                parent.notifyPropertyChanged(15)
                                parent.childList.add(0, data)
                                if (parent.itemExpand) {
                                    add(index + 1, data)
                                    scope.notifyItemInserted(index + 1)
                                }
                            }
                        }
                    }

                }
            }
            else -> {
                val resource = arg0 as Resource<*>
                resource.data?.let {
                    val data = it as PostComment
                    val recyclerView = (dialog.binding as DialogPostCommentsBinding).postCommentList
                    val scope = recyclerView.bindingAdapter
                    scope.s?.let { models ->
                        val parentIndex = models.indexOf(data)
                        // Deleting an expanded top-level comment removes it, its visible
                        // children and its trailing see-more row as one range starting at the
                        // parent's index.
                        if (data.commentType == 1 && data.itemExpand) {
                            // Example: a parent at 4 with 2 visible children and a see-more row in
                            // 10 rows leaves 7 after the children and parent go, then 6 once the
                            // see-more row, now at 4, is removed, so 4 rows from index 4 are
                            // notified; children in childList that are not shown are skipped by
                            // remove and not counted.
                            val sizeBefore = models.size
                            data.childList.forEach { child -> models.remove(child) }
                            models.remove(data)
                            if (parentIndex >= 0 && parentIndex < models.size && models[parentIndex] is ChildCommentSeeMore) {
                                models.removeAt(parentIndex)
                            }
                            scope.notifyItemRangeRemoved(parentIndex, sizeBefore - models.size)
                        } else {
                            // Any other deletion: when no row has a commentId equal to its pid,
                            // only its own row is removed.
                            val index = models.indexOfFirst { it is PostComment && it.commentId == data.pid }
                            if (index == -1) {
                                scope.notifyItemRemoved(parentIndex)
                                models.remove(data)
                                return
                            }
                            val comment = models[index] as? PostComment ?: return
                            // With a parent found, its childCount drops and the reply leaves both
                            // the rows and the parent's childList.
                            comment.childCount--
                            scope.notifyItemRemoved(parentIndex)
                            models.remove(data)
                            comment.childList.remove(data)
                        }
                    }
                }
            }
        }
    }
}
