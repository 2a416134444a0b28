package formatting

import java.util.Locale

/** The device's current default locale, read at each use (date and time texts are formatted in it). */
val defaultLocale: Locale
    get() = Locale.getDefault()
