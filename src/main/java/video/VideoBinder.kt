package video

/** The post detail's name for [VideoAdapters] (one R8-shrunk binding adapter under two names). */
typealias VideoBinder = VideoAdapters
