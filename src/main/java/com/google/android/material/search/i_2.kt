/*
 * Watches text edits for one target and, by kind, keeps dependent views and fragment state in step
 * with the text. This covers enabling confirm or submit buttons, showing clear and cancel
 * controls, hiding the keyboard once a code is complete, and tracking hashtag and mention typing
 * in a post. Android calls beforeTextChanged, onTextChanged and afterTextChanged in that order for
 * each edit, and each kind acts in only some of them. Several branches compare the new state with
 * a stored flag and return early, so a button is touched only when that state flips.
 */
package com.google.android.material.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.dormeren.app.settings.EditPhoneInputFragment
import com.dormeren.app.ui.login.LoginVerificationFragment
import com.dormeren.app.ui.post.EditPostFragment
import com.dormeren.app.ui.profile.EditEmailInputFragment
import com.dormeren.app.ui.report.ReportDescriptionFragment
import com.dormeren.app.widgets.SimpleSearchBar
import com.google.android.material.textfield.TextInputLayout
import app.bridge.AppHelpers

/**
 * Each branch casts the target to its own type. Several kinds read a fragment's binding with !!,
 * so they must only fire while that binding exists.
 */
class i_2(
    val target: Any?,
    val kind: Int,
) : TextWatcher {

    private fun onEditableSlot0(s: Editable?) {
    }

    private fun onEditableSlot1(s: Editable?) {
    }

    private fun onEditableSlot2(s: Editable?) {
    }

    private fun onEditableSlot3(s: Editable?) {
    }

    private fun onTextSlot0(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot1(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot2(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot3(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot4(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot5(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot6(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot7(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot8(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot9(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot10(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot11(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot12(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot13(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    private fun onTextSlot14(i: Int, i2: Int, i3: Int, sequence: CharSequence) {
    }

    override fun afterTextChanged(s: Editable?) {
        val self = target
        when (kind) {

            0 -> {
                return
            }
            1 -> {
                val layout = self as TextInputLayout
                // The negation of u1 is passed to u. After that, n and v each receive the edited
                // text only when their flag, i0 or q0, is set.
                layout.u(!layout.u1, false)
                if (layout.i0) {
                    layout.n(s)
                }
                if (layout.q0) {
                    layout.v(s)
                }
            }
            2 -> {
                return
            }
            3 -> {
                val fragment = self as EditEmailInputFragment
                val hasAt = fragment.binding!!.emailInput.text.toString().contains("@")
                // Validity here means only that the text contains '@'. Typing 'a' and then 'a@'
                // flips it to true once, and further characters change nothing.
                if (fragment.emailValid == hasAt) {
                    return
                }
                fragment.emailValid = hasAt
                fragment.binding!!.confirmButton.isEnabled = fragment.emailValid
            }
            4 -> {
                val fragment = self as ReportDescriptionFragment
                val submit: View = fragment.binding!!.submitButton
                // isBlank treats whitespace-only text as empty, so the button stays disabled for
                // it.
                submit.isEnabled = !fragment.binding!!.descriptionInput.text.toString().isBlank()
            }
            5 -> {
                return
            }
            6 -> {
                // A complete verification code has six characters
                if (s != null && s.length == 6) {
                    val activity = (self as LoginVerificationFragment).requireActivity()
                    AppHelpers.hideSoftKeyboard(activity)
                }
            }
            7 -> {}
            8 -> {
                val fragment = self as EditPhoneInputFragment
                // Both values come from the view model, not from s.
                val phone = fragment.viewModelLazy.value.phoneNumber.value
                val complete = !phone.isNullOrEmpty() &&
                    !fragment.viewModelLazy.value.verificationCode.value.isNullOrEmpty()
                if (fragment.inputComplete == complete) {
                    return
                }
                fragment.inputComplete = complete
                fragment.binding!!.confirmButton.isEnabled = fragment.inputComplete
            }
            else -> {
                val text = s?.toString()
                val empty = text.isNullOrEmpty()
                val bar = self as SimpleSearchBar
                val clear: View = bar.binding.searchBarClear
                // Example: deleting the last character leaves empty text, so clear is hidden, and
                // cancel is hidden too unless showCancelAlways is set.
                clear.visibility = if (!empty) View.VISIBLE else View.GONE
                if (!bar.showCancelAlways) {
                    val cancel: View = bar.binding.searchBarCancel
                    cancel.visibility = if (empty) View.GONE else View.VISIBLE
                }
                bar.searchListener?.onSearchTextChanged(s.toString())
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        when (kind) {

            2 -> {
                if (i2 > 0 && i > 0) {
                    // The character before the edited range is read without further use
                    sequence!![i - 1]
                }
            }
            else -> {}
        }
    }

    /**
     * Android passes the start of the change, the count replaced and the count inserted as i, i2
     * and i3.
     */
    override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        val self = target
        when (kind) {

            0 -> {
                (self as SearchView).i0.visibility = if (sequence!!.length > 0) View.VISIBLE else View.GONE
            }
            1 -> {}
            2 -> {
                if (sequence!!.length == 0) {
                    return
                }
                (self as com.hendraanggrian.appcompat.socialview.internal.b_2).c()
                if (i < sequence.length) {
                    // i3 + i - 1 is the last inserted character. Typing one character at position
                    // 4 gives index 4, while a pure deletion at position 0 (i3 of 0) gives -1 and
                    // returns.
                    val index = i3 + i - 1
                    if (index < 0) {
                        return
                    }
                    val c = sequence[index]
                    if (c != '#' && c != '@') {
                        Character.isLetterOrDigit(sequence[i])
                    }
                }
            }
            3, 4 -> {}
            // The safe cast lets a null target pass without notifying anyone.
            5 -> {
                (self as androidx.databinding.InverseBindingListener?)?.onChange()
            }
            6 -> {}
            7 -> {
                if (sequence == null) {
                    return
                }
                // The word being typed is the text after the last space
                val lastWord = sequence.takeLastWhile { it != ' ' }
                val fragment = self as EditPostFragment
                // Example: for 'hi #fo' the last word is '#fo'. If it matches, the query becomes
                // 'fo', the text after the last '#'.
                if (fragment.hashtagRegex.matches(lastWord)) {
                    val query = fragment.hashtagQuery
                    query.b(sequence.takeLastWhile { it != '#' }.toString())
                    val handler = fragment.handler
                    val searchRunnable = fragment.hashtagSearchRunnable
                    // Any pending search is cancelled first and reposted after hashtagSearchDelay
                    // only for a non-empty query, so a burst of keystrokes leads to one search.
                    handler.removeCallbacks(searchRunnable)
                    val current = fragment.hashtagQuery.a
                    if (!current.isNullOrEmpty()) {
                        handler.postDelayed(searchRunnable, fragment.hashtagSearchDelay)
                    }
                } else {
                    fragment.hashtagQuery.b("")
                }
                // Inserted means more characters arrived than were replaced. That guarantees the
                // text is non-empty, so last() cannot fail.
                val inserted = i3 - i2 > 0
                if (inserted && sequence.last() == '@') {
                    fragment.onMentionTyped()
                }
                // i3 equal to the whole length means the entire text was just inserted from
                // position 0, as when it is set at once. The cursor then moves to the end.
                if (inserted && i3 == sequence.length) {
                    fragment.binding!!.postContent.setSelection(sequence.length)
                }
            }
            else -> {}
        }
    }
}
