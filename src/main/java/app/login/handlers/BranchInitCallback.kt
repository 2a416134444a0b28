/*
 * Handles the result of Branch SDK session setup for the login screen. On success, a non-null JSON
 * payload is passed as a string to the activity's handleBranchData; on error, the message is
 * logged. Kind 0 then goes on: if App holds a live MainActivity reference and the login activity
 * is not already finishing, it starts MainActivity and finishes the login activity. Any other kind
 * only forwards or logs.
 */
package app.login.handlers

import com.dormeren.app.App
import com.dormeren.app.ui.home.MainActivity
import com.dormeren.app.ui.login.LoginActivity
import io.branch.referral.Branch
import io.branch.referral.BranchError
import logging.Logger
import org.json.JSONObject

class BranchInitCallback(private val activity: LoginActivity, private val kind: Int) : Branch.BranchReferralInitListener {
    override fun onInitFinished(json: JSONObject?, error: BranchError?) {
        when (kind) {
            0 -> {
                if (error == null) {
                    // A null payload with no error is ignored.
                    json?.let {
                        activity.handleBranchData(it.toString())
                    }
                } else {
                    Logger.log("BranchSDK_Tester=${error.message}")
                }

                // Returns to a MainActivity that is still alive
                if (App.mainActivityRef?.get() as MainActivity? != null && !activity.isFinishing) {
                    activity.startActivity(android.content.Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
            else -> {
                if (error == null) {
                    json?.let {
                        activity.handleBranchData(it.toString())
                    }
                } else {
                    Logger.log("BranchSDK_Tester=${error.message}")
                }
            }
        }
    }
}
