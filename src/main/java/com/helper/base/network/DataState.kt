package com.helper.base.network

import androidx.annotation.Keep

/**
 * A screen's load state as the view models publish it: the code, the data on success and the
 * message of a failure (ContentState, ErrorState, LoadingState and EmptyState fill it in).
 */
@Keep
open class DataState<out T>(open val code: Int = 0, open val data: T? = null, open val message: String? = null)
