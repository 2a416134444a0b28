package invitation

/** The referral/invitation calls go through the app's referral repository. */
typealias InvitationRepository = app.feature.referral.ReferralRepository
