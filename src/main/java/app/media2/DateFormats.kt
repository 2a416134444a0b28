package app.media2

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The callers format a LocalDate with getDateTimeFormatter and a LocalTime with getDateFormatter
 * (a birthday's date and time of day), so the first holds the date pattern and the second the time.
 */
object DateFormats {
val dateTimeFormatterLazy = lazy {
    DateTimeFormatter.ofPattern("yyyy-MM-dd")
}

val dateFormatterLazy = lazy {
    DateTimeFormatter.ofPattern("HH:mm")
}


fun getDateTimeFormatter() = dateTimeFormatterLazy.value as DateTimeFormatter

fun getDateFormatter() = dateFormatterLazy.value as DateTimeFormatter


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
