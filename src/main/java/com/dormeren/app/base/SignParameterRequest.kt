package com.dormeren.app.base

import androidx.annotation.Keep

/** Base of request bodies sent as signed parameters; the app's requests add their own fields. */
@Keep
open class SignParameterRequest
