package app.format

import logging.LogTree

class SilentLogTree: LogTree() {
    /**
     * Every log call is dropped regardless of priority or tag.
     */
    override fun log(priority: Int, tag: String?, message: String) {
        // 不输出日志
    }
}
