/*
 * A DialogFragment wrapping an AlertDialog with the success message; OK has a null listener and
 * still closes the dialog, since AlertDialog buttons dismiss by default.
 */
package com.dormeren.app.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dormeren.app.R

/** Tells the user the new email or phone number is bound; its button dismisses it. */
class BindSuccessDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.success)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
