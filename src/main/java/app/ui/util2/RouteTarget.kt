/*
 * Maps a route name string to the share type that decides where the route leads. Matching is exact
 * and case-sensitive, so "Live" gives ShareTypeUnknown, like any name not listed.
 */
package app.ui.util2

import app.share.ProfileShareType
import app.share.ShareType
import app.share.ShareTypeBindUser
import app.share.ShareTypeChallenge
import app.share.ShareTypeChallengeMedal
import app.share.ShareTypeCheckIn
import app.share.ShareTypeCommunityFeed
import app.share.ShareTypeSyriTor
import app.share.ShareTypeFriendInvite
import app.share.ShareTypeGiftCard
import app.share.ShareTypeHealer
import app.share.ShareTypeInvite
import app.share.ShareTypeInviteAlt
import app.share.ShareTypeLiveRoom
import app.share.ShareTypeLuckyWheel
import app.share.ShareTypePostDetail
import app.share.ShareTypeSessionSchedule
import app.share.ShareTypeSharePage
import app.share.ShareTypeTaroCard
import app.share.ShareTypeUnknown
import app.share.ShareTypeWallet
import app.share.ShareTypeWebPage

/**
 * Several names lead to differently named types: wheelWebGameBind gives ShareTypeCommunityFeed,
 * inviteFriend gives ShareTypeInviteAlt, inviteFriendNormal gives ShareTypeInvite, AlleriaShare
 * gives ShareTypeFriendInvite, vote gives ShareTypeSyriTor and profile gives ProfileShareType.
 */
fun String.resolveRouteTarget(): ShareType = when (this) {
    "wallet" -> ShareTypeWallet
    "applyForHealer" -> ShareTypeHealer
    "signTask" -> ShareTypeCheckIn
    "live" -> ShareTypeLiveRoom
    "voucherGift" -> ShareTypeGiftCard
    "post" -> ShareTypePostDetail
    "wheelWebGameBind" -> ShareTypeCommunityFeed
    "wheelWebGame", "wheelWebGame" -> ShareTypeLuckyWheel
    "bindUserGoToWeb" -> ShareTypeBindUser
    "profile" -> ProfileShareType
    "inviteFriend" -> ShareTypeInviteAlt
    "inviteFriendNormal" -> ShareTypeInvite
    "shareTaroCard" -> ShareTypeTaroCard
    "share_page" -> ShareTypeSharePage
    "sessionSchedule" -> ShareTypeSessionSchedule
    "AlleriaShare" -> ShareTypeFriendInvite
    "challenge" -> ShareTypeChallenge
    "challenge_medal" -> ShareTypeChallengeMedal
    "vote" -> ShareTypeSyriTor
    "web_page" -> ShareTypeWebPage
    else -> ShareTypeUnknown
}
