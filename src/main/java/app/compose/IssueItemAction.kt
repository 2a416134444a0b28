/*
 * Draws an issue as its detail view for code 0, or as a list row for any other code.
 */
package app.compose

import androidx.compose.runtime.Composable
import app.issuelist.IssueListScreens
import com.dormeren.app.feat.reportIssues.entity.Issues

class IssueItemAction(private val action: Int, private val issues: Issues){
    @Composable
    operator fun invoke(){
        when(action){
            0 -> IssueScreens.IssueDetail(issues)
            else -> IssueListScreens.IssueRow(issues)
        }
    }
}
