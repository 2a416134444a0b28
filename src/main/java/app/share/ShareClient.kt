package app.share

import app.feature.referral.ReferralApi
import app.feature.referral.ReferralRepository

/**
 * The referral API that share-link calls go through; each call builds its service on the Retrofit App installed last
 * (a service kept from the first share outlived a later App's base URL).
 */
val shareClient: Lazy<ReferralApi> get() = ReferralRepository().api
