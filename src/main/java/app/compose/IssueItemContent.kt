/*
 * Draws an issue inside a lazy list item: the detail view for code 0, and the compact row for any
 * other code.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.issuelist.IssueListScreens
import com.dormeren.app.feat.reportIssues.entity.Issues

class IssueItemContent(private val action: Int, private val issues: Issues){
    @Composable
    operator fun invoke(item: LazyItemScope){
        when(action){
            0 -> IssueScreens.IssueDetail(issues)
            else -> IssueListScreens.IssueRow(issues)
        }
    }
}
