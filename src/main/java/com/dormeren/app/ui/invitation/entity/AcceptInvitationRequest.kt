/*
 * Gson request body for accepting an invitation; every field is optional, defaults to null and
 * maps to a snake_case key.
 */
package com.dormeren.app.ui.invitation.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldKey

@Keep
data class AcceptInvitationRequest(
    @FieldKey("user_referred")
    val invitedGuid: String? = null,
    @FieldKey("user_referral")
    val inviteFromGuid: String? = null,
    @FieldKey("invite_code")
    val invitationCode: String? = null,
    @FieldKey("referral_type")
    val referralType: String? = null,
)
