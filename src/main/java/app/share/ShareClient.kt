package app.share

import app.feature.referral.ReferralApi
import app.feature.referral.ReferralRepository

/**
 * The referral API that share-link calls go through; its service is built on first use.
 */
val shareClient: Lazy<ReferralApi> = ReferralRepository().api
