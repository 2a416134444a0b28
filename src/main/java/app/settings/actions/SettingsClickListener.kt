/*
 * Handles taps on settings rows, with action choosing the behaviour. Action 0 opens
 * AccountFragment in the FragmentRootActivity container, hiding the settings screen and adding a
 * back stack entry so back restores it. Action 1 passes AboutUsActivity to b_2.l0. Action 2 builds
 * and shows the cache-clearing progress dialog and starts clearing Glide's caches. Any other value
 * shows a cancellation confirmation dialog.
 */
package app.settings.actions

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.commit
import app.compose.ClickHandler
import app.ui.dialog.ConfirmCallback
import app.databinding.ProgressItemBaseBinding
import app.dispatch2.ClickDispatcher
import app.tasks2.PostRunnable2
import util.ScreenUtils
import app.ui.dialog.ConfirmDialog
import com.dormeren.app.R
import com.dormeren.app.about.AboutUsActivity
import com.dormeren.app.base.FragmentRootActivity
import com.dormeren.app.settings.AccountFragment
import com.dormeren.app.settings.SettingsFragment
import com.bumptech.glide.Glide
import com.google.firebase.b_2
import com.helper.base.R.anim

class SettingsClickListener(
    val fragment: SettingsFragment,
    val action: Int) : View.OnClickListener {
    
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // With as?, a host that is not a FragmentRootActivity makes the tap do nothing.
                val activity = fragment.activity as? FragmentRootActivity
                if (activity != null) {
                    val fragmentManager = activity.supportFragmentManager
                    val existingFragment = fragmentManager.findFragmentByTag("AccountFragment")
                    // The tag lookup keeps repeated taps from adding a second AccountFragment.
                    if (existingFragment == null) {
                        val accountFragment = AccountFragment()
                        fragmentManager.commit {
                            setCustomAnimations(
                                anim.activity_default_open_enter,
                                anim.activity_default_open_exit,
                                anim.activity_default_close_enter,
                                anim.activity_default_close_exit
                            )
                            // When the settings fragment is nested, its parent is hidden so the
                            // whole settings screen goes away, not only this child.
                            hide(fragment.parentFragment ?: fragment)
                            add(activity.containerId, accountFragment, "AccountFragment")
                            addToBackStack("AccountFragment")
                        }
                    }
                }
            }

            1 -> {
                b_2.l0(fragment, AboutUsActivity::class.java)
            }

            2 -> {
                val activity = fragment.requireActivity()
                val cacheSize = fragment.cacheSize
                val callback = ClickHandler(fragment, 11)
                val dialog = CacheClearDialog(activity, R.style.SimpleConfirmDialog)
                // The handler is bound to the main looper, so its messages are handled on the main
                // thread whichever thread sends them.
                val handler = ProgressHandler(dialog, callback, Looper.getMainLooper())
                dialog.handler = handler
                // This is the value stored by the most recent calculateCacheSize run.
                dialog.cacheSize = cacheSize
                dialog.binding = ProgressItemBaseBinding.inflate(LayoutInflater.from(activity))
                dialog.setContentView(dialog.binding.root)
                val window = dialog.window
                if (window != null) {
                    val attributes = window.attributes
                    attributes.width = ScreenUtils.dpToPx(300)
                    attributes.height = ScreenUtils.dpToPx(310)
                }
                // Not cancelable, so back presses and outside taps leave the dialog open.
                dialog.setCancelable(false)
                // The message is only queued. The main looper handles it after this click handler
                // returns, by which time running is true and the dialog is shown.
                handler.sendEmptyMessage(1)
                dialog.running = true
                // Glide requires clearMemory on the main thread, which is where click handlers
                // run.
                Glide.get(dialog.context).clearMemory()
                try {
                    // The disk cache must be cleared off the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Thread(PostRunnable2(dialog, 2)).start()
                    } else {
                        Glide.get(dialog.context).clearDiskCache()
                    }
                } catch (e: Exception) {
                    // Failures are only printed; the dialog is still wired up and shown.
                    e.printStackTrace()
                }
                dialog.binding.leftIcon.setOnClickListener(ClickDispatcher(dialog, 17))
                dialog.show()
            }

            else -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.confirm_cancellation)
                val subtitle = fragment.getString(R.string.confirm_cancellation_subtitle)
                val notNow = fragment.getString(R.string.not_now)
                val delete = fragment.getString(R.string.delete)
                // The strings are resolved at tap time, so they follow the fragment's current
                // resources and locale.
                ConfirmDialog(context, title, subtitle, delete, notNow, false, false, app.callbacks2.CallbackAdapter(fragment, 4)).show()
            }
        }
    }
}
