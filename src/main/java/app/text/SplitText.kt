package app.text

/** Returns text with separator appended when it has none, so splitting it always gives at least two parts. */
fun prepareForSplit(text: String, separator: String): String =
    if (text.contains(separator)) text else text + separator
