package mapping

/** Marks the short key a field also goes by in the JSON the backend sends (see the field's FieldKey alternates). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class FieldAlias(val value: String)
