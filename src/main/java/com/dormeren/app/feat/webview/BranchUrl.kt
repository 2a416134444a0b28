package com.dormeren.app.feat.webview

import androidx.annotation.Keep

/** A Branch link a web page asks the app to open (webOpenBranchUrl's JSON). */
@Keep
data class BranchUrl(val url: String? = null)
