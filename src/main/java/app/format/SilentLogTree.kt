/*
 * A Timber tree that discards every message, so planting it suppresses logging.
 */
package app.format

import timber.log.Timber

class SilentLogTree: Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // 不输出日志
    }
}
