/*
 * Connects Branch's session callback to a suspended coroutine, resuming it with the link's JSON
 * text or with null.
 */
package app.chat2

import app.share.parseBranchShare
import io.branch.referral.Branch
import io.branch.referral.BranchError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Resumes initBranchSession once Branch has opened the session for a url: with the link's data
 * when it was a Branch link (whose share event is then handed on through parseBranchShare), else
 * with null.
 */
class BranchInitCallback(private val continuation: Continuation<String?>) : Branch.BranchReferralInitListener {
    override fun onInitFinished(json: JSONObject?, error: BranchError?) {
        val event = parseBranchShare(json, error)
        // A continuation can be resumed only once, so a second onInitFinished on the same instance
        // would throw.
        continuation.resume(if (event != null) json.toString() else null)
    }
}
