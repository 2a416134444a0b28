package ha

/** Image loading defaults set at start (App.onCreate). */
object ImageLoader {
    /** Drawable shown while an image loads. */
    @JvmField
    var placeholder = 0
}
