package subscription

/**
 * The dismiss callback `app.compose.callback.ActionLambda` 13 hands to [app.giftcard.ui.redeemGiftCardEffect]: the
 * merged `(owner, kind)` lambda class `app.billing.ui.ActionLambda`, the type that function takes as `onConfirm`
 * (`GiftCardDialog` dismisses through its kind 13).
 */
typealias DismissRequestLambda = app.billing.ui.ActionLambda
