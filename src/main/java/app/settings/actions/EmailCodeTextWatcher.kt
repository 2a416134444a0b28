/*
 * Watches the verification code field and acts once its text is exactly six characters long. At
 * that point, if an email was supplied in str, it turns loading on and launches a submitEmail call
 * with the email and the typed code, passing the result to EmailResultCallback. It then calls
 * f_2.K with the activity and the input field, whether or not a request was sent.
 */
package app.settings.actions

import android.text.Editable
import android.text.TextWatcher
import app.bind.EmailResultCallback
import com.dormeren.app.settings.EmailCodeInputFragment
import com.bumptech.glide.f_2

class EmailCodeTextWatcher(
    val fragment: EmailCodeInputFragment,
    val str: String?) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) = Unit

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Only the exact length counts: typing a seventh character or deleting back to five does
        // nothing.
        if (s.toString().length == 6) {
            val context = fragment.viewModel.value
            // The code comes from realInput's text rather than from s.
            val emailValue = fragment.binding.realInput.text.toString()
            str?.let {
                context.setLoading(true)
                val params = mapOf(
                    "email" to it,
                    "verification_code" to emailValue
                )
                context.launch({
                    context.submitEmail(params)
                }, EmailResultCallback(context, it, 0))
            }
            // This runs on every six-character entry, even when str is null and no request is
            // made.
            f_2.K(fragment.requireActivity(), fragment.binding.realInput)
        }
    }
}
