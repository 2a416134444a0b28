package app.dispatch

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/** The callers' one-argument form of Context.findAppCompatActivity. */
fun findAppCompatActivity(context: Context): AppCompatActivity = context.findAppCompatActivity()

/** The callers' one-argument form of Context.findAppCompatActivityOrNull. */
fun findAppCompatActivityOrNull(context: Context): AppCompatActivity? = context.findAppCompatActivityOrNull()

/** The callers' one-argument form of String.showWarningToast. */
fun showWarningToast(message: String) = message.showWarningToast()
