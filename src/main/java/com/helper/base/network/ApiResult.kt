/*
 * Abstract base for result types carrying an optional, overridable message.
 */
package com.helper.base.network

import androidx.annotation.Keep

@Keep
abstract class ApiResult(open val message: String?) {

}
