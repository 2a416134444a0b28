/*
 * Builds a dialog whose only content is a Compose view, made either from a title with a dismiss
 * callback or from a gift card. A dialog's window sits outside the activity's view tree, so each
 * constructor makes the activity the view's lifecycle and saved-state owner before setContent. The
 * composition is disposed when that lifecycle is destroyed. Afterwards the window is widened to
 * the screen width, and the dialog closes on a touch outside it.
 */
package app.giftcard.ui

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.setViewTreeLifecycleOwner
import app.dialog.BaseDialog
import com.dormeren.app.feat.giftCard.entity.GiftCard
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import util.ScreenUtils

class GiftCardDialog : BaseDialog {
    // The title or the gift card this dialog was created with
    val data: Any

    constructor(
        mContext: AppCompatActivity,
        title: String,
        onDismissRequest: CallbackDispatcher
    ) : super(mContext) {
        // This constructor stores a String and the other stores a GiftCard, so code that reads
        // data must check its type first.
        data = title
        val rightComposeView = ComposeView(mContext)
        rightComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        rightComposeView.setViewTreeLifecycleOwner(mContext)
        rightComposeView.setViewTreeSavedStateRegistryOwner(mContext)
        rightComposeView.setContent { healerui.HealerComposables.TitledDialog(CallbackDispatcher(onDismissRequest, this@GiftCardDialog, 0), title) }
        setContentView(rightComposeView)
        window?.attributes?.width = ScreenUtils.screenWidth(mContext)
        setCanceledOnTouchOutside(true)
    }

    constructor(
        mContext: ComponentActivity,
        giftCard: GiftCard
    ) : super(mContext) {
        data = giftCard
        val composeView = ComposeView(mContext)
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setViewTreeLifecycleOwner(mContext)
        composeView.setViewTreeSavedStateRegistryOwner(mContext)

        composeView.setContent { commonui.StringResources.GiftCardDialog({ app.billing.ui.ActionLambda(this@GiftCardDialog, 13)() }, giftCard) }
        setContentView(composeView)
        window?.attributes?.width = ScreenUtils.screenWidth(mContext)
        setCanceledOnTouchOutside(true)
    }
}
