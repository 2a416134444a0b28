/*
 * Holds the one constant that links the email rebinding screen to its code step's fragment result.
 */
package com.dormeren.app.settings

import androidx.fragment.app.Fragment

/**
 * The screen that binds another email. Only its fragment-result key is written so far: the code step
 * ([EmailCodeInputFragment]) sets a result under [K_REQUEST] once the new email is verified.
 */
class ReBindEmailFragment : Fragment() {
    companion object {
        const val K_REQUEST = "k_rebind_email"
    }
}
