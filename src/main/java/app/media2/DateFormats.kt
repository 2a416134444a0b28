package app.media2

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The app's date formatters and parser; callers name them through DateFormats. */
object DateFormats {
val dateTimeFormatterLazy = lazy {
    DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
}

val dateFormatterLazy = lazy {
    DateTimeFormatter.ofPattern("yyyy-MM-dd")
}


@JvmStatic
fun getDateTimeFormatter() = dateTimeFormatterLazy.value as DateTimeFormatter

@JvmStatic
fun getDateFormatter() = dateFormatterLazy.value as DateTimeFormatter


/**
 * Returns null for an empty string or one that fails to parse; a failure's stack trace is printed,
 * never thrown.
 */
@JvmStatic
fun parseLocalDateTime(str: String): LocalDateTime? {
    if (str.length == 0)
        return null
    // Drops every 'z' or 'Z', so "2024-01-02T03:04:05Z" parses as local time.
    val s = str.replace("z", "", true)

    try {
        return LocalDateTime.parse(s)
    }
    catch (x: Exception) {
        x.printStackTrace()
    }
    return null
}
}
