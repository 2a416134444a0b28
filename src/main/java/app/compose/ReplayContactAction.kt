/*
 * Serves two roles, picked by an integer code, and shares a list and a state holder typed as Any.
 * Code 0 fills a LazyListScope with the issue header read from selectAll, one reply bubble per
 * list entry and a bottom spacer. Any other code toggles a user in the list by guid and treats
 * selectAll as a Boolean flag.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dormeren.app.entities.BaseUser
import com.dormeren.app.entities.IUser
import com.dormeren.app.feat.reportIssues.entity.Issues
import com.dormeren.app.feat.reportIssues.entity.IssuesReplay
import com.dormeren.app.ui.profile.entity.BaseUserInfo

class ReplayContactAction(private val action: Int, private val selectedContacts: SnapshotStateList<Any>, private val selectAll: MutableState<Any?>){
    operator fun invoke( arg: Any){
        when(action){
            0 -> {
                val lazyListScope = arg as LazyListScope
                val issues = selectAll.value as Issues?
                issues?.let{ issue -> lazyListScope.item{IssueScreens.IssueDetail(issues = issue)} }

                selectedContacts.forEach {
                    lazyListScope.item{IssueScreens.ReplayBubble(replay = it as IssuesReplay)}
                }
                lazyListScope.item{ItemContent(0)(this)}
            }
            else -> {
                val iUser: IUser = arg as BaseUserInfo
                // indexOfFirst returns -1 when no entry has the same guid, and the branches below
                // use that to choose between remove and add.
                val contactIndex = selectedContacts.indexOfFirst {
                    (it as BaseUser).guid == iUser.guid
                }
                // While the select-all flag is set, a tap clears the flag and can only remove the
                // user, never add one.
                if(selectAll.value as Boolean){
                    selectAll.value = false
                    if(contactIndex != -1){selectedContacts.removeAt(contactIndex)}
                }
                else{
                    if(contactIndex != -1){
                        selectedContacts.removeAt(contactIndex)
                    }
                    else{
                        selectedContacts.add(iUser)
                    }
                }
            }
        }
    }
}
