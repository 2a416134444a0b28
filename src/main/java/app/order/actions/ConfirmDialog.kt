/*
 * Builds a dialog in one of two forms: a plain message with a continue button, or a
 * not-enough-coins prompt bound to an exchange view model. Each form's constructor delegates to
 * the themed primary constructor, which stores a kind number. It then inflates its binding, sizes
 * the window and wires the click listeners. The kind only changes behaviour when the window is
 * detached.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.order.actions

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import app.ui.callbacks.ClickDispatcher
import app.exchange.ExchangeCoinViewModel
import databinding.DialogNoEnoughCoinToExchangeBinding
import app.databinding.DialogStringContinueBinding
import exchange.CoinExchangeClickListener
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

import com.dormeren.app.App
import com.dormeren.app.R
import com.dormeren.app.ui.home.MainActivity

import util.ScreenUtils

class ConfirmDialog : Dialog {

    /**
     * Kind number. The text constructor sets 3 and the coin constructor sets 5, while the primary
     * constructor takes any value its caller passes.
     */
    private var i = 0

    constructor(context: Context, theme: Int, i: Int) : super(context, theme) {
        this.i = i
    }

     override fun onDetachedFromWindow() {

        // Only kinds 1 and 2 dismiss a dialog that is still showing before the detach goes on.
        // Every other kind, including 3 and 5, goes straight to the superclass.
        when (i) {

            1, 2 -> {

                if (isShowing) {
                    dismiss()
                }
                super.onDetachedFromWindow()
            }

            else -> {
                super.onDetachedFromWindow()
            }
        }

    }

    constructor(
        context: Context,

        content: String,

        ) : this(context, R.style.SimpleConfirmDialog, 3) {

        val binding = DialogStringContinueBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window: Window? = getWindow()
        val layoutParams: WindowManager.LayoutParams? = window?.getAttributes()
        if (layoutParams != null) {
            // Width is 80% of the screen width truncated to an int, so a 1080 px screen gives 864.
            // Height follows the content.
            layoutParams.width = (ScreenUtils.screenWidth(context) * 0.8).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        binding.content.text = content
        binding.btnContinue.setOnClickListener(ClickDispatcher(this, 29))
    }

    constructor(

        activity: ComponentActivity,

        @StringRes contentTextRes: Int = R.string.you_do_not_have_enough_coins,

        callback: (() -> Unit)? = null
    ) : this(activity, R.style.SimpleConfirmDialog,5) {


        val binding = DialogNoEnoughCoinToExchangeBinding.inflate(LayoutInflater.from(activity))


        setContentView(binding.root)
        val window: Window? = getWindow()
        val layoutParams: WindowManager.LayoutParams? = window?.getAttributes()
        if (layoutParams != null) {
            // Unlike the text dialog, this one takes the full screen width.
            layoutParams.width = (ScreenUtils.screenWidth(activity))
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        binding.messageText.setText(contentTextRes)

        // Use the main activity's view model while it is still alive, else this activity's own
        val model: ViewModel = (App.mainActivityRef?.get() as MainActivity?)?.let { mainActivity ->
            val viewModelStore = mainActivity.viewModelStore
            // The store, creation extras and Koin scope all come from the same activity, so the
            // model is the one kept in that activity's store.
            resolveViewModel(
                ExchangeCoinViewModel::class,
                viewModelStore,
                extras = mainActivity.defaultViewModelCreationExtras,
                scope = mainActivity.getKoinScope()
            )
        } ?: run {
            val viewModelStore = activity.viewModelStore
            resolveViewModel(
                ExchangeCoinViewModel::class,
                viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                scope = activity.getKoinScope()
            )
        }

        // The model is typed as ViewModel only so the two branches can merge. Both branches
        // resolve ExchangeCoinViewModel, so the cast holds.
        binding.viewModel = model as ExchangeCoinViewModel
        binding.cancelButton.setOnClickListener(ClickDispatcher(this, 29))
        // The confirm button gets the optional callback (null unless the caller passes one), the
        // activity, this dialog and the code 1.
        binding.confirmButton.setOnClickListener(CoinExchangeClickListener(callback,activity,this,1))
    }


}
