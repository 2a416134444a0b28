/*
 * A closed set of share destinations, each a singleton carrying the linkPage string its links
 * send. Object names and labels do not match one for one; for example, ShareTypeCommunityFeed
 * sends "wheelWebGameBind", so any lookup must go by label. The "live" label is shared with the
 * two types in ShareTypeLive.kt, so that label alone cannot tell them apart.
 */
package app.share

/**
 * What a share link opens. [label] is the link's linkPage value: shares send it as linkPage, and
 * String.resolveRouteTarget (app.ui.util2) maps an opened link's linkPage back to the type.
 */
sealed class ShareType(@JvmField val label: String)

object ShareTypeWallet : ShareType("wallet")
object ShareTypeHealer : ShareType("applyForHealer")
object ShareTypeCheckIn : ShareType("signTask")
object ShareTypeLiveRoom : ShareType("live")
object ShareTypeGiftCard : ShareType("voucherGift")
object ShareTypePostDetail : ShareType("post")
object ShareTypeCommunityFeed : ShareType("wheelWebGameBind")
object ShareTypeLuckyWheel : ShareType("wheelWebGame")
object ShareTypeBindUser : ShareType("bindUserGoToWeb")
object ProfileShareType : ShareType("profile")
object ShareTypeInviteAlt : ShareType("inviteFriend")
object ShareTypeInvite : ShareType("inviteFriendNormal")
object ShareTypeTaroCard : ShareType("shareTaroCard")
object ShareTypeSharePage : ShareType("share_page")
object ShareTypeSessionSchedule : ShareType("sessionSchedule")
object ShareTypeFriendInvite : ShareType("AlleriaShare")
object ShareTypeChallenge : ShareType("challenge")
object ShareTypeChallengeMedal : ShareType("challenge_medal")
object ShareTypeSyriTor : ShareType("vote")
object ShareTypeWebPage : ShareType("web_page")
object ShareTypeUnknown : ShareType("")
