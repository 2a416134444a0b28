/*
 * Links the birth info screen's finish callback to the sheet's dismissal through the confirmed
 * flag. Every way of closing passes through onDismiss, but only a close after the screen finished
 * reaches onCompleted.
 */
package com.dormeren.app.feat.register

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.register.flow.BirthInfoScreen
import com.dormeren.app.base.SimpleComposeBottomDialogFragment

/**
 * Asks a user without birth data for the birth date, time and place (the birth info screen), which
 * the horoscope and natal chart screens need; [onCompleted] runs once they are saved and the sheet
 * closes. Closing it without saving calls nothing.
 */
class CompleteBirthInfoDialog : SimpleComposeBottomDialogFragment() {
    /** Set by the host screen: shows its content once the birth info is saved. */
    var onCompleted: (() -> Unit)? = null

    /** Called with true when the birth info is saved, before the sheet closes. */
    var onConfirm: ((Boolean) -> Unit)? = null

    /** Set once the birth info is saved. */
    var confirmed = false

    /**
     * MATCH_PARENT makes the base class stretch the sheet to the window height in onStart.
     */
    override val dialogHeight: Int?
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the screen
            // is torn down with the sheet's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The flag is set before dismiss, so onDismiss finds it however soon it runs;
                // onConfirm hears of the save before the sheet closes.
                BirthInfoScreen(onDismissRequest = {
                    confirmed = true
                    onConfirm?.invoke(true)
                    dismiss()
                })
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Back, an outside touch or a swipe reach here with confirmed still false, so only a close
        // after saving runs onCompleted.
        if (confirmed) onCompleted?.invoke()
    }
}
