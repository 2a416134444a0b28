package app.media2

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * getDateFormatter formats a date ("yyyy-MM-dd") and getTimeFormatter a time of day ("HH:mm"),
 * as a birthday's date and time are shown.
 */
object DateFormats {
val dateFormatterLazy = lazy {
    DateTimeFormatter.ofPattern("yyyy-MM-dd")
}

val timeFormatterLazy = lazy {
    DateTimeFormatter.ofPattern("HH:mm")
}


fun getDateFormatter() = dateFormatterLazy.value

fun getTimeFormatter() = timeFormatterLazy.value


/**
 * Returns null for an empty string or one that fails to parse; a failure's stack trace is printed,
 * never thrown.
 */
fun parseLocalDateTime(value: String): LocalDateTime? = value.run {
    if (length == 0)
        return@run null
    // Drops every 'z' or 'Z', so "2024-01-02T03:04:05Z" parses as local time.
    val s = replace("z", "", true)

    try {
        return@run LocalDateTime.parse(s)
    }
    catch (x: Exception) {
        x.printStackTrace()
    }
    null
}
}
