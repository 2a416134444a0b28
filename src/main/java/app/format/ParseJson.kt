package app.format

/** The object this JSON text describes, or null when it is null or does not parse. */
inline fun <reified T> String?.parseJson(): T? = this?.let { JsonUtils.fromJson(it, T::class.java) }
