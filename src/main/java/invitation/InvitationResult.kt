package invitation

import com.google.gson.annotations.SerializedName

/** The user who invited the signed-in user. */
class InvitationResult(@SerializedName("introducer_id") val introducerId: String? = null)
