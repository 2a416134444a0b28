/*
 * Hosts a PublicProfileFragment for the healer whose guid arrives in the "k_guid" extra, and
 * finishes at once when that guid is absent or empty. The fragment is added only if none is
 * already registered under its tag. The "keyBookSession" flag then launches the booking dialog
 * opener.
 */
package com.dormeren.app.ui.healer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.dormeren.app.base.FragmentRootActivity
import app.healer.handlers.BookSessionDialogOpener
import kotlinx.coroutines.launch

class PublicProfileActivity : FragmentRootActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * The intent that opens [guid]'s profile ("k_guid"); [bookSession] true also opens the booking
         * dialog ("keyBookSession"); [isReplace] brings an open profile screen to the top instead of
         * stacking another.
         */
        @JvmStatic
        fun newInstance(context: Context, guid: String, isReplace: Boolean = false, bookSession: Boolean? = null): Intent =
            Intent(context, PublicProfileActivity::class.java).apply {
                putExtra("k_guid", guid)
                // A null or false bookSession leaves the extra out, and getBoolean reads a missing
                // key as false.
                if (bookSession == true) putExtra("keyBookSession", true)
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task. Activities
                // above it are cleared, and it receives the intent through onNewIntent.
                if (isReplace) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
    }
    override fun setupViews() {
        val extras = intent.extras
        // Missing extras or a missing key both become an empty string through orEmpty.
        val healerGuid = extras?.getString("k_guid", "").orEmpty()

        if (healerGuid.isEmpty()) {
            finish()
            return
        }
        //show profile fragment for the selected healer
        val fragmentManager = supportFragmentManager
        if (!fragmentManager.isDestroyed) {
            val OBJECT_TAG = "PublicProfileFragment"
            val currentFragment = fragmentManager.findFragmentByTag(OBJECT_TAG)

            // A fragment found under the tag, for example one restored after recreation, is kept
            // so that a second copy is not added.
            if (currentFragment != null) {
                currentFragment as? PublicProfileFragment
            } else {
                val args = Bundle().apply {
                    putString("k_guid", healerGuid) // healerGuid should not be null
                }
                val profileFragment = PublicProfileFragment().apply {
                    arguments = args
                }
                val transaction = fragmentManager.beginTransaction()
                transaction.add(rootLayoutId, profileFragment, OBJECT_TAG)
                // Because the transaction is not on the back stack, pressing back leaves the
                // activity instead of removing the fragment.
                transaction.disallowAddToBackStack()
                transaction.commit()
            }
        }
        //show booking dialog
        val shouldOpenBookingDialog = intent?.extras?.getBoolean("keyBookSession") == true
        // The opener runs in lifecycleScope after the fragment transaction has been committed.
        if (shouldOpenBookingDialog) {
            lifecycleScope.launch(block = BookSessionDialogOpener(this, healerGuid))
        }

    }
}
