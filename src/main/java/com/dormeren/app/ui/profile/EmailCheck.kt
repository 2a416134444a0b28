package com.dormeren.app.ui.profile

import android.util.Patterns

/** Whether [text] is an e-mail address (Android's address pattern). */
fun isValidEmail(text: CharSequence): Boolean = text.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()
